package org.quatevo.com.api.services;

import java.util.List;

import org.quatevo.com.api.data.ApiResponse;
import org.quatevo.com.api.data.TaskResource;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Legacy v1 cloud backup of checklist tasks (TaskCloudSyncTask, BackgroundCloudSyncWork,
 * CloudSyncBackupNotificationActivity).
 */
public interface TaskService {
    @POST("task/user/{userUuid}")
    Call<ApiResponse<TaskResource>> createTasks(@Path("userUuid") String userUuid, @Body List<TaskResource> tasks);

    @GET("task/user/{userUuid}/checklist/{checklistUuid}")
    Call<ApiResponse<List<TaskResource>>> findAllExistingUserChecklistTasks(@Path("userUuid") String userUuid,
                                                                          @Path("checklistUuid") String checklistUuid);
}
