/*
 * Carries a promo check result: request hash, email and integer status.
 */
package org.quatevo.com.api.data.subscriptions

import androidx.annotation.Keep

@Keep
data class PromoValidationStatus(
    val requestHash: String = "",
    val email: String = "",
    val status: Int = 0
)
