/*
 * Describes one user's dated entry with country, premium flag, activity, avatar and username.
 */
package org.quatevo.com.api.data.leaderboard

import androidx.annotation.Keep

@Keep
data class WellnessScoreResource(
    val userUuid: String = "",
    val scoreDate: String = "",
    val countryCode: String = "",
    val premiumStatus: Boolean = false,
    val activityKey: String = "",
    val avatar: String = "",
    val username: String = "",
)
