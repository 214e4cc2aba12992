/*
 * Sends task reminders to a remote reminder API through Retrofit and hands each asynchronous
 * result to the caller's callback. Each method calls
 * ReminderApiRetrofitService.getRetrofitServiceInstance() before taking the task reminder service,
 * then builds a register, update or delete call and enqueues it. Only scheduling adjusts the
 * reminder, shortening its duration by the user's lead time from PlannerPreference. Rescheduling
 * sends the resource as given.
 */
package org.quatevo.com.utils;

import android.content.Context;
import android.util.Log;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.quatevo.com.api.data.ApiResponse;
import org.quatevo.com.api.ReminderApiRetrofitService;
import org.quatevo.com.model.TaskReminderResource;
import org.quatevo.com.settings.PlannerPreference;

import retrofit2.Call;
import retrofit2.Callback;

public class ReminderScheduler {

    private static final String TAG = "ReminderScheduler";

    public static void handleScheduleReminder(Context context, TaskReminderResource taskReminderResource, Callback<ApiResponse<Boolean>> callback){

        ReminderApiRetrofitService.getRetrofitServiceInstance();

        try{
            Log.e(TAG, "handleScheduleReminder: reminder\n" +
                    new ObjectMapper().writeValueAsString(taskReminderResource));
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }

        // This changes the caller's resource in place before the call is built, so the request
        // body and the later log carry the adjusted duration. Passing the same object in again can
        // subtract the lead time a second time.
        taskReminderResource.setDurationMinutes(handleFactorInReminderTime(context,taskReminderResource));

        Call<ApiResponse<Boolean>> request = ReminderApiRetrofitService.taskReminderService().handleRegisterTaskReminder(taskReminderResource);

        try{
            Log.e(TAG, "handleScheduleReminder: date\n" +
                    new ObjectMapper().writeValueAsString(taskReminderResource));
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }

        Log.e(TAG, "handleScheduleReminder: request\n" +request.request().toString());

        // enqueue runs the request off the calling thread, and success, HTTP error responses and
        // network failures all reach the callback.
        request.enqueue(callback);
    }

    /**
     * The lead time is subtracted only when it is strictly less than the task duration: a duration
     * of 60 with a lead of 15 gives 45, while 10 or 15 with a lead of 15 stays unchanged.
     */
    private static long handleFactorInReminderTime(Context context, TaskReminderResource taskReminderResource) {
        long taskDuration = taskReminderResource.getDurationMinutes();
        long timeDuration = PlannerPreference.getReminderTimeMinutes(context);
        return timeDuration < taskDuration ? (taskDuration - timeDuration ) : taskDuration;
    }

    public static void handleRescheduleReminder(TaskReminderResource taskReminderResource, Callback<ApiResponse<Boolean>> callback) {

        ReminderApiRetrofitService.getRetrofitServiceInstance();
        Call<ApiResponse<Boolean>> request = ReminderApiRetrofitService.taskReminderService().handleUpdateTaskReminder(taskReminderResource);
        request.enqueue(callback);
    }

    public static void handleDeleteScheduledReminder(TaskReminderResource taskReminderResource, Callback<ApiResponse<Boolean>> callback) {
        ReminderApiRetrofitService.getRetrofitServiceInstance();
        // Deletion sends only the UUID, not the whole resource.
        Call<ApiResponse<Boolean>> request = ReminderApiRetrofitService.taskReminderService().handleDeleteTaskReminder(taskReminderResource.getUuid());
        request.enqueue(callback);
    }
}
