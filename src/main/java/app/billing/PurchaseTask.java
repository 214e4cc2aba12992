package app.billing;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;

import java.lang.ref.WeakReference;
import java.util.Collections;

/**
 * Starts the Play purchase of a one-time product (the lifetime licence of the plan screen, kind 2).
 * One-time products have no offer, so unlike BillingLaunchTask no offer token goes with it. Nothing
 * happens once the screen is gone.
 */
public final class PurchaseTask implements Runnable {
    public final ProductDetails productDetails;
    public final WeakReference<? extends Activity> activity;
    public final PurchaseHelper helper;
    public final int kind;

    public PurchaseTask(ProductDetails productDetails, WeakReference<? extends Activity> activity, PurchaseHelper helper, int kind) {
        this.productDetails = productDetails;
        this.activity = activity;
        this.helper = helper;
        this.kind = kind;
    }

    @Override
    public final void run() {
        BillingFlowParams.ProductDetailsParams productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(this.productDetails).build();
        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(Collections.singletonList(productParams)).build();
        Activity activity = this.activity.get();
        BillingClient billingClient = this.helper.billingClient;
        if (activity != null && billingClient != null) {
            billingClient.launchBillingFlow(activity, flowParams);
        }
    }
}
