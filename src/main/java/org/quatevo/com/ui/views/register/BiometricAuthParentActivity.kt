package org.quatevo.com.ui.views.register

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.activity.y_2
import androidx.appcompat.app.AlertDialog
import androidx.biometric.AuthenticatorUtils
import androidx.biometric.BiometricFragment
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.biometric.i0_2
import androidx.biometric.j0_2
import androidx.biometric.k0_2
import androidx.fragment.app.BackStackRecord
import androidx.fragment.app.Fragment
import androidx.appcompat.app.AppCompatActivity as ActivityHolder
import app.productivity.listeners.DialogButtonListener
import app.ui.listeners.ConfirmDialogClickListener
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.ui.views.landing.dashboard.DashboardActivity

/**
 * Gate screen. From API 28 it shows a biometric prompt; on older versions it goes straight to the
 * dashboard.
 */
class BiometricAuthParentActivity : ActivityHolder() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.biometric_parent_layout)
    }

    /**
     * This runs on every start, so coming back to this screen prompts again. Below API 28 the
     * activity finishes after opening the dashboard, so Back does not return here.
     */
    override fun onStart() {
        super.onStart()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            showBiometricPrompt()
        } else {
            startActivity(Intent(this, DashboardActivity::class.java))
            finish()
        }
    }

    fun showBiometricPrompt() {
        val applicationContext = applicationContext
        val authenticationCallback: BiometricPrompt.AuthenticationCallback =
            object : BiometricPrompt.AuthenticationCallback() {
                // Errors and failed matches show the same "not recognized" message. Only the
                // button listener differs: 1 here, 2 for a failed match.
                override fun a(errString: CharSequence) {
                    val superAlertDialog = AlertDialog.Builder(this@BiometricAuthParentActivity)
                    superAlertDialog.a.g = getString(R.string.not_recognized)
                    superAlertDialog.c(
                        getString(R.string.ok),
                        DialogButtonListener(this@BiometricAuthParentActivity, 1),
                    )
                    superAlertDialog.a().show()
                }

                // Finishing after opening the dashboard keeps this screen off the back stack, so
                // Back cannot reopen the prompt.
                override fun onAuthenticationSucceeded(authenticationResult: BiometricPrompt.AuthenticationResult) {
                    val activity = this@BiometricAuthParentActivity
                    activity.startActivity(Intent(activity, DashboardActivity::class.java))
                    activity.finish()
                }

                override fun onAuthenticationFailed() {
                    val builder = AlertDialog.Builder(this@BiometricAuthParentActivity)
                    builder.a.g = getString(R.string.not_recognized)
                    builder.c(
                        getString(R.string.ok),
                        ConfirmDialogClickListener(
                            this@BiometricAuthParentActivity,
                            2,
                        ),
                    )
                    builder.a().show()
                }
            }
        val fragment = Fragment()
        val executorService = (applicationContext as ApplicationContext).executorService
        val updateTransactionTitle = y_2.p(
            applicationContext,
            R.string.authenticate_transaction,
        )
        val updateTransactionMessage = y_2.p(
            applicationContext,
            R.string.fingerprint_explanation,
        )
        // A missing or empty title throws IllegalArgumentException before any fragment work
        // starts.
        if (TextUtils.isEmpty(updateTransactionTitle)) {
            throw IllegalArgumentException("Title must be set and non-empty.")
        }
        var launchCredential = false
        // The combination value 0 is checked before the prompt is built; if it is unsupported,
        // this throws.
        if (!AuthenticatorUtils.isSupportedCombination(0)) {
            throw IllegalArgumentException(
                "Authenticator combination is unsupported on API " + Build.VERSION.SDK_INT + ": " + 0.toString(),
            )
        }
        var negativeButtonTextOverride: String? = null
        // No negative button text is supplied for the prompt
        val negativeButtonText: CharSequence? = null
        if (TextUtils.isEmpty(negativeButtonText)) {
            throw IllegalArgumentException("Negative text must be set and non-empty.")
        }
        // Result is not used
        TextUtils.isEmpty(negativeButtonText)
        val promptInfo = BiometricPrompt.PromptInfo(
            updateTransactionTitle,
            updateTransactionMessage,
        )
        val biometricPrompt = BiometricPrompt(fragment, executorService, authenticationCallback)

        // Start authentication through the BiometricFragment of the client fragment manager
        val clientFragmentManager = biometricPrompt.a
        val errorMessage: String
        // Both failure cases here only log at the end. No callback is invoked and no dialog is
        // shown, so the user stays on this screen.
        if (clientFragmentManager == null) {
            errorMessage = "Unable to start authentication. Client fragment manager was null."
        } else {
            // A fragment transaction committed after onSaveInstanceState throws
            // IllegalStateException, so in that state the flow stops and logs instead.
            if (!clientFragmentManager.isStateSaved) {
                // An existing BiometricFragment is reused through its tag, so repeated onStart
                // calls do not add a second one.
                var biometricFragment =
                    biometricPrompt.a.findFragmentByTag("androidx.biometric.BiometricFragment") as BiometricFragment?
                if (biometricFragment == null) {
                    val hostedInActivity = biometricPrompt.b
                    biometricFragment = BiometricFragment()
                    val fragmentArguments = Bundle()
                    fragmentArguments.putBoolean("host_activity", hostedInActivity)
                    biometricFragment.arguments = fragmentArguments
                    // The fragment is added under the same tag that the lookup above searches for.
                    val transaction = BackStackRecord(biometricPrompt.a)
                    transaction.d(0, biometricFragment, "androidx.biometric.BiometricFragment", 1)
                    transaction.g(true)
                    val fragmentManager = biometricPrompt.a
                    fragmentManager.y(true)
                    fragmentManager.E()
                }
                val viewModel = biometricFragment.k
                viewModel.f = promptInfo
                val sdkInt = Build.VERSION.SDK_INT
                viewModel.g = null
                // When B() returns true, the negative button text is the library's
                // device-credential password string; otherwise it is null.
                if (biometricFragment.B()) {
                    negativeButtonTextOverride =
                        biometricFragment.getString(androidx.biometric.R.string.confirm_device_credential_password)
                }
                biometricFragment.k.k = negativeButtonTextOverride
                val fragmentContext = biometricFragment.context
                // On API 29 without any biometric hardware, fall back to the device credential
                if (sdkInt == 29) {
                    val fingerprintArguments = biometricFragment.arguments
                    val fingerprintContext = biometricFragment.context
                    // Each check reads a cached flag from the fragment arguments and falls back to
                    // a package-manager query when the flag is absent. A null context or package
                    // manager counts as no hardware. launchCredential is set only when
                    // fingerprint, face and iris are all absent.
                    if (!fingerprintArguments!!.getBoolean(
                            "has_fingerprint",
                            fingerprintContext != null && fingerprintContext.packageManager != null &&
                                j0_2.a(fingerprintContext.packageManager),
                        )
                    ) {
                        val faceArguments = biometricFragment.arguments
                        val faceContext = biometricFragment.context
                        if (!faceArguments!!.getBoolean(
                                "has_face",
                                sdkInt >= 29 && faceContext != null && faceContext.packageManager != null &&
                                    k0_2.a(faceContext.packageManager),
                            )
                        ) {
                            val irisArguments = biometricFragment.arguments
                            val irisContext = biometricFragment.context
                            if (!irisArguments!!.getBoolean(
                                    "has_iris",
                                    sdkInt >= 29 && irisContext != null && irisContext.packageManager != null &&
                                        k0_2.b(irisContext.packageManager),
                                )
                            ) {
                                launchCredential = true
                            }
                        }
                    }
                }
                // The status check is skipped when launchCredential is already set, or when B() is
                // false.
                if (!launchCredential && biometricFragment.B()) {
                    val injector = BiometricManager.DefaultInjector(fragmentContext)
                    val biometricManager = BiometricManager(injector)
                    val frameworkBiometricManager = biometricManager.a
                    val status: Int
                    // Below API 30 the status is worked out per API level; from API 30 the
                    // framework manager is asked directly with 255.
                    if (sdkInt < 30) {
                        if (!AuthenticatorUtils.isSupportedCombination(255)) {
                            status = -2
                        } else {
                            val injectedContext = injector.a
                            // When i0_2.a(injectedContext) returns null, the status is 12.
                            if (i0_2.a(injectedContext) != null) {
                                if (AuthenticatorUtils.isDeviceCredentialAllowed(255)) {
                                    val keyguardManager = i0_2.a(injectedContext)
                                    status = if (keyguardManager == null || !i0_2.b(keyguardManager)) 11 else 0
                                } else if (sdkInt == 29) {
                                    // A null framework manager is logged and reported as status 1
                                    // rather than throwing.
                                    if (frameworkBiometricManager == null) {
                                        Log.e(
                                            "BiometricManager",
                                            "Failure in canAuthenticate(). BiometricManager was null.",
                                        )
                                        status = 1
                                    } else {
                                        status = BiometricManager.Api29Impl.canAuthenticate(frameworkBiometricManager)
                                    }
                                } else if (sdkInt != 28) {
                                    status = biometricManager.a()
                                } else if (!(injectedContext != null && injectedContext.packageManager != null &&
                                        j0_2.a(injectedContext.packageManager))
                                ) {
                                    status = 12
                                } else {
                                    val keyguardManager = i0_2.a(injectedContext)
                                    status = if (keyguardManager == null || !i0_2.b(keyguardManager)) {
                                        biometricManager.a()
                                    } else if (biometricManager.a() != 0) {
                                        -1
                                    } else {
                                        0
                                    }
                                }
                            } else {
                                status = 12
                            }
                        }
                    } else if (frameworkBiometricManager != null) {
                        status = BiometricManager.Api30Impl.canAuthenticate(frameworkBiometricManager, 255)
                    } else {
                        Log.e("BiometricManager", "Failure in canAuthenticate(). BiometricManager was null.")
                        status = 1
                    }
                    // Any status other than 0 sends the flow to the credential path below.
                    if (status != 0) {
                        launchCredential = true
                    }
                }
                val resultViewModel = biometricFragment.k
                // On the credential path, n is set and D() is called, and the method returns
                // before the biometric prompt is shown.
                if (launchCredential) {
                    resultViewModel.n = true
                    biometricFragment.D()
                    return
                }
                // When p is set, the prompt is posted on l with a 600 ms delay instead of being
                // shown at once.
                if (resultViewModel.p) {
                    biometricFragment.l.postDelayed(
                        BiometricFragment.ShowPromptForAuthenticationRunnable(biometricFragment),
                        600L,
                    )
                    return
                }
                biometricFragment.J()
                return
            }
            errorMessage = "Unable to start authentication. Called after onSaveInstanceState()."
        }
        Log.e("BiometricPromptCompat", errorMessage)
    }

    companion object {
        /**
         * This is the same value as the combination checked above, although the check uses the
         * literal 0.
         */
        const val DEFAULT_AUTHENTICATORS: Int = 0
    }
}
