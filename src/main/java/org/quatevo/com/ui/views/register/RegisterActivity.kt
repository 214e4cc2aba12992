/*
 * Account-registration screen. onCreate sets the theme, binds the form views and attaches
 * validation watchers, theme watchers and click listeners; in light mode it also asks for dark
 * status bar icons. Between onStart and onDestroy the activity is registered on EventBus, and
 * SwitchEvent posts show or hide its progress bar. A Google sign-in result arrives in
 * onActivityResult under request code 1211 and goes to two listeners built with this activity.
 * openSubscriptionPlan moves on to SubscriptionPlanActivity and closes this screen.
 */
package org.quatevo.com.ui.views.register

import app.registration.UserRegistration
import app.planner.ui.ActionClickListener
import app.planner.ui.ActionClickListener2
import actions.InputClickListener
import android.content.Intent
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.y_2
import androidx.biometric.k_2
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import androidx.appcompat.app.AppCompatActivity as ActivityHolder
import app.event.SwitchEvent
import app.auth.ThemeHelper
import app.auth.ThemeTextWatcher
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskExecutors
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import androidx.core.view.WindowInsetsControllerCompat
import java.util.Random
import org.quatevo.com.R
import org.quatevo.com.ui.views.onboarding.SubscriptionPlanActivity
import app.auth.ui.ClickDispatcher
import app.auth.ui.ClickDispatcher2
import app.auth.ui.RegisterClickListener
import app.auth.ui.RegisterEmailWatcher
import app.auth.ui.RegisterNameWatcher
import app.auth.ui.RegisterPasswordWatcher

class RegisterActivity : ActivityHolder() {

    lateinit var emailAddressEditText: EditText
    lateinit var namesEditText: TextInputEditText
    lateinit var passwordEditText: TextInputEditText
    lateinit var submitButton: MaterialButton
    lateinit var signInActionTextView: TextView
    lateinit var googleSignupButton: View
    lateinit var emailErrorMessageView: TextView
    lateinit var namesErrorMessageView: TextView
    lateinit var passwordErrorMessageView: TextView
    lateinit var registrationErrorsTextView: TextView

    // TextView for privacy policy
    lateinit var privacyPolicyView: TextView
    lateinit var emailInputLayout: TextInputLayout
    lateinit var namesInputLayout: TextInputLayout
    lateinit var passwordInputLayout: TextInputLayout
    lateinit var progressBar: ProgressBar
    lateinit var registerView: View

    /** The names the form controller and click handlers read the same views by. */
    val rootView: View get() = registerView
    val errorMessageTextView: TextView get() = registrationErrorsTextView
    val nameErrorMessage: TextView get() = namesErrorMessageView
    val emailErrorMessage: TextView get() = emailErrorMessageView
    val passwordErrorMessage: TextView get() = passwordErrorMessageView
    val emailField: TextInputLayout get() = emailInputLayout
    val passwordField: TextInputLayout get() = passwordInputLayout
    val nameField: TextInputLayout get() = namesInputLayout

