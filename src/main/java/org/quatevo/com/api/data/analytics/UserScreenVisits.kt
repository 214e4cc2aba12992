package org.quatevo.com.api.data.analytics

import model.BaseEntity

class UserScreenVisits(
    var userTag: String?,
    var activityFragmentName: String?
) : BaseEntity() {
    // milliseconds
    var durationMilliseconds: String? = null

    /**
     * The no-argument form leaves userTag and activityFragmentName null.
     */
    constructor() : this(null, null)

    // activity fragment name is the class's simple name followed by the message
    constructor(userTag: String?, activityFragmentName: Class<*>, message: String) : this(userTag, "${activityFragmentName.simpleName} $message")
}
