package org.quatevo.com.api.data.analytics

import model.BaseEntity

/**
 * One step of the subscription funnel for the analytics service, shaped like the other usage
 * statistics; every field starts null.
 */
class SubscriptionFunnel(
    var userTag: String? = null,
    var event: String? = null,
) : BaseEntity()
