/*
 * Handles the server's Boolean reply for a batch of WellnessScore items: only a successful
 * response whose body data is true sets each item's syncStatus, and the items then go to
 * TaskRunnable(7, ...) in a DAO transaction either way; a failed call saves nothing.
 */
package app.callbacks

import android.content.Context
import app.resources.TaskRunnable
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import wellness.WellnessScore
import org.quatevo.com.ApplicationContext
import org.quatevo.com.api.data.ApiResponse

class SyncedFlagCallback(val context: Context, val items: List<WellnessScore>) :
    Callback<ApiResponse<Boolean>> {
    override fun onResponse(
        call: Call<ApiResponse<Boolean>>,
        response: Response<ApiResponse<Boolean>>
    ) {
        if (response.isSuccessful) {
            val apiResponse = response.body()
            val success = apiResponse != null && apiResponse.data == true
            if (success) {
                for (item in items) item.syncStatus = true
            }
        }
        // The passed context itself must be an ApplicationContext or this cast throws; when
        // daoSession is null, the transaction is skipped.
        val application = (context as ApplicationContext).applicationContext as ApplicationContext
        val session = application.daoSession
        session?.runInTx(TaskRunnable(7, context, items))
    }

    override fun onFailure(call: Call<ApiResponse<Boolean>>, t: Throwable) {
        // Failures are ignored.
    }
}
