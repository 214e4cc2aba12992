/*
 * Bottom sheet callback that keeps the journal form's cover view in step with the sheet: the cover
 * is gone while the sheet is hidden and visible in every other state. Slide offsets are ignored,
 * so only settled state changes matter.
 */
package app.journal;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.jvm.internal.Intrinsics;
import org.quatevo.com.ui.views.wellness.journal.JournalFormActivity;

public final class CoverSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final JournalFormActivity activity;

    public CoverSheetCallback(JournalFormActivity journalFormActivity) {
        super();
        this.activity = journalFormActivity;
    }

    @Override
    public final void onSlide(View view, float slideOffset) {
    }

    // Hide the cover view while the sheet is hidden, show it otherwise
    @Override
    public final void onStateChanged(View view, int newState) {
        // Only STATE_HIDDEN hides the cover; dragging, settling, collapsed and expanded all fall
        // through to showing it.
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            View view2 = this.activity.bottomSheetCoverView;
            if (view2 != null) {
                view2.setVisibility(View.GONE);
                return;
            } else {
                // An unassigned cover view throws an UninitializedPropertyAccessException naming
                // it; the throw null after it is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("bottomSheetCoverView");
                throw null;
            }
        }
        View view3 = this.activity.bottomSheetCoverView;
        if (view3 != null) {
            view3.setVisibility(View.VISIBLE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("bottomSheetCoverView");
            throw null;
        }
    }
}
