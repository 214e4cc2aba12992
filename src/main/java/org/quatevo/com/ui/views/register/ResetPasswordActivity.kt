/*
 * Shows a form where the user types an email address to request a password reset. The form also
 * has a toolbar, a reset button, a privacy-policy link and a progress bar. onCreate sets the
 * theme, inflates the layout, binds the views and passes the button and link clicks to listener
 * objects built with this activity. Back and the toolbar's up arrow both lead to SigninActivity
 * and finish this screen. The application context is registered with the default EventBus in
 * onStart and unregistered in onDestroy, and a companion method shows the error dialog for a
 * failed submission.
 */
package org.quatevo.com.ui.views.register

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.y_2
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowInsetsControllerCompat
import app.auth.ui.ClickDispatcher
import app.auth.ui.EmptyTextWatcher
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import app.ui.listeners2.DialogButtonListener
import app.ui.listeners.DialogDismissListener2 as DialogDismissListener
import org.quatevo.com.R
import org.greenrobot.eventbus.EventBus
import app.planner.ui.ActionClickListener
import app.auth.ThemeHelper

@Suppress("DEPRECATION")
class ResetPasswordActivity: AppCompatActivity() {


    lateinit var emailAddressEditText: EditText
    lateinit var resetButton: MaterialButton
    lateinit var privacyPolicyView: TextView
    lateinit var toolbar: MaterialToolbar
    lateinit var progressBar: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {

        val mode = ThemeHelper.NightModeChecker.isNightMode(this)

        // The theme has to be set before super.onCreate and setContentView, because views take
        // their theme attributes when they are inflated; night mode gets the Login variant.
        if (mode) {
            this.setTheme(R.style.AppTheme_NoActionBar_Base_Login)
        }else{
            this.setTheme(R.style.AppTheme_NoActionBar_Base)
        }

        y_2.u(applicationContext)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_reset_password_layout)

        emailAddressEditText = findViewById(R.id.reset_email_address_edit_text)
        resetButton = findViewById(R.id.reset_password_button)
        privacyPolicyView = findViewById(R.id.privacy_policy_and_terms_conditions)
        toolbar = findViewById(R.id.reset_password_toolbar)
        progressBar = findViewById(R.id.reset_password_request_progress_bar)

        // Hidden from the start, whatever the layout file says.
        progressBar.visibility = View.GONE

        /* Step 0: Set listeners on needed views, and setup navigation */
        setSupportActionBar(toolbar)
        // An empty title leaves only the up arrow, enabled on the next line, on the toolbar.
        supportActionBar?.title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        /* Step 1: Add the EmailEntry Listener */
        val emailEntryListener = EmptyTextWatcher()
        emailAddressEditText.addTextChangedListener(emailEntryListener)


        //Set Action Button Listener
        resetButton.setOnClickListener(ClickDispatcher(this, 1))

        /* Step 2. Handle Navigation and Other Actions*/
        privacyPolicyView.setOnClickListener(ActionClickListener(this, 3))


        // Only in light mode are the status bar icons switched to dark, so they stay visible on a
        // light background.
        @Suppress("DEPRECATION")
        if (!ThemeHelper.NightModeChecker.isNightMode(applicationContext)) {
            WindowInsetsControllerCompat(this.window, window.decorView).isAppearanceLightStatusBars =
                true
        }
    }

    /**
     * Back never pops the back stack: it starts SigninActivity and finishes this activity.
     */
    override fun onBackPressed() {
        val signinActivityIntent = Intent(this, SigninActivity::class.java)
        startActivity(signinActivityIntent)
        finish()
    }


    /**
     * The home item takes the same route as Back; true is returned for every item, so each one
     * counts as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return true
    }

    override fun onStart() {
        super.onStart()
        try {
            // Any exception, such as the one EventBus throws for an object that is already
            // registered, is printed and otherwise ignored.
            EventBus.getDefault().register(applicationContext)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Failures from unregister are swallowed without any output.
            EventBus.getDefault().unregister(applicationContext)
        } catch (_: Exception) {

        }
    }

    companion object {
        const val NO_FLAGS = 0

        /**
         * Building a dialog on an activity whose window is gone, for example after it has
         * finished, throws BadTokenException; that is caught, so the dialog is just not shown.
         */
        @JvmStatic
        fun showAlertDialog(context: ResetPasswordActivity) {
            try {
                val builder = AlertDialog.Builder(context)
                builder.setTitle(context.resources.getString(R.string.title_error))
                builder.setMessage(context.getString(R.string.submission_error_summary))
                builder.setPositiveButton(
                    context.getString(R.string.title_ok),
                    DialogDismissListener(2)
                )
                builder.setNegativeButton(
                    context.resources.getString(R.string.title_try_again),
                    DialogButtonListener(2)
                )
                builder.create().show()
            } catch (badTokenException: WindowManager.BadTokenException) {
                //do Nothing here
            }
        }
    }
}
