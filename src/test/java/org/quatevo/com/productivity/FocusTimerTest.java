package org.quatevo.com.productivity;

import static org.quatevo.com.finance.FinanceSupport.onScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.Preference;

import app.db.task.Task;
import app.db.task.TimerSession;
import app.event.TaskItemEvent;
import app.reminder.ReminderScheduler;
import app.tags.SessionTimerDialog;

import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.quatevo.com.ApplicationContext;
import org.quatevo.com.R;
import org.quatevo.com.settings.PlannerPreference;
import org.quatevo.com.settings.fragments.PreferenceFragmentScheduleAndReminders;
import org.quatevo.com.settings.fragments.PreferenceFragmentSessionTimer;
import org.quatevo.com.ui.views.productivity.MainProductivityDashboardActivity;
import org.quatevo.com.ui.views.productivity.TaskTimerActivity;
import org.quatevo.com.views.dialog.NumberPickerDialog;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The focus timer started from a task's sheet, and the timer and reminder
 * settings.
 */
@RunWith(RobolectricTestRunner.class)
public class FocusTimerTest {

    private ApplicationContext app;

    @Before
    public void setUp() {
        app = (ApplicationContext) RuntimeEnvironment.getApplication();
        // The end-of-session bell plays a raw resource; Robolectric's player needs to know its length.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    private SharedPreferences prefs() {
        return app.getSharedPreferences("org.aplus.planner.prefs", 0);
    }

    private Task storedTask(String title) {
        Task task = new Task();
        task.uuid = UUID.randomUUID().toString();
        task.title = title;
        task.description = title;
        task.completionStatus = "PENDING";
        task.taskDate = new Date();
        task.startTime = new Date();
        task.endTime = new Date();
        app.getTaskDao().insertOrReplace(task);
        return task;
    }

    /** The dashboard's task sheet, timer sheet and start button, as a user reaches the timer. */
    private Intent startFromTaskSheet(Task task, String hours, String minutes) {
        TasksSupport.guideSeen();
        MainProductivityDashboardActivity dashboard =
                Robolectric.buildActivity(MainProductivityDashboardActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        EditText hour = dashboard.findViewById(R.id.hour_edit_text);
        EditText minute = dashboard.findViewById(R.id.minute_edit_text);
        android.view.View start = dashboard.findViewById(R.id.start_timer_button);
        // The timer's fields and button show only once its sheet is opened from the task's sheet.
        assertFalse(onScreen(hour) || onScreen(start));
        EventBus.getDefault().post(new TaskItemEvent(app.getTaskDao().load(task.uuid)));
        TasksSupport.tapShown(dashboard, dashboard.findViewById(R.id.action_start_timer));
        assertTrue(onScreen(hour) && onScreen(minute) && onScreen(dashboard.findViewById(R.id.set_timer_bottom_sheet_shade_view)));
        hour.setText(hours);
        minute.setText(minutes);
        TasksSupport.tapShown(dashboard, start);
        Intent timer = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(TaskTimerActivity.class.getName(), timer.getComponent().getClassName());
        return timer;
    }

    @Test
    public void focusSessionIsLoggedAndClosedWhenTheCountdownEnds() {
        Task task = storedTask("Write report");
        Intent intent = startFromTaskSheet(task, "1", "15");
        assertEquals(75L, prefs().getLong("total_timer_task_minutes_pref", -1));

        TaskTimerActivity timer = Robolectric.buildActivity(TaskTimerActivity.class, intent).setup().get();
        assertEquals("Write report", ((TextView) timer.findViewById(R.id.timer_task_title_text_view)).getText().toString());
        assertEquals("0:0", ((TextView) timer.findViewById(R.id.completed_tasks_text_view)).getText().toString());

        TasksSupport.tapShown(timer, timer.startStopButton);
        List<TimerSession> sessions = app.getTimerSessionDao().loadAll();
        assertEquals(1, sessions.size());
        assertEquals("Write report", sessions.get(0).taskTitle);
        assertFalse(sessions.get(0).isEnded);

        ShadowLooper.idleMainLooper(76, TimeUnit.MINUTES);
        app.getDaoSession().clear();
        TimerSession ended = app.getTimerSessionDao().load(sessions.get(0).uuid);
        assertTrue(ended.isEnded);
        assertNotNull(ended.endTime);
        assertFalse(prefs().getBoolean("pref_active_timer_already_running", true));

        // The finished session counts towards the minutes worked today.
        TaskTimerActivity next = Robolectric.buildActivity(TaskTimerActivity.class, intent).setup().get();
        assertEquals("1:15", ((TextView) next.findViewById(R.id.completed_tasks_text_view)).getText().toString());
    }

    @Test
    public void emptyTimerFieldsMeanOneHour() {
        Task task = storedTask("Read");
        startFromTaskSheet(task, "", "");
        assertEquals(60L, prefs().getLong("total_timer_task_minutes_pref", -1));
    }

    @Test
    public void zeroHoursAndTwoMinutesRunTwoMinutesAndLeaveTheReminderLeadTime() {
        prefs().edit().putInt("user_reminders_before_minutes_pref", 15).apply();
        Task task = storedTask("Stretch");
        task.notificationId = 4242;
        app.getTaskDao().insertOrReplace(task);
        Intent intent = startFromTaskSheet(task, "0", "2");
        assertEquals(2L, prefs().getLong("total_timer_task_minutes_pref", -1));
        assertEquals(15, prefs().getInt("user_reminders_before_minutes_pref", -1));

        // The running timer's notification carries the task's id.
        Robolectric.buildActivity(TaskTimerActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(manager).getNotification(4242));
    }

    @Test
    public void stopHaltsTheCountAndRemovesTheNotification() {
        Task task = storedTask("Plan week");
        task.notificationId = 4343;
        app.getTaskDao().insertOrReplace(task);
        Intent intent = startFromTaskSheet(task, "0", "30");
        // The timer opens counting; its button logs the session, then stops it.
        TaskTimerActivity timer = Robolectric.buildActivity(TaskTimerActivity.class, intent).setup().get();
        assertEquals(R.drawable.ic_pause, shadowOf(timer.startStopButton.getDrawable()).getCreatedFromResId());
        TasksSupport.tapShown(timer, timer.startStopButton);
        TasksSupport.tapShown(timer, timer.startStopButton);

        String left = timer.timeRemainingTextView.getText().toString();
        ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES);
        assertEquals(left, timer.timeRemainingTextView.getText().toString());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(null, shadowOf(manager).getNotification(4343));
    }

