/*
 * Starts the Play purchase screen for one product offer. run() checks the offer token, wraps the
 * product and token in a single-entry BillingFlowParams, and passes it to the helper's billing
 * client together with the activity. All four inputs are fixed by the constructor. The activity is
 * held weakly, so if it has been collected by the time run() executes, nothing is launched.
 * Nothing is launched either when the helper has no billing client.
 */
package app.billing;

import android.app.Activity;
import android.text.TextUtils;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import java.util.Collections;

public final class BillingLaunchTask implements Runnable {
    public final ProductDetails productDetails;
    public final String offerToken;
    public final WeakReference activity;
    public final SubscriptionPurchaseHelper helper;

    public BillingLaunchTask(ProductDetails productDetails, String offerToken, WeakReference activity, SubscriptionPurchaseHelper helper) {
        this.productDetails = productDetails;
        this.offerToken = offerToken;
        this.activity = activity;
        this.helper = helper;
    }

    @Override
    public final void run() {
        ProductDetails productDetails = this.productDetails;
        String offerToken = this.offerToken;
        Reference activityRef = this.activity;
        SubscriptionPurchaseHelper helper = this.helper;
        // A null or empty token fails here, before any parameters are built, so a caller can never
        // launch with an offerless product.
        if (TextUtils.isEmpty(offerToken)) {
            throw new IllegalArgumentException("offerToken can not be empty");
        }
        BillingFlowParams.ProductDetailsParams productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails).setOfferToken(offerToken).build();
        List list = Collections.singletonList(productParams);
        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(list).build();
        // The weak reference may already be cleared if the activity finished while this task
        // waited; in that case the flow is skipped silently.
        Activity activity = (Activity) activityRef.get();
        if (activity != null) {
            BillingClient billingClient = helper.billingClient;
            // The helper's client is null when its context was gone at construction.
            if (billingClient != null) {
                billingClient.launchBillingFlow(activity, flowParams);
            }
        }
    }
}
