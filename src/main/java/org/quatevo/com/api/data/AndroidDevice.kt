/*
 * Holds a nullable device uuid, FCM token and update date, kept from shrinking by @Keep.
 */
package org.quatevo.com.api.data

import androidx.annotation.Keep

@Keep
class AndroidDevice (
    var uuid: String? = null,
    var fcmToken: String? = null,
    var updatedDate: String? = null
)