    @Test
    public void aTimerOpenedAgainAfterItsCountdownEndedStartsOnTap() {
        Task task = storedTask("Sketch");
        Intent intent = startFromTaskSheet(task, "0", "1");
        Robolectric.buildActivity(TaskTimerActivity.class, intent).setup();
        ShadowLooper.idleMainLooper(2, TimeUnit.MINUTES);
        assertFalse(prefs().getBoolean("pref_active_timer_already_running", true));

        // With no timer running, the reopened screen's button starts one and logs its session.
        TaskTimerActivity again = Robolectric.buildActivity(TaskTimerActivity.class, intent).setup().get();
        TasksSupport.tapShown(again, again.startStopButton);
        List<TimerSession> sessions = app.getTimerSessionDao().loadAll();
        assertEquals(1, sessions.size());
        assertEquals("Sketch", sessions.get(0).taskTitle);
        assertTrue(prefs().getBoolean("pref_active_timer_already_running", false));
    }

    private AppCompatActivity settingsHost() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.setTheme(R.style.AppTheme_Light);
        return host;
    }

    @Test
    public void defaultSessionLengthIsPickedAndStored() throws Exception {
        AppCompatActivity host = settingsHost();
        PreferenceFragmentSessionTimer settings = new PreferenceFragmentSessionTimer();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, settings).commitNow();
        Preference duration = settings.findPreference("default_timer_session_pref");
        duration.performClick();
        SessionTimerDialog dialog = (SessionTimerDialog) ShadowDialog.getLatestDialog();
        assertEquals(1, dialog.hourNumberPicker.getValue());
        dialog.hourNumberPicker.setValue(0);
        dialog.minuteNumberPicker.setValue(25);
        dialog.submitButton.performClick();
        String stored = prefs().getString("default_timer_session_duration_pref", null);
        assertTrue(stored, stored.contains("\"hours\":0") && stored.contains("\"minutes\":25"));
    }

    @Test
    public void reminderLeadTimeIsPickedStoredAndUsed() throws Exception {
        AppCompatActivity host = settingsHost();
        PreferenceFragmentScheduleAndReminders settings = new PreferenceFragmentScheduleAndReminders();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, settings).commitNow();
        Preference lead = settings.findPreference("user_reminders_before_minutes_pref");
        lead.performClick();
        NumberPickerDialog dialog = (NumberPickerDialog) ShadowDialog.getLatestDialog();
        dialog.numberPicker.setValue(15);
        dialog.findViewById(R.id.submit_minutes_button).performClick();
        assertEquals(15, prefs().getInt("user_reminders_before_minutes_pref", -1));
        assertEquals(15, PlannerPreference.getReminderTimeMinutes(app));

        // A task's reminder now fires 15 minutes before it.
        Task task = storedTask("Dentist");
        java.util.Calendar due = java.util.Calendar.getInstance();
        due.add(java.util.Calendar.DAY_OF_MONTH, 1);
        due.set(java.util.Calendar.SECOND, 0);
        ReminderScheduler.scheduleReminder(app,
                new ReminderScheduler(task, 6).buildReminder(due.getTime()));
        android.app.AlarmManager alarms = (android.app.AlarmManager) app.getSystemService(android.content.Context.ALARM_SERVICE);
        long fires = shadowOf(alarms).getNextScheduledAlarm().triggerAtTime;
        assertEquals(due.getTimeInMillis() / 60000 - 15, fires / 60000);
    }
}
