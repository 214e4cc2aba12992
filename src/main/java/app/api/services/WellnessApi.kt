/*
 * Retrofit POST that sends a whole list of wellness scores as one request body and answers with a
 * Boolean ApiResponse.
 */
package app.api.services

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import org.quatevo.com.api.data.ApiResponse
import org.quatevo.com.api.data.leaderboard.WellnessScoreResource

interface WellnessApi {
    @POST("wellness/score/v3")
    fun submitWellnessScores(@Body wellnessScores: List<WellnessScoreResource>):
            Call<ApiResponse<Boolean>>
}
