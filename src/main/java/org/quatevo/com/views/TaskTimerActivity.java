package org.quatevo.com.views;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.quatevo.com.ApplicationContext;
import org.quatevo.com.R;
import org.quatevo.com.database.greendao.entites.productivity.TaskDao;
import app.db.task.TimerSession;
import org.quatevo.com.database.greendao.entites.productivity.TimerSessionDao;
import org.quatevo.com.media.MediaPlayerUtils;
import org.quatevo.com.notifications.NotificationUtils;
import org.quatevo.com.settings.PlannerPreference;
import org.quatevo.com.utils.DateTimeUtils;
import org.quatevo.com.views.dialog.TaskDialog;
import org.quatevo.com.views.landing.MainProductivityDashboardActivity;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * This class handles the timer activity for each task.
 */
public class TaskTimerActivity extends AppCompatActivity {

    private static final String TAG = "TaskTimerActivity";

    /**
     * The flag that determines the task duration.
     */
    public static final String TIMER_DURATION_MINUTES = "task_duration_minutes";
    /**
     * Flag that contains the task title.
     */
    public static final String TASK_TITLE = "task_title";
    /**
     * Flag that marks the activity as opened from the task list.
     */
    public static final String TASK_LIST_INTENT = "task_list_activity_intent_flag";
    /**
     * Flag key that is used to load associated task session.
     */
    public static final String SELECTED_TASK_UUID = "flag_task_uuid";
    /**
     * Intent request code.
     */
    public static final int REQUEST_CODE = 8788;
    /**
     * Time duration of a single minute.
     */
    public static final int SINGLE_MINUTE_COUNTDOWN = 1;

    /**
     * The circular progress indicator.
     */
    CircularProgressIndicator progressIndicator;
    /**
     * Button that starts the count down timer.
     */
    Button startStopButton;
    /**
     * The task title text view.
     */
    TextView taskTitleTextView;
    /**
     * The text view that updates the progress.
     */
    TextView timeRemainingTextView;
    /**
     * The countdown timer.
     */
    private CountDownTimer countDownTimer;
    /**
     * Task duration provided by the intent.
     */
    long taskDurationMinutes = 60;
    /**
     * Task title handler.
     */
    private String taskTitle;
    /**
     * Represents the hours worked today.
     */
    private TextView hoursWorkedTextView;
    /**
     * The task dialog controller.
     */
    TaskDialog taskDialog;
    /**
     * The timer session dao.
     */
    private TimerSessionDao timerSessionDao;
    /**
     * The task dao.
     */
    private TaskDao taskDao;
    /**
     * The timer session object.
     */
    private TimerSession timerSession;
    /**
     * Interface context to the list of daos
     */
    private ApplicationContext applicationContext;
    /**
     * Uniquely identifies the timer notification instance.
     */
    public static final int DEFAULT_TIMER_NOTIFICATION_ID = 8991;

    /**
     * Lifecycle order: onCreate runs before onStart and onResume, so the views and DAOs bound here
     * are ready for the later callbacks that read them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_timer_layout);
        // Must run first, because it binds the views and DAOs that handleResume and
        // handleHoursWorkedToday use.
        handleInitializeResource();
        // onStart runs after this and overwrites taskDurationMinutes from the intent extra or the
        // stored minutes left, so this value only holds until then.
        handleResume();
        handleHoursWorkedToday();
    }

    /**
     * Handles the updating of the hours worked on the device.
     */
    private void handleHoursWorkedToday() {
        // Only sessions that reached handleWorkSessionComplete have IsEnded set, so stopped
        // sessions never count towards hours worked.
        final QueryBuilder<TimerSession> queryBuilder = timerSessionDao.queryBuilder();
        queryBuilder.where(TimerSessionDao.Properties.EndTime.isNotNull());
        queryBuilder.where(TimerSessionDao.Properties.IsEnded.eq(true));

        final List<TimerSession> timerSessions = queryBuilder.list();
        final List<TimerSession> filteredSessions = new ArrayList<>();

        for (final TimerSession session : timerSessions) {
            // The filter is on start time, so a session that began today counts in full even if it
            // ended after midnight.
            if (DateTimeUtils.isToday(session.getStartTime())) {
                filteredSessions.add(session);
            }
        }

        long totalMinutes = 0;
        for (final TimerSession session : filteredSessions) {
            totalMinutes += session.getSessionLengthMinutes();
        }

        // Calculate the new hours and minutes
        long remainingHours = totalMinutes / 60;
        long remainingMinutes = totalMinutes % 60;
        // The values are not zero padded, so 125 minutes shows as "2:5".
        hoursWorkedTextView.setText(String.format(Locale.getDefault(), "%d:%d", remainingHours, remainingMinutes));
    }

