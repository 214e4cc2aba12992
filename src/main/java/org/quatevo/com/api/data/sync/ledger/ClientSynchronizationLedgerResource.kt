/*
 * Holds one ledger entry: which device applied which operation, and when, to an object identified
 * by both its Android id and its iOS UUID.
 */
package org.quatevo.com.api.data.sync.ledger

import androidx.annotation.Keep

@Keep
data class ClientSynchronizationLedgerResource(

    val deviceId: String = "",
    val objectAndroidId: Long = 0,
    val objectIosUuid: String = "",
    val operation: String = "",
    val operationTimeStamp: String = "",
    val objectType: String = "",
    val deviceType: String = "",

    )
