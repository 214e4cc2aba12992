/*
 * Click handler for the dashboard, with the branch set by the constructor's action. Action 0
 * switches the ViewPager2 to page 1. Any other action closes the task action bottom sheet by
 * hiding its cover view and setting the sheet to hidden, then posts ReadyEvent(true) on the
 * default EventBus.
 */
package app.productivity.listeners;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.jvm.internal.Intrinsics;

import org.quatevo.com.ui.views.productivity.MainProductivityDashboardActivity;
import org.greenrobot.eventbus.EventBus;

import app.event.ReadyEvent;

public final class DashboardTaskActionClickListener implements View.OnClickListener {

    /**
     * 0 moves to page 1; every other value closes the task action sheet.
     */
    public final int action;
    public final MainProductivityDashboardActivity activity;

    public DashboardTaskActionClickListener(MainProductivityDashboardActivity mainProductivityDashboardActivity, int action) {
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
                    // The one-argument setCurrentItem scrolls smoothly to the page, and
                    // DashboardPageChangeListener then selects the dairy item for position 1.
                    viewPager2.setCurrentItem(1);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewPager");
                    throw null;
                }
            default:
                final MainProductivityDashboardActivity activity2 = this.activity;
                int INITIAL_PAGE_INDEX2 = MainProductivityDashboardActivity.INITIAL_PAGE_INDEX;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                View view2 = activity2.taskActionsBottomSheetCoverView;
                if (view2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("taskActionsBottomSheetCoverView");
                    throw null;
                }
                // Unlike the timer and task list branches, this one changes only the cover view
                // and sheet state. The sheet view keeps its visibility and the keyboard is left as
                // it is.
                view2.setVisibility(View.GONE);
                BottomSheetBehavior<View> bottomSheetBehavior = activity2.taskActionBottomSheetBehavior;
                if (bottomSheetBehavior == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("taskActionBottomSheetBehavior");
                    throw null;
                }
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                EventBus eventBus = EventBus.getDefault();
                ReadyEvent readyEvent = new ReadyEvent(true);
                eventBus.post(readyEvent);
                return;
        }
    }
}
