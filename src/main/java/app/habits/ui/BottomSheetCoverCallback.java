/*
 * Hides the form's bottom-sheet cover view when the sheet this callback watches reaches the hidden
 * state; sliding changes nothing.
 */
package app.habits.ui;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.quatevo.com.ui.views.habits.HabitFormActivity;

public final class BottomSheetCoverCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final HabitFormActivity activity;

    public BottomSheetCoverCallback(HabitFormActivity habitFormActivity) {
        this.activity = habitFormActivity;
    }

    @Override
    public final void onSlide(View view, float slideOffset) {
    }

    @Override
    public final void onStateChanged(View view, int newState) {
        // 5 is the hidden state: hide the cover together with the sheet.
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            // GONE rather than INVISIBLE also frees the cover's layout space; other states leave
            // the cover as it is, and nothing here makes it visible again.
            View view2 = this.activity.bottomSheetCover;
            view2.setVisibility(View.GONE);
        }
    }
}
