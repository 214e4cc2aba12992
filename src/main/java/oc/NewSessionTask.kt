package oc

import java.io.IOException
import lb.ApiClient
import nb.ChurnApi
import org.quatevo.com.api.data.analytics.ChurnNewSessionDataResource

/**
 * Reports a new session to the analytics service, on the thread that runs it; the outcome is
 * not used, as with the other analytics calls.
 */
class NewSessionTask(private val dataPoint: ChurnNewSessionDataResource) : Runnable {
    override fun run() {
        ApiClient.initRetrofit()
        try {
            ApiClient.retrofit!!.create(ChurnApi::class.java).postNewSession(dataPoint).execute()
        } catch (e: IOException) {
            // unreachable service: the session is not reported
        }
    }
}
