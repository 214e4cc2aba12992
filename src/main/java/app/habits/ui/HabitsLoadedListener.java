/*
 * Converts loaded habit reminder drafts into HabitReminder objects and appends them to the form
 * activity's reminders list.
 */
package app.habits.ui;

import java.util.ArrayList;
import java.util.List;

import loaders.HabitReminders.RemindersCallback;
import app.database.reminders.HabitReminder;
import app.database.reminders.HabitReminderDraft;

import org.quatevo.com.ui.views.habits.HabitFormActivity;

public final class HabitsLoadedListener implements RemindersCallback {
    public final HabitFormActivity activity;

    public HabitsLoadedListener(HabitFormActivity habitFormActivity) {
        this.activity = habitFormActivity;
    }

    @Override
    public final void onRemindersLoaded(List<? extends HabitReminderDraft> list) {
        HabitFormActivity habitFormActivity = this.activity;
        ArrayList reminders = habitFormActivity.reminders;
        // The activity's list is not cleared, so each call adds to what is already there, and an
        // empty result changes nothing. The list is updated on the callback's own thread, with no
        // runOnUiThread step.
        ArrayList arrayList = new ArrayList();
        for (HabitReminderDraft habitReminder : list) {
            arrayList.add(new HabitReminder(habitReminder));
        }
        reminders.addAll(arrayList);
    }
}
