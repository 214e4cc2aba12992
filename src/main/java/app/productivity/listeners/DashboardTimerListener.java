/*
 * Click listener for the dashboard's timer sheet: actionId 0 opens it and any other value closes
 * it. Opening focuses the hour field, posts ReadyEvent(false), shows the timer sheet view, hides
 * the tasks sheet and its cover, expands the sheet and shows its cover. Closing hides the
 * keyboard, posts ReadyEvent(true), then hides the cover, the sheet and its view. Subscribers on
 * the default EventBus therefore get false on each open and true on each close.
 */
package app.productivity.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.event.ReadyEvent;
import kotlin.jvm.internal.Intrinsics;
import org.quatevo.com.ui.views.productivity.MainProductivityDashboardActivity;
import org.greenrobot.eventbus.EventBus;

public final class DashboardTimerListener implements View.OnClickListener {
   public final int actionId;
   public final MainProductivityDashboardActivity dashboard;

   public DashboardTimerListener(MainProductivityDashboardActivity dashboard, int actionId) {
      this.actionId = actionId;
      this.dashboard = dashboard;
   }

   private static final void openTimerSheet(MainProductivityDashboardActivity activity, View view) {
      int initialPageIndex = MainProductivityDashboardActivity.INITIAL_PAGE_INDEX;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      view = activity.hourEditText;
      if(view == null) {
         Intrinsics.throwUninitializedPropertyAccessException("hourEditText");
         view = null;
      }

      // The hour field gets focus first, before any sheet is shown.
      view.requestFocus();
      EventBus.getDefault().post(new ReadyEvent(false));
      view = activity.timerBottomSheetView;
      if(view == null) {
         Intrinsics.throwUninitializedPropertyAccessException("timerBottomSheetView");
         view = null;
      }

      // The view is made visible before its behavior is expanded.
      view.setVisibility(View.VISIBLE);
      view = activity.tasksBottomSheetView;
      if(view == null) {
         Intrinsics.throwUninitializedPropertyAccessException("tasksBottomSheetView");
         view = null;
      }

      // The tasks sheet and its cover are hidden so they do not stay on screen alongside the timer
      // sheet.
      view.setVisibility(View.GONE);
      view = activity.taskActionsBottomSheetCoverView;
      if(view == null) {
         Intrinsics.throwUninitializedPropertyAccessException("taskActionsBottomSheetCoverView");
         view = null;
      }

      view.setVisibility(View.GONE);
      BottomSheetBehavior behavior = activity.timerBottomSheetBehavior;
      if(behavior == null) {
         Intrinsics.throwUninitializedPropertyAccessException("timerBottomSheetBehavior");
         behavior = null;
      }

      // 3 is the expanded sheet state
      behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
      view = activity.setTimerBottomSheetCoverView;
      if(view == null) {
         Intrinsics.throwUninitializedPropertyAccessException("setTimerBottomSheetCoverView");
         view = null;
      }

      // The timer cover is shown last, after the sheet is expanded.
      view.setVisibility(View.VISIBLE);
   }

   private static final void closeTimerSheet(MainProductivityDashboardActivity activity, View view) {
      int initialPageIndex = MainProductivityDashboardActivity.INITIAL_PAGE_INDEX;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      // The keyboard is hidden before the event is posted, as in the task list close path.
      activity.hideKeyboard();
      EventBus.getDefault().post(new ReadyEvent(true));
      view = activity.setTimerBottomSheetCoverView;
      if(view == null) {
         Intrinsics.throwUninitializedPropertyAccessException("setTimerBottomSheetCoverView");
         view = null;
      }

      view.setVisibility(View.GONE);
      BottomSheetBehavior behavior = activity.timerBottomSheetBehavior;
      if(behavior == null) {
         Intrinsics.throwUninitializedPropertyAccessException("timerBottomSheetBehavior");
         behavior = null;
      }

      behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
      view = activity.timerBottomSheetView;
      if(view == null) {
         Intrinsics.throwUninitializedPropertyAccessException("timerBottomSheetView");
         view = null;
      }

      // The view goes to GONE after the behavior is hidden, which reverses the order of the open
      // path.
      view.setVisibility(View.GONE);
   }

   @Override
   public void onClick(View view) {
      if(this.actionId != 0) {
         closeTimerSheet(this.dashboard, view);
      } else {
         openTimerSheet(this.dashboard, view);
      }
   }
}
