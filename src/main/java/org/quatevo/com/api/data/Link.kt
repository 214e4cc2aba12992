/*
 * One path and rel pair, as listed in ApiResponse.links.
 */
package org.quatevo.com.api.data

import androidx.annotation.Keep

@Keep
data class Link(
    var path: String? = null,
    var rel: String? = null
)
