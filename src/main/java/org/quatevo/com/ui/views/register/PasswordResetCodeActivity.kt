/*
 * Collects a five-digit password-reset code for the email address passed in the launching intent.
 * onCreate applies the theme, binds the five digit fields, the submit button and the progress bar,
 * and writes the instructions with the saved locale. It then attaches one watcher per digit field
 * and a submit listener, each given this activity. clearCodeFields resets the input, and
 * hideProgressAndEnableSubmit restores the submit button after a check. Back always leads to
 * ResetPasswordActivity.
 */
package org.quatevo.com.ui.views.register

import app.planner.ui.ActionClickListener2
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.y_2
import com.google.android.material.button.MaterialButton
import androidx.appcompat.app.AppCompatActivity as ActivityHolder
import app.auth.ThemeHelper
import app.auth.ViewAnimations
import java.util.Locale
import org.quatevo.com.R
import app.auth.ui.ResetCodeDigit1Watcher
import app.auth.ui.ResetCodeDigit2Watcher
import app.auth.ui.ResetCodeDigit3Watcher
import app.auth.ui.ResetCodeDigit4Watcher
import app.auth.ui.ResetCodeDigit5Watcher

class PasswordResetCodeActivity : ActivityHolder() {

    @JvmField
    var codeDigits: Array<String?> = arrayOf("", "", "", "", "")
    lateinit var emailAddress: String
    lateinit var codeFirstEditText: EditText
    lateinit var codeSecondEditText: EditText
    lateinit var codeThirdEditText: EditText
    lateinit var codeFourthEditText: EditText
    lateinit var codeFifthEditText: EditText
    lateinit var verificationInstructionsTextView: TextView
    lateinit var submitCodeButton: MaterialButton
    lateinit var progressView: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate and setContentView, so the inflated layout
        // uses the light or dark style.
        setTheme(if (!ThemeHelper.NightModeChecker.isNightMode(this)) R.style.AppTheme_Light_NoActionBar else R.style.AppTheme_Dark_NoActionBar)
        y_2.u(applicationContext)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.password_reset_code_layout)
        verificationInstructionsTextView = findViewById(R.id.verification_code_instructions_text_view)
        codeFirstEditText = findViewById(R.id.first_code_edit_text)
        codeSecondEditText = findViewById(R.id.second_code_edit_text)
        codeThirdEditText = findViewById(R.id.third_code_edit_text)
        codeFourthEditText = findViewById(R.id.fourth_code_edit_text)
        codeFifthEditText = findViewById(R.id.fifth_code_edit_text)
        submitCodeButton = findViewById(R.id.submit_verification_code_button)
        progressView = findViewById(R.id.code_verification_progress_view)
        // The progress bar starts hidden and shows nothing until a caller changes it.
        progressView.visibility = View.GONE
        // Without the email extra there is nothing to verify. The screen goes back to
        // ResetPasswordActivity and returns before emailAddress is assigned. Any later access to
        // that lateinit would throw, and so would the listeners below, which are never attached.
        if (intent.getStringExtra("email_address_intent_key") == null) {
            onBackPressed()
            return
        }
        emailAddress = intent.getStringExtra("email_address_intent_key")!!
        // The locale code comes from the prefs file. When none is saved the device default is
        // used; a saved "fr" gives Locale("fr").
        val localeCode = applicationContext.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
            .getString("global.locale.code.pref", null)
        // The locale only changes how String.format renders its arguments, not which translation
        // getString loads.
        val locale = if (localeCode == null) Locale.getDefault() else Locale(localeCode)
        verificationInstructionsTextView.text = String.format(
            locale,
            getString(R.string.password_reset_verification_instruction),
            emailAddress,
        )
        submitCodeButton.setOnClickListener(ActionClickListener2(this, 1))
        codeFirstEditText.requestFocus()
        codeFirstEditText.addTextChangedListener(ResetCodeDigit1Watcher(this))
        codeSecondEditText.addTextChangedListener(ResetCodeDigit2Watcher(this))
        codeThirdEditText.addTextChangedListener(ResetCodeDigit3Watcher(this))
        codeFourthEditText.addTextChangedListener(ResetCodeDigit4Watcher(this))
        codeFifthEditText.addTextChangedListener(ResetCodeDigit5Watcher(this))
        // callOnClick only runs a click listener already set on the field. This file sets none on
        // the digit fields.
        codeFirstEditText.callOnClick()
    }

    /**
     * setText("") fires each field's watcher, so all five watchers see empty text before focus
     * returns to the first field.
     */
    fun clearCodeFields() {
        codeFirstEditText.setText("")
        codeSecondEditText.setText("")
        codeThirdEditText.setText("")
        codeFourthEditText.setText("")
        codeFifthEditText.setText("")
        codeFirstEditText.requestFocus()
        codeFirstEditText.callOnClick()
    }

    /**
     * Default back handling is replaced. Back always opens ResetPasswordActivity and closes this
     * screen, and onCreate uses the same path when the email is missing.
     */
    override fun onBackPressed() {
        startActivity(Intent(this, ResetPasswordActivity::class.java))
        finish()
    }

    companion object {
        const val DEFAULT_RESULT: Int = RESULT_CANCELED

        @JvmStatic
        fun hideProgressAndEnableSubmit(activity: PasswordResetCodeActivity) {
            activity.progressView.visibility = View.GONE
            ViewAnimations.fadeIn(activity.submitCodeButton, 1000)
        }
    }
}
