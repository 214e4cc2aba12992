package org.quatevo.com.ui.views.habits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.quatevo.com.finance.FinanceSupport.tap;
import static org.quatevo.com.finance.FinanceSupport.tapWord;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.category.HabitFilter;
import app.database.media.Habit;
import app.database.media.PushRegistration;
import app.database.media.WeeklyInterval;
import app.database.reminders.HabitReminder;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.quatevo.com.ApplicationContext;
import org.quatevo.com.R;
import org.quatevo.com.database.greendao.entites.User;
import org.quatevo.com.database.greendao.entites.habits.HabitProgressDao;
import org.quatevo.com.database.greendao.entites.habits.WeeklyIntervalDao;
import org.quatevo.com.database.greendao.entites.reminders.HabitReminderDao;
import org.quatevo.com.reminders.AlarmBroadcastReceiver;
import org.quatevo.com.ui.views.icons.HabitIconsCollectionActivity;
import org.quatevo.com.ui.views.icons.HabitIconsDetailedActivity;
import org.quatevo.com.widgets.habits.HabitsBroadcastReceiver;
import org.quatevo.com.widgets.habits.HabitsWidgetProvider;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;

/**
 * The habits jobs, each run from where the app starts it: the habits board, the habit
 * form (create and edit), the habit list, the month calendars, missed habits, the icon picker, the
 * habits widget and the habit reminders.
 */
@RunWith(RobolectricTestRunner.class)
public class HabitsJobsTest {

    static ApplicationContext app() {
        return (ApplicationContext) RuntimeEnvironment.getApplication();
    }

    /** A habit as the form stores it: done every day unless weekdays are given. */
    static Habit habit(String name, int perDay, HabitFilter time) {
        Habit habit = new Habit(null, name, perDay, R.drawable.question, null, 0, new Date(), null, 0, time.getKey(), "daily_habit");
        app().getHabitDao().insertOrReplace(habit);
        return habit;
    }

    static List<PushRegistration> progress(long habitId) {
        return app().getHabitProgressDao().queryBuilder().where(HabitProgressDao.Properties.HabitId.eq(habitId)).list();
    }

    /** Runs the main looper until the app's background tasks have reported and done holds. */
    static void await(BooleanSupplier done) throws InterruptedException {
        ThreadPoolExecutor executor = (ThreadPoolExecutor) app().getExecutorService();
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean() && executor.getActiveCount() == 0 && executor.getQueue().isEmpty()) {
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out");
    }

