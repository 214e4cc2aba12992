/*
 * Uploads wellness scores that are still marked as unsynced for the locally stored user. run reads
 * the pending rows and turns each into a resource carrying the user's identity and the saved
 * country and avatar preferences. It then builds a one-off Retrofit client authenticated with the
 * user's email and password. Every score goes out in its own request, and SyncedFlagCallback
 * receives each result together with the full pending list.
 */
package app.content.loaders

import android.content.Context
import app.api.services.WellnessApi
import app.auth2.BasicAuthInterceptor
import app.callbacks.SyncedFlagCallback
import okhttp3.OkHttpClient
import org.quatevo.com.ApplicationContext
import org.quatevo.com.api.ApiConfiguration
import org.quatevo.com.api.data.leaderboard.WellnessScoreResource
import org.quatevo.com.database.greendao.entites.wellness.WellnessScoreDao
import retrofit2.Retrofit
import java.util.Collections
import java.util.concurrent.TimeUnit

internal class WellnessScoreSync(private val context: Context) : Runnable {

    override fun run() {
        val applicationContext = context.applicationContext
        val queryBuilder = (applicationContext as ApplicationContext).wellnessScoreDao.queryBuilder()
        val propertySyncStatus = WellnessScoreDao.Properties.SyncStatus
        // Only rows whose SyncStatus is false are picked up; with none pending, the method returns
        // before any preference, user or network work.
        val unSyncedScores = queryBuilder.where(propertySyncStatus.eq(false)).list()
        if (unSyncedScores.isEmpty()) {
            return
        }

        val countryCode = context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE).getString("community.location.country.pref", null)
        // The user is looked up by the UUID saved under pre_user_uuid. If no such user exists,
        // nothing is sent and the scores stay pending for a later run.
        val user = applicationContext.userDao.load(context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE).getString("pre_user_uuid", null))
        if (user != null) {
            val wellnessScores = unSyncedScores
            val wellnessResourceList = ArrayList<WellnessScoreResource>(wellnessScores.size)
            for (wellnessScore in wellnessScores) {
                val uuid = user.uuid
                val scoreDate = wellnessScore.scoreDate
                // With the preference unset, each score keeps its own recorded country; with it
                // set, every score in the batch reports the same saved value.
                val userLocation = if (countryCode != null) {
                    countryCode
                } else {
                    wellnessScore.countryCode
                }
                // The avatar falls back to the literal no_avatar when none has been selected.
                wellnessResourceList.add(WellnessScoreResource(uuid, scoreDate, userLocation, wellnessScore.premiumStatus, wellnessScore.activityKey, context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE).getString("selected.avatar.pref", null) ?: "no_avatar", user.username))
            }

            val builder = OkHttpClient.Builder()
            // Only the connect timeout is set here; read and write timeouts keep OkHttp's
            // defaults.
            builder.connectTimeout(10, TimeUnit.SECONDS)
            // Each request carries Basic credentials built from the stored user's email and
            // password.
            builder.addInterceptor(BasicAuthInterceptor(user.email, user.password))
            val okHttpClient = builder.build()
            val retrofitBuilder = Retrofit.Builder()
            retrofitBuilder.baseUrl(ApiConfiguration.baseUrl("subscriptions/v1/api/"))
            retrofitBuilder.addConverterFactory(retrofit2.converter.jackson.JacksonConverterFactory.create())
            retrofitBuilder.client(okHttpClient)
            retrofitBuilder.build().create(WellnessApi::class.java).run {
                // Each score is submitted in its own request
                wellnessResourceList.forEach {
                    val singletonList = Collections.singletonList(it)
                    val call = submitWellnessScores(singletonList)
                    // Every per-score callback receives the whole pending list, not just the score
                    // its request sent.
                    val shadowOfUnSyncedScores = unSyncedScores
                    val listenableCall = call
                    listenableCall.enqueue(SyncedFlagCallback(applicationContext, shadowOfUnSyncedScores))
                }
            }
        }
    }
}
