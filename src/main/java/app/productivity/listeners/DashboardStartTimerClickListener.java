/*
 * Click handler for the dashboard, with the branch set by the action given to the constructor.
 * Action 0 reads hours, minutes and seconds from three text fields and turns them into whole
 * minutes. It then stores timer state in AppPreferences for the current task and replaces the
 * dashboard with TaskTimerActivity. Any other action hides the keyboard, closes the task list
 * bottom sheet with its cover view and posts ReadyEvent(true) on the default EventBus.
 */
package app.productivity.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.jvm.internal.Intrinsics;

import org.quatevo.com.ui.views.productivity.MainProductivityDashboardActivity;
import org.quatevo.com.ui.views.productivity.TaskTimerActivity;
import org.greenrobot.eventbus.EventBus;

import app.db.task.Task;
import app.event.ReadyEvent;
import app.prefs.AppPreferences;
import app.util.StringSearch;

public final class DashboardStartTimerClickListener implements View.OnClickListener {

    /**
     * 0 starts the timer; any other value closes the task list sheet.
     */
    public final int action;
    public final MainProductivityDashboardActivity activity;

    public DashboardStartTimerClickListener(MainProductivityDashboardActivity mainProductivityDashboardActivity, int action) {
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
                EditText editText = activity.hourEditText;
                if (editText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("hourEditText");
                    throw null;
                }
                // Fields are trimmed first, so a field holding only spaces counts as empty. An
                // empty hours field falls back to 1 hour, while empty minutes and seconds fall
                // back to 0.
                String trim = StringSearch.trim(editText.getText().toString()).toString();
                if (trim.length() == 0) {
                    trim = "1";
                }
                EditText editText2 = activity.minuteEditText;
                if (editText2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("minuteEditText");
                    throw null;
                }
                String trim2 = StringSearch.trim(editText2.getText().toString()).toString();
                if (trim2.length() == 0) {
                    trim2 = "0";
                }
                EditText editText3 = activity.secondEditText;
                if (editText3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("secondEditText");
                    throw null;
                }
                String trim3 = StringSearch.trim(editText3.getText().toString()).toString();
                if (trim3.length() == 0) {
                    trim3 = "0";
                }
                // If nothing is left after removeLeadingZeros, the field held only zeros and counts
                // as 0, so parseInt never gets an empty string.
                String removeLeadingZeros = StringSearch.removeLeadingZeros(trim);
                if (removeLeadingZeros.length() == 0) {
                    removeLeadingZeros = "0";
                }
                String removeLeadingZeros2 = StringSearch.removeLeadingZeros(trim2);
                if (removeLeadingZeros2.length() == 0) {
                    removeLeadingZeros2 = "0";
                }
                String removeLeadingZeros3 = StringSearch.removeLeadingZeros(trim3);
                if (removeLeadingZeros3.length() == 0) {
                    removeLeadingZeros3 = "0";
                }
                // Total minutes are hours times 60 plus minutes: fields 1, 30 and 45 give 60 + 30
                // = 90. parseInt throws NumberFormatException for non-digit text or values beyond
                // int range, and this method does not catch it.
                int minutes = Integer.parseInt(removeLeadingZeros2) + (Integer.parseInt(removeLeadingZeros) * 60);
                // Seconds add whole minutes only, through integer division: 45 seconds adds 0 and
                // 150 seconds adds 2, so the 1, 30, 45 example stays at 90 minutes.
                int parseInt = (Integer.parseInt(removeLeadingZeros3) / 60) + minutes;
                // With no current task, nothing is stored and the dashboard stays open.
                Task task = activity.currentTask;
                if (task != null) {
                    // The timer screen receives the task's uuid and title as extras.
                    Intent intent = new Intent(activity, TaskTimerActivity.class);
                    intent.putExtra("flag_task_uuid", task.uuid);
                    intent.putExtra("task_title", task.title);
                    Context applicationContext = activity.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                    // Preferences are written before the activity starts: a running flag, the
                    // task's notification id, the computed minutes as both the remaining and the
                    // total duration, and the task uuid under the key active.lending_account.id.
                    AppPreferences.putBoolean2(applicationContext, "pref_active_timer_already_running", true);
                    Context applicationContext2 = activity.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext2, "applicationContext");
                    AppPreferences.putInt2(applicationContext2, "pref_active_timer_notification_id", task.notificationId);
                    Context applicationContext3 = activity.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext3, "applicationContext");
                    AppPreferences.putLong2(applicationContext3, "timer_task_minutes_till_finish_holder_pref", parseInt);
                    Context applicationContext4 = activity.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext4, "applicationContext");
                    AppPreferences.putLong2(applicationContext4, "total_timer_task_minutes_pref", parseInt);
                    Context applicationContext5 = activity.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext5, "applicationContext");
                    AppPreferences.putString(applicationContext5, "active.lending_account.id", task.uuid);
                    // finish removes the dashboard, so going back from the timer does not return
                    // to it.
                    activity.startActivity(intent);
                    activity.finish();
                    return;
                }
                return;
            default:
                final MainProductivityDashboardActivity activity2 = this.activity;
                int INITIAL_PAGE_INDEX2 = MainProductivityDashboardActivity.INITIAL_PAGE_INDEX;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                // The keyboard is hidden first. Then the cover view, the sheet state and the sheet
                // view are all set to gone or hidden, so no part of the task list sheet stays on
                // screen.
                activity2.hideKeyboard();
                View view2 = activity2.taskListBottomSheetCoverView;
                if (view2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("taskListBottomSheetCoverView");
                    throw null;
                }
                view2.setVisibility(View.GONE);
                BottomSheetBehavior<View> bottomSheetBehavior = activity2.taskListBottomSheetBehavior;
                if (bottomSheetBehavior == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("taskListBottomSheetBehavior");
                    throw null;
                }
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                View view3 = activity2.taskListBottomSheetView;
                if (view3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("taskListBottomSheetView");
                    throw null;
                }
                view3.setVisibility(View.GONE);
                // ReadyEvent subscribers are notified only after the sheet has been closed.
                EventBus eventBus = EventBus.getDefault();
                ReadyEvent readyEvent = new ReadyEvent(true);
                eventBus.post(readyEvent);
                return;
        }
    }
}
