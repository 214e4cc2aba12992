/*
 * Declares the Retrofit endpoints for syncing journal entries with the server: bulk upload per
 * user, fetch all for a user, fetch or delete one by its device-side id, and update one. Each call
 * comes back wrapped in ApiResponse, and the upload and update calls return SyncClientAdvice.
 */
package api

import org.quatevo.com.api.data.ApiResponse
import org.quatevo.com.api.data.sync.ledger.SyncClientAdvice
import org.quatevo.com.api.data.sync.wellness.JournalResource
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface JournalApi {
    @POST("journal/journals/user/{userUuid}")
    fun uploadJournals(
        @Body journalSyncResources: List<JournalResource>,
        @Path("userUuid") userUuid: String
    ): Call<ApiResponse<List<SyncClientAdvice>>>

    @GET("journal/{userUuid}")
    fun getJournalsForUser(@Path("userUuid") userUuid: String): Call<ApiResponse<List<JournalResource>>>

    @GET("journal/android/{androidId}")
    fun getJournalByAndroidId(@Path("androidId") androidId: Long): Call<ApiResponse<JournalResource>>

    /**
     * The path placeholder is named resourceId while the Kotlin parameter is androidId; Retrofit
     * binds by the annotation value, so only the annotation must match the URL.
     */
    @DELETE("journal/android/{resourceId}")
    fun deleteJournal(@Path("resourceId") androidId: Long) : Call<ApiResponse<Boolean>>

    @PUT("journal")
    fun updateJournal(
        @Body journalSyncResource: JournalResource
    ): Call<ApiResponse<SyncClientAdvice>>
}
