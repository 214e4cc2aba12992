/*
 * Immutable budget record with a name, a maximum amount and monthly and open flags; every field
 * has a default, so it can be built without arguments.
 */
package org.quatevo.com.api.data.sync.finance

import androidx.annotation.Keep

@Keep
data class BudgetResource(
    val androidId: Long = 0,
    val iosUuid: String = "",
    val userUuid: String = "",
    val dataSource: String = "",
    val objectType: String = "",
    val name: String = "",
    val maximumAmount: Double = 0.0,
    val monthly: Boolean = false,
    val open: Boolean = false
)
