/*
 * Names one object and a proposed operation on it; the UUID and operation may be null.
 */
package org.quatevo.com.api.data.sync.ledger

import androidx.annotation.Keep

@Keep
data class SyncClientAdvice(

    val objectType: String = "",
    val objectAndroidId: Long = 0,
    val objectIosUuid: String? = null,
    val proposedOperation: String? = null,

)
