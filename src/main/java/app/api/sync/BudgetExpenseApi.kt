/*
 * Defines the Retrofit calls for budget expense sync, following the same pattern as the budget
 * calls under a budget/expense prefix. A user's expenses are listed or bulk-uploaded by userUuid,
 * and single records are fetched or deleted by a Long id.
 */
package app.api.sync

import org.quatevo.com.api.data.ApiResponse
import org.quatevo.com.api.data.sync.finance.BudgetExpenseResource
import org.quatevo.com.api.data.sync.ledger.SyncClientAdvice
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface BudgetExpenseApi {

    @GET("budget/expense/{userUuid}")
    fun listExpenses(@Path("userUuid") userUuid: String): Call<ApiResponse<List<BudgetExpenseResource>>>

    /**
     * The whole list goes in one JSON body, and the reply is a list of SyncClientAdvice, not the
     * stored expenses.
     */
    @POST("budget/expense/expenses/user/{userUuid}")
    fun uploadExpenses(
        @Body expenses: List<BudgetExpenseResource>,
        @Path("userUuid") userUuid: String
    ): Call<ApiResponse<List<SyncClientAdvice>>>

    @GET("budget/expense/android/{androidId}")
    fun getExpenseByAndroidId(@Path("androidId") androidId: Long): Call<ApiResponse<BudgetExpenseResource>>

    @DELETE("budget/expense/android/{resourceId}")
    fun deleteResource(@Path("resourceId") androidId: Long): Call<ApiResponse<Boolean>>

    @PUT("budget/expense")
    fun createExpense(@Body expense: BudgetExpenseResource): Call<ApiResponse<SyncClientAdvice>>
}
