/*
 * Runs a registration form: submitRegistration either shows a "registering" notice and re-enables
 * the form, or passes the typed names, email and trimmed password to activity.helper and sends
 * them with a RegisterCallback. The callback sorts each server reply into a duplicate-email case,
 * a server-message error, a generic failure or a success. On success it stores the user, saves its
 * uuid in the "org.aplus.planner.prefs" preferences, and only then starts UserEmailVerification.
 * That class reads the uuid back from those preferences, so the save must come first.
 */
package app.auth.ui

import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.widget.Toast
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.android.material.snackbar.Snackbar
import app.habits.DialogDismissListener
import app.ui.listeners.ConfirmDialogListener
import retrofit2.Response
import app.callbacks.PromoHelper
import app.registration.UserRegistration
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.api.data.ApiResponse
import org.quatevo.com.api.data.auth.UserResource
import org.quatevo.com.database.greendao.entites.User
import org.quatevo.com.ui.views.register.RegisterActivity

// Locale chosen in the app settings, or the device default when none is stored
private fun Context.currentLocale(): Locale {
    // Reads the app's stored language code. With no stored code it uses the device default. With a
    // code such as "fr" it builds a Locale from it.
    val localeCode = getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
        .getString("global.locale.code.pref", null)
    return if (localeCode == null) Locale.getDefault() else Locale(localeCode)
}

class RegisterFormController(val activity: RegisterActivity) {

    fun submitRegistration(showToast: Boolean){
        try{
            // When showToast is false, nothing is sent. It shows the "registering" text and puts
            // the submit button, progress bar and fields back into their editable state.
            if(!showToast){
                Snackbar.make(activity.rootView, activity.resources.getString(R.string.registering_it), Snackbar.LENGTH_LONG).show()

                activity.errorMessageTextView.text = String.format( activity.applicationContext.currentLocale(),
                    "%s", activity.resources.getString(R.string.registering_it) )
                activity.submitButton.visibility = View.VISIBLE
                activity.progressBar.visibility = View.GONE
                activity.emailAddressEditText.setEnabled(true)
                activity.namesEditText.setEnabled(true)
                activity.passwordEditText.setEnabled(true)
            } else {
                val applicationContext = activity.applicationContext
                // Only the password is trimmed. Names and email are passed as typed, including any
                // leading or trailing spaces.
                activity.helper.register(
                    applicationContext,
                    activity.namesEditText.text.toString(),
                    activity.emailAddressEditText.text.toString(),
                    activity.passwordEditText.text.toString().trim(),
                )

                // The reply comes back through RegisterCallback, which updates this activity's
                // views.
                activity.helper.sendRegistration(activity.applicationContext,
                    RegisterCallback(
                        activity = activity
                    )
                )

            }
        } catch (e: Exception){
            // An exception from either branch lands here. String.format writes "null" when the
            // exception has no localized message.
            activity.errorMessageTextView.text = String.format( activity.applicationContext.currentLocale(),
                "%s %s", activity.applicationContext.applicationContext.getString(R.string.could_not_sync_with_server), e.localizedMessage )
        }

    }

    class RegisterCallback(val activity: RegisterActivity) :
        UserRegistration.RegistrationCallback {
        /**
         * Runs for any HTTP reply, error statuses included, so each case below checks the status
         * and body itself.
         */
        override fun onSuccess(response: Response<ApiResponse<UserResource>>) {
            activity.progressBar.visibility = View.GONE
            activity.submitButton.visibility = View.VISIBLE
            val applicationContext = activity.applicationContext
            val calendar = Calendar.getInstance()
            calendar.time = Date()

            // The pattern gives a four-digit year, then two-digit month and day, joined by dots.
            val simpleDateFormat = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())
            // This date is written before the reply is checked, so a failed attempt also
            // overwrites it.
            applicationContext.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE).edit()
                .putString("registration_date_timestamp_pref", simpleDateFormat.format(calendar.time))
                .apply()
            // An unsuccessful status carries the same envelope in its error body
            val body = response.body() ?: response.errorBody()?.let { errorBody ->
                runCatching { ObjectMapper().readValue(errorBody.string(), object : TypeReference<ApiResponse<UserResource>>() {}) }.getOrNull()
            }
            // A duplicate account is recognised only by this exact phrase inside the server
            // message. It works whether the message came from a success body or from a parsed
            // error body.
            if (body != null && body.message.toString()
                    .contains("User registration failed, email address already exists" )
            ) {
                activity.emailAddressEditText.error = activity.resources.getString(R.string.email_address_exists)
                activity.errorMessageTextView.text = activity.resources.getString(R.string.email_address_exists)
                activity.emailAddressEditText.requestFocus()
                activity.emailAddressEditText.setEnabled(true)
                activity.namesEditText.setEnabled(true)
                activity.passwordEditText.setEnabled(true)
                Snackbar.make(
                    activity.rootView, activity.resources.getString(R.string.email_address_exists), Snackbar.LENGTH_LONG
                ).show()
                // The dialog offers a login choice and a resend choice, and passes 3 to both
                // listeners.
                AlertDialog.Builder(activity)
                    .setMessage(activity.resources.getString(R.string.resend_verification_code_it))
                    .setPositiveButton(
                        activity.resources.getString(R.string.login_text),
                        DialogDismissListener(3)
                    )
                    .setNegativeButton(
                        activity.resources.getString(R.string.resend_text),
                        ConfirmDialogListener(activity, 3)
                    )
                    .create().show()
            } else if (body != null && !response.isSuccessful()) {
                // This branch handles an error status whose error body parsed into the envelope.
                // It shows the server's text, or the raw HTTP reason phrase when the message is
                // null.
                Toast.makeText(activity.applicationContext, body.message, Toast.LENGTH_SHORT).show()
                activity.errorMessageTextView.text = String.format(
                    activity.applicationContext.currentLocale(),
                    "%s",
                    body.message ?: response.raw().message()
                )
            } else if (!response.isSuccessful() || body == null || !body.isSuccess!!) {
                Snackbar.make(
                    activity.rootView, activity.getString(R.string.could_not_sync_with_server),
                    Snackbar.LENGTH_LONG
                ).show()
                activity.errorMessageTextView.text = body?.message.toString()
                activity.emailAddressEditText.setEnabled(true)
                activity.namesEditText.setEnabled(true)
                activity.passwordEditText.setEnabled(true)
                body?.let {
                    // When a body exists, this replaces the text set just above with the
                    // sync-failure string followed by the server message.
                    activity.errorMessageTextView.text = String.format(
                        activity.applicationContext.currentLocale(),
                        "%s %s",
                        activity.applicationContext.applicationContext.getString(R.string.could_not_sync_with_server),
                        it.message
                    )
                }
            }

