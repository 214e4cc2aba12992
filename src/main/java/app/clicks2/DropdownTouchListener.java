/*
 * On each touch-up on the TopUpDialog's field, shows the dropdown and records the time, marking it
 * as touched.
 */
package app.clicks2;

import android.view.MotionEvent;
import android.view.View;

public final class DropdownTouchListener implements View.OnTouchListener {
    public final TopUpDialog dropdown;

    public DropdownTouchListener(TopUpDialog dropdown) {
        this.dropdown = dropdown;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        TopUpDialog dropdown = this.dropdown;
        dropdown.getClass();
        // Action 1 is MotionEvent.ACTION_UP, so presses and moves are ignored.
        if (motionEvent.getAction() == 1) {
            long elapsed = System.currentTimeMillis() - dropdown.lastDismissTime;
            // With a dismiss at time t, a touch-up at t+120 leaves dropdownTouched as the dismiss
            // listener set it, while one at t+400, or a clock that has gone back, clears it before
            // showDropdown runs.
            if (elapsed < 0 || elapsed > 300) {
                dropdown.dropdownTouched = false;
            }
            dropdown.showDropdown();
            dropdown.dropdownTouched = true;
            dropdown.lastDismissTime = System.currentTimeMillis();
        }
        // Returning false leaves the event unconsumed, so the view still handles the touch as
        // usual.
        return false;
    }
}
