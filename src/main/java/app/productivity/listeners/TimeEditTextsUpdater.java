/*
 * Fills the dashboard's hour, minute and second fields from the Time entry tapped in the adapter's
 * list, writing each part with at least two digits.
 */
package app.productivity.listeners;

import android.widget.TextView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.quatevo.com.ui.views.productivity.MainProductivityDashboardActivity;

import schedule.Time;
import app.tasks.list.TimeEntryAdapter;

public final class TimeEditTextsUpdater implements TimeEntryAdapter.TimeClickListener {

    public final MainProductivityDashboardActivity activity;
    /**
     * Positions given to onTimeClicked index into this list; a position out of range makes get
     * throw IndexOutOfBoundsException.
     */
    public final List<Time> tasks;

    public TimeEditTextsUpdater(List<Time> list, MainProductivityDashboardActivity mainProductivityDashboardActivity) {
        this.tasks = list;
        this.activity = mainProductivityDashboardActivity;
    }

    @Override
    public void onTimeClicked(int position) {
        String valueOf;
        String valueOf2;
        List<Time> list = this.tasks;
        // Values under 10 get a leading zero: 5 hours, 7 minutes and 0 seconds become 05, 07 and
        // 00, while 12 stays 12.
        if (list.get(position).hours < 10) {
            valueOf = "0" + list.get(position).hours;
        } else {
            valueOf = String.valueOf(list.get(position).hours);
        }
        if (list.get(position).minutes < 10) {
            valueOf2 = "0" + list.get(position).minutes;
        } else {
            valueOf2 = String.valueOf(list.get(position).minutes);
        }
        String valueOf3 = list.get(position).seconds < 10 ? "0" + list.get(position).seconds : String.valueOf(list.get(position).seconds);
        MainProductivityDashboardActivity mainProductivityDashboardActivity = this.activity;
        // DashboardStartTimerClickListener reads these same fields and passes the text through
        // StringSearch.removeLeadingZeros before parseInt, so 05 and 07 become 5 hours and 7
        // minutes there.
        TextView editText = mainProductivityDashboardActivity.hourEditText;
        if (editText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("hourEditText");
            throw null;
        }
        editText.setText(valueOf);
        TextView editText2 = mainProductivityDashboardActivity.minuteEditText;
        if (editText2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("minuteEditText");
            throw null;
        }
        editText2.setText(valueOf2);
        TextView editText3 = mainProductivityDashboardActivity.secondEditText;
        if (editText3 != null) {
            editText3.setText(valueOf3);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("secondEditText");
            throw null;
        }
    }
}
