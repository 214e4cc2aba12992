/*
 * Declares the Retrofit calls for lending account sync: list and bulk-upload a user's accounts by
 * userUuid, create one with PUT, and read or delete one by uuid. Upload and create return
 * SyncClientAdvice in an ApiResponse.
 */
package app.api.sync

import org.quatevo.com.api.data.ApiResponse
import org.quatevo.com.api.data.sync.finance.LendingAccountResource
import org.quatevo.com.api.data.sync.ledger.SyncClientAdvice
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface LendingAccountApi {

    @GET("lending/account/{userUuid}")
    fun listLendingAccounts(@Path("userUuid") userUuid: String): Call<ApiResponse<List<LendingAccountResource>>>

    @POST("lending/account/entries/user/{userUuid}")
    fun uploadLendingAccounts(
        @Body accounts: List<LendingAccountResource>,
        @Path("userUuid") userUuid: String
    ): Call<ApiResponse<List<SyncClientAdvice>>>

    /**
     * The lookup key is a String uuid in the ios path segment, and the same key is used by the
     * delete below.
     */
    @GET("lending/account/ios/{uuid}")
    fun getLendingAccount(@Path("uuid") uuid: String): Call<ApiResponse<LendingAccountResource>>

    @DELETE("lending/account/ios/{resourceId}")
    fun deleteLendingAccount(@Path("resourceId") uuid: String): Call<ApiResponse<Boolean>>

    @PUT("lending/account")
    fun createLendingAccount(@Body account: LendingAccountResource): Call<ApiResponse<SyncClientAdvice>>
}
