package org.quatevo.com.api.data.sync.habits

import androidx.annotation.Keep

/**
 * Represents a habit resource from the remote API.
 */
@Keep
data class HabitResource(
    val androidId: Long = 0,
    val iosUuid: String = "",
    val userUuid: String = "",
    val dataSource: String = "",
    val objectType: String = "",
    val name: String = "",
    val dailyFrequency: Int = 0,
    val imageId: Int = 0,
    val imageResName: String = "",
    val colorId: Int = 0,
    val iosColorName: String = "",
    val entryDate: String = "",
    val lastRecordedDate: String = "",
    val recordedFrequency: Int = 0,
    val timeOfDay: String = ""
)
