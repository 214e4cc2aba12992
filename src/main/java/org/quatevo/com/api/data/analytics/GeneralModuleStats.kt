package org.quatevo.com.api.data.analytics

import model.BaseEntity

/**
 * Every field starts null, including the id BaseEntity holds.
 */
class GeneralModuleStats(
    var userTag: String? = null,
    var moduleName: String? = null,
    var event: String? = null,
) : BaseEntity() {
}
