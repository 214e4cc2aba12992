/*
 * Handles the server's reply to a registration request sent by AuthHelper.register. If a failure
 * reply's message reports an existing user, it becomes a Basic-auth login with the returned email
 * and password, handled by LoginCallback; other failures show the server's message or a fallback.
 * A success replaces any stored local user with the new one and saves its UUID and the onboarding
 * flag in the app preferences. It then opens the subscription plan screen and finishes the current
 * activity.
 */
package app.auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Toast
import app.api.PlannerApi
import app.auth.AuthHelper.AuthCallback
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import androidx.appcompat.app.AppCompatActivity as ActivityHolder
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.api.data.ApiResponse
import org.quatevo.com.api.data.auth.UserResource
import org.quatevo.com.database.greendao.entites.User
import org.quatevo.com.ui.views.onboarding.SubscriptionPlanActivity
import okhttp3.Credentials
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Locale

internal class RegisterCallback(activity: ActivityHolder, listener: AuthCallback) : Callback<ApiResponse<UserResource>> {

    private val listener: AuthCallback
    private val activity: Activity

    init {
        this.activity = activity
        this.listener = listener
    }

    /**
     * A throwable whose message mentions a timeout gets its own toast first; the generic
     * register-failed toast follows in every case, so a timeout shows both.
     */
    override fun onFailure(call: Call<ApiResponse<UserResource>>, t: Throwable) {
        listener.hideProgress()
        val message = t.message ?: ""
        if (message.contains("timeout")) {
            Toast.makeText(activity.applicationContext, activity.resources.getString(R.string.txt_request_timeout), Toast.LENGTH_LONG).show()
        }
        listener.hideProgress()
        val applicationContext = activity.applicationContext
        val sharedPreferences = activity.applicationContext.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
        val localeCode = sharedPreferences.getString("global.locale.code.pref", null)
        val locale = localeCode?.let { Locale(it) } ?: Locale.getDefault()
        val format = String.format(locale, "%s", activity.getString(
            R.string.txt_register_failed))
        Toast.makeText(applicationContext, format, Toast.LENGTH_LONG).show()
    }

    override fun onResponse(call: Call<ApiResponse<UserResource>>, response: Response<ApiResponse<UserResource>>) {
        // Progress is hidden first; the login fallback below shows it again when it starts a new
        // request.
        listener.hideProgress()
        // An unsuccessful status carries the same envelope in its error body
        val body = response.body() ?: response.errorBody()?.let { errorBody ->
            runCatching { ObjectMapper().readValue(errorBody.string(), object : TypeReference<ApiResponse<UserResource>>() {}) }.getOrNull()
        }

        if (body != null && !response.isSuccessful) {
            // An exact match with the already-exists message, ignoring case, is not shown here
            // because that case gets its own login toast below; every other server message is
            // shown as sent.
            if (!body.message.equals(activity.resources.getString(R.string.user_already_exist), ignoreCase = true)) {
                Toast.makeText(activity.applicationContext, body.message, Toast.LENGTH_SHORT).show()
            }
        }

        if (!response.isSuccessful || body == null || body.message == null || !body.isSuccess) {
            // The account already exists, so sign in with the returned credentials instead
            if (body != null && body.message != null && body.message?.contains(activity.resources.getString(R.string.user_already_exist)) == true) {
                // The fallback needs the server to return the existing account's email and
                // password in data; if either is missing, the !! throws a NullPointerException.
                val email = body.data?.email!!
                val password = body.data?.password!!
                Toast.makeText(activity.applicationContext, activity.resources.getString(R.string.trying_to_login_phase), Toast.LENGTH_LONG).show()
                listener.showProgress()
                PlannerApi.ensureRetrofit()
                // Credentials.basic builds the Authorization header value from the pair, encoded
                // as UTF-8.
                PlannerApi.userService().login(Credentials.basic(email, password, Charsets.UTF_8)).enqueue(
                    LoginCallback(activity, listener)
                )
            }
            return
        }

        if (response.isSuccessful && body.isSuccess) {
            val user = User(body.data)

            val applicationContext = activity.applicationContext
            val userDao = (applicationContext as ApplicationContext).userDao
            // Clearing the table first leaves the newly registered user as the only local user
            // row.
            userDao.deleteAll()
            val applicationContext2 = activity.applicationContext
            (applicationContext2 as ApplicationContext).userDao.insertOrReplace(user)

            val uuidContext = activity.applicationContext
            // This UUID key is the one LoginCallback also writes and WellnessScoreSync reads to
            // find the current user.
            uuidContext.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE).edit().putString("pre_user_uuid", user.uuid).apply()
            val applicationContext3 = activity.applicationContext
            applicationContext3.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE).edit().putBoolean("user_on_boarding_complete", true).apply()
            // Finishing right after the start keeps the registration screen off the back stack.
            activity.startActivity(Intent(activity, SubscriptionPlanActivity::class.java))
            activity.finish()
        }
    }
}
