package org.quatevo.com.api.data.auth

import androidx.annotation.Keep

/**
 * Only phoneNumber, password and fcmToken accept null; all fields default to empty or false.
 */
@Keep
data class UserResource(var uuid: String = "", var username: String = "", var email: String = "", var phoneNumber: String?= "", var password: String?= "",
                        var fcmToken: String? = "", var isGoogleSignin: Boolean = false)