            // This branch is reached only when both the HTTP status and the envelope report
            // success.
            if(response.isSuccessful() && body?.isSuccess == true){
                val user = activity.helper.user
                // The user object held by the helper gets the server-issued uuid before it is
                // saved.
                user.uuid = body!!.data!!.uuid

                // Save user to the local database
                saveUserToLocalDatabase(activity.applicationContext, user)

                // Must follow the save, because verifyEmail looks the user up by the uuid written
                // there.
                UserEmailVerification(activity = activity).verifyEmail()

            }

        }

        /**
         * Called when no HTTP reply arrived. The form is re-enabled at the end whichever message
         * is shown.
         */
        override fun onFailure(t: Throwable) {
            val locale = activity.applicationContext.currentLocale()
            activity.errorMessageTextView.text = String.format(
                locale,
                "%s %s",
                activity.applicationContext.applicationContext.getString(R.string.could_not_sync_with_server),
                t.localizedMessage
            )

            // A message containing "timeout" is shown as a no-internet toast. Every other failure
            // shows its raw message in a snackbar.
            if (t.message != null && t.message.toString().contains("timeout") ) {
                Toast.makeText(
                    activity.applicationContext.applicationContext,
                    String.format(
                        activity.applicationContext.currentLocale(),
                        "%s",
                        activity.applicationContext.applicationContext.getString(R.string.no_internet_connection)
                    ),
                    Toast.LENGTH_LONG
                ).show()
            } else {
                Snackbar.make(
                    activity.rootView,
                    String.format(
                        activity.applicationContext.currentLocale(),
                        "%s: %s",
                        activity.applicationContext.applicationContext.getString(R.string.could_not_sync_with_server),
                        t.message
                    ),
                    Snackbar.LENGTH_LONG
                ).show()
            }

            activity.submitButton.visibility = View.VISIBLE
            activity.progressBar.visibility = View.GONE
            activity.emailAddressEditText.setEnabled(true)
            activity.namesEditText.setEnabled(true)
            activity.passwordEditText.setEnabled(true)
        }

        /**
         * Calls deleteAll on the user DAO before insertOrReplace, so the new user is written after
         * that clear step. It then records the uuid and the onboarding flag in the shared
         * preferences.
         */
        private fun saveUserToLocalDatabase(applicationContext: Context, user: User) {
            // Save user to local database and mark onboarding as complete
            (applicationContext.applicationContext as ApplicationContext).userDao.deleteAll()
            (applicationContext.applicationContext as ApplicationContext).userDao.insertOrReplace(user)

            // apply() updates the in-memory preferences at once, so verifyEmail can read
            // "pre_user_uuid" immediately, even before the write reaches disk.
            applicationContext.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE).edit()
                .putString("pre_user_uuid", user.uuid)
                .apply()
            val sharedPref = applicationContext.getSharedPreferences(
                "org.aplus.planner.prefs",
                Context.MODE_PRIVATE
            )
            // A second edit on the same preferences file, applied separately from the uuid write.
            with (sharedPref.edit()) {
                putBoolean("user_on_boarding_complete", true)
                apply()
            }
        }

        class UserEmailVerification(
            val activity: RegisterActivity
        ) {
            /**
             * Shows the progress bar while the promo check runs. The callback given to
             * validatePromoCode is responsible for hiding it again.
             */
            fun verifyEmail(){
                activity.progressBar.visibility = View.VISIBLE
                // Loads the user saved during registration by the "pre_user_uuid" key. If that key
                // is absent, null is passed to load.
                val user = (activity.applicationContext as ApplicationContext).userDao.load(
                    activity.applicationContext.getSharedPreferences(
                        "org.aplus.planner.prefs",
                        Context.MODE_PRIVATE
                    ).getString(
                        "pre_user_uuid",
                        null
                    )
                )

                // The promo check is keyed on the stored user's email. Its outcome is handled by
                // RegisterPromoCallback with this activity.
                PromoHelper.validatePromoCode(activity.applicationContext, user.email,
                    RegisterPromoCallback( activity ))
            }

        }

    }

}
