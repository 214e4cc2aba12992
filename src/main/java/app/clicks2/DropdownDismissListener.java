/*
 * When the dropdown is dismissed, marks the TopUpDialog as touched, records the dismiss time and
 * hides the dropdown.
 */
package app.clicks2;

import android.widget.AutoCompleteTextView;

public final class DropdownDismissListener implements AutoCompleteTextView.OnDismissListener {
    public final TopUpDialog dropdown;

    public DropdownDismissListener(TopUpDialog dropdown) {
        this.dropdown = dropdown;
    }

    @Override // android.widget.AutoCompleteTextView.OnDismissListener
    public final void onDismiss() {
        TopUpDialog dropdown = this.dropdown;
        dropdown.dropdownTouched = true;
        // DropdownTouchListener compares this time with the next touch-up to see whether the tap
        // came within 300 ms of the dismissal.
        dropdown.lastDismissTime = System.currentTimeMillis();
        dropdown.setDropdownVisible(false);
    }
}
