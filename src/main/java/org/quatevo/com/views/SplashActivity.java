/*
 * Entry screen that sets up the notification channel, then on each start runs the startup work and
 * forwards to the first unfinished onboarding step or to the landing screen. onStart requests the
 * FCM token, starts a cloud sync, seeds default checklists once and ledger options every time, and
 * only then picks the next activity and finishes. No layout is set; the screen exists only for
 * this routing.
 */
package org.quatevo.com.views;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import java.util.Date;
import java.util.UUID;

import org.quatevo.com.ApplicationContext;
import org.quatevo.com.R;
import org.quatevo.com.api.actions.DeviceServiceActions;
import org.quatevo.com.background.tasks.TaskCloudSyncTask;
import org.quatevo.com.database.greendao.Generators;
import org.quatevo.com.database.greendao.entites.finance.LedgeEntryDao;
import app.db.task.TaskList;
import org.quatevo.com.database.greendao.entites.productivity.ChecklistDao;
import org.quatevo.com.notifications.NotificationUtils;
import org.quatevo.com.settings.PlannerPreference;
import org.quatevo.com.utils.DateTimeUtils;
import org.quatevo.com.views.onboarding.SigninOptionsActivity;
import org.quatevo.com.views.onboarding.SubscriptionPlanActivity;
import org.quatevo.com.views.onboarding.WalkThroughActivity;

public class SplashActivity extends AppCompatActivity {

    private static final String TAG = SplashActivity.class.getSimpleName();

    private ChecklistDao checklistDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        NotificationUtils.createDefaultNotificationChannel(this);
        // checklistDao is kept for createDefaultChecklists, which onStart calls when the defaults
        // have not been created yet.
        checklistDao = ((ApplicationContext) getApplicationContext()).getChecklistDao();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Order matters for the last call: handleLaunchNextActivity starts another activity and
        // finishes this one, so all the work above is started before that. The token request
        // finishes later, in its callback.
        registerFCMDeviceIdIfNecessary();
        handleRunCloudSync();
        handleCreateDefaultListsIfNecessary();
        handleLaunchNextActivity();
    }

    private void handleRunCloudSync() {
        TaskCloudSyncTask taskCloudSyncTask = new TaskCloudSyncTask();
        // The activity itself is passed as the task's argument.
        taskCloudSyncTask.execute(SplashActivity.this);
    }

    /**
     * Checks the gates in order and opens the first one not yet passed: walkthrough, then sign-in,
     * then subscription, otherwise landing. For example, a user past the walkthrough but not
     * signed in goes to sign-in whatever the subscription flag says. Each branch returns right
     * after finish, so only one activity is started.
     */
    private void handleLaunchNextActivity() {
        if (!PlannerPreference.getWalkThroughCompletePrefs(this)) {
            Intent intent = new Intent(this, WalkThroughActivity.class);
            startActivity(intent);
            finish();
            return;
        }
        if (!PlannerPreference.getUserSignOnComplete(this)) {
            Intent intent = new Intent(this, SigninOptionsActivity.class);
            startActivity(intent);
            finish();
            return;
        }
        if (!PlannerPreference.getIsMonthlySubscriptionActivated(this)) {
            Intent intent = new Intent(this, SubscriptionPlanActivity.class);
            startActivity(intent);
            finish();
            return;
        }

        Intent intent = new Intent(this, MainLandingActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * The default checklists are guarded by a preference flag, while createLedgerOptions runs on
     * every start with no such check.
     */
    private void handleCreateDefaultListsIfNecessary() {
        if (!PlannerPreference.getCreatedDefaultChecklistsPref(this))
            createDefaultChecklists();
        createLedgerOptions();
    }

    private void createLedgerOptions() {
        // Expense data is generated before income data, both through the same LedgeEntryDao.
        LedgeEntryDao ledgeEntryDao = (((ApplicationContext) getApplicationContext())).getLedgeEntryDao();
        Generators.generateExpenseData(ledgeEntryDao);
        Generators.generateIncomeData(ledgeEntryDao);
    }

    /**
     * Builds three task lists, each with a fresh random UUID and the current date as deadline,
     * then inserts them in the order schedule, goals, grocery. The goals list gets an empty
     * description. The flag is set only after all three inserts, so if an insert throws, the flag
     * stays false and the lists are built again on the next start.
     */
    private void createDefaultChecklists() {
        /***
         *       --------------------
         *       | Default Lists    |
         *       --------------------
         */
        TaskList defaultGoalsList = new TaskList();
        defaultGoalsList.setUuid(UUID.randomUUID().toString());
        defaultGoalsList.setDeadlineDate(DateTimeUtils.convertDateToString(new Date()));
        defaultGoalsList.setTitle(getResources().getString(R.string.general_list_goals));
        defaultGoalsList.setDescription("");

        TaskList defaultGroceryList = new TaskList();
        defaultGroceryList.setUuid(UUID.randomUUID().toString());
        defaultGroceryList.setDeadlineDate(DateTimeUtils.convertDateToString(new Date()));
        defaultGroceryList.setTitle(getResources().getString(R.string.general_grocery_list_title));
        defaultGroceryList.setDescription(getResources().getString(R.string.list_grocery_description_msg));

        TaskList defaultScheduleList = new TaskList();
        defaultScheduleList.setUuid(UUID.randomUUID().toString());
        defaultScheduleList.setDeadlineDate(DateTimeUtils.convertDateToString(new Date()));
        defaultScheduleList.setTitle(getResources().getString(R.string.general_daily_schedule_msg));
        defaultScheduleList.setDescription(getResources().getString(R.string.daily_schedule_description));

        checklistDao.insert(defaultScheduleList);
        checklistDao.insert(defaultGoalsList);
        checklistDao.insert(defaultGroceryList);

        PlannerPreference.setCreatedDefaultChecklists(this, true);
    }

    /**
     * Runs on every onStart. On success the token is stored in preferences and sent through
     * DeviceServiceActions. On failure the callback returns without doing anything, and the next
     * start asks again.
     */
    public void registerFCMDeviceIdIfNecessary() {
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(@NonNull Task<InstanceIdResult> task) {
                        if (!task.isSuccessful()) {
                            return;
                        }
                        String token = task.getResult().getToken();
                        // Logs only that a token arrived, not the token itself.
                        Log.e(TAG, "onComplete: token received");
                        PlannerPreference.setGoogleFcmDeviceIdPref(SplashActivity.this, token);
                        DeviceServiceActions.handleUpdateUserDeviceFcmToken(getApplicationContext(), token);
                    }
                });
    }

}
