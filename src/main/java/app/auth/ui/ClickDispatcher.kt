/*
 * Routes a button click to one of several screens, chosen by the integer action code given at
 * construction, and runs that screen's step on the stored target. Codes 0 to 8 each cast the
 * target to a fixed activity, and any other code treats it as the trivia categories fragment. The
 * password-reset and sign-in branches check the form, show a progress bar and send a network
 * request whose result goes to a callback object that holds the activity. The other branches
 * either switch screens or call a method the target already has.
 */
package app.auth.ui

import org.quatevo.com.R
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.api.PlannerApi
import com.google.android.material.bottomsheet.BottomSheetBehavior
import okhttp3.Credentials
import retrofit2.Call
import org.quatevo.com.api.data.ApiResponse
import org.quatevo.com.api.data.auth.PasswordResetRequest
import org.quatevo.com.api.data.auth.UserResource
import org.quatevo.com.ui.views.onboarding.SubscriptionPlanActivity
import org.quatevo.com.ui.views.register.RegisterActivity
import org.quatevo.com.ui.views.register.ResetPasswordActivity
import org.quatevo.com.ui.views.register.SigninActivity
import org.quatevo.com.ui.views.settings.CSVImportDataActivity
import org.quatevo.com.ui.views.settings.SettingsActivity
import org.quatevo.com.ui.views.wellness.WellnessMainActivity
import org.quatevo.com.ui.views.wellness.journal.ImagePreviewActivity
import org.quatevo.com.ui.views.wellness.trivia.CategoryTriviaActivity
import org.quatevo.com.ui.views.wellness.trivia.CompletedCategoryTriviaActivity
import app.prefs.AppPreferences
import app.trivia.TriviaCategoriesFragment

/**
 * Click listener shared by several screens: `action` selects which handler runs against `target`.
 */
