/*
 * Declares the Retrofit calls for income and expense entries under the entry prefix. Listing and
 * bulk upload are keyed by userUuid, and single entries are fetched or deleted by a Long id. Every
 * method returns an unexecuted Call.
 */
package app.api.sync

import org.quatevo.com.api.data.ApiResponse
import org.quatevo.com.api.data.sync.finance.IncomeExpenseResource
import org.quatevo.com.api.data.sync.ledger.SyncClientAdvice
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface IncomeExpenseApi {

    @GET("entry/{userUuid}")
    fun listIncomeExpenses(@Path("userUuid") userUuid: String): Call<ApiResponse<List<IncomeExpenseResource>>>

    @POST("entry/entries/user/{userUuid}")
    fun uploadIncomeExpenses(
        @Body entries: List<IncomeExpenseResource>,
        @Path("userUuid") userUuid: String
    ): Call<ApiResponse<List<SyncClientAdvice>>>

    @GET("entry/android/{androidId}")
    fun getIncomeExpenseByAndroidId(@Path("androidId") androidId: Long): Call<ApiResponse<IncomeExpenseResource>>

    /**
     * The Boolean in the reply is passed through as returned, with no check made here.
     */
    @DELETE("entry/android/{resourceId}")
    fun deleteIncomeExpense(@Path("resourceId") androidId: Long): Call<ApiResponse<Boolean>>

    @PUT("entry")
    fun createIncomeExpense(@Body entry: IncomeExpenseResource): Call<ApiResponse<SyncClientAdvice>>
}
