package callbacks

import org.quatevo.com.api.data.ApiResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Hands the list of resource names a request returns to its listener, or the failure.
 */
class ResourceListCallback(private val listener: ResponseCallback) : Callback<ApiResponse<List<String>>> {

    override fun onResponse(call: Call<ApiResponse<List<String>>>, response: Response<ApiResponse<List<String>>>) {
        val data = response.body()?.data
        if (response.isSuccessful && data != null) {
            listener.onResponse(Result.success(data))
        } else {
            listener.onResponse(Result.failure(IllegalStateException("HTTP " + response.code() + " " + response.message())))
        }
    }

    override fun onFailure(call: Call<ApiResponse<List<String>>>, t: Throwable) {
        listener.onResponse(Result.failure(t))
    }
}
