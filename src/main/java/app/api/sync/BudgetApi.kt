/*
 * Declares the Retrofit calls for syncing budgets: list a user's budgets, upload many in one
 * request, fetch or delete one by a Long id, and create one. Each method only builds a Call, and
 * no request is sent until the caller runs execute or enqueue on it.
 */
package app.api.sync

import org.quatevo.com.api.data.ApiResponse
import org.quatevo.com.api.data.sync.finance.BudgetResource
import org.quatevo.com.api.data.sync.ledger.SyncClientAdvice
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface BudgetApi {

    @GET("budget/{userUuid}")
    fun listBudgets(@Path("userUuid") userUuid: String): Call<ApiResponse<List<BudgetResource>>>

    @POST("budget/budgets/user/{userUuid}")
    fun uploadBudgets(
        @Body budgets: List<BudgetResource>,
        @Path("userUuid") userUuid: String
    ): Call<ApiResponse<List<SyncClientAdvice>>>

    @GET("budget/android/{androidId}")
    fun getBudgetByAndroidId(@Path("androidId") androidId: Long): Call<ApiResponse<BudgetResource>>

    @DELETE("budget/android/{resourceId}")
    fun deleteResource(@Path("resourceId") androidId: Long): Call<ApiResponse<Boolean>>

    @PUT("budget")
    fun createBudget(@Body budget: BudgetResource): Call<ApiResponse<SyncClientAdvice>>
}
