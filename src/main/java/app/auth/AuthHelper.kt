/*
 * Starts the two account flows used by the auth screens: Google sign-in, launched as an activity
 * result, and email registration sent to the planner API. Registration checks connectivity, builds
 * a new user with a random UUID and a device token, and saves the chosen username in preferences.
 * It then enqueues the request, and RegisterCallback handles the reply, which may fall back to
 * LoginCallback. AuthCallback is the progress hook those callbacks share with the calling screen.
 */
package app.auth

import android.net.ConnectivityManager
import android.widget.Toast
import app.api.PlannerApi
import androidx.appcompat.app.AppCompatActivity as ActivityHolder
import app.prefs.AppPreferences
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import org.quatevo.com.R
import org.quatevo.com.api.data.auth.UserResource
import org.quatevo.com.database.greendao.entites.User
import java.util.UUID

internal object AuthHelper {

    /**
     * Requests an ID token for the configured web client, plus email and profile. The activity's
     * result handler must check for the same request code, 1211, to receive the chosen account.
     */
    @JvmStatic
    fun startGoogleSignIn(activity: ActivityHolder) {
        val webClientId = activity.resources.getString(R.string.google_web_client_id)
        val googleSignInOptions = GoogleSignInOptions.Builder()
            .requestIdToken(webClientId)
            .requestEmail()
            .requestProfile()
            .build()
        val applicationContext = activity.applicationContext
        val signInClient = GoogleSignIn.getClient(applicationContext, googleSignInOptions)
        activity.startActivityForResult(signInClient.signInIntent, 1211)
    }

    @JvmStatic
    fun register(activity: ActivityHolder, username: String, email: String, password: String, callback: AuthCallback) {
        val applicationContext = activity.applicationContext
        val connectivityManager = applicationContext.getSystemService("connectivity") as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        // With no active network the request is never sent. The callback is still told to hide
        // progress so the caller's indicator does not stay up.
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected) {
            Toast.makeText(activity.applicationContext, activity.resources.getString(R.string.txt_no_connectivity), Toast.LENGTH_LONG).show()
            callback.hideProgress()
            return
        }

        val newUser = User()
        newUser.uuid = UUID.randomUUID().toString()
        newUser.username = username
        newUser.email = email
        newUser.password = password
        newUser.phoneNumber = "phone_number"
        val applicationContext2 = activity.applicationContext
        // Uses the stored push token when one exists; otherwise a fresh random UUID fills the
        // field, so the resource never carries a null token.
        val fcmToken = AppPreferences.getString(applicationContext2, "fcm_device_id_pref", null)
        newUser.fcmToken = fcmToken ?: UUID.randomUUID().toString()

        val uuid = newUser.uuid
        val username2 = newUser.username
        val email2 = newUser.email
        val phoneNumber = newUser.phoneNumber
        val password2 = newUser.password
        val fcmToken2 = newUser.fcmToken

        val userResource = UserResource(uuid, username2, email2, phoneNumber, password2, fcmToken2, true)
        val applicationContext3 = activity.applicationContext
        // The username is saved before the request is sent, so it stays stored even if
        // registration fails.
        AppPreferences.putString(applicationContext3, "registered_user_name_ref", username)

        // The reply goes to RegisterCallback, which handles progress and navigation from here on.
        PlannerApi.ensureRetrofit()
        PlannerApi.plannerService().register(userResource).enqueue(
            RegisterCallback(activity, callback)
        )
    }

    /**
     * Implemented by the calling screen. The callbacks call hideProgress when a request ends and
     * showProgress when registration falls back to a login request.
     */
    interface AuthCallback {
        fun showProgress()
        fun hideProgress()
    }
}
