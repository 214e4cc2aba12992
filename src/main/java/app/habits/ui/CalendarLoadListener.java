/*
 * Receives habits loaded for a calendar date and hands them, together with that date, to the
 * progress calendar activity on its main thread.
 */
package app.habits.ui;

import android.app.Activity;

import androidx.emoji2.text.DispatchRunnable;

import java.util.ArrayList;
import java.util.Calendar;

import app.habits.defaults.DateHabitsLoader.DateHabitsCallback;

import org.quatevo.com.ui.views.habits.HabitsProgressCalendarActivity;

public final class CalendarLoadListener implements DateHabitsCallback {
    public final HabitsProgressCalendarActivity activity;

    public CalendarLoadListener(HabitsProgressCalendarActivity habitsProgressCalendarActivity) {
        this.activity = habitsProgressCalendarActivity;
    }

    @Override
    public final void onHabitsLoaded(Calendar calendar, ArrayList arrayList) {
        Activity activity2 = this.activity;
        // runOnUiThread runs the DispatchRunnable at once when already on the main thread and
        // posts it otherwise; the list and calendar are passed on as given.
        activity2.runOnUiThread(new DispatchRunnable(activity2, arrayList, calendar, 8));
    }
}
