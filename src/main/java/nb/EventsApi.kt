package nb

import org.quatevo.com.api.data.ApiResponse
import org.quatevo.com.api.data.analytics.AcquisitionResource
import org.quatevo.com.api.data.analytics.ExitScreen
import org.quatevo.com.api.data.analytics.GeneralModuleStats
import org.quatevo.com.api.data.analytics.SubscriptionFunnel
import org.quatevo.com.api.data.analytics.UserScreenVisits
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Analytics service behind lb.ApiClient.service(): funnel events and usage statistics
 * (AnalyticsActions).
 */
interface EventsApi {
    @POST("acquisition")
    fun postAcquisition(@Body event: AcquisitionResource): Call<ApiResponse<Boolean>>

    @DELETE("acquisition/{id}")
    fun deleteAcquisition(@Path("id") id: Long): Call<ApiResponse<Boolean>>

    @POST("screen/visits")
    fun postScreenVisits(@Body visits: UserScreenVisits): Call<ApiResponse<Boolean>>

    @POST("screen/exit")
    fun postExitScreen(@Body exitScreen: ExitScreen): Call<ApiResponse<Boolean>>

    @POST("module/stats")
    fun postModuleStats(@Body stats: GeneralModuleStats): Call<ApiResponse<Boolean>>

    @POST("subscription/funnel")
    fun postSubscriptionFunnel(@Body funnel: SubscriptionFunnel): Call<ApiResponse<Boolean>>
}