    @JvmField
    val helper = UserRegistration()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set the theme first
        setTheme(if (!ThemeHelper.NightModeChecker.isNightMode(this)) R.style.AppTheme_Light_NoActionBar else R.style.AppTheme_Dark_NoActionBar)
        y_2.u(applicationContext)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.account_registration_layout)
        emailAddressEditText =
            findViewById(R.id.register_email_address_edit_text)
        namesEditText =
            findViewById(R.id.register_names_edit_text)
        passwordEditText =
            findViewById(R.id.register_password_edit_text)
        submitButton =
            findViewById(R.id.register_submit_button)
        progressBar =
            findViewById(R.id.register_progress_bar)
        registerView =
            findViewById(R.id.activity_register_view)
        privacyPolicyView =
            findViewById(R.id.privacy_policy_and_terms_conditions)
        signInActionTextView =
            findViewById(R.id.register_sign_in_option_text_view)
        googleSignupButton =
            findViewById(R.id.register_google_button)
        emailErrorMessageView =
            findViewById(R.id.email_error_message)
        emailInputLayout =
            findViewById(R.id.register_email_address_field)
        namesErrorMessageView =
            findViewById(R.id.names_error_message)
        namesInputLayout =
            findViewById(R.id.register_names_field)
        passwordErrorMessageView =
            findViewById(R.id.password_error_message)
        passwordInputLayout =
            findViewById(R.id.register_password_field)
        registrationErrorsTextView =
            findViewById(R.id.registration_errors_text_view)
        // Each field ends up with two watchers: this validation watcher and the ThemeTextWatcher
        // added below. A TextView calls its watchers in the order they were added, so validation
        // runs first.
        emailAddressEditText.addTextChangedListener(RegisterEmailWatcher(this))
        namesEditText.addTextChangedListener(RegisterNameWatcher(this))
        passwordEditText.addTextChangedListener(RegisterPasswordWatcher(this))

        // Listeners
        googleSignupButton.setOnClickListener(RegisterClickListener(this, 0))
        // Theme watchers
        emailAddressEditText.addTextChangedListener(
            ThemeTextWatcher(
                this.applicationContext,
                emailAddressEditText,
            ),
        )
        namesEditText.addTextChangedListener(
            ThemeTextWatcher(
                this.applicationContext,
                namesEditText,
            ),
        )
        passwordEditText.addTextChangedListener(
            ThemeTextWatcher(
                this.applicationContext,
                passwordEditText,
            ),
        )
        // Each click listener is given this activity and an integer. RegisterClickListener is used
        // twice, with 0 for the Google button and 1 for the privacy policy view.
        emailAddressEditText.setOnClickListener(ActionClickListener2(this, 2))
        passwordEditText.setOnClickListener(InputClickListener(this, 1))
        namesEditText.setOnClickListener(ClickDispatcher(this, 0))
        submitButton.setOnClickListener(ActionClickListener(this, 2))
        signInActionTextView.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG)
        signInActionTextView.setOnClickListener(ClickDispatcher2(this, 0))
        privacyPolicyView.setOnClickListener(RegisterClickListener(this, 1))
        // Update the status bar theme
        if (!ThemeHelper.NightModeChecker.isNightMode(applicationContext)) {
            // Update status bar color for light theme
            val window = window
            // The branch only chooses the object per API level (30 and up, 26 to 29, below 26);
            // setAppearanceLightStatusBars(true) is applied to whichever object is returned.
            val decorView = window.decorView
            (
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    WindowInsetsControllerCompat(window, decorView)
                } else {
                    if (Build.VERSION_CODES.O <= Build.VERSION.SDK_INT) {
                        WindowInsetsControllerCompat(window, decorView)
                    } else {
                        WindowInsetsControllerCompat(window, decorView)
                    }
                }
                ).setAppearanceLightStatusBars(true)
        }
    }

    /**
     * Only request code 1211 is handled; any other result goes to super alone. The success
     * listener is pinned to the main thread. The complete listener has no executor, so it uses the
     * Task default, which is also the main thread, and it runs on failure as well as success.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1211) {
            val task: Task<GoogleSignInAccount> = GoogleSignIn.getSignedInAccountFromIntent(data)
            val successListener = k_2(this, 14)
            task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, successListener)
            task.addOnCompleteListener(k_2(this, 1))
        }
    }

    /**
     * The empty body makes back presses do nothing on this screen.
     */
    override fun onBackPressed() {
        // Disallow back press
    }

    /**
     * Events arrive only while the activity is registered, from onStart to onDestroy. Without a
     * threadMode the handler runs on whichever thread posted the event. isOn true shows the bar,
     * and false hides it.
     */
    @Subscribe
    fun onToggleGenericProgressBarEvent(switchEvent: SwitchEvent) {
        if (switchEvent.isOn) progressBar.visibility =
            View.VISIBLE else progressBar.visibility = View.GONE
    }

    /**
     * onStart can run again without onDestroy in between. The activity is then already registered,
     * EventBus throws, and the catch prints the trace while the first registration stays in place.
     */
    override fun onStart() {
        super.onStart()
        try {
            EventBus.getDefault().register(this)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Unregistering happens once, on destroy, and any exception is swallowed so teardown carries
     * on.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            EventBus.getDefault().unregister(this)
        } catch (exception: Exception) {
            // just ignore
        }
    }

    companion object {
        const val DEFAULT_RESULT: Int = RESULT_CANCELED

        init {
            // The generated value is not used
            Random().nextLong()
        }

        /**
         * The parameter is the activity itself. It starts SubscriptionPlanActivity and then
         * finishes, so the registration screen is not left on the back stack.
         */
        @JvmStatic
        fun openSubscriptionPlan(context: RegisterActivity) {
            context.startActivity(
                Intent(
                    context.applicationContext,
                    SubscriptionPlanActivity::class.java,
                ),
            )
            context.finish()
        }
    }
}
