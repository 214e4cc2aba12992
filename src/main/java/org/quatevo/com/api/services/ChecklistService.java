package org.quatevo.com.api.services;

import java.util.List;

import org.quatevo.com.api.data.ApiResponse;
import app.db.task.TaskList;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Legacy v1 cloud backup of checklists (TaskCloudSyncTask, BackgroundCloudSyncWork,
 * CloudSyncBackupNotificationActivity).
 */
public interface ChecklistService {
    @POST("checklist/user/{userUuid}")
    Call<ApiResponse<TaskList>> createChecklists(@Path("userUuid") String userUuid, @Body List<TaskList> checklists);

    @GET("checklist/user/{userUuid}")
    Call<ApiResponse<List<TaskList>>> findAllExistingUserChecklist(@Path("userUuid") String userUuid);
}