    /**
     * Handle the start of this activity
     */
    @Override
    protected void onStart() {
        super.onStart();
        final Intent intent = getIntent();
        final int defaultTaskDurationMinutes = 60;
        // A missing extra gives 60 minutes. The running branch below replaces this with the stored
        // minutes left.
        taskDurationMinutes = intent.getIntExtra(TIMER_DURATION_MINUTES, defaultTaskDurationMinutes);
        taskTitle = intent.getStringExtra(TASK_TITLE);

        // A running timer takes priority over the task list selection, so the selected task title
        // is not used then.
        if (PlannerPreference.getActiveTimerAlreayRunning(getApplicationContext())) {
            handleTaskAlreadyRunning();
        } else {
            // Check if the user selected a task from the task list menu
            if (getIntent().getBooleanExtra(TASK_LIST_INTENT, false)) {
                final String taskUuid = getIntent().getStringExtra(SELECTED_TASK_UUID);
                taskTitle = taskDao.load(taskUuid).getTitle();
                Toast.makeText(getApplicationContext(),
                        getResources().getString(R.string.general_start_timer_msg),
                        Toast.LENGTH_SHORT).show();
            }
        }

        taskTitleTextView.setText(taskTitle);
    }

    /**
     * Restarts the activity with the task title when the intent carries none.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The relaunched instance gets TASK_TITLE in its intent, so its own onResume skips this
        // branch. Without a title there is nothing to relaunch with, so this instance stays.
        final boolean taskTitleMissing = getIntent().getStringExtra(TASK_TITLE) == null;
        if (taskTitleMissing && taskTitle != null) {
            handleResumeTimer();
        }
    }

    /**
     * Navigates back to the dashboard when the activity is paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Any pause, including the screen turning off or switching apps, finishes this activity
        // and opens the dashboard.
        onBackPressed();
    }

    /**
     * Stops this screen's countdown with it; a reopened timer goes on from the minutes left.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Handles resuming the timer.
     */
    private void handleResumeTimer() {
        final Intent intent = new Intent(this, TaskTimerActivity.class);
        intent.putExtra(TASK_TITLE, taskTitle);
        startActivity(intent);
        finish();
    }

