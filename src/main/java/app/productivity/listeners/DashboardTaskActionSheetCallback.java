/*
 * Keeps the cover view of the dashboard's task action bottom sheet in step with the sheet's state,
 * and turns a sheet that comes to rest part way into a hidden one. Dragging or expanded shows the
 * cover. Collapsed or half expanded hides both the sheet and the cover. Hidden hides the cover,
 * and settling leaves everything as it is.
 */
package app.productivity.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.jvm.internal.Intrinsics;

import org.quatevo.com.ui.views.productivity.MainProductivityDashboardActivity;

public final class DashboardTaskActionSheetCallback extends BottomSheetBehavior.BottomSheetCallback {

    public final MainProductivityDashboardActivity activity;

    public DashboardTaskActionSheetCallback(MainProductivityDashboardActivity mainProductivityDashboardActivity) {
        this.activity = mainProductivityDashboardActivity;
    }

    /**
     * Slide offsets are ignored; only state changes matter here.
     */
    @Override
    public void onSlide(View view, float slideOffset) {
    }

    @Override
    public void onStateChanged(View view, int newState) {
        MainProductivityDashboardActivity mainProductivityDashboardActivity = this.activity;
        if (newState == BottomSheetBehavior.STATE_DRAGGING || newState == BottomSheetBehavior.STATE_EXPANDED) {
            View view2 = mainProductivityDashboardActivity.taskActionsBottomSheetCoverView;
            if (view2 != null) {
                view2.setVisibility(View.VISIBLE);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("taskActionsBottomSheetCoverView");
                throw null;
            }
        }
        // Forcing STATE_HIDDEN stops the sheet from staying peeking. Once the sheet settles, the
        // behavior reports STATE_HIDDEN back to this callback, which hides the cover again.
        if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HALF_EXPANDED) {
            BottomSheetBehavior<View> bottomSheetBehavior = mainProductivityDashboardActivity.taskActionBottomSheetBehavior;
            if (bottomSheetBehavior == null) {
                Intrinsics.throwUninitializedPropertyAccessException("taskActionBottomSheetBehavior");
                throw null;
            }
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            View view3 = mainProductivityDashboardActivity.taskActionsBottomSheetCoverView;
            if (view3 != null) {
                view3.setVisibility(View.GONE);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("taskActionsBottomSheetCoverView");
                throw null;
            }
        }
        // STATE_SETTLING and any other state end at this return without touching the cover.
        if (newState != BottomSheetBehavior.STATE_HIDDEN) {
            return;
        }
        View view4 = mainProductivityDashboardActivity.taskActionsBottomSheetCoverView;
        if (view4 != null) {
            view4.setVisibility(View.GONE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("taskActionsBottomSheetCoverView");
            throw null;
        }
    }
}
