package androidx.emoji2.text;

import app.billing.SubscriptionPurchaseHelper;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryPurchasesParams;
import java.util.List;

/**
 * Runnable that pairs a target object with an integer id; each id serves one caller:
 * 2 MonthlySubscriptionSync's query of the subscriptions owned, handed to the helper's listener.
 */
public final class n_2 implements Runnable {
    public final int k;
    public final Object l;

    public n_2(Object target, int id) {
        this.k = id;
        this.l = target;
    }

    @Override
    public final void run() {
        switch (this.k) {
            case 2: {
                final SubscriptionPurchaseHelper helper = (SubscriptionPurchaseHelper) this.l;
                BillingClient client = helper.billingClient;
                // When billingClient is null, no query is made and no callback fires.
                if (client != null) {
                    client.queryPurchasesAsync(
                            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
                            new PurchasesResponseListener() {
                                @Override
                                public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
                                    helper.listener.onPendingPurchases(purchases);
                                }
                            });
                }
                return;
            }
            default:
                throw new IllegalStateException("n_2 has no task " + this.k);
        }
    }
}
