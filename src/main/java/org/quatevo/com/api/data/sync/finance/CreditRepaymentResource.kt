/*
 * Immutable credit-repayment record that ties a finance entry to a parent account; unset ids
 * default to -1, uuid fields default to a fixed marker, and source and object type come preset.
 */
package org.quatevo.com.api.data.sync.finance

import androidx.annotation.Keep

@Keep
data class CreditRepaymentResource(
    val androidId: Long = -1,
    val iosUuid: String = "NO-IOS-ID",
    val userUuid: String = "",
    val dataSource: String = "Android",
    val objectType: String = "Credit_repayment_transaction_obj",
    val financeEntryAndroidId: Long = -1,
    val financeEntryIosUuid: String = "NO-IOS-ID",
    val parentAccountId: String = "NO-IOS-ID"
)
