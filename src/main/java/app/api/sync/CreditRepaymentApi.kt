/*
 * Defines the Retrofit calls for credit repayment sync: list and bulk-upload by userUuid, create
 * with PUT, and fetch or delete single records. Bulk upload and create reply with SyncClientAdvice
 * rather than the stored resources.
 */
package app.api.sync

import org.quatevo.com.api.data.ApiResponse
import org.quatevo.com.api.data.sync.finance.CreditRepaymentResource
import org.quatevo.com.api.data.sync.ledger.SyncClientAdvice
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface CreditRepaymentApi {

    @GET("credit/payment/{userUuid}")
    fun getCreditRepayments(@Path("userUuid") userUuid: String): Call<ApiResponse<List<CreditRepaymentResource>>>

    @POST("credit/payment/entries/user/{userUuid}")
    fun uploadCreditRepayments(
        @Body payments: List<CreditRepaymentResource>,
        @Path("userUuid") userUuid: String
    ): Call<ApiResponse<List<SyncClientAdvice>>>

    /**
     * Single records here are addressed by a String uuid under an ios path segment, not by a Long
     * id as in the budget calls.
     */
    @GET("credit/payment/ios/{uuid}")
    fun getCreditRepository(@Path("uuid") uuid: String): Call<ApiResponse<CreditRepaymentResource>>

    @DELETE("credit/payment/ios/{resourceId}")
    fun deleteResource(@Path("resourceId") uuid: String): Call<ApiResponse<Boolean>>

    @PUT("credit/payment")
    fun createCreditRepayment(@Body payment: CreditRepaymentResource): Call<ApiResponse<SyncClientAdvice>>
}