class ClickDispatcher(
    val target: Any,
    val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Each branch casts target without checking its type, so an action code paired with the
        // wrong screen throws ClassCastException when clicked.
        when (action) {
            0 -> (target as RegisterActivity).apply {
                // The name field is cleared only while the error label shows the name-required
                // text, compared without regard to case.
                if (nameErrorMessage.text.toString().equals(resources.getString(R.string.name_required_message), ignoreCase = true)) {
                    namesEditText.setText("")
                }
            }

            1 -> (target as ResetPasswordActivity).apply {
                // An empty address shows a long toast and sends no request.
                if (emailAddressEditText.text.isEmpty()) {
                    Toast.makeText(applicationContext, getString(R.string.no_internet_toast), Toast.LENGTH_LONG).show()
                } else {
                    progressBar.visibility = View.VISIBLE
                    val passwordResetRequest =
                        PasswordResetRequest(emailAddressEditText.text.toString())
                    // The callback holds this activity so that the response can act on the same
                    // screen whose progress bar was just shown.
                    val callback = ResetPasswordCallback(this)
                    // The Retrofit setup call comes before the service lookup, in the same order
                    // as the sign-in branch.
                    PlannerApi.ensureRetrofit()
                    PlannerApi.plannerService().requestPasswordReset(passwordResetRequest).enqueue(callback)
                }
            }

            2 -> (target as SigninActivity).apply {
                authenticationErrorTextView.text = ""
                val email = emailAddressEditText.text.toString()
                // An address made of one repeated character is rejected
                val isRepeatedCharacter = email.isNotEmpty() && email.all { it == email[0] }
                // The address must also contain both "@" and "." somewhere, in any order. An empty
                // address already fails here.
                if (isRepeatedCharacter || !emailAddressEditText.text.toString().contains("@") || !emailAddressEditText.text.toString().contains(".")) {
                    emailErrorMessage.text = resources.getString(R.string.email_invalid_error)
                    emailField.setBoxStrokeColor(ContextCompat.getColor(applicationContext, R.color.email_field_error_stroke))
                    emailErrorMessage.visibility = View.VISIBLE
                    emailAddressEditText.requestFocus()
                    return
                }
                if (emailAddressEditText.text.toString().isEmpty()) {
                    emailErrorMessage.text = resources.getString(R.string.email_invalid_error)
                    emailField.setBoxStrokeColor(ContextCompat.getColor(applicationContext, R.color.email_field_error_stroke))
                    emailAddressEditText.requestFocus()
                    emailErrorMessage.visibility = View.VISIBLE
                    return
                }
                if (passwordEditText.text.toString().isEmpty()) {
                    passwordErrorMessage.text = resources.getString(R.string.password_required_error)
                    passwordField.setBoxStrokeColor(ContextCompat.getColor(applicationContext, R.color.password_field_error_stroke))
                    passwordEditText.requestFocus()
                    passwordErrorMessage.visibility = View.VISIBLE
                    return
                }
                // A required or invalid label left over from an earlier attempt ends the click
                // with no request, because this handler never resets those labels.
                if (passwordErrorMessage.text.toString().equals(resources.getString(R.string.password_required_error), ignoreCase = true)) return@apply
                if (emailErrorMessage.text.toString().equals(resources.getString(R.string.email_invalid_error), ignoreCase = true)) return@apply
                progressBar.requestFocus()
                // The fields are disabled and the button is hidden so the form cannot be edited or
                // sent again while the request is pending. Nothing in this branch turns them back
                // on.
                emailAddressEditText.setEnabled(false)
                passwordEditText.setEnabled(false)
                submitButton.visibility = View.GONE
                progressBar.visibility = View.VISIBLE
                val emailAddress = emailAddressEditText.text.toString()
                // Only the password is trimmed, and the address is sent exactly as typed.
                val password = passwordEditText.text.toString().trim()
                PlannerApi.ensureRetrofit()
                // The credentials go out as an HTTP Basic header built from "email:password" in
                // UTF-8.
                val call: Call<ApiResponse<UserResource>> = PlannerApi.userService().signIn(Credentials.basic(emailAddress, password, Charsets.UTF_8))
                val context = applicationContext
                val resultHandler = SigninResultHandler(call, this@apply)
                val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetworkInfo = connectivityManager.activeNetworkInfo
                // The handler receives true only when an active network exists and reports being
                // connected. A missing network counts as offline.
                resultHandler.submitSignin(activeNetworkInfo != null && activeNetworkInfo.isConnected)
            }

            3 -> (target as CSVImportDataActivity).apply {
                if (AppPreferences.isMonthlySubscriptionActive(
                        applicationContext
                    ) || AppPreferences.isPromoSubscriptionActive(
                        applicationContext
                    ) || AppPreferences.isPurchaseActive(applicationContext)
                ) permissionLauncher.launch("*/*")
                else {
                    val intent = Intent(
                        this@apply,
                        SubscriptionPlanActivity::class.java
                    )
                    startActivity(intent)
                    // The import screen finishes after starting the plan screen, so going back
                    // does not return to it.
                    finish()
                }
            }

            4 -> (target as SettingsActivity).apply {
                locationRequestBottomBehavior.state = BottomSheetBehavior.STATE_HIDDEN
            }

            5 -> (target as WellnessMainActivity).apply {
                bottomNavigationView.selectedItemId = R.id.action_trivia
                // The trivia tab is selected and the pager moves to page index 1, which keeps the
                // bottom bar and the visible page in step.
                viewPager.currentItem = 1
            }

            6 -> (target as ImagePreviewActivity).apply {
                onBackPressed()
            }

            7 -> (target as CategoryTriviaActivity).apply {
                showNextQuestion()
            }

            8 -> (target as CompletedCategoryTriviaActivity).apply {
                showNextQuestion()
            }

            else -> (target as TriviaCategoriesFragment).apply {
                // Any code outside 0 to 8 reaches this branch. The back press goes to the
                // fragment's host activity.
                requireActivity().onBackPressed()
            }
        }
    }
}
