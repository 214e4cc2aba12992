/*
 * Retrofit GET for a user's leaderboard entries, with the user id in the path and activity as a
 * query parameter; Retrofit leaves that parameter out of the URL when it is null.
 */
package app.api.services

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import org.quatevo.com.api.data.ApiResponse
import org.quatevo.com.api.data.subscriptions.LeaderboardResource

interface LeaderboardApi {
    @GET("leaderboard/{userId}")
    fun getLeaderboard(@Path("userId") userId: String,
                       @Query("activity") activity: String?): Call<ApiResponse<List<LeaderboardResource>>>
}
