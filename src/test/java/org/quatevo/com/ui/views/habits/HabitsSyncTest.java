package org.quatevo.com.ui.views.habits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.quatevo.com.ui.views.habits.HabitsJobsTest.app;
import static org.quatevo.com.ui.views.habits.HabitsJobsTest.await;
import static org.quatevo.com.ui.views.habits.HabitsJobsTest.item;
import static org.quatevo.com.ui.views.habits.HabitsJobsTest.start;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import app.api.HabitsSync;
import app.api.PlannerApi;
import app.database.media.Habit;
import app.sync4.SyncRunnable;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.quatevo.com.R;
import org.quatevo.com.api.ApiConfiguration;
import org.quatevo.com.api.data.auth.UserResource;
import org.quatevo.com.api.data.sync.habits.HabitReminderResource;
import org.quatevo.com.api.data.sync.habits.HabitResource;
import org.quatevo.com.database.greendao.entites.User;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.PlannerServer;

/** With auto-sync on, a habit made in the form, its reminder and a repetition logged on the board
 * reach the local server; deleting the habit from its history screen removes it there too; a reminder
 * set on another device comes down with its time of day. */
@RunWith(RobolectricTestRunner.class)
public class HabitsSyncTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty(ApiConfiguration.SERVER_URL_PROPERTY, "http://127.0.0.1:" + PlannerServer.start(0) + "/");
    }

    @AfterClass
    public static void stopServer() {
        PlannerServer.shutdown();
        System.clearProperty(ApiConfiguration.SERVER_URL_PROPERTY);
    }

    private static void sync(SharedPreferences prefs) {
        // each run takes every table one stage on (download, ledger, local changes)
        for (int stage = 1; stage <= 3; stage++) {
            prefs.edit().remove("last_global_sync_timestamp_key").apply();
            new SyncRunnable(app(), 0).run();
        }
    }

    @Test
    public void aNewHabitReachesTheServerAndItsDeletionFollows() throws Exception {
        PlannerApi.retrofit = null;
        String email = "ann" + System.nanoTime() + "@example.org";
        UserResource account = new UserResource("u-" + email, "ann", email, "phone_number", "s3cret=", "fcm-0", false);
        assertTrue(PlannerApi.plannerService().registerUser(account).execute().body().isSuccess());
        app().getUserDao().insertOrReplace(new User(account));
        SharedPreferences prefs = app().getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE);
        prefs.edit().putString("pre_user_uuid", account.getUuid()).putBoolean("auto_sync_enabled_pref_key", true)
                .putBoolean("habit_hint_viewed_pref", true).apply();
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.availMem = 4L << 30;
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);

        HabitFormActivity form = start(HabitFormActivity.class, new Intent(app(), HabitFormActivity.class));
        await(() -> true);
        ((EditText) form.findViewById(R.id.habit_form_title_edit_text)).setText("Walk the dog");
        form.findViewById(R.id.habit_form_add_reminder_view).performClick();
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.save_habit_button).performClick();
        await(() -> true);
        Habit walk = app().getHabitDao().loadAll().get(0);
        HabitsMainActivity board = start(HabitsMainActivity.class, new Intent(app(), HabitsMainActivity.class));
        await(() -> board.anytimeAdapter.getItemCount() == 1);
        item(board.findViewById(R.id.anytime_habits_recycler_view), 0, R.id.item_habit_container).performClick();
        await(() -> app().getHabitProgressDao().count() == 1);

        sync(prefs);
        HabitsSync remote = new HabitsSync(email, "s3cret=");
        await(() -> {
            try {
                List<HabitResource> stored = remote.createApi().getHabitsForUser(account.getUuid()).execute().body().getData();
                return stored != null && stored.size() == 1 && "Walk the dog".equals(stored.get(0).getName())
                        && remote.createService().getRemindersForUser(account.getUuid()).execute().body().getData().size() == 1
                        && remote.service().getProgressForUser(account.getUuid()).execute().body().getData().size() == 1;
            } catch (Exception e) {
                return false;
            }
        });

        HabitProgressCalendarActivity history = start(HabitProgressCalendarActivity.class,
                new Intent(app(), HabitProgressCalendarActivity.class).putExtra("habit_id_key", walk.id.longValue()));
        history.findViewById(R.id.habit_progress_delete_action_view).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> app().getHabitDao().count() == 0);
        // the next runs (server changes, server deletions, local deletions) send the deletion
        sync(prefs);
        await(() -> {
            try {
                List<HabitResource> stored = remote.createApi().getHabitsForUser(account.getUuid()).execute().body().getData();
                return stored != null && stored.isEmpty();
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Test
    public void aReminderSetOnAnotherDeviceKeepsItsTimeOfDay() throws Exception {
        PlannerApi.retrofit = null;
        String email = "bea" + System.nanoTime() + "@example.org";
        UserResource account = new UserResource("u-" + email, "bea", email, "phone_number", "s3cret=", "fcm-0", false);
        assertTrue(PlannerApi.plannerService().registerUser(account).execute().body().isSuccess());
        app().getUserDao().insertOrReplace(new User(account));
        SharedPreferences prefs = app().getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE);
        prefs.edit().putString("pre_user_uuid", account.getUuid()).putBoolean("auto_sync_enabled_pref_key", true).apply();
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.availMem = 4L << 30;
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        HabitReminderResource morning = new HabitReminderResource(5L, "NO-IOS-ID", account.getUuid(), "Android",
                "Habit_Reminder_obj", "2030-01-02 06:45:00", "Walk the dog", 3L, "NO-IOS-ID", false, false, true);
        assertTrue(new HabitsSync(email, "s3cret=").createService()
                .uploadRemindersForUser(Collections.singletonList(morning), account.getUuid()).execute().isSuccessful());

        // the fourth run (server changes) brings the reminder down
        sync(prefs);
        sync(prefs);
        await(() -> app().getHabitReminderDao().load(5L) != null);
        assertEquals("2030-01-02 06:45", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH)
                .format(app().getHabitReminderDao().load(5L).reminderTime));
    }
}
