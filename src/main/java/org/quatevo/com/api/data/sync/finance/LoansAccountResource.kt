/*
 * Holds one loan record for sync, linked to its finance entry by both an Android id and an iOS
 * uuid.
 */
package org.quatevo.com.api.data.sync.finance

import androidx.annotation.Keep

/**
 * Any id not supplied defaults to -1 or NO-IOS-ID.
 */
@Keep
data class LoansAccountResource(
    val androidId: Long = -1,
    val iosUuid: String = "NO-IOS-ID",
    val userUuid: String = "",
    val dataSource: String = "Android",
    val objectType: String = "Borrowing_account_obj",
    val financeEntryAndroidId: Long = -1,
    val financeEntryIosUuid: String = "NO-IOS-ID",
    val lenderName: String = "",
    val amount: Double = 0.0,
    val paymentSchedule: Int = 1,
    val interest: Double = 0.0,
    val deadline: String = "",
    val notes: String = ""
)
