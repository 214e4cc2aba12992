package oc

import java.io.IOException
import lb.ApiClient
import nb.ChurnApi
import org.quatevo.com.api.data.analytics.NewUserFlowDataResource

/**
 * Reports one onboarding step to the analytics service, on the thread that runs it; the outcome
 * is not used, as with the other analytics calls.
 */
class NewUserFlowTask(private val dataPoint: NewUserFlowDataResource) : Runnable {
    override fun run() {
        ApiClient.initRetrofit()
        try {
            ApiClient.retrofit!!.create(ChurnApi::class.java).postNewUserFlow(dataPoint).execute()
        } catch (e: IOException) {
            // unreachable service: the step is not reported
        }
    }
}
