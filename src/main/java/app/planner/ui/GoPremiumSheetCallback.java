/*
 * Keeps the notes screen in step with its go-premium bottom sheet. When the sheet expands, a cover
 * view appears and the add-note button is hidden, and when the sheet is hidden the reverse
 * happens. A sheet that settles collapsed is pushed on to hidden, so the sheet only rests expanded
 * or hidden, and the cover and button come back on that second step. The views are fields of
 * NotesFragment and must be set before any state change arrives.
 */
package app.planner.ui;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import kotlin.jvm.internal.Intrinsics;

public final class GoPremiumSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final NotesFragment fragment;

    public GoPremiumSheetCallback(NotesFragment notesFragment) {
        this.fragment = notesFragment;
    }

    /**
     * Slide progress is ignored, and only settled states matter.
     */
    @Override // com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
    public final void onSlide(View view, float slideOffset) {
    }

    @Override // com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
    public final void onStateChanged(View view, int i) {
        // The states are BottomSheetBehavior constants: 3 is expanded, 4 collapsed and 5 hidden.
        // Dragging, settling and half-expanded states change nothing.
        if (i != 3) {
            if (i == 4) {
                BottomSheetBehavior bottomSheetBehavior = this.fragment.goPremiumBottomSheetBehavior;
                if (bottomSheetBehavior != null) {
                    // Setting hidden here fires this callback again with state 5, and that call
                    // restores the cover and the button.
                    bottomSheetBehavior.setState(5);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("goPremiumBottomSheetBehavior");
                    throw null;
                }
            } else if (i == 5) {
                View cover = this.fragment.bottomSheetCover;
                if (cover != null) {
                    // 8 is View.GONE and 0 is View.VISIBLE, here and in the expanded branch below.
                    cover.setVisibility(8);
                    FloatingActionButton floatingActionButton = this.fragment.addNoteFab;
                    if (floatingActionButton != null) {
                        floatingActionButton.setVisibility(0);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("addNoteFab");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("bottomSheetCover");
                    throw null;
                }
            }
        } else {
            View cover = this.fragment.bottomSheetCover;
            if (cover != null) {
                cover.setVisibility(0);
                FloatingActionButton floatingActionButton = this.fragment.addNoteFab;
                if (floatingActionButton != null) {
                    floatingActionButton.setVisibility(8);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("addNoteFab");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("bottomSheetCover");
                throw null;
            }
        }
    }
}
