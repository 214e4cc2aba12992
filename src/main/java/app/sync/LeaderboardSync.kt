/*
 * Fetches a leaderboard from the subscriptions API for the logged-in user and the given activity,
 * then replaces the stored rows for the matching track. run() loads the user by the uuid saved in
 * preferences and builds an OkHttp client that signs requests with that user's email and password.
 * It then enqueues the Retrofit call, and the result comes back through LeaderboardCallback to an
 * anonymous ResultListener. That listener maps the activity name to a track key and calls
 * saveLeaderboard, which deletes the old rows for that key before inserting the new ones. The
 * context passed in must be the ApplicationContext instance itself, because run() casts it
 * directly.
 */
package app.sync

import android.content.Context
import app.api.services.LeaderboardApi
import app.auth2.BasicAuthInterceptor
import callbacks.ApiRequests
import app.callbacks.LeaderboardCallback
import java.util.Random
import java.util.concurrent.TimeUnit
import gamification.LeaderboardEntry
import org.quatevo.com.ApplicationContext
import org.quatevo.com.api.ApiConfiguration
import org.quatevo.com.api.data.ApiResponse
import org.quatevo.com.api.data.subscriptions.LeaderboardResource
import org.quatevo.com.database.greendao.entites.gamification.LeaderboardDao

class LeaderboardSync internal constructor(private val context: Context, private val activityFilter:String?):
    Runnable {
    override fun run() {
        // Without a stored user the run stops before any network work.
        val loggedInUser = (context as ApplicationContext).userDao.load(
            context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE).getString("pre_user_uuid", null)) ?: return
        val email = loggedInUser.email
        val password = loggedInUser.password
        val clientBuilder = okhttp3.OkHttpClient.Builder()
        // Only the connect timeout is set; reads and writes keep OkHttp's defaults.
        clientBuilder.connectTimeout(10, TimeUnit.SECONDS)
        // basic auth with the stored user's credentials
        clientBuilder.addInterceptor(BasicAuthInterceptor(email, password))
        val httpClient = clientBuilder.build()
        val retrofitBuilder = retrofit2.Retrofit.Builder()
        retrofitBuilder.baseUrl(ApiConfiguration.baseUrl("subscriptions/v1/api/"))
        retrofitBuilder.addConverterFactory(retrofit2.converter.jackson.JacksonConverterFactory.create())
        retrofitBuilder.client(httpClient)
        val leaderboardApi: LeaderboardApi = retrofitBuilder.build().create(LeaderboardApi::class.java)
        val listener = object : ApiRequests.ResultListener<List<LeaderboardResource>> {
            override fun onResult(wrapper: Result<List<LeaderboardResource>>) {
                // A failure is printed and then treated like an empty result, so the stored rows
                // stay as they were.
                val leaderboard = if (wrapper.isFailure) {
                    wrapper.exceptionOrNull()?.printStackTrace()
                    null
                } else wrapper.getOrNull()
                leaderboard?.let {
                    // Maps activity names to track keys, e.g. "Journaling" gives
                    // "leaderboard.journaling". Any other name, including null, gives null, so
                    // nothing is saved even though the request was still sent.
                    val challengeTrack = when(activityFilter){
                        "Mental Muscle" -> "leaderboard.trivia"
                        "Journaling" -> "leaderboard.journaling"
                        "Personal Finance" -> "leaderboard.personal.finance"
                        "Productivity" -> "leaderboard.productivity"
                        "Healthy Habits" -> "leaderboard.habits"
                        else -> null
                    }
                    challengeTrack?.let { t -> saveLeaderboard(this@LeaderboardSync, t, leaderboard) }
                }
            }
        }
        val callback = LeaderboardCallback(context, listener) as retrofit2.Callback<ApiResponse<List<LeaderboardResource>>>
        // enqueue returns at once, and the listener runs later, after run() has finished.
        leaderboardApi.getLeaderboard(loggedInUser.uuid, activityFilter).enqueue(callback)
    }

    companion object {
        @JvmStatic
        private fun saveLeaderboard(
            sync: LeaderboardSync,
            group:String,
            entries: List<LeaderboardResource>
        ) {
            // Each new entry gets a random id, and the track key is passed through as its group
            // argument.
            val leaderboardEntries =
                entries.map {
                    LeaderboardEntry(
                        Random().nextLong(),
                        it.rank, it.username, it.avatar,
                        it.streak, it.activities, it.country, group, it.reward, it.currentUser)
                }
            val dao = (sync.context.applicationContext as ApplicationContext).leaderboardDao
            val queryBuilder = dao.queryBuilder()
            queryBuilder.where(LeaderboardDao.Properties.ChallengeTrack.eq(group))
            // The query selects rows whose ChallengeTrack equals the key. All of those rows are
            // deleted before the new entries are inserted, so the track keeps no entries from an
            // earlier response.
            val oldEntries = queryBuilder.list()
            for (e in oldEntries)
                dao.delete(e)
            for (e in leaderboardEntries)
                dao.insertOrReplace(e)
        }
    }
}
