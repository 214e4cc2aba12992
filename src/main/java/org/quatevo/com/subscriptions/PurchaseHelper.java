/*
 * Wraps a Play Billing BillingClient. Each constructor builds the client with pending purchases
 * enabled, sends purchase updates to a single PurchaseHelperListener and starts connecting at
 * once. Connection state is held in mIsServiceConnected: it is set on a successful setup and
 * cleared on disconnect. executeServiceRequest runs a request at once when connected; otherwise it
 * hands the request to a new connection attempt, so it runs after setup succeeds. Successful
 * purchases go to handlePurchaseSuccess, which acknowledges them and then marks the monthly
 * subscription active.
 */
package org.quatevo.com.subscriptions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

import org.quatevo.com.settings.PlannerPreference;
import org.quatevo.com.views.landing.MainProductivityDashboardActivity;

public class PurchaseHelper {

    private String TAG = "PurchaseHelper";
    private Context context;
    private BillingClient mBillingClient;
    private PurchaseHelperListener purchaseHelperListener;
    /**
     * True only between an OK setup result and the next disconnect callback; executeServiceRequest
     * reads it to decide whether to connect first.
     */
    private boolean mIsServiceConnected;
    /**
     * Overwritten on every setup result, failures included; the runnable that forwards it runs
     * only after an OK setup, so onServiceConnected receives BillingResponseCode.OK.
     */
    private int billingSetupResponseCode;

    public PurchaseHelper(Context context, PlannerPurchaseHelperListener plannerPurchaseHelperListener) {
        this.context = context;
        // getPurchaseUpdatedListener reads purchaseHelperListener when a callback fires, not when
        // it is built, so setting that field on the next line still works.
        mBillingClient = BillingClient.newBuilder(context).setListener(getPurchaseUpdatedListener()).enablePendingPurchases().build();
        purchaseHelperListener = plannerPurchaseHelperListener.getPurchaseHelperListener(this);
        startConnection(getServiceConnectionRequest());
    }

    /**
     * Lets a caller pass its own PurchaseHelperListener instead of one built by
     * PlannerPurchaseHelperListener.
     */
    public PurchaseHelper( Context context,  PurchaseHelperListener purchaseHelperListener) {
        this.context = context;
        mBillingClient = BillingClient.newBuilder(context).setListener(getPurchaseUpdatedListener()).enablePendingPurchases().build();
        this.purchaseHelperListener = purchaseHelperListener;
        startConnection(getServiceConnectionRequest());
    }

