/*
 * Bundles a reset token, the user's email and the new password, each empty by default.
 */
package org.quatevo.com.api.data.auth

import androidx.annotation.Keep

@Keep
data class PasswordResetResource(val resetToken: String = "", val userEmail: String = "", val newPassword: String = "")
