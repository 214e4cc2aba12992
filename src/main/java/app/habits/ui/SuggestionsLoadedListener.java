/*
 * Receives loaded weekly interval drafts and hands them to the habit form activity on its main
 * thread.
 */
package app.habits.ui;

import android.app.Activity;

import java.util.List;

import executor.DispatchRunnable2;
import loaders.WeeklyIntervals.WeeklyIntervalsCallback;
import app.database.media.WeeklyIntervalDraft;

import org.quatevo.com.ui.views.habits.HabitFormActivity;

public final class SuggestionsLoadedListener implements WeeklyIntervalsCallback {
    public final HabitFormActivity activity;

    public SuggestionsLoadedListener(HabitFormActivity habitFormActivity) {
        this.activity = habitFormActivity;
    }

    @Override
    public final void onWeeklyIntervalsLoaded(List<? extends WeeklyIntervalDraft> list) {
        Activity activity2 = this.activity;
        // runOnUiThread runs the DispatchRunnable2 at once on the main thread and posts it
        // otherwise; the list is passed on as given, along with 8 and the activity.
        activity2.runOnUiThread(new DispatchRunnable2(8, list, activity2));
    }
}
