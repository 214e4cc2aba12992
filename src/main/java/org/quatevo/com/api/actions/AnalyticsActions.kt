/*
 * Sends analytics records to the backend without waiting for or reporting results. Most methods
 * enqueue one Retrofit call on the service from ApiClient and pass empty callbacks, so neither the
 * response nor a failure reaches the caller. logChurnSignUpData instead calls
 * ApiClient.initRetrofit and builds a ChurnApi from the shared retrofit instance. The new-session
 * and new-user-flow methods make no request here; they wrap the record in a task and hand it to
 * the application's executor service.
 */
package org.quatevo.com.api.actions

import android.content.Context
import lb.ApiClient
import nb.ChurnApi
import oc.NewSessionTask
import oc.NewUserFlowTask
import org.quatevo.com.ApplicationContext
import org.quatevo.com.api.data.ApiResponse
import org.quatevo.com.api.data.analytics.AcquisitionResource
import org.quatevo.com.api.data.analytics.ChurnNewSessionDataResource
import org.quatevo.com.api.data.analytics.ChurnSignUpDataResource
import org.quatevo.com.api.data.analytics.ExitScreen
import org.quatevo.com.api.data.analytics.GeneralModuleStats
import org.quatevo.com.api.data.analytics.NewUserFlowDataResource
import org.quatevo.com.api.data.analytics.SubscriptionFunnel
import org.quatevo.com.api.data.analytics.UserScreenVisits
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object AnalyticsActions {

    /**
     * Posts a churn sign-up record. initRetrofit runs first so that ApiClient.retrofit is set
     * before the !! dereference, and a new ChurnApi proxy is created on every call.
     */
    fun logChurnSignUpData(dataPoint: ChurnSignUpDataResource) {
        ApiClient.initRetrofit()
        ApiClient.retrofit!!
            .create(ChurnApi::class.java)
            .postSignUp(dataPoint)
            .enqueue(object : Callback<ApiResponse<Boolean>> {
                // Both outcomes are ignored, and enqueue runs the request asynchronously, so this
                // method returns before the post completes.
                override fun onResponse(
                    call: Call<ApiResponse<Boolean>>, response: Response<ApiResponse<Boolean>>
                ) {
                }

                override fun onFailure(call: Call<ApiResponse<Boolean>>, t: Throwable) {
                }
            })
    }

    @JvmStatic
    fun logAcquisitionFunnelEvents(eventResource: AcquisitionResource) {
        ApiClient.service()
            .postAcquisition(eventResource)
            .enqueue(object : Callback<ApiResponse<Boolean>> {
                override fun onResponse(
                    call: Call<ApiResponse<Boolean>>, response: Response<ApiResponse<Boolean>>
                ) {
                }

                override fun onFailure(call: Call<ApiResponse<Boolean>>, t: Throwable) {
                }
            })
    }

    @JvmStatic
    fun logScreenVisitsStats(screenVisitsStats: UserScreenVisits) {
        ApiClient.service()
            .postScreenVisits(screenVisitsStats)
            .enqueue(object : Callback<ApiResponse<Boolean>> {
                override fun onResponse(
                    call: Call<ApiResponse<Boolean>>, response: Response<ApiResponse<Boolean>>
                ) {
                }

                override fun onFailure(call: Call<ApiResponse<Boolean>>, t: Throwable) {
                }
            })
    }

    /**
     * Asks the server to delete the acquisition event with this uuid; the outcome is not reported
     * back, so the caller cannot tell whether the deletion happened.
     */
    fun deleteAcquisitionEvent(uuid: Long) {
        ApiClient.service()
            .deleteAcquisition(uuid)
            .enqueue(object : Callback<ApiResponse<Boolean>> {
                override fun onResponse(
                    call: Call<ApiResponse<Boolean>>, response: Response<ApiResponse<Boolean>>
                ) {
                }

                override fun onFailure(call: Call<ApiResponse<Boolean>>, t: Throwable) {
                }
            })
    }

    fun logExitScreenStats(exitScreenStats: ExitScreen) {
        ApiClient.service()
            .postExitScreen(exitScreenStats)
            .enqueue(object : Callback<ApiResponse<Boolean>> {
                override fun onResponse(
                    call: Call<ApiResponse<Boolean>>, response: Response<ApiResponse<Boolean>>
                ) {
                }

                override fun onFailure(call: Call<ApiResponse<Boolean>>, t: Throwable) {
                }
            })
    }

    fun logModuleStats(moduleStats: GeneralModuleStats) {
        ApiClient.service()
            .postModuleStats(moduleStats)
            .enqueue(object : Callback<ApiResponse<Boolean>> {
                override fun onResponse(
                    call: Call<ApiResponse<Boolean>>, response: Response<ApiResponse<Boolean>>
                ) {
                }

                override fun onFailure(call: Call<ApiResponse<Boolean>>, t: Throwable) {
                }
            })
    }

    /**
     * The context itself is cast to ApplicationContext, so passing any other Context, such as an
     * Activity, throws ClassCastException; the task runs on the app's shared executor rather than
     * through Retrofit's enqueue.
     */
    fun logNewSessionData(context: Context, dataPoint: ChurnNewSessionDataResource) {
        val task = NewSessionTask(dataPoint)
        (context as ApplicationContext).executorService.execute(task)
    }

    /**
     * Follows the same executor path as logNewSessionData and requires the same ApplicationContext
     * argument.
     */
    fun logNewUserFlowStats(context: Context, dataPoint:NewUserFlowDataResource) {
        val task = NewUserFlowTask(dataPoint)
        (context as ApplicationContext).executorService.execute(task)
    }

    /**
     * Posts subscription funnel stats through the same service and ignored callbacks as the
     * acquisition and screen-visit methods.
     */
    fun logSubscriptionFunnelStats(funnelStats: SubscriptionFunnel) {
        ApiClient.service()
            .postSubscriptionFunnel(funnelStats)
            .enqueue(object : Callback<ApiResponse<Boolean>> {
                override fun onResponse(
                    call: Call<ApiResponse<Boolean>>, response: Response<ApiResponse<Boolean>>
                ) {
                }

                override fun onFailure(call: Call<ApiResponse<Boolean>>, t: Throwable) {
                }
            })
    }
}
