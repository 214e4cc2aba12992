package org.quatevo.com.api.data.analytics

import model.BaseEntity

/**
 * Every field starts null, including the overridden id.
 */
class GeneralModuleStats(
    var userTag: String? = null,
    var moduleName: String? = null,
    var event: String? = null,
) : BaseEntity() {
    override var id: Long? = null
}
