/*
 * Downloads the current user's checklists and then each checklist's tasks from the remote API,
 * stores them in the local tables flagged as synced, and then moves on to the subscription plan
 * screen. onCreate resolves the DAOs and the current user from the application object. onStart
 * starts the checklist request. When that request gets an HTTP response, one task request is
 * queued per locally stored checklist and the activity leaves. If it fails without a response, the
 * progress bar is hidden and retry and skip buttons appear. Retry reruns the same chain and skip
 * leaves straight away. userUuid is set once in onCreate and read by every request.
 */
package org.quatevo.com.views.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Date;
import java.util.List;

import org.quatevo.com.ApplicationContext;
import org.quatevo.com.R;
import org.quatevo.com.api.data.ApiResponse;
import org.quatevo.com.api.ReminderApiRetrofitService;
import org.quatevo.com.api.data.TaskResource;
import org.quatevo.com.database.greendao.entites.User;
import org.quatevo.com.database.greendao.entites.UserDao;
import app.db.task.TaskList;
import org.quatevo.com.database.greendao.entites.productivity.ChecklistDao;
import app.db.task.Task;
import org.quatevo.com.database.greendao.entites.productivity.TaskDao;
import org.quatevo.com.settings.PlannerPreference;
import app.auth.ViewAnimations;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CloudSyncBackupNotificationActivity extends AppCompatActivity {

    private static final String TAG = "CloudSyncBackupNotifica";
    private Button skipButton;
    private Button retryButton;

    private ProgressBar progressBar;

    private UserDao userDao;
    private TaskDao taskDao;
    private ChecklistDao checklistDao;

    /**
     * Loaded in onCreate from the uuid kept in preferences; only its uuid is used afterwards,
     * through userUuid.
     */
    private User user;

    private String userUuid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_cloud_sync_layout);

        skipButton = findViewById(R.id.cloud_sync_skip_button);
        retryButton = findViewById(R.id.cloud_sync_retry_button);
        progressBar = findViewById(R.id.cloud_sync_progress_bar);

        //Light status bar
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        userDao = ((ApplicationContext) getApplicationContext()).getUserDao();
        taskDao = ((ApplicationContext) getApplicationContext()).getTaskDao();
        checklistDao = ((ApplicationContext) getApplicationContext()).getChecklistDao();

        String currentUserUuid = PlannerPreference.getCurrentUserUuid(getApplicationContext());

        // Must run in onCreate because onStart, which comes after it, immediately starts a request
        // that reads userUuid.
        user = userDao.load(currentUserUuid);
        userUuid = user.getUuid();

        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry hides both buttons and shows progress while the checklist download reruns;
                // the checklist onFailure handler reverses these three views.
                ViewAnimations.fadeIn(progressBar, 500);
                ViewAnimations.fadeOut(retryButton, 500);
                ViewAnimations.fadeOut(skipButton, 500);
                downloadChecklistData();
            }
        });

        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Skipping bypasses all downloads and goes to the same screen finishCloudSync
                // opens.
                Intent intent = new Intent(CloudSyncBackupNotificationActivity.this, SubscriptionPlanActivity.class);

                startActivity(intent);
                finish();
            }
        });

    }

    /**
     * Fetches the tasks of one checklist for the current user and writes each to the task table.
     * Several of these calls run concurrently, one per checklist, and their callbacks arrive after
     * the caller has already moved on.
     */
    private void downloadTaskListForChecklist(String checklistUuid){
        Log.e(TAG, "downloadTaskListForChecklist: checklistUuid "+checklistUuid+" userUuid "+userUuid );
        Call<ApiResponse<List<TaskResource>>> taskApiResponseCall = ReminderApiRetrofitService.taskService().findAllExistingUserChecklistTasks(userUuid,checklistUuid);
        Log.e(TAG, "downloadTaskListForChecklist: request "+taskApiResponseCall.request() );

        //task list download enqueue
        taskApiResponseCall.enqueue(new Callback<ApiResponse<List<TaskResource>>>() {
            @Override
            public void onResponse(@NonNull Call<ApiResponse<List<TaskResource>>> call, @NonNull Response<ApiResponse<List<TaskResource>>> response) {
                Log.e(TAG, "onResponse: response "+response );

                Log.e(TAG, "onResponse: response:body "+response.body() );

                // A task list is saved only when the HTTP status is successful and the body's own
                // success flag is set; any other response is dropped with no message and no
                // navigation.
                if(response.isSuccessful() && (response.body() != null) && response.body().isSuccess()){
                    List<TaskResource> data = response.body().getData();

                    //Save each downloaded task locally
                    for(TaskResource taskResource: data){
                        Log.e(TAG, "onResponse: downloaded task resource\n"+taskResource );
                        // An existing row keeps its local fields and is only re-flagged as synced;
                        // a new row is built from the resource, with the task date rebuilt from
                        // epoch milliseconds, so a value of 86400000 becomes one day after 1
                        // January 1970 UTC.
                        Task task = taskDao.load(taskResource.getUuid());

                        if(task == null){
                            //calculate date from long value
                            Date date = new Date();
                            date.setTime(taskResource.getTaskDateLong());
                            task = new Task(taskResource,date, true);
                        }
                        task.setSynced(true);
                        // insertOrReplace overwrites a row with the same key, so running the sync
                        // again updates tasks instead of duplicating them.
                        taskDao.insertOrReplace(task);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ApiResponse<List<TaskResource>>> call, @NonNull Throwable t) {
                Log.e(TAG, "onFailure: task download failed... "+t );
                Toast
                        .makeText(CloudSyncBackupNotificationActivity.this, R.string.general_task_list_download_failed, Toast.LENGTH_LONG)
                        .show();

                //Task download Failed still finish the cloud sync
                finishCloudSync();
            }
        });

    }
    /**
     * finish() removes this screen from the back stack, so back from the subscription screen does
     * not rerun the sync.
     */
    private void finishCloudSync() {
        startActivity(new Intent(CloudSyncBackupNotificationActivity.this, SubscriptionPlanActivity.
                class));
        finish();
    }


    /**
     * Runs on every start, so returning to this activity while it is still alive sends the
     * checklist request again.
     */
    @Override
    protected void onStart() {
        super.onStart();

        //download checklist here
        downloadChecklistData();
    }

    private void downloadChecklistData(){
        Call<ApiResponse<List<TaskList>>> apiResponseCall = ReminderApiRetrofitService.checklistService().findAllExistingUserChecklist(userUuid);
        Log.e(TAG, "downloadChecklistData: request "+apiResponseCall.request() );

        //checklist download enqueue
        apiResponseCall.enqueue(new Callback<ApiResponse<List<TaskList>>>() {
            @Override
            public void onResponse(@NonNull Call<ApiResponse<List<TaskList>>> call, @NonNull Response<ApiResponse<List<TaskList>>> response) {

                // An HTTP error status ends the sync straight away without offering retry; only a
                // call that fails without a response shows the retry and skip buttons.
                if(response.isSuccessful()){
                    //Save checklist in local database
                    if((response.body() != null) && (response.body().isSuccess())){
                        List<TaskList> data = response.body().getData();

                        for(TaskList checklist: data){
                            // The synced flag is set before the write so the stored row records
                            // that it came from the cloud.
                            checklist.setCloudSynced(true);
                            checklistDao.insertOrReplace(checklist);
                        }
                    }

                    //after checklist download begin download all task list for individual checklist
                    downloadTaskListDataForChecklists();
                }else {
                    //Unsuccessful request, move on
                    finishCloudSync();
                }
            }


            @Override
            public void onFailure(@NonNull Call<ApiResponse<List<TaskList>>> call,@NonNull Throwable t) {
                Toast.makeText(CloudSyncBackupNotificationActivity.this, R.string.general_cloud_sync_failed_msg, Toast.LENGTH_LONG).show();

                ViewAnimations.fadeOut(progressBar, 1000);
                ViewAnimations.fadeIn(retryButton, 1000);
                ViewAnimations.fadeIn(skipButton, 500);
            }
        });
    }

    /**
     * Reads every checklist in the local table, not just the ones just downloaded, so checklists
     * stored earlier also get a task request.
     */
    private void downloadTaskListDataForChecklists(){
        Log.e(TAG, "downloadTaskListDataForChecklists: " );
        List<TaskList> checklists = checklistDao.loadAll();

        for(TaskList checklist : checklists){
            String checklistUuid = checklist.getUuid();
            // Each call only enqueues a request; finishCloudSync runs right after this loop,
            // before any task response has been handled.
            downloadTaskListForChecklist(checklistUuid);
        }

        //Task list downloads are queued, continue
        finishCloudSync();
    }
}
