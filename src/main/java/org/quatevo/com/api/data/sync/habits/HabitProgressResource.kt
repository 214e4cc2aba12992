package org.quatevo.com.api.data.sync.habits

import androidx.annotation.Keep

/**
 * Represents a habit progress resource from the remote API.
 */
@Keep
data class HabitProgressResource(
    val androidId: Long = 0,
    val iosUuid: String = "",
    val userUuid: String = "",
    val dataSource: String = "",
    val habitAndroidId: Long = 0,
    val habitIosUuid: String = "",
    val progressDate: String = "",
    val recordedFrequency: Int = 0,
    val objectType: String = ""
)
