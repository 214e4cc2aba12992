/*
 * Lets the user choose a new password, given the email address and reset token passed as extras in
 * the launching Intent. onCreate sets the theme and binds two password fields, a progress bar and
 * the change button. It attaches the button's listener only when both extras are present;
 * otherwise it leaves the way Back does. submitNewPassword validates the fields, swaps the button
 * for the progress bar and sends a PasswordResetResource through PlannerApi with an asynchronous
 * Retrofit callback. That callback restores the button and shows a success dialog or the shared
 * error dialog, and it ignores results that arrive once the activity is finishing or destroyed.
 */
package org.quatevo.com.ui.views.register

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.Toast
import androidx.activity.y_2
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.api.PlannerApi
import com.google.android.material.button.MaterialButton
import app.habits.ui.DialogClickListener
import app.ui.listeners.ConfirmDialogListener
import app.ui.listeners.DialogCancelListener
import org.quatevo.com.R
import org.quatevo.com.api.data.ApiResponse
import org.quatevo.com.api.data.auth.PasswordResetResource
import app.planner.ui.ActionClickListener2
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.auth.ThemeHelper
import app.auth.ViewAnimations

class SetNewPasswordActivity : AppCompatActivity() {

    private lateinit var passwordEditText: EditText
    private lateinit var confirmPasswordEditText: EditText
    private lateinit var progressBar: ProgressBar
    private lateinit var changeActionButton: MaterialButton

    /**
     * Both stay empty until onCreate copies the two extras; submitNewPassword sends them exactly
     * as received.
     */
    private var emailAddress: String = ""
    private var resetToken: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        /* Step -2: Check if night mode is on and set the theme accordingly*/
        val mode = ThemeHelper.NightModeChecker.isNightMode(this)

        if (mode) {
            this.setTheme(R.style.AppTheme_NoActionBar_Base_Login)
        }else{
            this.setTheme(R.style.AppTheme_NoActionBar_Base)
        }

        y_2.u(applicationContext)

        super.onCreate(savedInstanceState)

        /* Step 0: Set main layout, initialize views, and setup listeners.*/
        setContentView(R.layout.activity_new_password_layout)
        passwordEditText = findViewById(R.id.reset_new_password_edit_text)
        confirmPasswordEditText = findViewById(R.id.reset_confirm_new_password_edit_text)
        progressBar = findViewById(R.id.reset_password_request_progress_bar)
        changeActionButton = findViewById(R.id.reset_password_button)

        progressBar!!.visibility = View.GONE

