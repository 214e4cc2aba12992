package org.quatevo.com.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import app.db.task.TaskList;
import app.db.task.TimerSession;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.joda.time.DateTimeZone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.quatevo.com.ApplicationContext;
import org.quatevo.com.R;
import org.quatevo.com.api.ApiConfiguration;
import org.quatevo.com.api.ReminderApiRetrofitService;
import org.quatevo.com.database.greendao.entites.productivity.GroceryCategory;
import org.quatevo.com.database.greendao.entites.productivity.GroceryItem;
import org.quatevo.com.settings.PlannerPreference;
import org.quatevo.com.views.dialog.ChecklistDialog;
import org.quatevo.com.views.fragments.dashboard.ListsFragment;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import server.PlannerServer;

/**
 * Legacy productivity screens: create a checklist from the lists page, run a focus
 * session on the legacy timer, show the grocery list and move between the
 * legacy dashboard's pages by its menus.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyProductivityScreensTest {

    @Test
    public void listsPageCreatesAChecklistAndOpensIt() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ListsFragment()).commitNow();
        host.findViewById(R.id.add_checklist_fab).performClick();
        ChecklistDialog dialog = (ChecklistDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.new_checklist_create_label).performClick();
        ApplicationContext app = (ApplicationContext) RuntimeEnvironment.getApplication();
        assertTrue(app.getChecklistDao().loadAll().isEmpty());

        ((EditText) dialog.findViewById(R.id.new_checklist_name_edit_text)).setText("Garden");
        dialog.findViewById(R.id.new_checklist_create_label).performClick();

        List<TaskList> lists = app.getChecklistDao().loadAll();
        assertEquals(1, lists.size());
        assertEquals("Garden", lists.get(0).getTitle());
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(TasksListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(lists.get(0).getUuid(), opened.getStringExtra("fcm_checklist_uuid"));
    }

    @Test
    public void timerLogsASessionAndClosesItWhenTheCountdownEnds() {
        // The end-of-session bell plays a raw resource; Robolectric's player needs to know its length.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskTimerActivity.class)
                .putExtra(TaskTimerActivity.TIMER_DURATION_MINUTES, 1)
                .putExtra(TaskTimerActivity.TASK_TITLE, "Write report");
        TaskTimerActivity timer = Robolectric.buildActivity(TaskTimerActivity.class, intent).setup().get();
        // The start button shows under the ring and starts the session where a user taps it.
        org.quatevo.com.finance.FinanceSupport.tap(timer.getWindow().getDecorView(),
                timer.findViewById(R.id.timer_start_stop_button));
        ApplicationContext app = (ApplicationContext) RuntimeEnvironment.getApplication();
        List<TimerSession> sessions = app.getTimerSessionDao().loadAll();
        assertEquals(1, sessions.size());
        assertEquals("Write report", sessions.get(0).getTaskTitle());
        assertFalse(sessions.get(0).getIsEnded());

        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.MINUTES);
        TimerSession ended = app.getTimerSessionDao().load(sessions.get(0).getUuid());
        assertTrue(ended.getIsEnded());
        assertNotNull(ended.getEndTime());
    }

    @Test
    public void aTimerLeftAndOpenedAgainCountsDownOnlyOnce() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskTimerActivity.class)
                .putExtra(TaskTimerActivity.TIMER_DURATION_MINUTES, 2)
                .putExtra(TaskTimerActivity.TASK_TITLE, "Write report");
        ActivityController<TaskTimerActivity> left = Robolectric.buildActivity(TaskTimerActivity.class, intent).setup();
        org.quatevo.com.finance.FinanceSupport.tap(left.get().getWindow().getDecorView(),
                left.get().findViewById(R.id.timer_start_stop_button));
        ShadowLooper.idleMainLooper(30, java.util.concurrent.TimeUnit.SECONDS);
        // The screen turns off, which closes the timer; its notification opens it again.
        left.pause().stop().destroy();
        TaskTimerActivity reopened = Robolectric.buildActivity(TaskTimerActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), TaskTimerActivity.class)
                .putExtra(TaskTimerActivity.TASK_TITLE, "Write report")).setup().get();
        ShadowLooper.idleMainLooper(61, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(reopened.getString(R.string.general_complete_msg),
                ((android.widget.TextView) reopened.findViewById(R.id.progress_time_text_view)).getText().toString());

        // Once the finished session's notification is dismissed, no other countdown brings it back.
        NotificationManager notifications = reopened.getSystemService(NotificationManager.class);
        notifications.cancelAll();
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.MINUTES);
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void dashboardMenuTappedAtItsWordOpensItsPage() {
        org.quatevo.com.views.landing.MainProductivityDashboardActivity dashboard = Robolectric.buildActivity(
                org.quatevo.com.views.landing.MainProductivityDashboardActivity.class).setup().get();
        android.widget.TextView lists = dashboard.findViewById(R.id.list_dashboard_text_view);
        assertEquals("Lists", lists.getText().toString());
        assertTrue(org.quatevo.com.finance.FinanceSupport.onScreen(lists));
        org.quatevo.com.finance.FinanceSupport.tap(dashboard.getWindow().getDecorView(), lists);
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) dashboard.findViewById(R.id.main_activity_view_pager)).getCurrentItem());
    }

    @Test
    public void groceryListShowsPendingAndCompletedSelectedItems() {
        ApplicationContext app = (ApplicationContext) RuntimeEnvironment.getApplication();
        app.getGroceryCategoryDao().insertOrReplace(new GroceryCategory("c-1", "Dairy"));
        app.getGroceryItemDao().insertOrReplace(new GroceryItem("g-1", "Milk", "c-1", true, false));
        app.getGroceryItemDao().insertOrReplace(new GroceryItem("g-2", "Eggs", "c-1", true, true));
        app.getGroceryItemDao().insertOrReplace(new GroceryItem("g-3", "Salt", "c-1", false, false));
        GroceryListActivity groceries = Robolectric.buildActivity(GroceryListActivity.class).setup().get();
        androidx.recyclerview.widget.RecyclerView pending = groceries.findViewById(R.id.grocery_list_pending_recycler_view);
        androidx.recyclerview.widget.RecyclerView complete = groceries.findViewById(R.id.grocery_list_complete_recycler_view);
        assertEquals(1, pending.getAdapter().getItemCount());
        assertEquals(1, complete.getAdapter().getItemCount());
    }

    @Test
    public void dashboardSchedulesTheDefaultPlanAndReviewReminders() throws Exception {
        // Noon on the device clock: the 8 o'clock plan reminder is already past today.
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        int offset = ((12 - utcHour) % 24 + 24) % 24;
        offset = offset > 12 ? offset - 24 : offset;
        TimeZone zone = TimeZone.getDefault();
        DateTimeZone jodaZone = DateTimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone(String.format(Locale.ENGLISH, "GMT%+03d:00", offset)));
        DateTimeZone.setDefault(DateTimeZone.forOffsetHours(offset));
        System.setProperty(ApiConfiguration.SERVER_URL_PROPERTY, "http://127.0.0.1:" + PlannerServer.start(0) + "/");
        try {
            ReminderApiRetrofitService.retrofit = null;
            Robolectric.buildActivity(org.quatevo.com.views.landing.MainProductivityDashboardActivity.class).setup();
            ApplicationContext app = (ApplicationContext) RuntimeEnvironment.getApplication();
            for (int i = 0; i < 500 && (PlannerPreference.getPlanYourDayReminderUuidPref(app) == null
                    || PlannerPreference.getReviewYourDayReminderUuidPref(app) == null); i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(10);
            }
            assertNotNull(PlannerPreference.getPlanYourDayReminderUuidPref(app));
            assertNotNull(PlannerPreference.getReviewYourDayReminderUuidPref(app));
        } finally {
            PlannerServer.shutdown();
            System.clearProperty(ApiConfiguration.SERVER_URL_PROPERTY);
            ReminderApiRetrofitService.retrofit = null;
            TimeZone.setDefault(zone);
            DateTimeZone.setDefault(jodaZone);
        }
    }
}
