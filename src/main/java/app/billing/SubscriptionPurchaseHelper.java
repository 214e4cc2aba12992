package app.billing;

import android.content.Context;

import androidx.biometric.m_2;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.BillingResult;

import java.lang.ref.WeakReference;
import java.util.List;

public final class SubscriptionPurchaseHelper {
    public final BillingClient billingClient;
    public final SubscriptionListener listener;
    public int responseCode;
    public boolean connected;

    public SubscriptionPurchaseHelper(WeakReference<Context> context, PurchaseSession state) {
        Context context2 = context.get();
        BillingClient client = null;
        if (context2 != null) {
            m_2 purchasesListener = new m_2(this, 5);
            BillingClient created = BillingClient.newBuilder(context2).setListener(purchasesListener).enablePendingPurchases().build();
            client = created;
        }
        this.billingClient = client;
        this.listener = new SubscriptionResultHandler(state, this);
        startConnection(new androidx.activity.d_2(this, 9));
    }

    public SubscriptionPurchaseHelper(WeakReference<Context> weakRefAppContext, SubscriptionListener purchaseHelperListener) {
        Context context = weakRefAppContext.get();
        BillingClient client = null;
        if (context != null) {
            m_2 purchasesListener = new m_2(this, 5);
            BillingClient created = BillingClient.newBuilder(context).setListener(purchasesListener).enablePendingPurchases().build();
            client = created;
        }
        this.billingClient = client;
        this.listener = purchaseHelperListener;
        startConnection(new androidx.activity.d_2(this, 9));
    }

    public final void startConnection(final Runnable runnable) {
        final BillingClient client = this.billingClient;
        if (client != null) {
            client.startConnection(new BillingClientStateListener() {
                @Override
                public final void onBillingSetupFinished(BillingResult billingResult) {
                    int code = billingResult.getResponseCode();
                    SubscriptionPurchaseHelper purchaseHelper = SubscriptionPurchaseHelper.this;
                    purchaseHelper.responseCode = code;
                    if (code == 0) {
                        purchaseHelper.connected = true;
                        if (runnable != null) {
                            runnable.run();
                        }
                    }
                }

                @Override
                public final void onBillingServiceDisconnected() {
                    SubscriptionPurchaseHelper.this.connected = false;
                }
            });
        }
    }

    public interface SubscriptionListener {
        void onBillingFailure(int responseCode);
        void onPurchasesUpdated(int responseCode, List<? extends Purchase> purchases);
        void onPendingPurchases(List<? extends Purchase> purchasedItems);
    }
}
