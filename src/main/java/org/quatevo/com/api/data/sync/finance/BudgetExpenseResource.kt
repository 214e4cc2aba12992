/*
 * Immutable budget-expense record that points to its budget and its income-expense entry by
 * numeric Android id and string iOS uuid; every field defaults to zero or empty.
 */
package org.quatevo.com.api.data.sync.finance

import androidx.annotation.Keep

@Keep
data class BudgetExpenseResource(
    val androidId: Long = 0,
    val iosUuid: String = "",
    val userUuid: String = "",
    val dataSource: String = "",
    val objectType: String = "",
    val budgetIosUuid: String = "",
    val budgetAndroidId: Long = 0,
    val incomeExpenseAndroidId: Long = 0,
    val incomeExpenseIosUuid: String = "",
    val amount: Double = 0.0,
    val notes: String = ""
)
