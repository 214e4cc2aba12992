/*
 * Wraps a Play BillingClient for one-time products. Both constructors build the client only if the
 * weakly held context is still alive, register a purchases listener, choose a PurchaseListener,
 * and begin connecting at once. startConnection stores the setup response code and a connected
 * flag. It runs its callback only after a successful setup, and a disconnect clears the flag.
 * executeWhenReady reads that flag to run a task now or after a new connection attempt. Product
 * queries are delegated to the static query in SubscriptionPurchaseHelper.
 */
package app.billing;

import android.content.Context;

import androidx.biometric.m_2;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.BillingResult;

import java.lang.ref.WeakReference;
import java.util.List;

public final class PurchaseHelper {
    public final BillingClient billingClient;
    public final PurchaseListener listener;
    public int responseCode;
    public boolean connected;

    public PurchaseHelper(WeakReference<Context> weakRefAppContext, PurchaseListener purchaseHelperListener) {
        Context context = weakRefAppContext.get();
        // The client stays null if the context was already collected, and every later use checks
        // for null, so such a helper never connects or queries.
        BillingClient client = null;
        if (context != null) {
            m_2 purchasesListener = new m_2(this, 4);
            BillingClient created = BillingClient.newBuilder(context).setListener(purchasesListener).enablePendingPurchases().build();
            client = created;
        }
        this.billingClient = client;
        this.listener = purchaseHelperListener;
        // This runnable only runs if the first setup reports success.
        startConnection(new androidx.activity.d_2(this, 8));
    }

    /**
     * Unlike the first constructor, this one builds its own PurchaseResultHandler bound to the
     * given state and to this helper.
     */
    public PurchaseHelper(WeakReference<Context> context, PurchaseContext state) {
        Context context2 = context.get();
        BillingClient client = null;
        if (context2 != null) {
            m_2 purchasesListener = new m_2(this, 4);
            BillingClient created = BillingClient.newBuilder(context2).setListener(purchasesListener).enablePendingPurchases().build();
            client = created;
        }
        this.billingClient = client;
        this.listener = new PurchaseResultHandler(state, this);
        startConnection(new androidx.activity.d_2(this, 8));
    }

    public final void startConnection(final Runnable runnable) {
        final BillingClient client = this.billingClient;
        if (client != null) {
            client.startConnection(new BillingClientStateListener() {
                @Override
                public final void onBillingSetupFinished(BillingResult billingResult) {
                    int code = billingResult.getResponseCode();
                    PurchaseHelper purchaseHelper = PurchaseHelper.this;
                    purchaseHelper.responseCode = code;
                    // Response code 0 is BillingResponseCode.OK. Any other code leaves connected
                    // false and drops the runnable, so a task passed through executeWhenReady is
                    // never run for that attempt.
                    if (code == 0) {
                        purchaseHelper.connected = true;
                        if (runnable != null) {
                            runnable.run();
                        }
                    }
                }

                @Override
                public final void onBillingServiceDisconnected() {
                    // After a disconnect, the next executeWhenReady call starts a fresh connection
                    // instead of running the task directly.
                    PurchaseHelper.this.connected = false;
                }
            });
        }
    }

    /** Whether the billing client is connected (the lifetime button asks before buying). */
    public final boolean getReady() {
        return this.connected;
    }

    /** Runs the task at once when connected, otherwise once the client has connected. */
    public final void executeWhenReady(Runnable task) {
        if (this.connected) {
            task.run();
        } else {
            // Every call made while disconnected opens a new connection attempt, and the task
            // waits for that attempt's setup callback.
            startConnection(task);
        }
    }

    /** Queries the Play details of the given one-time products and posts their loaded events; then runs onQueried. */
    public final void querySkuDetails(List<String> productIds, String productType, Runnable onQueried) {
        // With a null client this returns without querying, and onQueried is not run either.
        SubscriptionPurchaseHelper.queryProductDetails(this.billingClient, productIds, productType, onQueried);
    }

    /**
     * Receives the outcomes of purchases made through this helper, including pending ones and
     * setup or connection failures.
     */
    public interface PurchaseListener {
        void onBillingFailure(int responseCode);
        void onPurchasesUpdated(int responseCode, List<? extends Purchase> purchases);
        void onPendingPurchases(List<? extends Purchase> purchasedItems);
    }
}
