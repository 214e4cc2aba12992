package androidx.biometric;

import app.billing.PurchaseHelper;
import app.billing.SubscriptionPurchaseHelper;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import java.util.Collections;
import java.util.List;
import org.quatevo.com.ui.views.custom.ScrollViewWithDetection;

/**
 * Listener that pairs a target object (j) with an integer id (k); each id serves one caller:
 * 4 and 5 the purchase updates of PurchaseHelper and SubscriptionPurchaseHelper, 12 the bottom-reached listener
 * of PolicyDisclaimerActivity's ScrollViewWithDetection (which reads the activity from j).
 */
public final class m_2 implements PurchasesUpdatedListener, ScrollViewWithDetection.OnBottomReachedListener {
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
}
