/*
 * WorkManager job that uploads the current user's unsynced checklists and tasks and marks them
 * synced once the server accepts them. doWork starts both uploads, and each one sends an
 * asynchronous Retrofit request. doWork then blocks on a Phaser until every upload that was
 * actually sent has reported back through its callback. Any null body, rejected response or
 * network failure sets uploadFailed, so the job returns retry; otherwise it returns success. Rows
 * whose upload failed keep their unsynced flag and are picked up again on the next run.
 */
package org.quatevo.com.background.tasks;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Phaser;

import org.quatevo.com.ApplicationContext;
import org.quatevo.com.api.data.ApiResponse;
import org.quatevo.com.api.ReminderApiRetrofitService;
import org.quatevo.com.api.data.TaskResource;
import org.quatevo.com.api.services.ChecklistService;
import org.quatevo.com.api.services.TaskService;
import org.quatevo.com.database.greendao.entites.User;
import org.quatevo.com.database.greendao.entites.UserDao;
import app.db.task.TaskList;
import org.quatevo.com.database.greendao.entites.productivity.ChecklistDao;
import app.db.task.Task;
import org.quatevo.com.database.greendao.entites.productivity.TaskDao;
import org.quatevo.com.settings.PlannerPreference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BackgroundCloudSyncWork extends Worker {

    private static final String TAG = "BackgroundCloudSyncWork";
    private ChecklistService checklistService;
    private TaskService taskService;
    private UserDao userDao;
    private ChecklistDao checklistDao;
    private TaskDao taskDao;
    private Context context;
    /**
     * Starts with one party for the doWork thread, and each sent request adds one more. For
     * example, if both uploads are sent there are 3 parties, so the wait ends only after both
     * callbacks deregister.
     */
    private final Phaser pendingUploads = new Phaser(1);
    /**
     * Written on callback threads and read on the worker thread after the phaser advances, so it
     * is volatile to make those writes visible.
     */
    private volatile boolean uploadFailed;

    public BackgroundCloudSyncWork(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
        // Casts the application context to ApplicationContext; any other application class would
        // throw ClassCastException here.
        taskDao = ((ApplicationContext)context.getApplicationContext()).getTaskDao();
        checklistDao = ((ApplicationContext)context.getApplicationContext()).getChecklistDao();
        userDao = ((ApplicationContext)context.getApplicationContext()).getUserDao();
        checklistService = ReminderApiRetrofitService.checklistService();
        taskService = ReminderApiRetrofitService.taskService();
    }

    @NonNull
    @Override
    public Result doWork() {
        this.uploadChecklistIfNeccessary();
        this.uploadTasksIfNecessary();
        // If neither upload registered (no user, or nothing unsynced), the only party is this
        // thread, so arriving advances at once and the result is success.
        pendingUploads.arriveAndAwaitAdvance();
        // Retry lets WorkManager reschedule the job, which queries the still-unsynced rows again.
        return uploadFailed ? Result.retry() : Result.success();
    }

    private void uploadChecklistIfNeccessary(){
        Log.e(TAG, "uploadChecklistIfNeccessary: "+this.context );
        // The user is found by the uuid stored in preferences; without a stored user no upload
        // happens and the run still succeeds.
        User currentUser = userDao.load(PlannerPreference.getCurrentUserUuid(context));
        if(currentUser == null){
            return;
        }
        String userUuid = currentUser.getUuid();
        List<TaskList> unsyncedChecklists = checklistDao
                .queryBuilder()
                .where(ChecklistDao.Properties.CloudSynced.eq(false))
                .list();
        Log.e(TAG, "uploadChecklistIfNeccessary: unsyncedChecklists:size "+unsyncedChecklists.size() );
        if(unsyncedChecklists.isEmpty()){
            return;
        }
        //Assign User Uuid before sending them out
        for (TaskList checklist : unsyncedChecklists) {
            if(checklist.getUserUuid() == null){
                checklist.setUserUuid(currentUser.getUuid());
            }
        }
        Call<ApiResponse<TaskList>> request = checklistService.createChecklists(
                userUuid,
                unsyncedChecklists
        );
        Log.e(TAG, "uploadChecklistIfNeccessary: request "+request.request() );
        // The party is registered before the request is sent, so it is already counted by the time
        // any callback deregisters it.
        pendingUploads.register();
        request.enqueue(new Callback<ApiResponse<TaskList>>() {
            @Override
            public void onResponse(Call<ApiResponse<TaskList>> call, Response<ApiResponse<TaskList>> response) {
                // Retrofit gives a null body for non-2xx responses. This counts as a failure, and
                // the early return keeps the party from being deregistered twice.
                if(response.body() == null){
                    uploadFailed = true;
                    pendingUploads.arriveAndDeregister();
                    return;
                }
                // Only a success flag from the server marks the checklists synced; saving also
                // writes the owner uuid filled in above.
                if(response.body().isSuccess()){
                    for (TaskList checklist : unsyncedChecklists) {
                        checklist.setCloudSynced(true);
                        checklistDao.save(checklist);
                    }
                } else {
                    // A rejected batch stays unsynced and makes the job retry.
                    uploadFailed = true;
                }
                pendingUploads.arriveAndDeregister();
            }

            @Override
            public void onFailure(Call<ApiResponse<TaskList>> call, Throwable t) {
                Log.e(TAG, "onFailure: uploadChecklistIfNeccessary " + t );
                uploadFailed = true;
                pendingUploads.arriveAndDeregister();
            }
        });
    }

    private void uploadTasksIfNecessary() {
        Log.e(TAG, "uploadTasksIfNecessary: "+this.context );
        User currentUser = userDao.load(PlannerPreference.getCurrentUserUuid(context));
        if(currentUser == null){
            return;
        }
        String userUuid = currentUser.getUuid();
        List<Task> unSyncedTasks = taskDao
                .queryBuilder()
                .where(TaskDao.Properties.Synced.eq(false))
                .list();
        Log.e(TAG, "uploadTasksIfNecessary: unSyncedTasks:size "+unSyncedTasks.size() );
        if(unSyncedTasks.isEmpty()){
            return;
        }
        List<TaskResource>unSyncedTaskResources = new ArrayList<>();
        for (Task task : unSyncedTasks) {
            // Each task is wrapped together with the current user into the resource shape the task
            // endpoint takes.
            unSyncedTaskResources.add(new TaskResource(task,currentUser));
        }
        pendingUploads.register();
        taskService
                .createTasks(userUuid, unSyncedTaskResources)
                .enqueue(new Callback<ApiResponse<TaskResource>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<TaskResource>> call, Response<ApiResponse<TaskResource>> response) {
                        Log.e(TAG, "uploadTasksIfNecessary onResponse: "+response );
                        Log.e(TAG, "uploadTasksIfNecessary onResponse:body "+response.body() );
                        if(response.body() == null){
                            uploadFailed = true;
                            pendingUploads.arriveAndDeregister();
                            return;
                        }
                        if(response.body().isSuccess()){
                            for (Task task : unSyncedTasks) {
                                task.setSynced(true);
                                // insertOrReplace writes back the row with its synced flag now
                                // true.
                                taskDao.insertOrReplace(task);
                            }
                        } else {
                            uploadFailed = true;
                        }
                        // Every callback path ends in exactly one arriveAndDeregister, which is
                        // what lets doWork stop waiting.
                        pendingUploads.arriveAndDeregister();

                    }

                    @Override
                    public void onFailure(Call<ApiResponse<TaskResource>> call, Throwable t) {
                        Log.e(TAG, "onFailure: cloud sync failed "+t );
                        uploadFailed = true;
                        pendingUploads.arriveAndDeregister();
                    }
                });

    }


}
