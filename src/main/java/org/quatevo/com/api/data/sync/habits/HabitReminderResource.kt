package org.quatevo.com.api.data.sync.habits

import androidx.annotation.Keep

/**
 * Represents a habit reminder resource from the remote API.
 */
@Keep
data class HabitReminderResource(
    val androidId: Long = 0,
    val iosUuid: String = "",
    val userUuid: String = "",
    val dataSource: String = "",
    val objectType: String = "",
    val reminderTimeUTC: String = "",
    val message: String = "",
    val habitAndroidId: Long = 0,
    val habitIosUuid: String = "",
    val notified: Boolean = false,
    val cancelled: Boolean = false,
    val scheduled: Boolean = false
)
