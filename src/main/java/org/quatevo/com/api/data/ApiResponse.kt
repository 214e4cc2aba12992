/*
 * Generic response envelope: a success flag, a message, a payload of type T (null by default) and
 * links.
 */
package org.quatevo.com.api.data

import androidx.annotation.Keep

@Keep
data class ApiResponse<T>(
    var isSuccess: Boolean = false,
    var message: String? = "",
    var data: T? = null,
    var links: List<Link> = emptyList()
)
