/*
 * Pairs one object's Android numeric id with its iOS UUID.
 */
package org.quatevo.com.api.data.sync.ledger

import androidx.annotation.Keep

@Keep
data class MultiDeviceIDWrapper(

    val androidId: Long = 0,
    val iosUuid: String = "",
)
