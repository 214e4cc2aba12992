package androidx.biometric;

import app.billing.PurchaseHelper;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import java.util.List;

/**
 * Listener that pairs a target object with an integer id; each id serves one caller:
 * 8 the purchases query of PurchaseHelper (androidx.activity.j_2 case 7), handed to its listener.
 */
public final class k_2 implements PurchasesResponseListener {
    public final int k;
    public final Object l;

    public k_2(Object target, int id) {
        this.k = id;
        this.l = target;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
        switch (this.k) {
            case 8:
                ((PurchaseHelper) this.l).listener.onPendingPurchases(purchases);
                return;
            default:
                throw new IllegalStateException("k_2 " + this.k + " is no purchases query listener");
        }
    }
}
