/*
 * Guards entry to DashboardActivity behind a biometric prompt. On API 28 and above the prompt is
 * shown from onStart; on older versions the screen goes straight to the dashboard and closes. A
 * successful match opens the dashboard and finishes this activity. An error or a rejected attempt
 * shows a "not recognized" dialog, and its OK button is handled by a listener given this activity
 * and an integer that differs between the two paths.
 */
package org.quatevo.com.ui.views.register

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.y_2
import androidx.appcompat.app.AlertDialog
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.appcompat.app.AppCompatActivity as ActivityHolder
import app.productivity.listeners.DialogButtonListener
import app.ui.listeners.ConfirmDialogClickListener
import org.quatevo.com.R
import org.quatevo.com.ui.views.landing.dashboard.DashboardActivity

class BiometricAuthParentActivity : ActivityHolder() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.biometric_parent_layout)
    }

    /**
     * This runs on every start, not only the first, so each time the screen becomes visible again
     * the prompt is shown again.
     */
    override fun onStart() {
        super.onStart()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            showBiometricPrompt()
        } else {
            startActivity(Intent(this, DashboardActivity::class.java))
            // finish() takes this screen off the back stack, so pressing back from the dashboard
            // does not return here.
            finish()
        }
    }

    fun showBiometricPrompt() {
        val applicationContext = applicationContext
        val authenticationCallback: BiometricPrompt.AuthenticationCallback =
            object : BiometricPrompt.AuthenticationCallback() {
                // errorCode and errString are not read, so every error ends in the same dialog.
                // This includes the user pressing the Cancel negative button, which the library
                // reports as an error.
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    val superAlertDialog = AlertDialog.Builder(this@BiometricAuthParentActivity)
                    superAlertDialog.setMessage(getString(R.string.not_recognized))
                    superAlertDialog.setPositiveButton(
                        getString(R.string.ok),
                        DialogButtonListener(this@BiometricAuthParentActivity, 1),
                    )
                    superAlertDialog.create().show()
                }

                // This is the only path from the prompt to the dashboard.
                override fun onAuthenticationSucceeded(authenticationResult: BiometricPrompt.AuthenticationResult) {
                    val activity = this@BiometricAuthParentActivity
                    activity.startActivity(Intent(activity, DashboardActivity::class.java))
                    activity.finish()
                }

                // The library calls this for a single rejected attempt while the prompt stays
                // open. It shows a dialog of its own, with a different listener class than the
                // error path.
                override fun onAuthenticationFailed() {
                    val builder = AlertDialog.Builder(this@BiometricAuthParentActivity)
                    builder.setMessage(getString(R.string.not_recognized))
                    builder.setPositiveButton(
                        getString(R.string.ok),
                        ConfirmDialogClickListener(
                            this@BiometricAuthParentActivity,
                            2,
                        ),
                    )
                    builder.create().show()
                }
            }
        // Callbacks run on the main thread: the failure paths show dialogs.
        val executorService = ContextCompat.getMainExecutor(this)
        val updateTransactionTitle = y_2.p(
            applicationContext,
            R.string.authenticate_transaction,
        )
        val updateTransactionMessage = y_2.p(
            applicationContext,
            R.string.fingerprint_explanation,
        )
        // Without device credentials the prompt needs a negative button, or build() throws.
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(updateTransactionTitle)
            .setDescription(updateTransactionMessage)
            .setNegativeButtonText(getString(R.string.cancel))
            .build()
        // The prompt is bound to this activity, so the callbacks reach the activity that created
        // it.
        val biometricPrompt = BiometricPrompt(this, executorService, authenticationCallback)
        biometricPrompt.authenticate(promptInfo)
    }

    companion object {
        /**
         * No authenticator combination given: the prompt uses the library's default (weak
         * biometrics).
         */
        const val DEFAULT_AUTHENTICATORS: Int = 0

        /** The no-flag value the dialog buttons of this screen read. */
        const val DEFAULT_VALUE: Int = 0
    }
}
