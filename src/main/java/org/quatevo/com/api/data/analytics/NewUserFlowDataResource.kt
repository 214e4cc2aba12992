/*
 * Holds one step's open and close timestamps for a user and platform. The strings default to empty
 * and stepId defaults to 0.
 */
package org.quatevo.com.api.data.analytics

class NewUserFlowDataResource (
    var userId: String = "",
    var stepId: Int = 0,
    var openTimeStamp: String = "",
    var closeTimeStamp: String = "",
    var platform: String = ""
)
