/*
 * Invalidates a user's uuid on the analytics backend and logs the outcome, creating the shared
 * ApiClient.retrofit instance on demand if nothing has set it yet.
 */
package org.quatevo.com.api.actions

import android.util.Log
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit
import app.auth2.BasicAuthInterceptor as BasicAuth
import lb.ApiClient
import nb.UuidApi
import org.quatevo.com.api.ApiConfiguration
import org.quatevo.com.api.data.ApiResponse
import retrofit2.Callback
import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory as GsonConverterFactory

object DataCleaningActions {

    private const val TAG = "DataCleaningActions"

    fun invalidateUserUuid(userId: String) {
        // A client is built only when none exists, so an instance already set elsewhere is used
        // with its own base URL, converter and interceptors instead of these.
        if (ApiClient.retrofit == null) {
            val client = OkHttpClient.Builder().apply {
                connectTimeout(10, TimeUnit.SECONDS)
                // The interceptor adds basic-auth credentials to every request from this client,
                // and the connect timeout is 10 seconds.
                addInterceptor(BasicAuth("api_user@mail.example", "API_PASSWORD_PLACEHOLDER"))
            }.build()
            ApiClient.retrofit = Retrofit.Builder().apply {
                baseUrl(ApiConfiguration.baseUrl("analytics/api/v1/"))
                addConverterFactory(GsonConverterFactory.create())
                client(client)
            }.build()
        }
        ApiClient.retrofit!!
            .create(UuidApi::class.java)
            .invalidateUuid(userId)
            .enqueue(object : Callback<ApiResponse<Boolean>> {
                override fun onResponse(
                    call: Call<ApiResponse<Boolean>>, response: Response<ApiResponse<Boolean>>
                ) {
                    // onResponse fires for any HTTP status, so the logged response may be an
                    // error; its body is not read.
                    Log.e(TAG, "onResponse: invalidateUserUuid $response")
                }

                override fun onFailure(call: Call<ApiResponse<Boolean>>, t: Throwable) {
                    Log.e(TAG, "onFailure: invalidateUserUuid ${t.localizedMessage}")
                }
            })
    }
}
