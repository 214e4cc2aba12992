/*
 * Declares the Retrofit calls for savings transaction sync under the savings/transaction prefix. A
 * user's transactions are listed or uploaded together by userUuid, and single transactions are
 * read or deleted by a Long id, unlike SavingsApi, which keys single records by uuid.
 */
package app.api.sync

import org.quatevo.com.api.data.ApiResponse
import org.quatevo.com.api.data.sync.finance.SavingsTransactionResource
import org.quatevo.com.api.data.sync.ledger.SyncClientAdvice
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface SavingsTransactionApi {

    @GET("savings/transaction/{userUuid}")
    fun listSavingsTransactions(@Path("userUuid") userUuid: String): Call<ApiResponse<List<SavingsTransactionResource>>>

    @POST("savings/transaction/transactions/user/{userUuid}")
    fun uploadSavingsTransactions(
        @Body transactions: List<SavingsTransactionResource>,
        @Path("userUuid") userUuid: String
    ): Call<ApiResponse<List<SyncClientAdvice>>>

    /**
     * The Long id fills the androidId placeholder directly and is written as its decimal value.
     */
    @GET("savings/transaction/android/{androidId}")
    fun getSavingsTransactionByAndroidId(@Path("androidId") androidId: Long): Call<ApiResponse<SavingsTransactionResource>>

    @DELETE("savings/transaction/android/{resourceId}")
    fun deleteSavingsTransaction(@Path("resourceId") androidId: Long): Call<ApiResponse<Boolean>>

    /**
     * Creating one transaction returns a single SyncClientAdvice, while the bulk upload returns
     * one per list.
     */
    @PUT("savings/transaction")
    fun createSavingsTransaction(@Body transaction: SavingsTransactionResource): Call<ApiResponse<SyncClientAdvice>>
}
