/*
 * Describes one product's price at a named store and location, with currency and last update kept
 * as text; id defaults to 1, other fields to empty or zero.
 */
package org.quatevo.com.api.data.compare

import androidx.annotation.Keep

@Keep
data class CompareProductResource(
    val id: Long = 1,
    val name: String = "",
    val price: Double = 0.0,
    val storeName: String = "",
    val location: String = "",
    val currency: String ="",
    val lastPriceUpdate: String = ""
)
