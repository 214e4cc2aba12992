/*
 * Declares the Retrofit endpoints for habit progress records, all under habit/progress. They list
 * a user's records, get or delete one by a numeric Android id, create one with PUT, and
 * batch-upload a list for a user with POST. Every reply is wrapped in ApiResponse, and each call
 * stays idle until the caller runs the returned Call.
 */
package api.sync

import org.quatevo.com.api.data.ApiResponse
import org.quatevo.com.api.data.sync.habits.HabitProgressResource
import org.quatevo.com.api.data.sync.ledger.SyncClientAdvice
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface HabitProgressApi {

    @GET("habit/progress/{userUuid}")
    fun getProgressForUser(@Path("userUuid") userUuid: String): Call<ApiResponse<List<HabitProgressResource>>>

    @GET("habit/progress/android/{androidId}")
    fun getProgressByAndroidId(@Path("androidId") androidId: Long): Call<ApiResponse<HabitProgressResource>>

    @PUT("habit/progress")
    fun createProgress(@Body resource: HabitProgressResource): Call<ApiResponse<SyncClientAdvice>>

    @POST("habit/progress/user/{userUuid}")
    fun uploadProgressForUser(@Body resources: List<HabitProgressResource>, @Path("userUuid") userUuid: String): Call<ApiResponse<List<SyncClientAdvice>>>

    /**
     * Shares the habit/progress/android/ route with the GET above; only the HTTP method tells a
     * lookup from a deletion.
     */
    @DELETE("habit/progress/android/{resourceId}")
    fun deleteProgress(@Path("resourceId") resourceId: Long): Call<ApiResponse<Boolean>>
}