    static <T extends android.app.Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static View item(RecyclerView list, int position, int id) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView.findViewById(id);
    }


    @Test
    public void boardTapLogsLongPressResetsRewindLogsYesterday() throws Exception {
        Habit water = habit("Drink water", 2, HabitFilter.ANYTIME);
        HabitsMainActivity board = start(HabitsMainActivity.class, new Intent(app(), HabitsMainActivity.class));
        await(() -> board.anytimeAdapter.getItemCount() == 1);
        RecyclerView anytime = board.findViewById(R.id.anytime_habits_recycler_view);

        tap(anytime, item(anytime, 0, R.id.item_habit_name_text_view));
        await(() -> progress(water.id).size() == 1);
        assertEquals(1, app().getHabitDao().load(water.id).recordedFrequency);

        item(anytime, 0, R.id.item_habit_container).performLongClick();
        await(() -> progress(water.id).isEmpty());

        // the rewind item turns the board to yesterday: a tap then logs for yesterday
        MenuBuilder menu = new MenuBuilder(board);
        board.onCreateOptionsMenu(menu);
        ((MenuItemImpl) board.habitRewindView).invoke();
        await(() -> board.anytimeAdapter.getItemCount() == 1);
        item(anytime, 0, R.id.item_habit_container).performClick();
        await(() -> progress(water.id).size() == 1);
        Calendar logged = Calendar.getInstance();
        logged.setTime(progress(water.id).get(0).registeredAt);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        assertEquals(yesterday.get(Calendar.DAY_OF_YEAR), logged.get(Calendar.DAY_OF_YEAR));
    }

    @Test
    public void boardShowsTheMissedCountAndTheWeeksScores() throws Exception {
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        Habit tea = habit("Tea", 1, HabitFilter.MORNING);
        tea.everyDayHabitStatus = "not_daily_habit";
        app().getHabitDao().insertOrReplace(tea);
        app().getWeeklyIntervalDao().insertOrReplace(
                new WeeklyInterval(null, tea.id, "day", yesterday.get(Calendar.DAY_OF_WEEK), true));
        Habit water = habit("Water", 2, HabitFilter.ANYTIME);
        HabitsMainActivity board = start(HabitsMainActivity.class, new Intent(app(), HabitsMainActivity.class));
        await(() -> board.anytimeAdapter.getItemCount() == 1 && board.missedHabitsView.getVisibility() == View.VISIBLE);
        assertEquals("1", board.missedHabitsCount.getText().toString());

        // repetitions logged today colour today in the weekly strip (each tap refreshes the strip)
        item(board.findViewById(R.id.anytime_habits_recycler_view), 0, R.id.item_habit_container).performClick();
        await(() -> progress(water.id).size() == 1);
        item(board.findViewById(R.id.anytime_habits_recycler_view), 0, R.id.item_habit_container).performClick();
        TextView[] labels = {board.sunLabel, board.monLabel, board.tueLabel, board.wedLabel, board.thuLabel, board.friLabel, board.satLabel};
        TextView today = labels[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1];
        int scored = ContextCompat.getColor(app(), 2131099707);
        await(() -> today.getCurrentTextColor() == scored);

        board.viewMissedHabits.performClick();
        assertEquals(MissedHabitsActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void tapOnAHabitDoneForTodayStoresNothing() throws Exception {
        Habit stretch = habit("Stretch", 1, HabitFilter.ANYTIME);
        app().getHabitProgressDao().insert(new PushRegistration(null, stretch.id, new Date(), 1));
        HabitsMainActivity board = start(HabitsMainActivity.class, new Intent(app(), HabitsMainActivity.class));
        await(() -> board.anytimeAdapter.getItemCount() == 1);
        item(board.findViewById(R.id.anytime_habits_recycler_view), 0, R.id.item_habit_container).performClick();
        await(() -> true);
        assertEquals(1, progress(stretch.id).size());
    }

    @Test
    public void tapOnAHabitPastItsTargetStoresNothing() throws Exception {
        // done twice today, then its target was lowered to once a day
        Habit floss = habit("Floss", 1, HabitFilter.ANYTIME);
        app().getHabitProgressDao().insert(new PushRegistration(null, floss.id, new Date(), 1));
        app().getHabitProgressDao().insert(new PushRegistration(null, floss.id, new Date(), 1));
        HabitsMainActivity board = start(HabitsMainActivity.class, new Intent(app(), HabitsMainActivity.class));
        await(() -> board.anytimeAdapter.getItemCount() == 1);
        item(board.findViewById(R.id.anytime_habits_recycler_view), 0, R.id.item_habit_container).performClick();
        await(() -> true);
        assertEquals(2, progress(floss.id).size());
    }

    @Test
    public void addButtonOpensTheFormWhichSavesHabitDaysAndReminder() throws Exception {
        HabitsMainActivity board = start(HabitsMainActivity.class, new Intent(app(), HabitsMainActivity.class));
        await(() -> true);
        board.findViewById(R.id.habits_add_fab).performClick();
        Intent toForm = nextStarted();
        assertEquals(HabitFormActivity.class.getName(), toForm.getComponent().getClassName());
        HabitFormActivity form = start(HabitFormActivity.class, toForm);
        await(() -> true);

        ((EditText) form.findViewById(R.id.habit_form_title_edit_text)).setText("Morning run");
        form.findViewById(R.id.counter_add_image_view).performClick();
        ((Spinner) form.findViewById(R.id.habit_form_time_of_day_spinner)).setSelection(HabitFilter.MORNING.ordinal());
        form.findViewById(R.id.habit_day_of_week_monday).performClick();
        form.findViewById(R.id.habit_form_add_reminder_view).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(6, 45);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.save_habit_button).performClick();
        await(() -> true);

        List<Habit> habits = app().getHabitDao().loadAll();
        assertEquals(1, habits.size());
        Habit run = habits.get(0);
        assertEquals("Morning run", run.name);
        assertEquals(2, run.dailyFrequency);
        assertEquals(HabitFilter.MORNING.getKey(), run.timeOfDay);
        assertEquals("not_daily_habit", run.everyDayHabitStatus);
        List<WeeklyInterval> days = app().getWeeklyIntervalDao().queryBuilder()
                .where(WeeklyIntervalDao.Properties.HabitId.eq(run.id)).list();
        assertEquals(7, days.size());
        for (WeeklyInterval day : days) assertEquals(day.dayOfWeek != Calendar.MONDAY, day.selected);
        List<HabitReminder> reminders = app().getHabitReminderDao().queryBuilder()
                .where(HabitReminderDao.Properties.HabitId.eq(run.id)).list();
        assertEquals(1, reminders.size());
        Calendar at = Calendar.getInstance();
        at.setTime(reminders.get(0).reminderTime);
        assertEquals(6, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(45, at.get(Calendar.MINUTE));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
        assertNotNull(alarms.getNextScheduledAlarm());
    }

    @Test
    public void formTakesASuggestionAndAColour() throws Exception {
        HabitFormActivity form = start(HabitFormActivity.class, new Intent(app(), HabitFormActivity.class));
        await(() -> form.suggestionsAdapter.getItemCount() > 0);
        String suggested = form.iconOptions.get(0).name;
        tap(form.findViewById(R.id.habit_suggestions_recycler_view), item(form.findViewById(R.id.habit_suggestions_recycler_view), 0, R.id.item_habit_suggestion_title_text_view));
        assertEquals(suggested, ((EditText) form.findViewById(R.id.habit_form_title_edit_text)).getText().toString());

        form.findViewById(R.id.habit_form_color_selector_holder).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.habit_color_picker_code_two).performClick();
        form.findViewById(R.id.save_habit_button).performClick();
        await(() -> true);
        Habit saved = app().getHabitDao().loadAll().get(0);
        assertEquals(suggested, saved.name);
        assertEquals(form.iconOptions.get(0).imageFileName, saved.imageResName);
        assertEquals(2131100564, saved.colorId);
    }

    @Test
    public void formWithoutANameSavesNothing() throws Exception {
        HabitFormActivity form = start(HabitFormActivity.class, new Intent(app(), HabitFormActivity.class));
        await(() -> true);
        form.findViewById(R.id.save_habit_button).performClick();
        await(() -> true);
        assertTrue(app().getHabitDao().loadAll().isEmpty());
        assertNotNull(((EditText) form.findViewById(R.id.habit_form_title_edit_text)).getError());
    }

    @Test
    public void editFormShowsTheHabitAndReplacesItsReminders() throws Exception {
        Habit read = habit("Read", 1, HabitFilter.EVENING);
        HabitReminder old = new HabitReminder(null, read.id, new Date(), "Read", false, false, true);
        app().getHabitReminderDao().insertOrReplace(old);
        HabitFormActivity form = start(HabitFormActivity.class,
                new Intent(app(), HabitFormActivity.class).putExtra("selected_habit_db_id_key", read.id.longValue()));
        await(() -> true);
        EditText name = form.findViewById(R.id.habit_form_title_edit_text);
        assertEquals("Read", name.getText().toString());
        assertEquals(HabitFilter.EVENING.ordinal(), ((Spinner) form.findViewById(R.id.habit_form_time_of_day_spinner)).getSelectedItemPosition());

        name.setText("Read a chapter");
        item(form.findViewById(R.id.habit_form_reminder_recycler_view), 0, R.id.item_habit_reminder_delete_image_view).performClick();
        form.findViewById(R.id.habit_form_add_reminder_view).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(21, 0);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.save_habit_button).performClick();
        await(() -> true);

        assertEquals(1, app().getHabitDao().loadAll().size());
        assertEquals("Read a chapter", app().getHabitDao().load(read.id).name);
        List<HabitReminder> reminders = app().getHabitReminderDao().queryBuilder()
                .where(HabitReminderDao.Properties.HabitId.eq(read.id)).list();
        assertEquals(1, reminders.size());
        Calendar at = Calendar.getInstance();
        at.setTime(reminders.get(0).reminderTime);
        assertEquals(21, at.get(Calendar.HOUR_OF_DAY));
    }

    @Test
    public void habitListTapOpensTheHabitsForm() throws Exception {
        Habit walk = habit("Walk", 1, HabitFilter.AFTERNOON);
        HabitsMainActivity board = start(HabitsMainActivity.class, new Intent(app(), HabitsMainActivity.class));
        // the add-habit guide covers the board first: a tap beside its target closes it
        tap(board.getWindow().getDecorView(), board.findViewById(R.id.habits_edit_action_menu_view));
        tapWord(board.getWindow().getDecorView(), board.findViewById(R.id.habits_edit_action_menu_view), "Edit");
        Intent toList = nextStarted();
        assertEquals(HabitActionListActivity.class.getName(), toList.getComponent().getClassName());
        HabitActionListActivity list = start(HabitActionListActivity.class, toList);
        await(() -> list.noonAdapter.getItemCount() == 1);
        tap(list.findViewById(R.id.noon_habits_recycler_view), item(list.findViewById(R.id.noon_habits_recycler_view), 0, R.id.item_habit_icon_name_text_view));
        Intent toForm = nextStarted();
        assertEquals(HabitFormActivity.class.getName(), toForm.getComponent().getClassName());
        assertEquals(walk.id.longValue(), toForm.getLongExtra("selected_habit_db_id_key", -1));
    }

    @Test
    public void monthCalendarListsHabitsDoneThatMonth() throws Exception {
        Habit yoga = habit("Yoga", 1, HabitFilter.MORNING);
        habit("Swim", 1, HabitFilter.MORNING);
        app().getHabitProgressDao().insert(new PushRegistration(null, yoga.id, new Date(), 1));
        HabitsProgressCalendarActivity month = start(HabitsProgressCalendarActivity.class,
                new Intent(app(), HabitsProgressCalendarActivity.class));
        await(() -> month.getHabitsWithProgress().size() == 1);
        assertEquals("Yoga", month.getHabitsWithProgress().get(0).name);
        RecyclerView rows = month.findViewById(R.id.completed_habits_recycler_view);
        TextView name = (TextView) item(rows, 0, R.id.item_habit_progress_name_text_view);
        assertEquals("Yoga", name.getText().toString());
        tap(rows, name);
        Intent toHistory = nextStarted();
        assertEquals(HabitProgressCalendarActivity.class.getName(), toHistory.getComponent().getClassName());
        assertEquals(yoga.id.longValue(), toHistory.getLongExtra("habit_id_key", -1));

        // a month back: nothing was done then
        tapWord(month.getWindow().getDecorView(), month.findViewById(R.id.habit_calendar_left_arrow_view), "Previous month");
        await(() -> month.getHabitsWithProgress().isEmpty());
        assertEquals(View.VISIBLE, month.noDataView.getVisibility());
    }

    @Test
    public void oneHabitsHistoryThenDeleteRemovesHabitRemindersAndProgress() throws Exception {
        Habit floss = habit("Floss", 1, HabitFilter.NIGHT);
        app().getHabitProgressDao().insert(new PushRegistration(null, floss.id, new Date(), 1));
        app().getHabitReminderDao().insertOrReplace(new HabitReminder(null, floss.id, new Date(), "Floss", false, false, true));
        HabitProgressCalendarActivity history = start(HabitProgressCalendarActivity.class,
                new Intent(app(), HabitProgressCalendarActivity.class).putExtra("habit_id_key", floss.id.longValue()));
        await(() -> true);
        TextView days = history.findViewById(R.id.item_habit_progress_days_streak_text_view);
        assertNotNull(days);
        assertTrue(days.getText().toString(), days.getText().toString().contains("1"));

        history.findViewById(R.id.habit_progress_delete_action_view).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> true);
        assertEquals(null, app().getHabitDao().load(floss.id));
        assertTrue(progress(floss.id).isEmpty());
        assertTrue(app().getHabitReminderDao().queryBuilder()
                .where(HabitReminderDao.Properties.HabitId.eq(floss.id)).list().isEmpty());
        assertEquals(HabitsMainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void historyOfAHabitDeletedMeanwhileGoesBackToTheMonthCalendar() throws Exception {
        Habit gone = habit("Stretch", 1, HabitFilter.MORNING);
        Intent toHistory = new Intent(app(), HabitProgressCalendarActivity.class).putExtra("habit_id_key", gone.id.longValue());
        app().getHabitDao().deleteByKey(gone.id);
        HabitProgressCalendarActivity history = start(HabitProgressCalendarActivity.class, toHistory);
        assertTrue(history.isFinishing());
        assertEquals(HabitsProgressCalendarActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void missedHabitsAreYesterdaysUnmetOnes() throws Exception {
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        Habit missed = habit("Journal", 1, HabitFilter.EVENING);
        Habit met = habit("Meditate", 1, HabitFilter.MORNING);
        Habit dayOff = habit("Run", 1, HabitFilter.MORNING);
        for (Habit h : new Habit[]{missed, met, dayOff}) {
            h.everyDayHabitStatus = "not_daily_habit";
            app().getHabitDao().insertOrReplace(h);
            app().getWeeklyIntervalDao().insertOrReplace(
                    new WeeklyInterval(null, h.id, "day", yesterday.get(Calendar.DAY_OF_WEEK), h != dayOff));
        }
        app().getHabitProgressDao().insert(new PushRegistration(null, met.id, yesterday.getTime(), 1));
        MissedHabitsActivity screen = start(MissedHabitsActivity.class, new Intent(app(), MissedHabitsActivity.class));
        await(() -> screen.missedHabitsAdapter.getItemCount() > 0);
        assertEquals(1, screen.missedHabitsAdapter.getItemCount());
        assertEquals("Journal", screen.missedHabitsAdapter.getHabits().get(0).name);
    }

    @Test
    public void missedHabitMarkAndUnmarkConcernYesterdayOnly() throws Exception {
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        Calendar earlier = Calendar.getInstance();
        earlier.add(Calendar.DAY_OF_MONTH, -3);
        Habit journal = habit("Journal", 1, HabitFilter.EVENING);
        journal.everyDayHabitStatus = "not_daily_habit";
        app().getHabitDao().insertOrReplace(journal);
        app().getWeeklyIntervalDao().insertOrReplace(
                new WeeklyInterval(null, journal.id, "day", yesterday.get(Calendar.DAY_OF_WEEK), true));
        app().getHabitProgressDao().insert(new PushRegistration(null, journal.id, earlier.getTime(), 1));
        MissedHabitsActivity screen = start(MissedHabitsActivity.class, new Intent(app(), MissedHabitsActivity.class));
        await(() -> screen.missedHabitsAdapter.getItemCount() == 1);
        RecyclerView list = screen.findViewById(R.id.missed_habits_recycler_view);

        tap(list, item(list, 0, R.id.habit_action));
        await(() -> true);
        assertEquals(2, progress(journal.id).size());

        tap(list, item(list, 0, R.id.habit_action));
        await(() -> true);
        List<PushRegistration> left = progress(journal.id);
        assertEquals(1, left.size());
        assertEquals(earlier.getTime(), left.get(0).registeredAt);
    }

    @Test
    public void pickedIconGoesIntoTheDraftAndBackToTheForm() throws Exception {
        HabitFormActivity form = start(HabitFormActivity.class, new Intent(app(), HabitFormActivity.class));
        await(() -> true);
        ((EditText) form.findViewById(R.id.habit_form_title_edit_text)).setText("Cook");
        form.findViewById(R.id.habit_form_add_icon_image_view).performClick();
        Intent toIcons = nextStarted();
        assertEquals(HabitIconsCollectionActivity.class.getName(), toIcons.getComponent().getClassName());
        HabitIconsCollectionActivity icons = start(HabitIconsCollectionActivity.class, toIcons);
        icons.openIconDetail(1);
        HabitIconsDetailedActivity detail = start(HabitIconsDetailedActivity.class, nextStarted());
        detail.onIconClicked(0);
        Intent back = nextStarted();
        assertEquals(HabitFormActivity.class.getName(), back.getComponent().getClassName());
        String icon = back.getStringExtra("selected_image_icon");
        assertNotNull(icon);
        await(() -> true);
        long draftId = app().getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE).getLong("habit.draft.id.pref", -1);
        assertEquals(icon, app().getHabitDraftDao().load(draftId).imageResName);

        HabitFormActivity again = start(HabitFormActivity.class, back);
        await(() -> "Cook".equals(((EditText) again.findViewById(R.id.habit_form_title_edit_text)).getText().toString()));
        assertEquals(icon, again.habit.imageResName);
    }

    @Test
    public void widgetTapAddsProgress() throws Exception {
        Habit water = habit("Water", 3, HabitFilter.ANYTIME);
        new HabitsBroadcastReceiver().onReceive(app(),
                new Intent("action_mark_habit_complete").putExtra("extra_habit_id", water.id.longValue()));
        await(() -> true);
        assertEquals(1, progress(water.id).size());
    }

    @Test
    public void widgetHeaderOpensTheHabits() throws Exception {
        User ann = new User();
        ann.setUuid("u-ann");
        ann.setEmail("ann@example.org");
        app().getUserDao().insertOrReplace(ann);
        app().getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE).edit().putString("pre_user_uuid", "u-ann").apply();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app()));
        int id = widgets.createWidget(HabitsWidgetProvider.class, R.layout.widget_habits);
        await(() -> true);
        widgets.getViewFor(id).findViewById(R.id.widget_header).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(HabitsMainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void habitReminderAlarmPostsANotificationOpeningTheHabits() throws Exception {
        Habit water = habit("Water", 3, HabitFilter.ANYTIME);
        HabitReminder reminder = new HabitReminder(null, water.id, new Date(), "Water", false, false, true);
        long id = app().getHabitReminderDao().insertOrReplace(reminder);
        new AlarmBroadcastReceiver().onReceive(app(),
                new Intent().putExtra("reminder_id", id).putExtra("reminder_type", 6991));
        await(() -> true);
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        Intent opens = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(HabitsMainActivity.class.getName(), opens.getComponent().getClassName());
    }
}
