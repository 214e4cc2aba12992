package androidx.emoji2.text;

import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;

import org.quatevo.com.ui.views.habits.HabitsProgressCalendarActivity;

/**
 * One lambda class for several call sites; kind picks the branch run on the main thread. kind 8:
 * the habits of one month reach the habits month calendar, which lists them and redraws its grid.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;
    public final Object extra;

    public DispatchRunnable(Object target, Object payload, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                HabitsProgressCalendarActivity activity = (HabitsProgressCalendarActivity) this.target;
                ArrayList habits = (ArrayList) this.payload;
                Calendar month = (Calendar) this.extra;
                activity.progressBar.setVisibility(View.GONE);
                activity.getHabitsWithProgress().clear();
                if (habits != null) {
                    activity.getHabitsWithProgress().addAll(habits);
                }
                activity.noDataView.setVisibility(activity.getHabitsWithProgress().isEmpty() ? View.VISIBLE : View.GONE);
                activity.habitsProgressAdapter.calendar = month;
                activity.habitsProgressAdapter.notifyDataSetChanged();
                activity.updateCalendarDates(month);
            }
        }
    }
}
