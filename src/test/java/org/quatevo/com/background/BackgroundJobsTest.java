package org.quatevo.com.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import app.api.FinanceSync;
import app.api.HabitsSync;
import app.api.TasksSync;
import app.api.WellnessSync;
import app.db.task.TaskList;
import app.db.journal.JournalEntry;
import app.habit.sync.HabitSync;
import app.database.media.Habit;
import app.api.PlannerApi;
import app.db.finance.FinanceEntry;
import app.db.finance.LendingAccount;
import app.finance.sync.IncomeExpenseSync;
import app.sms4.SmsImportTask;
import app.sync.callbacks.TaskListSync;
import app.sync4.SyncRunnable;
import app.sync5.PendingProductSyncTask;
import com.google.firebase.messaging.RemoteMessage;
import compare.CompareProduct;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.quatevo.com.ApplicationContext;
import org.quatevo.com.api.ApiConfiguration;
import org.quatevo.com.api.ReminderApiRetrofitService;
import org.quatevo.com.api.data.ResourceConverter;
import org.quatevo.com.api.data.auth.UserResource;
import org.quatevo.com.api.data.sync.habits.HabitResource;
import org.quatevo.com.api.data.sync.finance.IncomeExpenseResource;
import org.quatevo.com.api.data.sync.productivity.TaskListResource;
import org.quatevo.com.database.greendao.entites.User;
import org.quatevo.com.notifications.ReminderFirebaseMessagingService;
import org.quatevo.com.sms.SmsSupport;
import org.quatevo.com.views.TasksListActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivityManager;

import server.PlannerServer;

