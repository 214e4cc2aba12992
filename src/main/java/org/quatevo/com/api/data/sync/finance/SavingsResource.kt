/*
 * Holds one savings record for sync; every field defaults to zero or an empty string, so any can
 * be left out.
 */
package org.quatevo.com.api.data.sync.finance

import androidx.annotation.Keep

@Keep
data class SavingsResource(
    val androidId: Long = 0,
    val iosUuid: String = "",
    val userUuid: String = "",
    val dataSource: String = "",
    val objectType: String = "",
    val name: String = "",
    val targetAmount: Double = 0.0,
    val interestRate: Double = 0.0,
    val savingsType: String = "",
    val notes: String = ""
)
