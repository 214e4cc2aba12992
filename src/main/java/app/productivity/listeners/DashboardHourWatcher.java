/*
 * Moves input focus from the dashboard's hour field to its minute field once the hour text is
 * exactly two characters long. Only afterTextChanged does any work.
 */
package app.productivity.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import org.quatevo.com.ui.views.productivity.MainProductivityDashboardActivity;

public final class DashboardHourWatcher implements TextWatcher {
    private final MainProductivityDashboardActivity activity;

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Exactly two characters triggers the move: typing "1" stays put and "12" moves on.
        // Pasting "123" does not move, but deleting one character from it then does.
        if (s != null && s.length() == 2) {
            activity.getHourEditText().clearFocus();
            activity.getMinuteEditText().requestFocus();
        }
    }

    public DashboardHourWatcher(MainProductivityDashboardActivity activity) {
        this.activity = activity;
    }
}
