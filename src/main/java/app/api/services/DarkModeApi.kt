/*
 * Declares one Retrofit POST that puts a token and a user id into the path; nothing is sent until
 * the returned Call is executed or enqueued.
 */
package app.api.services

import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Path
import org.quatevo.com.api.data.ApiResponse

interface DarkModeApi {
    @POST("dark/mode/{token}/user/{userId}")
    fun setDarkMode(@Path("token") token: String,
                    @Path("userId") userId: String): Call<ApiResponse<Boolean>>
}
