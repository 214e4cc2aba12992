package app.api.account

import retrofit2.Call
import retrofit2.http.GET

import org.quatevo.com.api.data.ApiResponse

/**
 * API for getting release information.
 */
interface ReleaseApi {
    /**
     * Checks for the latest Android release.
     */
    @GET("release/android")
    fun getAndroidRelease(): Call<ApiResponse<String>>
}
