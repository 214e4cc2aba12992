/*
 * Gives HabitListAdapter a long-press callback that does nothing, so long-pressing a habit changes
 * neither the habit nor its progress view.
 */
package app.dashboard;

import androidx.annotation.NonNull;

import org.quatevo.com.ui.views.custom.CircularImageProgressView;

import app.database.media.Habit;
import habits.HabitListAdapter;

public final class NoOpProgressListener implements HabitListAdapter.OnHabitLongPressListener {
    @Override
    public void onHabitLongPressed(Habit habit, @NonNull CircularImageProgressView progressView) {
    }
}
