package app.billing;

import android.app.Activity;
import android.text.TextUtils;

import billingcore.FlowParams;
import billingcore.ProductInfo;
import billingcore.StoreBillingClient;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import listutil.ListFactory;

public final class BillingLaunchTask implements Runnable {
    public final ProductInfo productDetails;
    public final String offerToken;
    public final WeakReference activity;
    public final SubscriptionPurchaseHelper helper;

    public BillingLaunchTask(ProductInfo productDetails, String offerToken, WeakReference activity, SubscriptionPurchaseHelper helper) {
        this.productDetails = productDetails;
        this.offerToken = offerToken;
        this.activity = activity;
        this.helper = helper;
    }

    @Override
    public final void run() {
        ProductInfo productDetails = this.productDetails;
        String offerToken = this.offerToken;
        Reference activityRef = this.activity;
        SubscriptionPurchaseHelper helper = this.helper;
        FlowParams.ProductParams.Builder paramsBuilder = new FlowParams.ProductParams.Builder();
        paramsBuilder.productDetails = productDetails;
        // a one-time offer supplies a default token before the explicit one is applied
        if (productDetails.getOneTimeOffer() != null) {
            String defaultOfferToken = productDetails.getOneTimeOffer().offerToken;
            if (defaultOfferToken != null) {
                paramsBuilder.offerToken = defaultOfferToken;
            }
        }
        if (TextUtils.isEmpty(offerToken)) {
            throw new IllegalArgumentException("offerToken can not be empty");
        }
        paramsBuilder.offerToken = offerToken;
        ProductInfo details = paramsBuilder.productDetails;
        if (details == null) {
            throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
        }
        ArrayList offerDetails = details.offerDetails;
        List list = ListFactory.listOf(new FlowParams.ProductParams(paramsBuilder));
        FlowParams.Builder flowBuilder = new FlowParams.Builder();
        flowBuilder.productParamsList = new ArrayList<>(list);
        FlowParams flowParams = flowBuilder.build();
        Activity activity = (Activity) activityRef.get();
        if (activity != null) {
            StoreBillingClient billingClient = helper.billingClient;
            if (billingClient != null) {
                billingClient.launchBillingFlow(activity, flowParams);
            }
        }
    }
}
