package app.dashboard;

import androidx.fragment.app.FragmentActivity;

import androidx.annotation.NonNull;

import java.util.List;

import app.category.HabitFilter;
import app.database.media.Habit;
import app.habits.defaults.HabitFilterTask;

public final class TimeOfDayFilterCallback implements HabitFilterTask.FilterCallback {
    public final DashboardFragment fragment;

    public TimeOfDayFilterCallback(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHabitsFiltered(HabitFilter timeOfDayFilter, final List<Habit> filteredHabits) {
        // The filter argument is ignored; only the filtered habits are shown, on the UI thread.
        // Nothing is posted if the fragment is detached.
        FragmentActivity activity = this.fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> this.fragment.showHabits(filteredHabits));
        }
    }
}
