/*
 * Declares Retrofit HTTP endpoints for syncing habits: listing a user's habits, fetching or
 * deleting one by a numeric Android id, creating one, and uploading a batch for a user. Each
 * method only builds a Call, so nothing is sent until the caller executes or enqueues it.
 */
package api.sync

import org.quatevo.com.api.data.ApiResponse
import org.quatevo.com.api.data.sync.habits.HabitResource
import org.quatevo.com.api.data.sync.ledger.SyncClientAdvice
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface HabitApi {

    @GET("habit/{userUuid}")
    fun getHabitsForUser(@Path("userUuid") userUuid: String): Call<ApiResponse<List<HabitResource>>>

    @GET("habit/android/{androidId}")
    fun getHabitByAndroidId(@Path("androidId") androidId: Long): Call<ApiResponse<HabitResource>>

    /**
     * Creation uses PUT on the bare path and answers with one SyncClientAdvice, while the batch
     * upload below answers with a list of them.
     */
    @PUT("habit")
    fun createHabit(@Body habit: HabitResource): Call<ApiResponse<SyncClientAdvice>>

    @POST("habit/habits/user/{userUuid}")
    fun uploadHabitsForUser(@Body habits: List<HabitResource>, @Path("userUuid") userUuid: String): Call<ApiResponse<List<SyncClientAdvice>>>

    @DELETE("habit/android/{habitId}")
    fun deleteHabit(@Path("habitId") habitId: Long): Call<ApiResponse<Boolean>>
}
