package org.quatevo.com.api.data.auth

import androidx.annotation.Keep
import org.quatevo.com.database.greendao.entites.User

/**
 * Only phoneNumber, password and fcmToken accept null; all fields default to empty or false.
 */
@Keep
data class UserResource(var uuid: String = "", var username: String = "", var email: String = "", var phoneNumber: String?= "", var password: String?= "",
                        var fcmToken: String? = "", var isGoogleSignin: Boolean = false) {
    /**
     * The resource of a stored user, for the legacy clients (DeviceServiceActions, TaskResource).
     */
    constructor(user: User) : this(user.uuid ?: "", user.username ?: "", user.email ?: "", user.phoneNumber, user.password, user.fcmToken)
}
