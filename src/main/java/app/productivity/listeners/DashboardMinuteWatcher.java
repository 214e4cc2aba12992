/*
 * Moves input focus from the dashboard's minute field to its seconds field once the minute text is
 * exactly two characters long. Only afterTextChanged does any work.
 */
package app.productivity.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import org.quatevo.com.ui.views.productivity.MainProductivityDashboardActivity;

public final class DashboardMinuteWatcher implements TextWatcher {
    private final MainProductivityDashboardActivity activity;

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // The check is the same as the hour watcher's: "4" stays in the field, "45" moves to
        // seconds, and a three-character paste does not move.
        if (s != null && s.length() == 2) {
            activity.getMinuteEditText().clearFocus();
            activity.getSecondEditText().requestFocus();
        }
    }

    public DashboardMinuteWatcher(MainProductivityDashboardActivity activity) {
        this.activity = activity;
    }
}
