/*
 * Immutable record of a lending account with borrower, amount, interest, payment schedule,
 * deadline and notes; some defaults are fixed markers, such as androidId -1 and dataSource
 * "Android".
 */
package org.quatevo.com.api.data.sync.finance

import androidx.annotation.Keep

@Keep
data class LendingAccountResource(
    val androidId: Long = -1L,
    val iosUuid: String = "NO-IOS-ID",
    val userUuid: String = "",
    val dataSource: String = "Android",
    val objectType: String = "lending_account_obj",
    val borrowerName: String = "",
    val amount: Double = 0.00,
    val paymentSchedule: Int = 1,
    val interest: Double = 0.00,
    val deadline: String = "",
    val notes: String = ""
)