/**
 * Background jobs against the local server: supermarket SMS become price
 * records that are sent to the server; a push message becomes a task notification and a new token
 * reaches the server; with auto-sync on, a local finance entry reaches the server and an account
 * deleted on the server is deleted locally.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {
    private ApplicationContext app;
    private SharedPreferences prefs;

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty(ApiConfiguration.SERVER_URL_PROPERTY, "http://127.0.0.1:" + PlannerServer.start(0) + "/");
    }

    @AfterClass
    public static void stopServer() {
        PlannerServer.shutdown();
        System.clearProperty(ApiConfiguration.SERVER_URL_PROPERTY);
    }

    @Before
    public void signedIn() throws Exception {
        PlannerApi.retrofit = null;
        ReminderApiRetrofitService.retrofit = null;
        app = (ApplicationContext) RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE);
        String email = "ann" + System.nanoTime() + "@example.org";
        UserResource account = new UserResource("u-" + email, "ann", email, "phone_number", "s3cret=", "fcm-0", false);
        assertTrue(PlannerApi.plannerService().registerUser(account).execute().body().isSuccess());
        app.getUserDao().insertOrReplace(new User(account));
        prefs.edit().clear().putString("pre_user_uuid", account.getUuid()).putBoolean("user_on_boarding_complete", true).apply();
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.call());
    }

    @Test
    public void supermarketPricesAreSentToTheServer() throws Exception {
        SmsSupport.inbox("NAIVAS", "Thank you for shopping at Naivas\nFresh Milk 2@150\nBrown Bread 1@65");
        new SmsImportTask(app, null).run();
        List<CompareProduct> products = app.getCompareProductDao().loadAll();
        assertEquals(2, products.size());
        new PendingProductSyncTask(app).run();
        waitFor(() -> {
            for (CompareProduct p : app.getCompareProductDao().loadAll()) if (!"SYNCED".equals(p.syncStatus)) return false;
            return true;
        });
    }

    @Test
    public void aPushMessageBecomesATaskNotification() {
        ReminderFirebaseMessagingService service = Robolectric.buildService(ReminderFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("planner@fcm").addData("task_title", "Buy milk")
                .addData("tasklist_uuid", "list-1").addData("task_uuid", "task-1").build());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Buy milk", shadowOf(shown).getContentText().toString());
        assertEquals(TasksListActivity.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void aNewPushTokenReachesTheServer() throws Exception {
        ReminderFirebaseMessagingService service = Robolectric.buildService(ReminderFirebaseMessagingService.class).create().get();
        service.onNewToken("fcm-new");
        waitFor(() -> "fcm-new".equals(app.getUserDao().loadAll().get(0).getFcmToken()));
    }

    /** Auto-sync on, and memory enough for the sync to run. */
    private void autoSyncOn() {
        prefs.edit().putBoolean("auto_sync_enabled_pref_key", true).apply();
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.availMem = 4L << 30;
        ShadowActivityManager activities = shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE));
        activities.setMemoryInfo(memory);
    }

    @Test
    public void withAutoSyncOnWhatIsStoredOnTheServerComesBack() throws Exception {
        autoSyncOn();
        User user = app.getUserDao().loadAll().get(0);
        FinanceEntry salary = new FinanceEntry();
        salary.id = 777L;
        salary.name = "Salary";
        salary.amount = 5000;
        salary.entryType = 1991;
        salary.entryDate = new Date();
        salary.entryDateText = "12.03.2024";
        // an entry made on another device (iOS) carries no android id: -1
        FinanceEntry rent = new FinanceEntry();
        rent.id = -1L;
        rent.name = "Rent";
        rent.amount = 1200;
        rent.entryType = 1981;
        rent.entryDate = new Date();
        rent.entryDateText = "12.03.2024";
        FinanceSync remote = new FinanceSync(user.getEmail(), "s3cret=");
        assertTrue(remote.getGoalService().uploadIncomeExpenses(Arrays.asList(
                ResourceConverter.INSTANCE.toIncomeExpenseResource(salary, user),
                ResourceConverter.INSTANCE.toIncomeExpenseResource(rent, user)), user.getUuid()).execute().isSuccessful());

        Habit walk = new Habit(555L, "Walk", 1, 0, "ic_walk", 0, new Date(), null, 0, "MORNING", "daily_habit");
        assertTrue(new HabitsSync(user.getEmail(), "s3cret=").createApi().uploadHabitsForUser(Collections.singletonList(
                ResourceConverter.INSTANCE.toHabitResource(walk, user)), user.getUuid()).execute().isSuccessful());

        new SyncRunnable(app, 0).run();
        waitFor(() -> app.getFinanceEntryDao().load(777L) != null && app.getHabitDao().load(555L) != null);
        assertEquals(5000.0, app.getFinanceEntryDao().load(777L).amount, 0.001);
        assertEquals("Walk", app.getHabitDao().load(555L).name);
        // the rent is stored once, under a new id, not a second time at -1
        assertNull(app.getFinanceEntryDao().load(-1L));
        assertEquals(2, app.getFinanceEntryDao().count());
    }

    @Test
    public void withAutoSyncOnAnAccountDeletedOnTheServerGoesLocally() throws Exception {
        autoSyncOn();
        Calendar due = Calendar.getInstance();
        due.add(Calendar.MONTH, 1);
        app.getLendingAccountDao().insertOrReplace(new LendingAccount("acc-1", "Bob", 1000.0, 1, 50.0, due.getTime(), ""));
        User user = app.getUserDao().loadAll().get(0);
        FinanceSync remote = new FinanceSync(user.getEmail(), "s3cret=");

        // Each run takes every table one stage on: download, ledger, local creates (the upload) ...
        for (int stage = 1; stage <= 3; stage++) {
            prefs.edit().remove("last_global_sync_timestamp_key").apply();
            new SyncRunnable(app, 0).run();
            shadowOf(Looper.getMainLooper()).idle();
        }
        waitFor(() -> remote.getCategoryService().listLendingAccounts(user.getUuid()).execute().body().getData().size() == 1);
        // ... another device deletes the account on the server ...
        assertTrue(remote.getCategoryService().deleteLendingAccount("acc-1").execute().isSuccessful());
        // ... then server updates and server deletions.
        for (int stage = 4; stage <= 5; stage++) {
            prefs.edit().remove("last_global_sync_timestamp_key").apply();
            new SyncRunnable(app, 0).run();
        }
        waitFor(() -> app.getLendingAccountDao().load("acc-1") == null);
    }

    @Test
    public void withAutoSyncOnALocalEntryReachesTheServer() throws Exception {
        autoSyncOn();
        FinanceEntry lunch = new FinanceEntry();
        lunch.name = "Lunch";
        lunch.amount = 450;
        lunch.entryType = 1981;
        lunch.entryDate = new Date();
        lunch.entryDateText = "12.03.2024";
        app.getFinanceEntryDao().insert(lunch);
        new IncomeExpenseSync(services.ServiceLocator.getFinanceSync(app)).recordCreate(lunch.id, app);

        // Each run takes every table one stage on (download, ledger, local creates): the third uploads.
        for (int stage = 1; stage <= 3; stage++) {
            prefs.edit().remove("last_global_sync_timestamp_key").apply();
            new SyncRunnable(app, 0).run();
        }
        User user = app.getUserDao().loadAll().get(0);
        FinanceSync remote = new FinanceSync(user.getEmail(), "s3cret=");
        waitFor(() -> {
            List<IncomeExpenseResource> stored = remote.getGoalService().listIncomeExpenses(user.getUuid()).execute().body().getData();
            return stored != null && stored.size() == 1;
        });
    }

    @Test
    public void withAutoSyncOnAJournalEntryFromTheServerKeepsItsTime() throws Exception {
        autoSyncOn();
        User user = app.getUserDao().loadAll().get(0);
        Calendar written = Calendar.getInstance();
        written.set(2024, Calendar.MARCH, 12, 14, 30, 0);
        written.set(Calendar.MILLISECOND, 0);
        JournalEntry entry = new JournalEntry(888L, 1L, "Lake", "", "A walk by the lake", written.getTime());
        assertTrue(new WellnessSync(user.getEmail(), "s3cret=").getWellnessService().uploadJournals(Collections.singletonList(
                ResourceConverter.INSTANCE.toJournalResource(entry, user)), user.getUuid()).execute().isSuccessful());

        new SyncRunnable(app, 0).run();
        waitFor(() -> app.getJournalDao().load(888L) != null);
        assertEquals(written.getTime(), app.getJournalDao().load(888L).dateTime);
    }

    @Test
    public void withAutoSyncOnAHabitReachesTheServerWithItsLastRecordedDay() throws Exception {
        autoSyncOn();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        Habit walk = new Habit(null, "Walk", 1, 0, "ic_walk", 0, yesterday.getTime(), yesterday.getTime(), 1, "MORNING", "daily_habit");
        new HabitSync(services.ServiceLocator.getHabitsSync(app)).recordCreate(app.getHabitDao().insert(walk), app);

        // Each run takes every table one stage on (download, ledger, local creates): the third uploads.
        for (int stage = 1; stage <= 3; stage++) {
            prefs.edit().remove("last_global_sync_timestamp_key").apply();
            new SyncRunnable(app, 0).run();
        }
        User user = app.getUserDao().loadAll().get(0);
        HabitsSync remote = new HabitsSync(user.getEmail(), "s3cret=");
        waitFor(() -> {
            List<HabitResource> stored = remote.createApi().getHabitsForUser(user.getUuid()).execute().body().getData();
            return stored != null && stored.size() == 1;
        });
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(yesterday.getTime()),
                remote.createApi().getHabitsForUser(user.getUuid()).execute().body().getData().get(0).getLastRecordedDate());
    }

    @Test
    public void withAutoSyncOnATaskListReachesTheServerWithItsDeadline() throws Exception {
        autoSyncOn();
        app.getChecklistDao().insertOrReplace(new TaskList("list-9", "Trip", "", "2030.06.15", "incomplete_list"));
        new TaskListSync(services.ServiceLocator.getSyncService(app)).recordCreateForObject(app, "list-9");

        // Each run takes every table one stage on (download, ledger, local creates): the third uploads.
        for (int stage = 1; stage <= 3; stage++) {
            prefs.edit().remove("last_global_sync_timestamp_key").apply();
            new SyncRunnable(app, 0).run();
        }
        User user = app.getUserDao().loadAll().get(0);
        TasksSync remote = new TasksSync(user.getEmail(), "s3cret=");
        waitFor(() -> {
            List<TaskListResource> stored = remote.getSyncApi().fetchLists(user.getUuid()).execute().body().getData();
            return stored != null && stored.size() == 1;
        });
        assertEquals("2030.06.15", remote.getSyncApi().fetchLists(user.getUuid()).execute().body().getData().get(0).getDeadlineDate());
    }
}
