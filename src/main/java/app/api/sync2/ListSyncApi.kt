/*
 * Declares the Retrofit endpoints for syncing task lists: bulk upload and bulk fetch keyed by a
 * user UUID, plus fetch, delete and create of a single list. Each method returns an unexecuted
 * Call that wraps an ApiResponse.
 */
package app.api.sync2

import retrofit2.Call
import org.quatevo.com.api.data.ApiResponse
import org.quatevo.com.api.data.sync.ledger.SyncClientAdvice
import org.quatevo.com.api.data.sync.productivity.TaskListResource
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.POST
import retrofit2.http.Path

interface ListSyncApi {
    /**
     * The whole batch travels in one request body, and the reply is a list of SyncClientAdvice
     * rather than a single one.
     */
    @POST("list/lists/user/{userUuid}")
    fun uploadLists(
        @Body uploadResources: List<TaskListResource>,
        @Path("userUuid") userUuid: String
    ): Call<ApiResponse<List<SyncClientAdvice>>>

    @GET("list/{userUuid}")
    fun fetchLists(
        @Path("userUuid") userUuid: String
    ): Call<ApiResponse<List<TaskListResource>>>

    @GET("list/ios/{uuid}")
    fun fetchList(@Path("uuid") uuid: String): Call<ApiResponse<TaskListResource>>

    @DELETE("list/ios/{resourceId}")
    fun deleteResource(@Path("resourceId") resourceId: String): Call<ApiResponse<Boolean>>

    /**
     * Create uses PUT with no id in the path, unlike the POST bulk upload.
     */
    @PUT("list")
    fun createList(@Body uploadResource: TaskListResource): Call<ApiResponse<SyncClientAdvice>>

}
