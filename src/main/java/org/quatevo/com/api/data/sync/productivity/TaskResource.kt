/*
 * Holds one task record as plain immutable values: text, priority, task list references, date and
 * time strings, and flags. Every parameter has a default, so an instance can be built with no
 * arguments, and copy() changes only the fields it is given.
 */
package org.quatevo.com.api.data.sync.productivity

import androidx.annotation.Keep

@Keep
data class TaskResource(val androidId: Long=0,
                        val iosUuid: String="",
                        val userUuid: String="",
                        val dataSource: String="",
                        val objectType: String="",
                        val title: String="",
                        val notes: String="",
                        val priority: Int=0,
                        val taskListAndroidId: Long=0,
                        val taskListIosUuid: String="",
                        val completionStatus: String = "",
                        val startTime: String="",
                        val endTime: String = "",
                        val taskDate: String = "",
                        val recurringTask: Boolean=false,
                        val notDateTask: Boolean=false,
                        val noTimeTask: Boolean=false,
                        val important: Boolean=false,
                        val urgent: Boolean=false)
