/*
 * Declares the Retrofit endpoints for syncing tasks, mirroring the list API: bulk upload and bulk
 * fetch by user UUID, plus fetch, delete and create of one task. Calls are returned unexecuted, so
 * the caller chooses between execute() and enqueue().
 */
package app.api.sync2

import retrofit2.Call
import org.quatevo.com.api.data.ApiResponse
import org.quatevo.com.api.data.sync.ledger.SyncClientAdvice
import org.quatevo.com.api.data.sync.productivity.TaskResource
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.POST
import retrofit2.http.Path

interface TaskSyncApi {
    @POST("task/tasks/user/{userUuid}")
    fun uploadTasks(
        @Body uploadResources: List<TaskResource>,
        @Path("userUuid") userUuid: String
    ): Call<ApiResponse<List<SyncClientAdvice>>>

    @GET("task/{userUuid}")
    fun fetchTasks(
        @Path("userUuid") userUuid: String
    ): Call<ApiResponse<List<TaskResource>>>

    /**
     * Single-task fetch and delete share the task/ios/ prefix, and Retrofit URL-encodes the path
     * value.
     */
    @GET("task/ios/{uuid}")
    fun fetchTask(@Path("uuid") uuid: String): Call<ApiResponse<TaskResource>>

    @DELETE("task/ios/{resourceId}")
    fun deleteTask(@Path("resourceId") resourceId: String): Call<ApiResponse<Boolean>>

    @PUT("task")
    fun createTask(@Body uploadResource: TaskResource): Call<ApiResponse<SyncClientAdvice>>
}
