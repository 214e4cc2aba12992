/*
 * On each global layout pass of the dashboard, estimates the on-screen keyboard's height from the
 * gap between the root view's height and the bottom of the window's visible frame. When the
 * keyboard is up, a spacer sized to that height is shown under the expanded bottom sheet, with the
 * timer sheet taking precedence over the task list sheet. When the keyboard is down, both spacers
 * are hidden.
 */
package app.productivity.listeners;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.jvm.internal.Intrinsics;

import org.quatevo.com.ui.views.productivity.MainProductivityDashboardActivity;

public final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final MainProductivityDashboardActivity activity;

    public KeyboardLayoutListener(MainProductivityDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        int INITIAL_PAGE_INDEX = MainProductivityDashboardActivity.INITIAL_PAGE_INDEX;
        final MainProductivityDashboardActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // getWindowVisibleDisplayFrame fills rect with the part of the window that system windows
        // such as the keyboard leave uncovered.
        Rect rect = new Rect();
        View view = activity.view;
        View view2 = null;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        view.getWindowVisibleDisplayFrame(rect);
        View view3 = activity.view;
        if (view3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        int height = view3.getHeight();
        // Example: a view 2000 pixels high with the visible frame ending at 1200 gives a keyboard
        // height of 800.
        int keyboardHeight = height - rect.bottom;
        // The keyboard counts as shown once it covers more than 15% of the view
        if (((double) keyboardHeight) > height * 0.15d) {
            // With a height of 2000 the threshold is 300, so a gap of 800 counts as a shown
            // keyboard and a gap of 100 does not.
            BottomSheetBehavior<View> bottomSheetBehavior = activity.timerBottomSheetBehavior;
            if (bottomSheetBehavior == null) {
                Intrinsics.throwUninitializedPropertyAccessException("timerBottomSheetBehavior");
                throw null;
            }
            if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                view2 = activity.keyboardAdjustView;
                if (view2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("timerKeyBoardAdjustView");
                    throw null;
                }
            } else {
                BottomSheetBehavior<View> bottomSheetBehavior2 = activity.taskListBottomSheetBehavior;
                if (bottomSheetBehavior2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("taskListBottomSheetBehavior");
                    throw null;
                }
                if (bottomSheetBehavior2.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    view2 = activity.tasklistKeyboardAdjustView;
                    if (view2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("taskListKeyBoardAdjustView");
                        throw null;
                    }
                }
            }
            // view2 stays null when neither sheet is expanded, and then no spacer changes; a
            // spacer already shown keeps its earlier height.
            if (view2 != null) {
                view2.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams layoutParams = view2.getLayoutParams();
                // Writing the height back through setLayoutParams requests a new layout with the
                // spacer exactly as tall as the keyboard.
                layoutParams.height = keyboardHeight;
                view2.setLayoutParams(layoutParams);
            }
        } else {
            // Both spacers are hidden, whichever sheet is open.
            View view4 = activity.keyboardAdjustView;
            if (view4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("timerKeyBoardAdjustView");
                throw null;
            }
            view4.setVisibility(View.GONE);
            View view5 = activity.tasklistKeyboardAdjustView;
            if (view5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("taskListKeyBoardAdjustView");
                throw null;
            }
            view5.setVisibility(View.GONE);
        }
    }
}
