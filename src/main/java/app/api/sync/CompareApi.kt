/*
 * Posts one CompareProductResource as the request body and gets back an ApiResponse wrapping a
 * Boolean.
 */
package app.api.sync

import org.quatevo.com.api.data.ApiResponse
import org.quatevo.com.api.data.compare.CompareProductResource
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface CompareApi {

    @POST("compare")
    fun compareProducts(@Body product: CompareProductResource): Call<ApiResponse<Boolean>>

}
