/*
 * Declares the Retrofit calls for savings records: list and bulk-upload by userUuid, create with
 * PUT, and fetch or delete single records by a String uuid under an ios segment.
 */
package app.api.sync

import org.quatevo.com.api.data.ApiResponse
import org.quatevo.com.api.data.sync.finance.SavingsResource
import org.quatevo.com.api.data.sync.ledger.SyncClientAdvice
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface SavingsApi {

    @GET("savings/{userUuid}")
    fun listSavings(@Path("userUuid") userUuid: String): Call<ApiResponse<List<SavingsResource>>>

    /**
     * The user's savings list is sent as one JSON array body, with userUuid placed in the URL.
     */
    @POST("savings/savings/user/{userUuid}")
    fun uploadSavings(
        @Body savings: List<SavingsResource>,
        @Path("userUuid") userUuid: String
    ): Call<ApiResponse<List<SyncClientAdvice>>>

    @GET("savings/ios/{uuid}")
    fun getSavingsByUuid(@Path("uuid") uuid: String): Call<ApiResponse<SavingsResource>>

    @DELETE("savings/ios/{resourceId}")
    fun deleteSavings(@Path("resourceId") uuid: String): Call<ApiResponse<Boolean>>

    @PUT("savings")
    fun createSavings(@Body savings: SavingsResource): Call<ApiResponse<SyncClientAdvice>>
}
