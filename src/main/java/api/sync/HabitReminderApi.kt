/*
 * Declares the Retrofit endpoints for habit reminders, rooted at reminder rather than habit. They
 * list a user's reminders, get or delete one by a numeric Android id, create one with PUT, and
 * POST a batch for a user. Every reply is wrapped in ApiResponse, and nothing is sent until the
 * returned Call is run.
 */
package api.sync

import org.quatevo.com.api.data.ApiResponse
import org.quatevo.com.api.data.sync.habits.HabitReminderResource
import org.quatevo.com.api.data.sync.ledger.SyncClientAdvice
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface HabitReminderApi {

    @GET("reminder/{userUuid}")
    fun getRemindersForUser(@Path("userUuid") userUuid: String): Call<ApiResponse<List<HabitReminderResource>>>

    @GET("reminder/android/{androidId}")
    fun getReminderByAndroidId(@Path("androidId") androidId: Long): Call<ApiResponse<HabitReminderResource>>

    @PUT("reminder")
    fun createReminder(@Body reminder: HabitReminderResource): Call<ApiResponse<SyncClientAdvice>>

    /**
     * The list goes in the request body and the user's id in the path. The reply's list of
     * SyncClientAdvice matches the batch form of the single create above.
     */
    @POST("reminder/reminders/user/{userUuid}")
    fun uploadRemindersForUser(@Body reminders: List<HabitReminderResource>, @Path("userUuid") userUuid: String): Call<ApiResponse<List<SyncClientAdvice>>>

    @DELETE("reminder/android/{resourceId}")
    fun deleteReminder(@Path("resourceId") resourceId: Long): Call<ApiResponse<Boolean>>
}
