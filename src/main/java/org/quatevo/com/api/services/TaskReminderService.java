package org.quatevo.com.api.services;

import org.quatevo.com.api.data.ApiResponse;
import org.quatevo.com.model.TaskReminderResource;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * Legacy v1 server-side reminders (TaskReminderActions, utils.ReminderScheduler): register,
 * update and delete a reminder the server pushes to the device's FCM token.
 */
public interface TaskReminderService {
    @POST("reminder/task")
    Call<ApiResponse<Boolean>> handleRegisterTaskReminder(@Body TaskReminderResource reminder);

    @PUT("reminder/task")
    Call<ApiResponse<Boolean>> handleUpdateTaskReminder(@Body TaskReminderResource reminder);

    @DELETE("reminder/task/{uuid}")
    Call<ApiResponse<Boolean>> handleDeleteTaskReminder(@Path("uuid") String uuid);
}
