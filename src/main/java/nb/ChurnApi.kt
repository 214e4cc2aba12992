package nb

import org.quatevo.com.api.data.ApiResponse
import org.quatevo.com.api.data.analytics.ChurnNewSessionDataResource
import org.quatevo.com.api.data.analytics.ChurnSignUpDataResource
import org.quatevo.com.api.data.analytics.NewUserFlowDataResource
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Analytics service: sign-ups, new sessions and onboarding steps (AnalyticsActions, NewSessionTask,
 * NewUserFlowTask).
 */
interface ChurnApi {
    @POST("churn/signup")
    fun postSignUp(@Body dataPoint: ChurnSignUpDataResource): Call<ApiResponse<Boolean>>

    @POST("churn/session")
    fun postNewSession(@Body dataPoint: ChurnNewSessionDataResource): Call<ApiResponse<Boolean>>

    @POST("churn/userflow")
    fun postNewUserFlow(@Body dataPoint: NewUserFlowDataResource): Call<ApiResponse<Boolean>>
}
