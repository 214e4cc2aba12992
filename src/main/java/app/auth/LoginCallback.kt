/*
 * Handles the reply to the login request that RegisterCallback starts when the account already
 * exists. A successful envelope marks onboarding complete, stamps this device's push token on the
 * returned user, stores its UUID and a local User row, and sends the updated user back to the
 * server through UserRegisterCallback. Failures and rejected replies only show a toast. The
 * listener's progress is hidden on failure and at the end of onResponse.
 */
package app.auth

import android.app.Activity
import android.content.Context
import android.widget.Toast
import app.api.PlannerApi
import app.auth.AuthHelper.AuthCallback
import app.prefs.AppPreferences
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.api.data.ApiResponse
import org.quatevo.com.api.data.auth.UserResource
import org.quatevo.com.database.greendao.entites.User
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Locale
import java.util.UUID

internal class LoginCallback(activity: Activity, listener: AuthCallback) : Callback<ApiResponse<UserResource>> {

    private val activity: Activity
    private val listener: AuthCallback

    init {
        this.activity = activity
        this.listener = listener
    }

    /**
     * A transport failure, with no response at all, shows the generic auth-failed message,
     * formatted with the locale saved in preferences or else the device default.
     */
    override fun onFailure(call: Call<ApiResponse<UserResource>>, t: Throwable) {
        listener.hideProgress()
        val applicationContext = activity.applicationContext
        val sharedPreferences = activity.applicationContext.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
        val localeCode = sharedPreferences.getString("global.locale.code.pref", null)
        val locale = localeCode?.let { Locale(it) } ?: Locale.getDefault()
        val format = String.format(locale, "%s", activity.getString(
            R.string.auth_failed_please_try_again))
        Toast.makeText(applicationContext, format, Toast.LENGTH_LONG).show()
    }

    override fun onResponse(call: Call<ApiResponse<UserResource>>, response: Response<ApiResponse<UserResource>>) {
        val isValid = response.isSuccessful
        val body = response.body()

        // All three must hold: a 2xx status, a parsed body, and the envelope's own success flag;
        // anything else counts as a failed login.
        if (isValid && body != null && body.isSuccess) {
            Toast.makeText(activity.applicationContext, body.message, Toast.LENGTH_SHORT).show()
            val applicationContext = activity.applicationContext
            AppPreferences.putBoolean(applicationContext, "user_on_boarding_complete", true)
            Toast.makeText(activity.applicationContext, body.message, Toast.LENGTH_SHORT).show()
            // When the envelope carries no user data, the method stops here, after the onboarding
            // flag has already been set.
            val userResource = body.data ?: return
            val applicationContext2 = activity.applicationContext
            val fcmToken = AppPreferences.getString(applicationContext2, "fcm_device_id_pref", null)
            // The server's copy is overwritten with this device's push token, or with a random
            // UUID when none is stored, before it is saved and sent back.
            userResource.fcmToken = fcmToken ?: UUID.randomUUID().toString()

            val applicationContext3 = activity.applicationContext
            // WellnessScoreSync reads this same pre_user_uuid key to find the current user.
            AppPreferences.putString(applicationContext3, "pre_user_uuid", userResource.uuid)
            val user = User(userResource)
            val applicationContext4 = activity.applicationContext
            (applicationContext4 as ApplicationContext).userDao.insertOrReplace(user)
            // The updated resource, now carrying this device's token, is sent to the server, and
            // its reply goes to UserRegisterCallback.
            PlannerApi.ensureRetrofit()
            PlannerApi.userService().updateUser(userResource.uuid, userResource).enqueue(
                UserRegisterCallback(activity, userResource)
            )
        } else {
            Toast.makeText(activity.applicationContext, activity.getString(R.string.auth_failed_please_try_again), Toast.LENGTH_LONG).show()
        }
        listener.hideProgress()
    }
}
