/*
 * Mirrors the task list bottom sheet's state onto its cover view on the dashboard. The cover is
 * shown while the sheet is dragged or expanded, and removed when it is collapsed, half expanded or
 * hidden. Collapsed and half expanded are also moved on to hidden, so the sheet does not rest part
 * way open.
 */
package app.productivity.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.jvm.internal.Intrinsics;

import org.quatevo.com.ui.views.productivity.MainProductivityDashboardActivity;

public final class DashboardTaskListSheetCallback extends BottomSheetBehavior.BottomSheetCallback {

    public final MainProductivityDashboardActivity activity;

    public DashboardTaskListSheetCallback(MainProductivityDashboardActivity mainProductivityDashboardActivity) {
        this.activity = mainProductivityDashboardActivity;
    }

    /**
     * The position during the slide is not used.
     */
    @Override
    public void onSlide(View view, float slideOffset) {
    }

    @Override
    public void onStateChanged(View view, int newState) {
        MainProductivityDashboardActivity mainProductivityDashboardActivity = this.activity;
        // The cover appears as soon as dragging starts, before the sheet reaches expanded.
        if (newState == BottomSheetBehavior.STATE_DRAGGING || newState == BottomSheetBehavior.STATE_EXPANDED) {
            View view2 = mainProductivityDashboardActivity.taskListBottomSheetCoverView;
            if (view2 != null) {
                view2.setVisibility(View.VISIBLE);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("taskListBottomSheetCoverView");
                throw null;
            }
        }
        // Hiding the sheet changes the state that KeyboardLayoutListener checks when deciding
        // whether the task list spacer takes the keyboard height; a hidden sheet no longer
        // qualifies.
        if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HALF_EXPANDED) {
            BottomSheetBehavior<View> bottomSheetBehavior = mainProductivityDashboardActivity.taskListBottomSheetBehavior;
            if (bottomSheetBehavior == null) {
                Intrinsics.throwUninitializedPropertyAccessException("taskListBottomSheetBehavior");
                throw null;
            }
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            View view3 = mainProductivityDashboardActivity.taskListBottomSheetCoverView;
            if (view3 != null) {
                view3.setVisibility(View.GONE);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("taskListBottomSheetCoverView");
                throw null;
            }
        }
        // Only STATE_HIDDEN gets past this check; settling is ignored.
        if (newState != BottomSheetBehavior.STATE_HIDDEN) {
            return;
        }
        View view4 = mainProductivityDashboardActivity.taskListBottomSheetCoverView;
        if (view4 != null) {
            view4.setVisibility(View.GONE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("taskListBottomSheetCoverView");
            throw null;
        }
    }
}
