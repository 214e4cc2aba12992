/*
 * Background upload of unsynced checklists and tasks run as an AsyncTask. onPreExecute fetches the
 * Retrofit services on the calling thread. doInBackground then takes the DAOs from the first
 * context argument and starts the checklist upload, then the task upload. Each upload queues an
 * asynchronous request and returns without waiting, so doInBackground finishes before the server
 * replies. A success response marks the rows synced. A null body, a rejected batch or a network
 * failure only logs or returns, which leaves the rows unsynced for a later run.
 */
package org.quatevo.com.background.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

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

/**
 * Takes a Context as input and reports no progress or result.
 */
public class TaskCloudSyncTask extends AsyncTask<Context,Void,Void>{

    private static final String TAG = "TaskCloudSyncTask";
    private UserDao userDao;

    private ChecklistService checklistService;
    private ChecklistDao checklistDao;
    private TaskDao taskDao;
    private TaskService taskService;

    @Override
    protected void onPreExecute() {
        Log.e(TAG, "onPreExecute: #Running Task Cloud Sync... " );
        ReminderApiRetrofitService.getRetrofitServiceInstance();
        taskService = ReminderApiRetrofitService.taskService();
        checklistService = ReminderApiRetrofitService.checklistService();
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Context... contexts) {
        // Only the first context is used; calling execute with no argument throws
        // ArrayIndexOutOfBoundsException here.
        userDao = ((ApplicationContext)contexts[0].getApplicationContext()).getUserDao();
        checklistDao = ((ApplicationContext)contexts[0].getApplicationContext()).getChecklistDao();
        taskDao = ((ApplicationContext)contexts[0].getApplicationContext()).getTaskDao();
        //Check if there is checklist
        this.uploadChecklistIfNeccessary(contexts[0]);
        this.uploadTasksIfNecessary(contexts[0]);
        return null;
    }

    private void uploadChecklistIfNeccessary(Context context){
        Log.e(TAG, "uploadChecklistIfNeccessary: "+context );
        // Logs every stored checklist, loading the whole table before the unsynced query runs.
        for (TaskList checklist : checklistDao.loadAll()) {
            Log.e(TAG, "uploadChecklistIfNeccessary: checklist\n"+checklist );
        }
        List<TaskList> unsyncedChecklists = checklistDao
                .queryBuilder()
                .where(ChecklistDao.Properties.CloudSynced.eq(false))
                .list();
        Log.e(TAG, "uploadChecklistIfNeccessary: unsyncedChecklists:size "+unsyncedChecklists.size() );
        // Checks for pending rows before looking up the user, so the user query is skipped when
        // there is nothing to send.
        if(unsyncedChecklists.isEmpty()){
            return;
        }
        //There are unsynced checklist proceed to fetch current user
         User currentUser =userDao.load(PlannerPreference.getCurrentUserUuid(context));
        // Without a stored current user nothing is sent, and the checklists stay unsynced.
        if(currentUser == null){
            return;
        }
        String userUuid = currentUser.getUuid();
        //Assign User Uuid before sending them out
        for (TaskList checklist : unsyncedChecklists) {
            // Missing owner uuids are filled with the current user's; owners already set are left
            // alone. The change is saved only if the upload succeeds.
            if(checklist.getUserUuid() == null){
                checklist.setUserUuid(currentUser.getUuid());
            }
        }
        Call<ApiResponse<TaskList>> request = checklistService.createChecklists(
                userUuid,
                unsyncedChecklists
        );
        Log.e(TAG, "uploadChecklistIfNeccessary: request "+request.request() );
        // enqueue returns immediately, so this method ends before the response arrives.
        request.enqueue(new Callback<ApiResponse<TaskList>>() {
            @Override
            public void onResponse(Call<ApiResponse<TaskList>> call, Response<ApiResponse<TaskList>> response) {
                Log.e(TAG, "onResponse: response "+response );
                Log.e(TAG, "onResponse: response "+response.body() );
                // A null body, as Retrofit returns for non-2xx responses, changes nothing locally.
                if(response.body() == null){
                    return;
                }
                // A response without the success flag also leaves the checklists unsynced.
                if(response.body().isSuccess()){
                    for (TaskList checklist : unsyncedChecklists) {
                        checklist.setCloudSynced(true);
                        // Saving records both the synced flag and any owner uuid filled in above.
                        checklistDao.save(checklist);
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<TaskList>> call, Throwable t) {
                // Network failure is only logged, so these checklists are selected again next run.
                Log.e(TAG, "onFailure: uploadChecklistIfNeccessary " + t );
            }
        });

    }

    private void uploadTasksIfNecessary(Context context) {
        Log.e(TAG, "uploadTasksIfNecessary: "+context );
        List<Task> unSyncedTasks = taskDao
                .queryBuilder()
                .where(TaskDao.Properties.Synced.eq(false))
                .list();
        Log.e(TAG, "uploadTasksIfNecessary: unSyncedTasks:size "+unSyncedTasks.size() );
        // With no unsynced tasks the method returns before any user lookup or request.
        if(unSyncedTasks.isEmpty()){
            return;
        }
        User currentUser =userDao.load(PlannerPreference.getCurrentUserUuid(context));
        if(currentUser == null){
            return;
        }
        String userUuid = currentUser.getUuid();
        List<TaskResource>unSyncedTaskResources = new ArrayList<>();
        for (Task task : unSyncedTasks) {
            // Each task is paired with the current user to build the upload payload.
            unSyncedTaskResources.add(new TaskResource(task,currentUser));
        }
        taskService
                .createTasks(userUuid, unSyncedTaskResources)
                .enqueue(new Callback<ApiResponse<TaskResource>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<TaskResource>> call, Response<ApiResponse<TaskResource>> response) {
                        Log.e(TAG, "uploadTasksIfNecessary onResponse: "+response );
                        Log.e(TAG, "uploadTasksIfNecessary onResponse:body "+response.body() );
                        if(response.body() == null){
                            return;
                        }
                        if(response.body().isSuccess()){
                            for (Task task : unSyncedTasks) {
                                task.setSynced(true);
                                // insertOrReplace writes back each task with its synced flag set.
                                taskDao.insertOrReplace(task);
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<ApiResponse<TaskResource>> call, Throwable t) {
                        // Failure is only logged, and the tasks keep Synced false for the next
                        // run.
                        Log.e(TAG, "onFailure: cloud sync failed "+t );
                    }
                });

    }

}