    /**
     * Handles the logic when the task is already running.
     */
    private void handleTaskAlreadyRunning() {
        // This restarts the countdown from the stored whole minutes left, not from the intent
        // duration. With 24:59 left, the timer resumes at 24:00.
        taskDurationMinutes = PlannerPreference.getTimerTaskMinutesTillFinishPref(getApplicationContext());
        handleInitializeTimer();
        startStopButton.setText(getResources().getString(R.string.general_stop_msg));
        startStopButton.setBackground(getResources().getDrawable(R.drawable.curved_background_red));
        // The button begins in stop mode. Stopping swaps in the start listener, so each click
        // alternates between the two.
        startStopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startStopButton.setText(getResources().getString(R.string.genereal_start_msg));
                startStopButton.setBackground(getResources().getDrawable(R.drawable.curved_blue_dark_button));
                handleStopTimer();
                startStopButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        handleStartTimerOnClick();
                    }
                });
            }
        });
    }

    /**
     * Handle resume logic
     */
    private void handleResume() {
        taskDurationMinutes = PlannerPreference.getTimerTaskMinutesTillFinishPref(getApplicationContext());
        final long defaultMissingPreferenceValue = -1L;
        // -1 is the value returned when no minutes-left preference has been stored.
        if (taskDurationMinutes == defaultMissingPreferenceValue) {
            final long defaultTaskDurationMinutes = 60;
            taskDurationMinutes = defaultTaskDurationMinutes;
        }
    }

    /**
     * Shows the timer task notification.
     *
     * @param millisecondsRemaining The milliseconds remaining.
     */
    private void handleShowTimerTaskNotification(final long millisecondsRemaining) {
        // Create an Intent for the TaskTimerActivity
        final long TIME_DURATION_CONVERSION_FACTOR = 1000L;
        final long SECONDS_PER_MINUTE = 60L;
        // For example, 25 minutes gives 1,500,000 ms. Both progress values are cast to int, which
        // only holds for durations under about 35,791 minutes.
        final long durationInMs = taskDurationMinutes * SECONDS_PER_MINUTE * TIME_DURATION_CONVERSION_FACTOR;
        final Intent activityIntent = new Intent(getApplicationContext(), TaskTimerActivity.class);
        activityIntent.putExtra(TASK_TITLE, taskTitle);
        // These are the intent flags passed to PendingIntent.getActivity.
        final int flags = 0;
        final PendingIntent pendingIntent = PendingIntent.getActivity(
                getApplicationContext(),
                REQUEST_CODE,
                activityIntent,
                flags
        );

        String contentTitle = String.format(Locale.getDefault(), "%s", taskTitle);
        // A value below 1 signals completion: the title switches to the user-name message and the
        // bell plays. handleWorkSessionComplete passes -1 for this.
        if (millisecondsRemaining < 1L) {
            contentTitle = String.format(Locale.getDefault(),
                    getResources().getString(R.string.general_task_timer_msg), PlannerPreference.getRegisteredUserName(getApplicationContext()));
            handlePlayBellSound();

        }

        // Notifications share one id and use setOnlyAlertOnce, so each per-second tick replaces
        // the same notification without alerting again.
        final Notification notification = new NotificationCompat.Builder(
                getApplicationContext())
                .setContentTitle(contentTitle)
                .setAutoCancel(true)
                .setProgress((int) durationInMs, (int) millisecondsRemaining, false)
                .setContentIntent(pendingIntent)
                .setChannelId("org.apluscreators.com.notifications.DEFAULT_CHANNEL_ID")
                .setSmallIcon(R.drawable.planning_splash)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .build();

        // Display the notification.
        NotificationUtils.createDefaultNotificationChannel(getApplicationContext());
        final NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(DEFAULT_TIMER_NOTIFICATION_ID, notification);
    }

    /**
     * Handles the plying of the sound effect.
     */
    private void handlePlayBellSound() {
        MediaPlayerUtils.handlePlayLocalAudioClick(getApplicationContext(), R.raw.bell_sound);
    }

    /**
     * Handles initializing resource.
     */
    private void handleInitializeResource() {
        // Setup the resources
        progressIndicator = findViewById(R.id.timer_progress_bar);
        startStopButton = findViewById(R.id.timer_start_stop_button);
        taskTitleTextView = findViewById(R.id.timer_task_title_text_view);
        timeRemainingTextView = findViewById(R.id.progress_time_text_view);
        hoursWorkedTextView = findViewById(R.id.completed_tasks_text_view);
        // The cast throws ClassCastException unless the manifest declares ApplicationContext as
        // the application class.
        applicationContext = (ApplicationContext) getApplicationContext();

        // Setup the databases
        timerSessionDao = applicationContext.getTimerSessionDao();
        taskDao = applicationContext.getTaskDao();
        // Set the default onClickListener
        startStopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                handleStartTimerOnClick();
            }
        });
    }

    /**
     * Starts the timer and switches the button to stop mode.
     */
    private void handleStartTimerOnClick() {
        startStopButton.setText(getResources().getString(R.string.general_stop_msg));
        startStopButton.setBackground(getResources().getDrawable(R.drawable.curved_background_red));

        // Order matters here. This sets the running flag and starts the countdown before the
        // session row and active uuid are written.
        handleInitializeTimer();
        handleShowTimerTaskNotification(taskDurationMinutes * 60L * 1000L);
        // Create a new timer in the timer entity.
        handleCreateTimeSession();
        startStopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startStopButton.setText(getResources().getString(R.string.genereal_start_msg));
                startStopButton.setBackground(getResources().getDrawable(R.drawable.curved_blue_dark_button));
                handleStopTimer();
                startStopButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        handleStartTimerOnClick();
                    }
                });
            }
        });
    }

    /**
     * Handles the creating of anew timer session in the timer session entity.
     */
    private void handleCreateTimeSession() {
        // Every start creates a new row with a random uuid. The null end time and false ended flag
        // keep it out of hours worked until it completes.
        timerSession = new TimerSession(
                UUID.randomUUID().toString(),
                taskTitle,
                new Date(),
                null,
                false,
                taskDurationMinutes);
        timerSessionDao.insertOrReplace(timerSession);
        // Update the current session
        PlannerPreference.setPlannerActiveTimerUuid(getApplicationContext(), timerSession.getUuid());
    }

    /**
     * Handles the logic when the timer is stopped
     */
    private void handleStopTimer() {
        // countDownTimer is only assigned in handleInitializeTimer, so this relies on a timer
        // having been started first.
        countDownTimer.cancel();
        PlannerPreference.setActiveTimerAlreadyRunning(getApplicationContext(), false);
    }

    /**
     * Handles initialize timer
     */
    private void handleInitializeTimer() {
        // Set the title
        PlannerPreference.setActiveTimerTaskTitlePref(getApplicationContext(), taskTitle);
        PlannerPreference.setActiveTimerAlreadyRunning(getApplicationContext(), true);
        // Set the text
        final long SECONDS_PER_MINUTE = 60;
        final long TIME_DURATION_CONVERSION_FACTOR = 1000L;
        final long totalDurationInMilliSeconds = TIME_DURATION_CONVERSION_FACTOR * SECONDS_PER_MINUTE * taskDurationMinutes;
        final String timeRemainingText = DateTimeUtils.getMinutesSecondsRepresentation(totalDurationInMilliSeconds, getApplicationContext());
        timeRemainingTextView.setText(timeRemainingText);
        // Setup the timer
        countDownTimer = new CountDownTimer(totalDurationInMilliSeconds, TIME_DURATION_CONVERSION_FACTOR * SINGLE_MINUTE_COUNTDOWN) {
            @Override
            public void onTick(long l) {
                final long TIME_DURATION_CONVERSION_FACTOR = 1000L;
                final long secondsPerMinute = 60L;
                final long secondsRemaining = l / TIME_DURATION_CONVERSION_FACTOR;
                // Integer division floors the value. For example, l = 1,499,000 gives 1499 s and
                // 24 minutes, so the ring moves per whole minute while the text shows seconds.
                final long minutesRemaining = secondsRemaining / secondsPerMinute;
                // Update the progress.
                progressIndicator.setProgress(minutesRemaining, taskDurationMinutes);
                final String timeRemainingText = DateTimeUtils.getMinutesSecondsRepresentation(l, getApplicationContext());
                timeRemainingTextView.setText(timeRemainingText);
                // Update the default preferende.
                PlannerPreference.setTimerTaskMinutesTillFinishPref(getApplicationContext(), minutesRemaining);
                handleShowTimerTaskNotification(l);
            }

            @Override
            public void onFinish() {
                handleWorkSessionComplete();
            }
        }.start();
    }

    /**
     * Method that is triggered when the task session is complete
     */
    private void handleWorkSessionComplete() {
        timeRemainingTextView.setText(getResources().getString(R.string.general_complete_msg));
        final long defaultMilliseconds = -1;
        // Passing -1 takes the completion path in the notification method.
        handleShowTimerTaskNotification(defaultMilliseconds);
        // Mark the timer as no longer running
        PlannerPreference.setActiveTimerAlreadyRunning(getApplicationContext(), false);
        // Change the button to complete.
        startStopButton.setText(getResources().getString(R.string.general_restart_msg));
        startStopButton.setBackground(getResources().getDrawable(R.drawable.curved_blue_dark_button));
        // The countdown has already finished, so this mainly clears the running flag a second
        // time. It does not mark the session ended.
        handleStopTimer();
        startStopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleStartTimerOnClick();
            }
        });
        // Update the current session to complete.
        final String timerSessionUuid = PlannerPreference.getActiveTimerSessionUuid(getApplicationContext());
        // If there is no active uuid, the notification still shows but no session row is updated.
        if (timerSessionUuid != null) {
            timerSession = timerSessionDao.load(timerSessionUuid);
            final Date endTime = new Date();
            timerSession.setEndTime(endTime);
            // Set the title
            timerSession.setTaskTitle(taskTitle);
            timerSession.setIsEnded(true);
            timerSessionDao.insertOrReplace(timerSession);
            // Clearing the uuid keeps a later completion from updating this finished row again.
            PlannerPreference.setPlannerActiveTimerUuid(getApplicationContext(), null);
        }

    }

    /**
     * Handles overiding the back button on press.
     */
    @Override
    public void onBackPressed() {
        // super finishes this activity. The dashboard is then started explicitly, since onPause
        // also routes through here.
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), MainProductivityDashboardActivity.class));
        finish();
    }
}
