/*
 * Immutable record of one dated money entry with its amount, category, ledger, repeat and image
 * references; every property has a default, so Kotlin also generates a no-argument constructor.
 */
package org.quatevo.com.api.data.sync.finance

import androidx.annotation.Keep

@Keep
data class IncomeExpenseResource(
    val androidId: Long = 0,
    val iosUuid: String = "",
    val userUuid: String = "",
    val dataSource: String = "",
    val objectType: String = "",
    val year: Int = 0,
    val month: Int = 0,
    val entryDate: String = "",
    val entryDateText: String = "",
    val amount: Double = 0.00,
    val categoryId: Long = 0,
    val ledgerId: Long = 0,
    val name: String = "",
    val notes: String = "",
    val repeatId: Long = 0,
    val imageDrawableId: Int = 0,
    val imgDrawableResName: String = "",
    val customLedgerEntry: Boolean = false,
    val category: Int = 0
)
