/*
 * Retrofit interface with one POST call that puts the user email and analytics id into the URL
 * path and returns a Call carrying a Boolean ApiResponse.
 */
package app.api.services

import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Path
import org.quatevo.com.api.data.ApiResponse

interface AnalyticsApi {
    @POST("analytics/metadata/{userEmail}/{analyticsId}")
    fun updateAnalyticsMetadata(@Path("userEmail") userEmail : String,
                                @Path("analyticsId") analyticsId : String): Call<ApiResponse<Boolean>>
}
