/*
 * Runs the sign-in screen: email and password fields with their error views, a submit button, a
 * forgot-password link, Google sign-in, a sign-up link and a privacy-policy link. onCreate binds
 * every view and passes clicks and text changes to listener objects that take this activity; the
 * views are public so those objects can reach them. Google sign-in results come back through
 * onActivityResult for request code 1211 and are handed to Task listeners. From onStart until
 * onDestroy the activity is registered on the default EventBus, so SwitchEvent posts show or hide
 * the progress bar, and Back leads to RegisterActivity.
 */
package org.quatevo.com.ui.views.register

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.y_2
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.m_2
import androidx.core.view.WindowInsetsControllerCompat
import app.auth.ui.ClickDispatcher
import app.auth.ui.GoogleSignInCompleteListener
import app.auth.ui.SigninClickListener
import app.auth.ui.SigninEmailWatcher
import auth.SigninPasswordWatcher
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.event.SwitchEvent
import org.quatevo.com.R
import org.quatevo.com.ui.views.onboarding.SubscriptionPlanActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.planner.ui.ActionClickListener
import app.planner.ui.ActionClickListener2
import planner.NavigationClickListener
import app.auth.ThemeHelper
import app.auth.ThemeTextWatcher
import widgets.FieldClickListener
import java.util.Date

class SigninActivity : AppCompatActivity() {
    lateinit var rootView: View
    lateinit var emailAddressEditText: TextInputEditText
    lateinit var forgotPassword: TextView
    lateinit var passwordEditText: TextInputEditText
    lateinit var submitButton: MaterialButton
    lateinit var progressBar: ProgressBar
    lateinit var emailErrorTextView: TextView
    lateinit var emailInputLayout: TextInputLayout
    lateinit var passwordErrorTextView: TextView
    lateinit var passwordInputLayout: TextInputLayout
    lateinit var privacyPolicyView: TextView
    lateinit var signinWithGoogleButton: MaterialButton
    lateinit var authErrorsTextView: TextView

    /** The names the click and result handlers read the same views by. */
    val emailErrorMessage: TextView get() = emailErrorTextView
    val emailField: TextInputLayout get() = emailInputLayout
    val passwordErrorMessage: TextView get() = passwordErrorTextView
    val passwordField: TextInputLayout get() = passwordInputLayout
    val authenticationErrorTextView: TextView get() = authErrorsTextView

    private lateinit var signupOptionTextView: TextView

    private val currentDate = Date()


    /**
     * Only request code 1211 is handled here; other results just go to super. The success listener
     * runs on the main thread through TaskExecutors.MAIN_THREAD, and the complete listener, added
     * without an executor, also runs on the main thread.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1211) {
            val taskCompletedTask = GoogleSignIn.getSignedInAccountFromIntent(data)
            taskCompletedTask.addOnSuccessListener(
                TaskExecutors.MAIN_THREAD,
                m_2(this, 13)
            )
            taskCompletedTask.addOnCompleteListener(GoogleSignInCompleteListener(this))
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {

        // The theme is chosen before super.onCreate and setContentView so that the inflated views
        // pick it up; night mode uses the Login variant.
        val mode = ThemeHelper.NightModeChecker.isNightMode(this)

        if (mode) {
            this.setTheme(R.style.AppTheme_NoActionBar_Base_Login)
        }else{
            this.setTheme(R.style.AppTheme_NoActionBar_Base)
        }

        y_2.u(applicationContext)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.signin_layout)
        rootView = findViewById(R.id.activity_signin_view)
        emailAddressEditText = findViewById(R.id.signin_email_address_edit_text)
        forgotPassword = findViewById(R.id.forgot_password)
        passwordEditText = findViewById(R.id.signin_email_password_edit_text)
        submitButton = findViewById(R.id.signin_submit_button)
        progressBar = findViewById(R.id.signin_progress_bar)
        emailErrorTextView = findViewById(R.id.email_error_message)
        emailInputLayout = findViewById(R.id.signin_email_address_field)
        passwordErrorTextView = findViewById(R.id.password_error_message)
        passwordInputLayout = findViewById(R.id.signin_password_field)
        privacyPolicyView = findViewById(R.id.privacy_policy_and_terms_conditions)
        signinWithGoogleButton = findViewById(R.id.sign_in_google_button)
        signupOptionTextView = findViewById(R.id.register_sign_up_option_text_view)
        authErrorsTextView = findViewById(R.id.signin_auth_errors_text_view)

        // The Google button and the sign-up link use the same listener class, built with 0 and 1
        // respectively.
        signinWithGoogleButton.setOnClickListener(SigninClickListener(this,
            0))
        
        // Each field gets two watchers. TextView calls watchers in the order they were added, so
        // the sign-in watcher sees every change before the theme watcher does.
        emailAddressEditText.addTextChangedListener(SigninEmailWatcher(this))
        passwordEditText.addTextChangedListener(SigninPasswordWatcher(this))

        emailAddressEditText.addTextChangedListener(ThemeTextWatcher(applicationContext,
            emailAddressEditText))

        passwordEditText.addTextChangedListener(ThemeTextWatcher(applicationContext,
            passwordEditText))

        emailAddressEditText.setOnClickListener(FieldClickListener(this, 29))
        passwordEditText.setOnClickListener(ActionClickListener2(this, 4))
        forgotPassword.setOnClickListener(NavigationClickListener(this,
            2))
        submitButton.setOnClickListener(ClickDispatcher(this, 2))
        privacyPolicyView.setOnClickListener(ActionClickListener(this, 4))

        signupOptionTextView.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        signupOptionTextView.setOnClickListener(SigninClickListener(this, 1))

        // In light mode the status bar icons are switched to dark so they stay readable on a light
        // background.
        @Suppress("DEPRECATION")
        if (!ThemeHelper.NightModeChecker.isNightMode(applicationContext)) {
            WindowInsetsControllerCompat(this.window, window.decorView).isAppearanceLightStatusBars =
                true
        }
    }

    /**
     * Back opens RegisterActivity and finishes sign-in instead of popping the back stack.
     */
    override fun onBackPressed() {
        val registerActivity = Intent(this, RegisterActivity::class.java)
        startActivity(registerActivity)
        finish()
    }

    override fun onStart() {
        super.onStart()
        try {
            // The activity itself is registered, so onToggleGenericProgressBarEvent receives
            // SwitchEvent posts. When onStart runs again after onStop, it is still registered; the
            // exception EventBus throws for that second registration is ignored.
            EventBus.getDefault().register(this)
        } catch (ex: Exception) {

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Unregistering only here means events keep arriving while the activity is stopped but
            // not yet destroyed.
            EventBus.getDefault().unregister(this)
        } catch (_: Exception) {

        }

    }

    /* Shows or hides the progress bar when a toggle event arrives. */
    @Subscribe
    fun onToggleGenericProgressBarEvent(switchEvent: SwitchEvent) {
        // true shows the bar, and false hides it with GONE so it takes no layout space. With no
        // threadMode given, EventBus uses POSTING and runs this on whatever thread posted the
        // event.
        if(switchEvent.on) progressBar.visibility =
            View.VISIBLE else progressBar.visibility = View.GONE
    }

    companion object {
        const val NO_FLAGS = 0
        @JvmStatic
        fun navigateToSubscriptionPlan(context: SigninActivity) {
            // The Intent uses the application context only to name the target component; it is
            // started from the activity itself, and sign-in then finishes, so it leaves the back
            // stack.
            val profileIntent =
                Intent(context.applicationContext, SubscriptionPlanActivity::class.java)
            context.startActivity(profileIntent)
            context.finish()
        }
    }
}
