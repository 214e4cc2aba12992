package app.credit;

import android.content.Context;

import com.getkeepsafe.taptargetview.TapTargetView;

import app.event.ToggleFinanceAddDialogSheetEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Callbacks of the home tab's guide on the add button. Both record that the guide was shown; a tap
 * on the target also opens the add (income or expense) dialog, as the button itself does.
 */
public final class CrashReportSender extends TapTargetView.Listener {
    public final FinanceFragment fragment;

    public CrashReportSender(FinanceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTargetClick(TapTargetView view) {
        view.dismiss(true);
        markShown();
        EventBus.getDefault().post(new ToggleFinanceAddDialogSheetEvent());
    }

    @Override
    public void onTargetCancel(TapTargetView view) {
        view.dismiss(false);
        markShown();
    }

    private void markShown() {
        fragment.requireContext().getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE).edit()
                .putBoolean("general_income_expense_guide_show", true).apply();
    }
}
