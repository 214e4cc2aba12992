/*
 * Carries one task list with both platform ids and its owner's UUID; deadline and completion
 * status are raw strings that default to empty.
 */
package org.quatevo.com.api.data.sync.productivity

import androidx.annotation.Keep

@Keep
data class TaskListResource(

    val androidId: Long = 0,
    val iosUuid: String = "",
    val userUuid: String = "",
    val dataSource: String = "",
    val objectType: String = "",
    val title: String = "",
    val description: String = "",
    val deadlineDate: String = "",
    val completionStatus: String = "",

    )
