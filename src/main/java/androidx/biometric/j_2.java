package androidx.biometric;

import android.app.Activity;
import android.content.Intent;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import java.lang.ref.WeakReference;

import com.whiteelephant.monthpicker.MonthPickerDialog;
import kotlin.jvm.internal.Ref;
import org.quatevo.com.ui.views.landing.dashboard.DashboardActivity;

/**
 * Listener that pairs a target object with an integer id; each id serves one caller:
 * 5 SubscriptionResultHandler's acknowledgement of a subscription purchase (target: the plan screen's activity reference);
 * 11 the month picker of the calendar, which keeps the month the wheel moves to in the shared holder.
 */
public final class j_2 implements AcknowledgePurchaseResponseListener, MonthPickerDialog.OnMonthChangedListener {
    public final int k;
    public final Object l;

    public j_2(Object target, int id) {
        this.k = id;
        this.l = target;
    }

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        switch (this.k) {
            case 5: {
                // Only a purchase that Play has acknowledged turns premium on; the buyer then goes to the dashboard.
                Activity activity = (Activity) ((WeakReference) this.l).get();
                if (billingResult.getResponseCode() != 0 || activity == null) {
                    return;
                }
                activity.getSharedPreferences("org.aplus.planner.prefs", 0).edit().putBoolean("monthly_subscription_activated", true).apply();
                activity.startActivity(new Intent(activity, DashboardActivity.class));
                return;
            }
            default:
                throw new IllegalStateException("j_2 " + this.k + " is no acknowledgement listener");
        }
    }

    @Override
    public final void onMonthChanged(int selectedMonth) {
        switch (this.k) {
            case 11:
                // The same holder goes to the picker's date-set listener, which reads it.
                ((Ref.IntRef) this.l).element = selectedMonth;
                return;
            default:
                throw new IllegalStateException("j_2 " + this.k + " is no month listener");
        }
    }
}
