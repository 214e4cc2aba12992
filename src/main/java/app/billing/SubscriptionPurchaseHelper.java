/*
 * Wraps a Play BillingClient for subscriptions and holds the product-details query shared with
 * PurchaseHelper. Each constructor builds the client only if the weak context is still alive,
 * registers a purchases listener, picks a SubscriptionListener, and starts connecting right away.
 * startConnection records the setup code and a connected flag and runs its callback only on
 * success. The static queryProductDetails asks Play for the details of several product ids of one
 * type. It turns each returned product into a plan-specific EventBus event through
 * postDetailsLoaded, then runs a completion callback. The plan screen can therefore fill each plan
 * as its event arrives.
 */
package app.billing;

import android.content.Context;

import androidx.biometric.m_2;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import app.event.YearlySkuDetailsLoadedEvent;
import billingevents.BiannualSkuDetailsLoadedEvent;
import billingevents.QuarterlySkuDetailsLoadedEvent;
import billingevents.WeeklySkuDetailsLoadedEvent;
import events.LifetimeSkuDetailsLoadedEvent;
import events.MonthlySkuDetailsLoadedEvent;
import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class SubscriptionPurchaseHelper {
    public final BillingClient billingClient;
    public final SubscriptionListener listener;
    public int responseCode;
    public boolean connected;

    /**
     * Builds its own SubscriptionResultHandler bound to the given session and to this helper, so
     * both share this helper's billing client.
     */
    public SubscriptionPurchaseHelper(WeakReference<Context> context, PurchaseSession state) {
        Context context2 = context.get();
        BillingClient client = null;
        if (context2 != null) {
            // A context that is already gone leaves the client null, and every later query, launch
            // and acknowledgement then does nothing.
            m_2 purchasesListener = new m_2(this, 5);
            BillingClient created = BillingClient.newBuilder(context2).setListener(purchasesListener).enablePendingPurchases().build();
            client = created;
        }
        this.billingClient = client;
        this.listener = new SubscriptionResultHandler(state, this);
        // Runs only if the first setup reports response code 0.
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

    /**
     * Each call opens a new connection attempt with its own listener. The runnable is dropped
     * unless setup returns 0 (BillingResponseCode.OK).
     */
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
                    // Clearing the flag makes isConnected report false until a later setup
                    // succeeds.
                    SubscriptionPurchaseHelper.this.connected = false;
                }
            });
        }
    }

    /**
     * Reports only the last setup or disconnect callback, not a live check of the client.
     */
    public final boolean isConnected() {
        return this.connected;
    }

    /**
     * Queries the Play details of the given products (type "subs" or "inapp"), posts each plan's loaded event for
     * the plan screen, then runs onQueried. Without a billing client nothing is queried.
     */
    public final void querySkuDetails(List<String> productIds, String productType, final Runnable onQueried) {
        queryProductDetails(this.billingClient, productIds, productType, onQueried);
    }

    /**
     * Package-level and static so PurchaseHelper can reuse it with its own client; the caller
     * supplies the product type that applies to every id in the list.
     */
    static void queryProductDetails(BillingClient client, List<String> productIds, String productType, final Runnable onQueried) {
        // Returning early here means onQueried is never run, so callers waiting on it get no
        // signal.
        if (client == null) {
            return;
        }
        ArrayList<QueryProductDetailsParams.Product> products = new ArrayList<>();
        // Each id becomes one query product of the same type; an empty id list yields an empty
        // product list.
        for (String productId : productIds) {
            products.add(QueryProductDetailsParams.Product.newBuilder().setProductId(productId).setProductType(productType).build());
        }
        client.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(products).build(),
                new ProductDetailsResponseListener() {
                    @Override
                    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> detailsList) {
                        // The result code is not read; the returned list is simply walked. An
                        // empty list posts no events but still reaches onQueried.
                        for (ProductDetails details : detailsList) {
                            postDetailsLoaded(details);
                        }
                        // Runs after every returned product has been posted, so onQueried can rely
                        // on all loaded events already being sent.
                        onQueried.run();
                    }
                });
    }

    /** Posts the loaded event of the plan a product belongs to; products of no plan are left out. */
    static void postDetailsLoaded(ProductDetails details) {
        Object event;
        // Each known product id maps to exactly one event type. For example,
        // "plus_quarterly_subscription" becomes a QuarterlySkuDetailsLoadedEvent carrying its
        // details, while an unlisted id returns before anything is posted.
        switch (details.getProductId()) {
            case "plus_weekly_subscription":
                event = new WeeklySkuDetailsLoadedEvent(details);
                break;
            case "vat_adjusted_monthly_subscription":
                event = new MonthlySkuDetailsLoadedEvent(details);
                break;
            case "plus_quarterly_subscription":
                event = new QuarterlySkuDetailsLoadedEvent(details);
                break;
            case "plus_biannual_subscription":
                event = new BiannualSkuDetailsLoadedEvent(details);
                break;
            case "exp_yearly_subscription":
                event = new YearlySkuDetailsLoadedEvent(details);
                break;
            case "lifetime_license":
                event = new LifetimeSkuDetailsLoadedEvent(details);
                break;
            default:
                return;
        }
        // Subscribers on the default EventBus receive the event and read the ProductDetails it
        // carries.
        EventBus.getDefault().post(event);
    }

    /**
     * Receives the outcomes of subscription purchases made through this helper, including pending
     * ones and setup or connection failures.
     */
    public interface SubscriptionListener {
        void onBillingFailure(int responseCode);
        void onPurchasesUpdated(int responseCode, List<? extends Purchase> purchases);
        void onPendingPurchases(List<? extends Purchase> purchasedItems);
    }
}
