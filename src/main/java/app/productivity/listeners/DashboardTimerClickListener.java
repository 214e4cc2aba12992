/*
 * Click handler for the dashboard, with the branch set by the constructor's action. Action 0 moves
 * the ViewPager2 to page 0. Any other action hides the keyboard, then closes the timer bottom
 * sheet together with its cover view and sheet view. It then posts ReadyEvent(true) on the default
 * EventBus.
 */
package app.productivity.listeners;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.jvm.internal.Intrinsics;

import org.quatevo.com.ui.views.productivity.MainProductivityDashboardActivity;
import org.greenrobot.eventbus.EventBus;

import app.event.ReadyEvent;

public final class DashboardTimerClickListener implements View.OnClickListener {

    /**
     * 0 shows the timer page; anything else closes the timer sheet.
     */
    public final int action;
    public final MainProductivityDashboardActivity activity;

    public DashboardTimerClickListener(MainProductivityDashboardActivity mainProductivityDashboardActivity, int action) {
        this.action = action;
        this.activity = mainProductivityDashboardActivity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                final MainProductivityDashboardActivity activity = this.activity;
                int INITIAL_PAGE_INDEX = MainProductivityDashboardActivity.INITIAL_PAGE_INDEX;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ViewPager2 viewPager2 = activity.viewPager;
                if (viewPager2 != null) {
                    // DashboardPageChangeListener ties page 0 to the timer item of the bottom
                    // navigation, so the bar follows this switch.
                    viewPager2.setCurrentItem(0);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewPager");
                    throw null;
                }
            default:
                final MainProductivityDashboardActivity activity2 = this.activity;
                int INITIAL_PAGE_INDEX2 = MainProductivityDashboardActivity.INITIAL_PAGE_INDEX;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                // Hiding the keyboard first lets KeyboardLayoutListener's next layout pass find
                // the keyboard gone and hide both spacer views.
                activity2.hideKeyboard();
                View view2 = activity2.setTimerBottomSheetCoverView;
                if (view2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("setTimerBottomSheetCoverView");
                    throw null;
                }
                // Cover, sheet state and sheet view are all cleared. The STATE_HIDDEN change also
                // reaches DashboardTimerSheetCallback, which sets the cover to gone again.
                view2.setVisibility(View.GONE);
                BottomSheetBehavior<View> bottomSheetBehavior = activity2.timerBottomSheetBehavior;
                if (bottomSheetBehavior == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("timerBottomSheetBehavior");
                    throw null;
                }
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                View view3 = activity2.timerBottomSheetView;
                if (view3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("timerBottomSheetView");
                    throw null;
                }
                view3.setVisibility(View.GONE);
                EventBus eventBus = EventBus.getDefault();
                ReadyEvent readyEvent = new ReadyEvent(true);
                eventBus.post(readyEvent);
                return;
        }
    }
}
