package org.quatevo.com.ui.views.habits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.quatevo.com.ui.views.habits.HabitsJobsTest.app;
import static org.quatevo.com.ui.views.habits.HabitsJobsTest.await;
import static org.quatevo.com.ui.views.habits.HabitsJobsTest.habit;
import static org.quatevo.com.ui.views.habits.HabitsJobsTest.nextStarted;
import static org.quatevo.com.ui.views.habits.HabitsJobsTest.progress;
import static org.quatevo.com.ui.views.habits.HabitsJobsTest.start;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.category.HabitFilter;
import app.database.media.Habit;
import app.database.media.PushRegistration;
import app.database.media.WeeklyInterval;
import app.database.reminders.HabitReminder;
import app.habit.HabitCalendarDate;

import calendar.CalendarDateAdapter;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.quatevo.com.R;
import org.quatevo.com.reminders.AlarmBroadcastReceiver;
import org.quatevo.com.ui.views.register.RegisterActivity;
import org.quatevo.com.widgets.habits.HabitsBroadcastReceiver;
import org.quatevo.com.widgets.habits.HabitsWidgetProvider;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;

/** The rules and branches the habits jobs rest on: the form's counter, days and hints, the
 * calendars, the widget's other taps and the reminders that stay quiet. */
@RunWith(RobolectricTestRunner.class)
public class HabitsRulesTest {

    @Test
    public void formCounterStopsAtOneAndEveryDayFollowsTheDays() throws Exception {
        HabitFormActivity form = start(HabitFormActivity.class, new Intent(app(), HabitFormActivity.class));
        await(() -> true);
        TextView counter = form.findViewById(R.id.counter_amount_text_view);
        form.findViewById(R.id.counter_minimize_image_view).performClick();
        assertEquals("1", counter.getText().toString());
        assertEquals(1, form.habitCounter);

        // a new habit is done every day; one day off turns "every day" off, back on turns it on
        CompoundButton everyDay = form.findViewById(R.id.habit_repeat_everyday_switch);
        assertTrue(everyDay.isChecked());
        form.findViewById(R.id.habit_day_of_week_friday).performClick();
        assertFalse(everyDay.isChecked());
        assertFalse(form.fridayInterval.selected);
        form.findViewById(R.id.habit_day_of_week_friday).performClick();
        assertTrue(everyDay.isChecked());
    }

    @Test
    public void createShowsTheHintsUntilSeenThenReturnsToTheBoard() throws Exception {
        HabitFormActivity form = start(HabitFormActivity.class, new Intent(app(), HabitFormActivity.class));
        await(() -> true);
        ((EditText) form.findViewById(R.id.habit_form_title_edit_text)).setText("Tidy up");
        form.findViewById(R.id.save_habit_button).performClick();
        AlertDialog added = (AlertDialog) ShadowDialog.getLatestDialog();
        added.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() != added && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, nextStarted());
        assertEquals(1, app().getHabitDao().loadAll().size());

        app().getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE).edit().putBoolean("habit_hint_viewed_pref", true).apply();
        HabitFormActivity second = start(HabitFormActivity.class, new Intent(app(), HabitFormActivity.class));
        await(() -> true);
        ((EditText) second.findViewById(R.id.habit_form_title_edit_text)).setText("Water plants");
        second.findViewById(R.id.save_habit_button).performClick();
        assertEquals(HabitsMainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(2, app().getHabitDao().loadAll().size());
    }

    @Test
    public void historyEditOpensTheFormAndCancelledDeleteKeepsTheHabit() throws Exception {
        Habit nap = habit("Nap", 1, HabitFilter.AFTERNOON);
        HabitProgressCalendarActivity history = start(HabitProgressCalendarActivity.class,
                new Intent(app(), HabitProgressCalendarActivity.class).putExtra("habit_id_key", nap.id.longValue()));
        await(() -> true);
        history.findViewById(R.id.habit_progress_delete_action_view).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        await(() -> true);
        assertNotNull(app().getHabitDao().load(nap.id));

        history.findViewById(R.id.habit_progress_edit_action_view).performClick();
        Intent toForm = nextStarted();
        assertEquals(HabitFormActivity.class.getName(), toForm.getComponent().getClassName());
        assertEquals(nap.id.longValue(), toForm.getLongExtra("selected_habit_db_id_key", -1));
    }

    @Test
    public void monthGridMarksEveryDayAnyHabitWasDone() throws Exception {
        Habit yoga = habit("Yoga", 1, HabitFilter.MORNING);
        Habit swim = habit("Swim", 1, HabitFilter.MORNING);
        Calendar day = Calendar.getInstance();
        day.set(Calendar.DAY_OF_MONTH, 1);
        app().getHabitProgressDao().insert(new PushRegistration(null, yoga.id, day.getTime(), 1));
        day.set(Calendar.DAY_OF_MONTH, 2);
        app().getHabitProgressDao().insert(new PushRegistration(null, swim.id, day.getTime(), 1));
        HabitsProgressCalendarActivity month = start(HabitsProgressCalendarActivity.class,
                new Intent(app(), HabitsProgressCalendarActivity.class));
        await(() -> month.getHabitsWithProgress().size() == 2);
        RecyclerView grid = month.findViewById(R.id.custom_calendar_recycler_view);
        int done = 0;
        for (HabitCalendarDate cell : ((CalendarDateAdapter) grid.getAdapter()).dates) {
            if (!cell.isDayOfWeekLabel && cell.progressCount > 0) {
                assertTrue(cell.date == 1 || cell.date == 2);
                done++;
            }
        }
        assertEquals(2, done);
    }

    @Test
    public void widgetTapOnADoneHabitClearsItAndUnregisteredUsersGoToRegistration() throws Exception {
        Habit water = habit("Water", 1, HabitFilter.ANYTIME);
        app().getHabitProgressDao().insert(new PushRegistration(null, water.id, new Date(), 1));
        new HabitsBroadcastReceiver().onReceive(app(),
                new Intent("action_mark_habit_incomplete").putExtra("extra_habit_id", water.id.longValue()));
        assertTrue(progress(water.id).isEmpty());
        // a tap without a habit stores nothing
        new HabitsBroadcastReceiver().onReceive(app(), new Intent("action_mark_habit_complete"));
        assertEquals(0, app().getHabitProgressDao().count());

        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app()));
        int id = widgets.createWidget(HabitsWidgetProvider.class, R.layout.widget_habits);
        await(() -> true);
        widgets.getViewFor(id).findViewById(R.id.widget_header).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(RegisterActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void reminderStaysQuietWhenTheHabitIsDoneOrNotDueToday() throws Exception {
        Habit done = habit("Vitamins", 1, HabitFilter.MORNING);
        app().getHabitProgressDao().insert(new PushRegistration(null, done.id, new Date(), 1));
        Habit dayOff = habit("Gym", 1, HabitFilter.EVENING);
        dayOff.everyDayHabitStatus = "not_daily_habit";
        app().getHabitDao().insertOrReplace(dayOff);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        app().getWeeklyIntervalDao().insertOrReplace(
                new WeeklyInterval(null, dayOff.id, "day", tomorrow.get(Calendar.DAY_OF_WEEK), true));
        for (Habit h : new Habit[]{done, dayOff}) {
            long id = app().getHabitReminderDao().insertOrReplace(new HabitReminder(null, h.id, new Date(), h.name, false, false, true));
            new AlarmBroadcastReceiver().onReceive(app(), new Intent().putExtra("reminder_id", id).putExtra("reminder_type", 6991));
        }
        await(() -> true);
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }
}
