package nb

import org.quatevo.com.api.data.ApiResponse
import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Analytics service: drops the analytics records kept under a user id (DataCleaningActions).
 */
interface UuidApi {
    @POST("uuid/invalidate/{userId}")
    fun invalidateUuid(@Path("userId") userId: String): Call<ApiResponse<Boolean>>
}
