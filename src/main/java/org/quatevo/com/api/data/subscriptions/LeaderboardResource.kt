/*
 * Describes one ranked leaderboard row with streak, activities, country, reward and avatar.
 */
package org.quatevo.com.api.data.subscriptions

import androidx.annotation.Keep

/**
 * premiumStatus is text here, unlike the Boolean in WellnessScoreResource.
 */
@Keep
data class LeaderboardResource(
    val rank: Long = 0L,
    val username: String = "",
    val premiumStatus: String = "",
    val streak: Long = 0L,
    val activities: String = "",
    val country: String = "",
    val reward: String = "",
    val avatar: String = "",
    val currentUser: Boolean = false
)
