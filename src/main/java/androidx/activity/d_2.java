package androidx.activity;

import app.billing.PurchaseHelper;
import app.billing.SubscriptionPurchaseHelper;

/**
 * Runnable that pairs a target object with an integer id, run by the billing helpers once their client has
 * connected. run() casts the target to the type each id expects.
 */
public final class d_2 implements Runnable {
    public final int k;
    public final Object l;

    public d_2(Object target, int taskId) {
        this.k = taskId;
        this.l = target;
    }

    @Override
    public final void run() {
        switch (this.k) {
            case 8: {
                // The in-app helper tells its listener the connection result; listeners then query purchases or
                // post BillingClientServiceConnectedEvent.
                PurchaseHelper helper = (PurchaseHelper) this.l;
                helper.listener.onBillingFailure(helper.responseCode);
                return;
            }
            case 9: {
                SubscriptionPurchaseHelper helper = (SubscriptionPurchaseHelper) this.l;
                helper.listener.onBillingFailure(helper.responseCode);
                return;
            }
            default:
                throw new IllegalStateException("d_2 has no task " + this.k);
        }
    }
}
