/*
 * Describes a free trial by id, email, platforms, start date and subscription flag.
 */
package org.quatevo.com.api.data.subscriptions

import androidx.annotation.Keep

@Keep
data class FreeTrialResource(
    val id: Long = 0L,
    val email: String = "",
    val platforms: String = "",
    val startDate: String = "",
    val subscribedStatus: Boolean = false
)
