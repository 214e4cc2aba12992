/*
 * Holds one email address for a password reset request; it defaults to empty.
 */
package org.quatevo.com.api.data.auth

import androidx.annotation.Keep

@Keep
data class PasswordResetRequest(val email: String = "")