        /*Get the email address and token if an intent exists*/
        if (intent.getStringExtra("email_address_intent_key") != null && intent.getStringExtra(
                "reset_token_key") != null){
            // The !! cannot throw here because both extras were just checked to be non-null.
            emailAddress = intent.getStringExtra("email_address_intent_key")!!
            resetToken = intent.getStringExtra("reset_token_key")!!

            /*Set the listener on the change action button since the intent exits */
            changeActionButton.setOnClickListener(ActionClickListener2(this, 3))

        }else{
            onBackPressed()
        }
    }


    /**
     * Back always opens PasswordResetCodeActivity and finishes this activity instead of popping
     * the stack; onCreate also calls this when the extras are missing.
     */
    override fun onBackPressed() {
        val resetCodeActivity = Intent(this, PasswordResetCodeActivity::class.java)
        startActivity(resetCodeActivity)
        finish()
    }

    /**
     * Checks run in order and stop at the first failure with a long Toast: empty password, then
     * empty confirmation, then mismatch. For example, "abc" and "abd" pass the first two checks
     * and fail the third. Only when all three pass is the request built and sent.
     */
    fun submitNewPassword() {
        /*Step 0: Validate user input before making the request*/

        if (passwordEditText.text.toString().isEmpty()) {
            Toast.makeText(applicationContext, resources.getString(R.string.required_password),
                Toast.LENGTH_LONG
            ).show()

            return

        } else if (confirmPasswordEditText!!.text.isEmpty()) {
            Toast.makeText(
                applicationContext,
                resources.getString(R.string.required_confirm_password),
                Toast.LENGTH_LONG
            ).show()

            return
        } else if (passwordEditText.text.toString() != confirmPasswordEditText.text.toString()) {
            Toast.makeText(
                applicationContext,
                resources.getString(R.string.invalid_password_mismatch),
                Toast.LENGTH_LONG
            ).show()

            return
        } else {
            // Arguments go in the order token, email, new password.
            val passwordResetResource = PasswordResetResource(resetToken, emailAddress, passwordEditText.text.toString())
            ViewAnimations.fadeOut(changeActionButton, 1000)
            progressBar!!.visibility = View.VISIBLE
            val callback: Callback<ApiResponse<Boolean>> = object : Callback<ApiResponse<Boolean>> {
                override fun onResponse(call: Call<ApiResponse<Boolean>>, response: Response<ApiResponse<Boolean>>) {
                    // Retrofit on Android delivers callbacks on the main thread, possibly after
                    // the user has left; returning early keeps it from touching views or showing a
                    // dialog on a finishing or destroyed activity.
                    if (isFinishing || isDestroyed) return
                    resetProgressState(this@SetNewPasswordActivity)
                    // Success needs both a 2xx status and a body whose data is exactly true; a
                    // null body, null data or false all lead to the error dialog.
                    if (response.isSuccessful && response.body()?.data == true) {
                        //Inform the user that the password was reset
                        val builder = AlertDialog.Builder(this@SetNewPasswordActivity)
                        builder.setTitle(resources.getString(R.string.title_success))
                        builder.setMessage(getString(R.string.password_reset_summary))
                        builder.setNegativeButton(resources.getString(R.string.title_no),
                            ConfirmDialogListener(this@SetNewPasswordActivity, 4))
                        // With cancel turned off, the dialog can only be left through its one
                        // button, whose listener is built with this activity and code 4.
                        builder.setCancelable(false)
                        builder.create().show()
                    } else {
                        //Unable to complete the request. Inform the user with an alert
                        showAlertDialog(this@SetNewPasswordActivity)
                    }
                }

                // Network errors and failures while processing the response arrive here rather
                // than in onResponse.
                override fun onFailure(call: Call<ApiResponse<Boolean>>, t: Throwable) {
                    if (isFinishing || isDestroyed) return
                    showAlertDialog(this@SetNewPasswordActivity)
                    resetProgressState(this@SetNewPasswordActivity)
                }
            }

            // initialize is called right before every request, ahead of plannerService(); enqueue
            // runs the call in the background and reports to the callback.
            PlannerApi.initialize()
            PlannerApi.plannerService().resetPassword(passwordResetResource).enqueue(callback)
        }
    }
    companion object {
        const val NO_FLAGS = 0

        /**
         * Undoes the loading state set in submitNewPassword: it hides the progress bar and fades
         * the button back in over 1000 ms.
         */
        private fun resetProgressState(c: SetNewPasswordActivity) {
            c.progressBar.visibility = View.GONE
            ViewAnimations.fadeIn(c.changeActionButton, 1000)
        }

        /**
         * Shows a dialog with a No button and a Try Again button that cannot be cancelled. Unlike
         * ResetPasswordActivity's version it does not catch BadTokenException, so callers must
         * make sure the activity is still alive, as both callbacks in submitNewPassword do.
         */
        fun showAlertDialog(context: SetNewPasswordActivity) {
            val builder = AlertDialog.Builder(context)
            builder.setTitle(context.resources.getString(R.string.title_error))
            builder.setMessage(context.getString(R.string.password_reset_error_summary))
            builder.setNegativeButton(context.resources.getString(R.string.title_no), DialogCancelListener(1))
            builder.setPositiveButton(context.resources.getString(R.string.title_try_again),
                DialogClickListener(context, 2))
            builder.setCancelable(false)
            builder.create().show()
        }
    }
}
