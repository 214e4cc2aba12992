package app.credit;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import app.comparators.CarryForwardScanTask;
import app.event.DoubleEvent;
import balance.PreviousMonthBalance;

import org.greenrobot.eventbus.EventBus;

/**
 * Result of the home tab's scan for past months with a surplus. When there is one and the user
 * has chosen neither "always forward" nor "never forward", the surplus of the latest such month
 * is posted (on the UI thread) as a DoubleEvent, which opens the balance-forward sheet.
 */
public final class CarryForwardCallback implements CarryForwardScanTask.ScanCallback {
    public final FinanceFragment fragment;

    public CarryForwardCallback(FinanceFragment fragment) {
        this.fragment = fragment;
    }

    // The count alone decides nothing here; the results below carry the amounts.
    @Override
    public void onCountComputed(int size) {
    }

    @Override
    public void onResultsComputed(int size, ArrayList<PreviousMonthBalance> results) {
        FragmentActivity activity = fragment.getActivity();
        if (size < 1 || activity == null) {
            return;
        }
        SharedPreferences preferences = activity.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE);
        if (preferences.getBoolean("automatic_balance_forward_pref", false)
                || preferences.getBoolean("never_forward_balance_pref", false)) {
            return;
        }
        // The results are sorted by month, so the last one is the latest month with a surplus.
        final double surplus = results.get(results.size() - 1).balance;
        activity.runOnUiThread(() -> EventBus.getDefault().post(new DoubleEvent(surplus)));
    }
}
