/*
 * Copies the field's focus state into the TopUpDialog and refreshes the dropdown on every change;
 * losing focus also hides the dropdown.
 */
package app.clicks2;

import android.view.View;

public final class DropdownFocusListener implements View.OnFocusChangeListener {
    public final TopUpDialog dropdown;

    public DropdownFocusListener(TopUpDialog dropdown) {
        this.dropdown = dropdown;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        TopUpDialog dropdown = this.dropdown;
        dropdown.hasFocus = hasFocus;
        dropdown.refreshDropdown();
        // Only a loss of focus goes on to hide the dropdown and clear dropdownTouched.
        if (hasFocus) {
            return;
        }
        dropdown.setDropdownVisible(false);
        dropdown.dropdownTouched = false;
    }
}
