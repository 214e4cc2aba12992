/*
 * Click listener for the productivity dashboard, with actionId picking one of three actions. Id 0
 * hides the task actions sheet and its cover. Id 1 moves the pager to index 3. Any other value
 * hides the keyboard and closes the task list sheet. Both hide paths post ReadyEvent(true) on the
 * default EventBus. Every activity field is checked before use and throws if it was never set.
 */
package app.productivity.listeners;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.event.ReadyEvent;
import kotlin.jvm.internal.Intrinsics;
import org.quatevo.com.ui.views.productivity.MainProductivityDashboardActivity;
import org.greenrobot.eventbus.EventBus;

public final class DashboardNavigationListener implements View.OnClickListener {
   public final int actionId;
   public final MainProductivityDashboardActivity dashboard;

   public DashboardNavigationListener(MainProductivityDashboardActivity dashboard, int actionId) {
      this.actionId = actionId;
      this.dashboard = dashboard;
   }

   private static final void hideTaskActions(MainProductivityDashboardActivity activity, View view) {
      int initialPageIndex = MainProductivityDashboardActivity.INITIAL_PAGE_INDEX;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      // The clicked view parameter is reused as a local and overwritten; no handler reads the
      // incoming value.
      view = activity.tasksBottomSheetView;
      if(view == null) {
         Intrinsics.throwUninitializedPropertyAccessException("tasksBottomSheetView");
         view = null;
      }

      view.setVisibility(View.GONE);
      view = activity.taskActionsBottomSheetCoverView;
      if(view == null) {
         Intrinsics.throwUninitializedPropertyAccessException("taskActionsBottomSheetCoverView");
         view = null;
      }

      view.setVisibility(View.GONE);
      // The event is posted only after both views are gone.
      EventBus.getDefault().post(new ReadyEvent(true));
   }

   private static final void selectFourthPage(MainProductivityDashboardActivity activity, View view) {
      int initialPageIndex = MainProductivityDashboardActivity.INITIAL_PAGE_INDEX;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      ViewPager2 viewPager = activity.viewPager;
      if(viewPager == null) {
         Intrinsics.throwUninitializedPropertyAccessException("viewPager");
         viewPager = null;
      }

      // Index 3 is zero-based, so this selects the fourth page.
      viewPager.setCurrentItem(3);
   }

   private static final void closeTaskListSheet(MainProductivityDashboardActivity activity, View view) {
      int initialPageIndex = MainProductivityDashboardActivity.INITIAL_PAGE_INDEX;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      // The keyboard is hidden before the event is posted and before the sheet closes.
      activity.hideKeyboard();
      EventBus.getDefault().post(new ReadyEvent(true));
      view = activity.taskListBottomSheetCoverView;
      if(view == null) {
         Intrinsics.throwUninitializedPropertyAccessException("taskListBottomSheetCoverView");
         view = null;
      }

      view.setVisibility(View.GONE);
      BottomSheetBehavior behavior = activity.taskListBottomSheetBehavior;
      if(behavior == null) {
         Intrinsics.throwUninitializedPropertyAccessException("taskListBottomSheetBehavior");
         behavior = null;
      }

      // 5 is the hidden sheet state
      behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
      // The sheet view goes to GONE after its behavior is hidden, so it takes no layout space.
      view = activity.taskListBottomSheetView;
      if(view == null) {
         Intrinsics.throwUninitializedPropertyAccessException("taskListBottomSheetView");
         view = null;
      }

      view.setVisibility(View.GONE);
   }

   @Override
   public void onClick(View view) {
      switch(this.actionId) {
      case 0:
         hideTaskActions(this.dashboard, view);
         break;
      case 1:
         selectFourthPage(this.dashboard, view);
         break;
      default:
         // Any actionId other than 0 and 1 lands here.
         closeTaskListSheet(this.dashboard, view);
      }
   }
}
