/*
 * Sends task reminders to the backend through the shared Retrofit task reminder proxy and
 * schedules the two daily reminders, plan-your-day and review-your-day.
 * handleScheduleDailyReminder turns an hour of day into minutes from a point one day ahead, then
 * either updates the reminder whose uuid is already stored in PlannerPreference or creates one
 * with a fresh uuid. The callback from handleDefineScheduleDailyReminderCallback stores that uuid
 * only after a successful response, so the next call updates instead of creating again. All
 * requests are enqueued, so results arrive only in the callbacks.
 */
package org.quatevo.com.api.actions;

import android.content.Context;
import android.util.Log;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Calendar;
import java.util.UUID;

import org.quatevo.com.api.data.ApiResponse;
import org.quatevo.com.api.ReminderApiRetrofitService;
import org.quatevo.com.api.services.TaskReminderService;
import org.quatevo.com.model.TaskReminderResource;
import org.quatevo.com.settings.PlannerPreference;
import org.joda.time.DateTime;
import org.joda.time.Interval;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TaskReminderActions {
    private static final String TAG = "TaskReminderActions";

    public static void handleScheduleReminder(TaskReminderResource taskReminderResource, Callback<ApiResponse<Boolean>> callback) {
        Log.i(TAG, "handleScheduleReminder: " + taskReminderResource);
        TaskReminderService taskReminderService = ReminderApiRetrofitService.taskReminderService();
        Call<ApiResponse<Boolean>> taskRegistrationRequest = taskReminderService.handleRegisterTaskReminder(taskReminderResource);
        taskRegistrationRequest.enqueue(callback);
    }

    public static void handleUpdateTaskReminder(TaskReminderResource taskReminderResource, Callback<ApiResponse<Boolean>> callback) {
        Log.i(TAG, "handleUpdateTaskReminder: " + taskReminderResource);
        try {
            // The JSON is built only for the log; a serialization error is printed and the request
            // is still sent.
            String jsonData = new ObjectMapper().writeValueAsString(taskReminderResource);
            Log.e(TAG, "handleUpdateTaskReminder: \n" + jsonData);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        TaskReminderService taskReminderService = ReminderApiRetrofitService.taskReminderService();
        Call<ApiResponse<Boolean>> request = taskReminderService.handleUpdateTaskReminder(taskReminderResource);
        Log.e(TAG, "handleUpdateTaskReminder: request " + request);
        request.enqueue(callback);
    }

    /**
     * Deletes the reminder with this uuid; the daily reminder uuids stored in PlannerPreference
     * are not cleared here.
     */
    public static void handleDeleteTaskReminder(String taskReminderUuid, Callback<ApiResponse<Boolean>> callback) {
        TaskReminderService taskReminderService = ReminderApiRetrofitService.taskReminderService();
        Call<ApiResponse<Boolean>> request = taskReminderService.handleDeleteTaskReminder(taskReminderUuid);
        request.enqueue(callback);
    }

    public static void handleScheduleDailyReminder(Context context, boolean reviewReminder, String taskReminderMessage, String userUuid, Integer hour) {
        // hour is in 24 hour format
        // convert 24 hour format to DateTime
        Calendar calendar = Calendar.getInstance();
        // Only the hour changes, so the target keeps today's date and the current minute; a null
        // hour throws on unboxing before the try below is reached.
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        DateTime dateTime = new DateTime(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)).plusDays(1);

        Calendar calendar1 = Calendar.getInstance();
        DateTime dateTime1 = new DateTime(calendar1.get(Calendar.YEAR), calendar1.get(Calendar.MONTH) + 1, calendar1.get(Calendar.DAY_OF_MONTH),
                calendar1.get(Calendar.HOUR_OF_DAY), calendar1.get(Calendar.MINUTE)).plusDays(1);
        // Pushes the target past the reference so the interval never runs backwards. Example: at
        // 14:30 with hour 9, the target is tomorrow 09:30 and the reference tomorrow 14:30, so the
        // target moves one more day, giving 19 hours or 1140 minutes; with hour 20 it stays
        // tomorrow 20:30, giving 360 minutes.
        if (dateTime.isBefore(dateTime1)) {
            dateTime = dateTime.plusDays(1);
        }

        // get the duration
        try {
            Interval interval = new Interval(dateTime1, dateTime);
            long duration = interval.toDuration().toStandardMinutes().getMinutes();

            // The stored time is today's date at the chosen hour, not the shifted target used for
            // the duration.
            PlannerPreference.setUserDayReviewTime(context, calendar.getTimeInMillis());

            // build object
            TaskReminderResource taskReminderResource = new TaskReminderResource(true);
            taskReminderResource.setUuid(UUID.randomUUID().toString());
            taskReminderResource.setDurationMinutes(duration);
            taskReminderResource.setFcmToken(PlannerPreference.getGoogleFcmDeviceIdPref(context));
            // The user uuid fills both the task list and the task uuid fields of these daily
            // reminders.
            taskReminderResource.setTaskListUuid(userUuid);
            taskReminderResource.setTitle(taskReminderMessage);
            taskReminderResource.setTaskUuid(userUuid);

            // if reminder uuid exists then call the update service
            if (!reviewReminder) {
                // Each kind keeps its own stored uuid; when one exists the reminder is updated
                // under it and the random uuid set above is dropped.
                String uuid = PlannerPreference.getPlanYourDayReminderUuidPref(context);
                if (uuid != null) {
                    // update the old reminder
                    taskReminderResource.setUuid(uuid);
                    handleUpdateTaskReminder(taskReminderResource, handleDefineScheduleDailyReminderCallback(context, reviewReminder, uuid));
                    return;
                }
            }

            if (reviewReminder) {
                String uuid = PlannerPreference.getReviewYourDayReminderUuidPref(context);
                if (uuid != null) {
                    // update the old reminder
                    taskReminderResource.setUuid(uuid);
                    handleUpdateTaskReminder(taskReminderResource, handleDefineScheduleDailyReminderCallback(context, reviewReminder, uuid));
                    return;
                }
            }

            // create a new reminder
            handleScheduleReminder(taskReminderResource,
                    handleDefineScheduleDailyReminderCallback(context, reviewReminder, taskReminderResource.getUuid()));
        } catch (Exception e) {
            // Any exception raised while building or sending ends here with a log line only.
            Log.e(TAG, "handleScheduleDailyReminder: " + e);
        }

    }

    public static final Callback<ApiResponse<Boolean>> handleDefineScheduleDailyReminderCallback(Context context, boolean reviewReminder, String uuid) {
        return new Callback<ApiResponse<Boolean>>() {
            @Override
            public void onResponse(Call<ApiResponse<Boolean>> call, Response<ApiResponse<Boolean>> response) {
                Log.i(TAG, "onResponse: completed schedule daily reminder: response " + response);
                // Any 2xx status counts as success, whatever Boolean the body carries; on failure
                // the stored uuid is left as it was.
                if (response.isSuccessful()) {
                    if (reviewReminder) {
                        PlannerPreference.setReviewYourDayReminderUuidPref(context, uuid);
                    } else {
                        PlannerPreference.setPlanYourDayReminderUuidPref(context, uuid);
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<Boolean>> call, Throwable t) {
                Log.e(TAG, "onFailure: reminder scheduling failed " + t);
            }
        };
    }
}