    /**
     * onSuccessRequest runs only when setup reports OK; for any other code it is dropped, and
     * mIsServiceConnected keeps its earlier value.
     */
    private void startConnection(final Runnable onSuccessRequest) {
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                billingSetupResponseCode = billingResult.getResponseCode();
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // The billing client is ready. You can query purchases here.
                    mIsServiceConnected = true;
                    if (onSuccessRequest != null) {
                        onSuccessRequest.run();
                    }
                }
            }
            @Override
            public void onBillingServiceDisconnected() {
                // Try to restart the connection on the next request to Google Play by calling the startConnection() method.
                Log.e(TAG, "onBillingServiceDisconnected...");
                // No reconnect happens here; the next executeServiceRequest or
                // reconnectBillingClient call starts a new connection.
                mIsServiceConnected = false;
            }
        });
    }

    //check if service is already connected
    public boolean isServiceConnected() {
        return mIsServiceConnected;
    }

    public void endConnection () {
        // endConnection is only called on a ready client, and the field is cleared only in that
        // case.
        if (mBillingClient != null && mBillingClient.isReady()) {
            mBillingClient.endConnection();
            mBillingClient = null;
        }

    }

    /**
     * Used as the after-setup step by both constructors and by reconnectBillingClient, so each
     * successful connection notifies the listener once.
     */
    private Runnable getServiceConnectionRequest() {
        return new Runnable() {
            @Override
            public void run() {
                if (purchaseHelperListener != null) {
                    purchaseHelperListener.onServiceConnected(billingSetupResponseCode);
                }
            }
        };
    }

    /**
     * True only when the client answers OK for the subscriptions feature; isInAppSupported below
     * does the same for one-time products.
     */
    private boolean isSubscriptionSupported() {
        int billingResponseCode = mBillingClient.isFeatureSupported(BillingClient.SkuType.SUBS).getResponseCode();
        return billingResponseCode == BillingClient.BillingResponseCode.OK;
    }

    private boolean isInAppSupported() {
        int billingResponseCode = mBillingClient.isFeatureSupported(BillingClient.SkuType.INAPP).getResponseCode();
        return billingResponseCode == BillingClient.BillingResponseCode.OK;
    }

    /**
     * itemType is a BillingClient.SkuType value such as SUBS or INAPP. The query waits until the
     * client is connected; a non-OK result or a null listener only produces a log line.
     */
    public void getPurchasedItems(final @BillingClient.SkuType String itemType) {
        executeServiceRequest(new Runnable() {
            @Override
            public void run() {
                mBillingClient.queryPurchasesAsync(itemType, new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(BillingResult result, List<Purchase> purchases) {
                        if (purchaseHelperListener != null && result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            purchaseHelperListener.onPurchasehistoryResponse(purchases);
                        } else {
                            Log.e(TAG, "run: unable to run get purchases items: purchaseHelperListener is null" );
                        }
                    }
                });
            }
        });
    }

    /**
     * Unlike the other requests, this goes straight to the client without executeServiceRequest,
     * so the connection must already be up. Results go to the caller's listener, not to
     * PurchaseHelperListener.
     */
    public void getSkuDetails (final List<String>  skuList, final @BillingClient.SkuType String skuType, final SkuDetailsResponseListener skuDetailsResponseListener) {
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setType(skuType).setSkusList(skuList).build();
        mBillingClient.querySkuDetailsAsync(params, skuDetailsResponseListener);
    }

    /**
     * The cast below requires context to be an Activity; a plain application context would throw
     * ClassCastException.
     */
    public void launchBillingFLow(final SkuDetails skuDetails) {
        String skuDescription = skuDetails.getDescription();
        String skuPrice = skuDetails.getPrice();
        String skuCurrencyCode = skuDetails.getPriceCurrencyCode();
        executeServiceRequest(new Runnable() {
            @Override
            public void run() {
                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails(skuDetails)
                        .build();
                // The purchase outcome does not come back here; it arrives later through the
                // PurchasesUpdatedListener set in the constructors.
                BillingResult billingResult = mBillingClient.launchBillingFlow((Activity) context, billingFlowParams);
                int responseCode = billingResult.getResponseCode();
                String debugMessage = billingResult.getDebugMessage();
            }
        });

    }


    /**
     * Opens the store's subscription management page for this app's package with an ACTION_VIEW
     * intent.
     */
    public void gotoManageSubscription () {
        String packageName = context.getPackageName();
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions?package="+packageName));
        context.startActivity(browserIntent);
    }

    /**
     * Passes only the response code and the purchase list, which may be null, on to
     * PurchaseHelperListener.
     */
    private PurchasesUpdatedListener getPurchaseUpdatedListener() {
        return new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
                if (purchaseHelperListener != null) {
                    purchaseHelperListener.onPurchasesUpdated(billingResult.getResponseCode(), purchases);
                }
            }
        };
    }
    /**
     * When not connected, the runnable becomes the success step of a new connection: it runs once
     * setup reports OK and is discarded otherwise.
     */
    private void executeServiceRequest(Runnable runnable) {
        if (mIsServiceConnected) {
            runnable.run();
        } else {
            // If billing service was disconnected, we try to reconnect 1 time.
            startConnection(runnable);
        }
    }
    /**
     * Only a PURCHASED, not-yet-acknowledged purchase is sent for acknowledgement. Pending or
     * already-acknowledged purchases skip that call, so for them the subscription flag and the
     * dashboard are never set from here.
     */
    public void handlePurchaseSuccess(Purchase purchase) {
        Log.e(TAG, "handlePurchaseSuccess: "+purchase);
        AcknowledgePurchaseResponseListener ackPurchase = new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                Log.e(TAG, "onAcknowledgePurchaseResponse: billing result "+billingResult.getDebugMessage()+":"+billingResult.getResponseCode());
                // The flag is stored before the dashboard starts, so the new screen already sees
                // the subscription as active.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    PlannerPreference.setMonthlySubscriptionActivated(context, true);
                    context.startActivity(new Intent(context, MainProductivityDashboardActivity.class));
                }
            }
        };
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged()) {
                Log.e(TAG, "handlePurchaseSuccess: running purchase acknowledgement...");
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                mBillingClient.acknowledgePurchase(acknowledgePurchaseParams, ackPurchase);
            }
        }
        Log.e(TAG, "handlePurchaseSuccess: acknowledging purchase" + purchase.toString());
    }


    /**
     * Starts a new connection whose success step calls onServiceConnected again, even if a
     * connection is already up.
     */
    public void reconnectBillingClient() {
        Log.e(TAG, "reconnectBillingClient: retrying connection to billing...");
        startConnection(getServiceConnectionRequest());
    }


    /**
     * getSkuDetails reports through its own SkuDetailsResponseListener, so onSkuQueryResponse is
     * not called from PurchaseHelper.
     */
    public interface PurchaseHelperListener {
        void onServiceConnected(int billingSetupResponseCode);
        void onPurchasehistoryResponse(List<Purchase> purchaseHistory);
        void onSkuQueryResponse( List<SkuDetails> skuDetailsList);
        void onPurchasesUpdated (int responseCode, List<Purchase> purchases);
    }

}
