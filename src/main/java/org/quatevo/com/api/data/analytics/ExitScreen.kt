package org.quatevo.com.api.data.analytics

import model.BaseEntity
import java.util.Date

/**
 * Every field starts null, including the id BaseEntity holds.
 */
class ExitScreen : BaseEntity() {
    var activityName: String? = null
    var timestamp: Date? = null
    var userTag: String? = null
}
