/*
 * Records points earned by a user email for one tagged activity.
 */
package org.quatevo.com.api.data.gamification

import androidx.annotation.Keep

@Keep
data class XpsResource(
    val userEmail: String = "",
    val points: Long = 0L,
    val activityTag: String = "",
    val createdAt: String = "",
)
