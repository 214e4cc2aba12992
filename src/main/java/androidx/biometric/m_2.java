package androidx.biometric;

import app.billing.PurchaseHelper;
import app.billing.SubscriptionPurchaseHelper;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import java.util.Collections;
import java.util.List;

import app.credit.FinanceFragment;
import app.event.SwitchEvent;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.OnSuccessListener;
import com.whiteelephant.monthpicker.MonthPickerDialog;
import org.greenrobot.eventbus.EventBus;
import org.quatevo.com.ui.views.custom.ScrollViewWithDetection;

/**
 * Listener that pairs a target object (j) with an integer id (k); each id serves one caller:
 * 4 and 5 the purchase updates of PurchaseHelper and SubscriptionPurchaseHelper, 12 the bottom-reached listener
 * of PolicyDisclaimerActivity's ScrollViewWithDetection (which reads the activity from j), 11 the month
 * picker of the finance home tab, 13 the Google sign-in result of SigninActivity.
 */
public final class m_2 implements PurchasesUpdatedListener, ScrollViewWithDetection.OnBottomReachedListener,
        MonthPickerDialog.OnMonthChangedListener, OnSuccessListener<GoogleSignInAccount> {
    public final int k;
    public final Object j;

    public m_2(Object target, int id) {
        this.k = id;
        this.j = target;
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        List<Purchase> updated = purchases != null ? purchases : Collections.<Purchase>emptyList();
        switch (this.k) {
            case 4:
                ((PurchaseHelper) this.j).listener.onPurchasesUpdated(billingResult.getResponseCode(), updated);
                return;
            case 5:
                ((SubscriptionPurchaseHelper) this.j).listener.onPurchasesUpdated(billingResult.getResponseCode(), updated);
                return;
            default:
                throw new IllegalStateException("m_2 " + this.k + " is no purchases listener");
        }
    }

    @Override
    public final void onMonthChanged(int selectedMonth) {
        switch (this.k) {
            case 11:
                // The picker's date-set listener reads the month from the fragment.
                ((FinanceFragment) this.j).setSelectedMonth(selectedMonth);
                return;
            default:
                throw new IllegalStateException("m_2 " + this.k + " is no month listener");
        }
    }

    @Override
    public final void onSuccess(GoogleSignInAccount account) {
        switch (this.k) {
            case 13:
                // A Google account came back: the progress bar shows while the complete listener
                // (GoogleSignInCompleteListener) registers it; that listener switches it off.
                EventBus.getDefault().post(new SwitchEvent(true));
                return;
            default:
                throw new IllegalStateException("m_2 " + this.k + " is no sign-in listener");
        }
    }
}
