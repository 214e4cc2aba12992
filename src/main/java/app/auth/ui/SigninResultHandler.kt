/*
 * Sends a prepared sign-in request and updates the sign-in screen with its outcome. submitSignin
 * enqueues the Retrofit call only when validation passed; its onFailure and onResponse callbacks
 * either report an error or, on success, store the user locally, may start a background sync and
 * pass the user's email to promo-code validation with a SigninPromoCallback. Every error path
 * builds the same four-part message, formatted in a locale read from shared preferences. The
 * activity's form controls are the shared state: every path except a successful sign-in re-enables
 * the email and password fields, shows the submit button and hides the progress bar.
 */
package app.auth.ui

import android.app.ActivityManager
import android.content.Context
import android.content.SharedPreferences
import android.view.View
import app.callbacks.PromoHelper
import com.google.android.material.snackbar.Snackbar
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.api.data.ApiResponse
import org.quatevo.com.api.data.auth.UserResource
import org.quatevo.com.database.greendao.entites.User
import org.quatevo.com.ui.views.register.SigninActivity
import prefs.putBoolean2
import prefs.putString
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.sync4.SyncRunnable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.ThreadPoolExecutor

/**
 * Handle the result for auth and login
 */
class SigninResultHandler(
    private val call: Call<ApiResponse<UserResource>>, private val activity: SigninActivity) {

    /**
     * Sends the sign-in request when validation passed, otherwise shows the failure message
     */
    fun submitSignin(validationPassed: Boolean) {
        // Only code that runs synchronously here is covered. The callbacks run after submitSignin
        // has returned, so exceptions thrown inside them are not caught by this block.
        try {
            if (validationPassed) {
                // enqueue sends the request asynchronously. The callbacks change views directly,
                // so they depend on being delivered on the main thread.
                call.enqueue(object : Callback<ApiResponse<UserResource>> {
                    // Runs when the request could not be completed, for example on a network or
                    // conversion error, so no response exists.
                    override fun onFailure(call: Call<ApiResponse<UserResource>>, throwable: Throwable) {
                        //show the button
                        activity.submitButton.visibility = View.VISIBLE
                        activity.progressBar.visibility = View.GONE
                        activity.emailAddressEditText.isEnabled = true
                        activity.passwordEditText.isEnabled = true
                        // The stored locale code only controls how the error message is formatted.
                        val preferences: SharedPreferences =
                            activity.applicationContext.getSharedPreferences(
                                "org.aplus.planner.prefs",
                                Context.MODE_PRIVATE)
                        val localeCode = preferences.getString(
                            "global.locale.code.pref",
                            null)
                        // A stored code such as "de" gives Locale("de"). A missing key falls back
                        // to the device default locale.
                        val locale: Locale = if (localeCode == null) {
                            Locale.getDefault()
                        } else {
                            Locale(localeCode)
                        }
                        // The four slots are the localized "wrong" text, the throwable's localized
                        // message, its cause's message and its plain message. String.format prints
                        // null values as "null", so an exception with message "timeout" and no
                        // cause yields "<wrong text> timeout null timeout".
                        val errorMessage = String.format(
                            locale,
                            "%s %s %s %s",
                            activity.getString(R.string.common_wrong),
                            throwable.localizedMessage,
                            throwable.cause?.localizedMessage,
                            throwable.message)
                        Snackbar.make(
                            activity.rootView,
                            errorMessage,
                            Snackbar.LENGTH_LONG).show()
                        // Repeats the message in the error view so it stays visible after the
                        // snackbar is dismissed.
                        activity.authenticationErrorTextView.text = errorMessage
                    }

                    // Runs for any HTTP response, whether its status is a success or an error.
                    override fun onResponse(
                        call: Call<ApiResponse<UserResource>>,
                        response: Response<ApiResponse<UserResource>>
                    ) {
                        val applContext = activity.applicationContext

                        val currentDate = Date()
                        val calendar: Calendar = Calendar.getInstance()
                        calendar.time = currentDate
                        val sdf = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())
                        // The date is written as year.month.day joined by dots. It is saved before
                        // the status is checked, so it is stored for failed responses too.
                        applContext.putString(
                            "registration_date_timestamp_pref",
                            sdf.format(calendar.time).toString())

                        if (response.isSuccessful && response.body() != null) {
                            val payload: ApiResponse<UserResource> = response.body()!!
                            // The body's own isSuccess flag decides the outcome. An HTTP 200 whose
                            // flag is false takes the else branch below.
                            if (payload.isSuccess!!) {
                                // When data is null the callback returns here. The progress bar
                                // and the disabled fields then keep their current state.
                                val userResource: UserResource = payload.data ?: return
                                Snackbar.make(
                                    activity.rootView,
                                    payload.message.toString(),
                                    Snackbar.LENGTH_LONG).show()

                                applContext.putBoolean2("user_on_boarding_complete", true)
                                Snackbar.make(
                                    activity.rootView,
                                    payload.message.toString(),
                                    Snackbar.LENGTH_LONG).show()
                                // The uuid must be saved before the lookup further down, which
                                // reads it back from the same preferences file.
                                applContext.putString("pre_user_uuid", userResource.uuid)
                                val user = User(userResource)
                                user.password = activity.passwordEditText.text.toString()
                                // The user is stored through the application's userDao together
                                // with the password typed into the form.
                                val reg = (activity.applicationContext.applicationContext as ApplicationContext)
                                reg.userDao.insertOrReplace(user)
                                applContext.putString("registered_user_name_ref", userResource.username)
                                //only start syncing when enough memory is available
                                val activityManager =
                                    applContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                                // getMemoryInfo fills memoryInfo in place, and availMem is given
                                // in bytes.
                                val memoryInfo = ActivityManager.MemoryInfo()
                                activityManager.getMemoryInfo(memoryInfo)
                                //available memory in GB
                                val availableRamInGb: Double =
                                    memoryInfo.availMem / 1.073741824E9
                                // With 3221225472 bytes free the value is 3.0, which is at least
                                // 2.1, so a sync is queued. With 2.0 the sync is skipped.
                                if (availableRamInGb >= 2.1) {
                                    // The shared executor is cast to ThreadPoolExecutor and given
                                    // a SyncRunnable built with 0.
                                    val executorService: ExecutorService =
                                        (activity.applicationContext
                                                as ApplicationContext).executorService
                                    (executorService as ThreadPoolExecutor)
                                        .execute(SyncRunnable(activity.applicationContext, 0))
                                }
                                // The progress bar stays visible because this branch returns
                                // before the reset at the end of onResponse, so the fields remain
                                // disabled while promo validation runs.
                                activity.progressBar.visibility = View.VISIBLE
                                // Loads the user again by the uuid just stored, to get the email
                                // used for promo validation.
                                val registeredUser = (activity.applicationContext as ApplicationContext)
                                    .userDao.load(
                                        activity.applicationContext
                                            .getSharedPreferences(
                                                "org.aplus.planner.prefs", Context.MODE_PRIVATE)
                                            .getString("pre_user_uuid", null))
                                // SigninPromoCallback receives the activity, so whatever follows
                                // the promo check runs against this screen.
                                PromoHelper.validatePromoCode(
                                    activity.applicationContext,
                                    registeredUser.email, SigninPromoCallback(activity))
                                return
                            } else {
                                // The body arrived but reported failure. The message is built just
                                // as in onFailure, with response details in place of the
                                // throwable.
                                val preferences: SharedPreferences =
                                    activity.applicationContext.getSharedPreferences(
                                        "org.aplus.planner.prefs", Context.MODE_PRIVATE)
                                val localeCode = preferences.getString(
                                    "global.locale.code.pref",
                                    null)
                                val locale: Locale = if (localeCode == null) {
                                    Locale.getDefault()
                                } else {
                                    Locale(localeCode)
                                }
                                // The ?: "" fallbacks print an empty slot instead of "null" when a
                                // part is missing.
                                val errorMessage = String.format(
                                    locale,
                                    "%s %s %s %s",
                                    activity.getString(R.string.common_wrong),
                                    response.message() ?: "",
                                    response.errorBody() ?: "",
                                    response.body()?.message ?: "")
                                Snackbar.make(
                                    activity.rootView,
                                    errorMessage,
                                    Snackbar.LENGTH_LONG).show()
                                activity.authenticationErrorTextView.text = errorMessage
                            }
                        } else {
                            // Reached on an HTTP error status or an empty body.
                            val preferences: SharedPreferences =
                                activity.applicationContext.getSharedPreferences(
                                    "org.aplus.planner.prefs",
                                    Context.MODE_PRIVATE)
                            val localeCode = preferences.getString(
                                "global.locale.code.pref",
                                null)
                            val locale: Locale = if (localeCode == null) {
                                Locale.getDefault()
                            } else {
                                Locale(localeCode)
                            }
                            // For an error status body() is usually null, so the last slot is
                            // empty.
                            val errorMessage = String.format(
                                locale,
                                "%s %s %s %s",
                                activity.getString(R.string.common_wrong),
                                response.message() ?: "",
                                response.errorBody() ?: "",
                                response.body()?.message ?: "")
                            Snackbar.make(activity.rootView, errorMessage, Snackbar.LENGTH_LONG)
                                .show()
                            activity.authenticationErrorTextView.text = errorMessage
                        }
                        // Only the two error branches of onResponse reach this point, because the
                        // success branch returns earlier.
                        activity.emailAddressEditText.isEnabled = true
                        activity.passwordEditText.isEnabled = true
                        //hide progress bar
                        activity.progressBar.visibility = View.GONE
                        //show the button
                        activity.submitButton.visibility = View.VISIBLE
                    }

                })
            } else {
                //failed registration message
                val start = activity.resources.getString(R.string.signin_welcome_start)
                // Validation failed, so no request is sent and the welcome-start text is shown
                // instead.
                Snackbar.make(activity.rootView, start, Snackbar.LENGTH_LONG).show()
                // Restores the form immediately, since no response will arrive to do it.
                activity.submitButton.visibility = View.VISIBLE
                //hide progress bar
                activity.progressBar.visibility = View.GONE
                activity.emailAddressEditText.isEnabled = true
                activity.passwordEditText.isEnabled = true
                // Shows the same text in the error view, matching the network error paths.
                activity.authenticationErrorTextView.text = start
            }
        } catch (e: Exception) {
        }
    }
}
