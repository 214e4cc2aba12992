/*
 * Holds one savings transaction for sync, tied to its parent savings record by both
 * savingsAndroidId and savingsIosUuid.
 */
package org.quatevo.com.api.data.sync.finance

import androidx.annotation.Keep

/**
 * Every field defaults to zero or an empty string.
 */
@Keep
data class SavingsTransactionResource(
    val androidId: Long = 0,
    val iosUuid: String = "",
    val userUuid: String = "",
    val dataSource: String = "",
    val objectType: String = "",
    val transactionType: String = "",
    val savingsAndroidId: Long = 0,
    val savingsIosUuid: String = "",
    val transactionDate: String = "",
    val amount: Double = 0.0,
    val notes: String = ""
)
