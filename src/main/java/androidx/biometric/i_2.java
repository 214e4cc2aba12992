package androidx.biometric;

import android.app.Activity;
import android.content.Intent;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import java.lang.ref.WeakReference;

import app.credit.BudgetListFragment;
import com.whiteelephant.monthpicker.MonthPickerDialog;
import org.quatevo.com.ui.views.landing.dashboard.DashboardActivity;

/**
 * Listener that pairs a target object with an integer id; each id serves one caller:
 * 7 PurchaseResultHandler's acknowledgement of a lifetime purchase (target: the plan screen's activity reference);
 * 13 the month picker of the budget list, which keeps the month the wheel moves to.
 */
public final class i_2 implements AcknowledgePurchaseResponseListener, MonthPickerDialog.OnMonthChangedListener {
    public final int k;
    public final Object l;

    public i_2(Object target, int id) {
        this.k = id;
        this.l = target;
    }

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        switch (this.k) {
            case 7: {
                // Only a purchase that Play has acknowledged turns premium on; the buyer then goes to the dashboard.
                Activity activity = (Activity) ((WeakReference) this.l).get();
                if (billingResult.getResponseCode() != 0 || activity == null) {
                    return;
                }
                activity.getSharedPreferences("org.aplus.planner.prefs", 0).edit().putBoolean("in.purchase.active.pref", true).apply();
                activity.startActivity(new Intent(activity, DashboardActivity.class));
                return;
            }
            default:
                throw new IllegalStateException("i_2 " + this.k + " is no acknowledgement listener");
        }
    }

    @Override
    public final void onMonthChanged(int selectedMonth) {
        switch (this.k) {
            case 13:
                // The picker's date-set listener reads the month from the fragment.
                ((BudgetListFragment) this.l).selectedMonth = selectedMonth;
                return;
            default:
                throw new IllegalStateException("i_2 " + this.k + " is no month listener");
        }
    }
}
