/*
 * Pairs an SMS body with an error body and app version; id defaults to 1.
 */
package org.quatevo.com.api.data.subscriptions

import androidx.annotation.Keep

@Keep
data class MpesaProcessorErrorResource(
    val id: Long = 1L,
    val smsBody: String = "",
    val errorBody: String = "",
    val appVersion: String = ""
)
