/*
 * Declares the Retrofit calls for loans account sync, with the same shape as the lending account
 * calls under the loans/account prefix. Bulk upload sends the whole list in one body and returns a
 * list of SyncClientAdvice.
 */
package app.api.sync

import org.quatevo.com.api.data.ApiResponse
import org.quatevo.com.api.data.sync.finance.LoansAccountResource
import org.quatevo.com.api.data.sync.ledger.SyncClientAdvice
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface LoansAccountApi {

    @GET("loans/account/{userUuid}")
    fun listLoansAccounts(@Path("userUuid") userUuid: String): Call<ApiResponse<List<LoansAccountResource>>>

    @POST("loans/account/entries/user/{userUuid}")
    fun uploadLoansAccounts(
        @Body accounts: List<LoansAccountResource>,
        @Path("userUuid") userUuid: String
    ): Call<ApiResponse<List<SyncClientAdvice>>>

    @GET("loans/account/ios/{uuid}")
    fun getLoansAccountByUuid(@Path("uuid") uuid: String): Call<ApiResponse<LoansAccountResource>>

    /**
     * The placeholder is resourceId but the value passed is the account's String uuid.
     */
    @DELETE("loans/account/ios/{resourceId}")
    fun deleteResource(@Path("resourceId") uuid: String): Call<ApiResponse<Boolean>>

    @PUT("loans/account")
    fun createLoansAccount(@Body account: LoansAccountResource): Call<ApiResponse<SyncClientAdvice>>
}
