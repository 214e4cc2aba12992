package callbacks

import org.quatevo.com.api.data.ApiResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Hands the files a download request returns (file name to Base64 content) to the save callback,
 * or the failure. One class per kind of file below.
 */
abstract class FileDownloadCallback(private val listener: FileResponseCallback) :
    Callback<ApiResponse<Map<String, String>>> {

    override fun onResponse(call: Call<ApiResponse<Map<String, String>>>, response: Response<ApiResponse<Map<String, String>>>) {
        val data = response.body()?.data
        if (response.isSuccessful && data != null) {
            listener.onResponse(Result.success(data))
        } else {
            listener.onResponse(Result.failure(IllegalStateException("HTTP " + response.code() + " " + response.message())))
        }
    }

    override fun onFailure(call: Call<ApiResponse<Map<String, String>>>, t: Throwable) {
        listener.onResponse(Result.failure(t))
    }
}

/** A community avatar (AvatarListCallback). */
class AvatarFileCallback(listener: FileResponseCallback) : FileDownloadCallback(listener)

/** A connected finance app's icon (ResourceSyncTask). */
class AppIconCallback(listener: FileResponseCallback) : FileDownloadCallback(listener)

/** A habit icon (ResourceSyncTask). */
class HabitIconCallback(listener: FileResponseCallback) : FileDownloadCallback(listener)

/** A finance category icon (ResourceSyncTask). */
class FinanceIconCallback(listener: FileResponseCallback) : FileDownloadCallback(listener)
