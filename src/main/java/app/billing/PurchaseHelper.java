package app.billing;

import android.content.Context;

import androidx.biometric.m_2;

import billingcore.BillingStateListener;
import billingcore.StoreBillingClient;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.a_2;
import com.google.android.gms.internal.measurement.o4_2;

import java.lang.ref.WeakReference;
import java.util.List;

public final class PurchaseHelper {
    public final StoreBillingClient billingClient;
    public final PurchaseListener listener;
    public int responseCode;
    public boolean connected;

    public PurchaseHelper(WeakReference<Context> weakRefAppContext, PurchaseListener purchaseHelperListener) {
        Context context = weakRefAppContext.get();
        StoreBillingClient client = null;
        if (context != null) {
            m_2 purchasesListener = new m_2(this, 4);
            o4_2 config = new o4_2();
            StoreBillingClient created = new StoreBillingClient(config, context, purchasesListener);
            client = created;
        }
        this.billingClient = client;
        this.listener = purchaseHelperListener;
        startConnection(new androidx.activity.d_2(this, 8));
    }

    public PurchaseHelper(WeakReference<Context> context, PurchaseContext state) {
        Context context2 = context.get();
        StoreBillingClient client = null;
        if (context2 != null) {
            m_2 purchasesListener = new m_2(this, 4);
            o4_2 config = new o4_2();
            StoreBillingClient created = new StoreBillingClient(config, context2, purchasesListener);
            client = created;
        }
        this.billingClient = client;
        this.listener = new PurchaseResultHandler(state, this);
        startConnection(new androidx.activity.d_2(this, 8));
    }

    public final void startConnection(final Runnable runnable) {
        final StoreBillingClient client = this.billingClient;
        if (client != null) {
            client.startConnection(new BillingStateListener() {
                @Override
                public final void onSetupFinished(a_2 billingResult) {
                    int code = billingResult.a;
                    PurchaseHelper purchaseHelper = PurchaseHelper.this;
                    purchaseHelper.responseCode = code;
                    if (code == 0) {
                        purchaseHelper.connected = true;
                        if (runnable != null) {
                            runnable.run();
                        }
                    }
                }

                @Override
                public final void onServiceDisconnected() {
                    PurchaseHelper.this.connected = false;
                }
            });
        }
    }

    public interface PurchaseListener {
        void onBillingFailure(int responseCode);
        void onPurchasesUpdated(int responseCode, List<? extends Purchase> purchases);
        void onPendingPurchases(List<? extends Purchase> purchasedItems);
    }
}
