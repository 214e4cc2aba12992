/*
 * Turns billing callbacks from PurchaseHelper into app-level reactions. A connection result is
 * broadcast on the EventBus, and queried purchases are collected into an in-memory list. Purchase
 * updates switch the stored monthly-subscription flag and open either the subscription plan screen
 * or the main dashboard. The anonymous listener holds on to the context and activity passed to the
 * constructor, so both must outlive the billing callbacks.
 */
package org.quatevo.com.subscriptions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.quatevo.com.R;
import org.quatevo.com.eventsbus.BillingClientServiceConnectedEvent;
import org.quatevo.com.settings.PlannerPreference;
import org.quatevo.com.views.landing.MainProductivityDashboardActivity;
import org.quatevo.com.views.onboarding.SubscriptionPlanActivity;

public class PlannerPurchaseHelperListener {

    private static final String TAG = "PlannerPurchaseHelperLi";
    private Context context;
    private PurchaseHelper purchaseHelper;
    private Activity activity;
    /**
     * Each non-empty batch from onPurchasehistoryResponse is appended, and nothing in this class
     * clears the list, so repeated queries append the same purchases again.
     */
    private List<Purchase> purchaseHistory = new ArrayList<>();

    public PlannerPurchaseHelperListener(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }


    /**
     * A new listener object is built on every call; PurchaseHelper's first constructor calls this
     * with itself and keeps the result as its only listener.
     */
    public PurchaseHelper.PurchaseHelperListener getPurchaseHelperListener(PurchaseHelper purchaseHelper) {
        return new PurchaseHelper.PurchaseHelperListener() {
            @Override
            public void onServiceConnected(int billingSetupResponseCode) {
                if(billingSetupResponseCode == 0) { //BillingClient.BillingResponseCode.OK, connection is successful.
                    EventBus.getDefault().post(new BillingClientServiceConnectedEvent(true));
                } else {
                    EventBus.getDefault().post(new BillingClientServiceConnectedEvent(true));
                }
            }

            @Override
            public void onPurchasehistoryResponse(List<Purchase> purchases) {
                // An empty result is only logged, so entries gathered earlier stay in the list.
                if (purchases.isEmpty()) {
                    Log.e(TAG, "onPurchasehistoryResponse: purchases is empty");
                } else {
                    purchaseHistory.addAll(purchases);
                }
            }

            @Override
            public void onSkuQueryResponse(List<SkuDetails> skuDetailsList) {
            }

            @Override
            public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
                Log.e(TAG, "onPurchasesUpdated: purchases "+purchases);
                // These three checks are separate ifs, but each response code matches at most one
                // of them; codes such as a user cancellation match none and only produce the log
                // line above.
                if(responseCode == BillingClient.BillingResponseCode.ITEM_UNAVAILABLE) {
                    // The flag is cleared before redirecting, so the app treats the user as
                    // unsubscribed when the plan screen opens.
                    PlannerPreference.setMonthlySubscriptionActivated(context, false);
                    Toast.makeText(context, R.string.general_we_experienced_an_error_msg, Toast.LENGTH_LONG).show();

                    // start the subscription plan activity
                    activity.startActivity(new Intent(context, SubscriptionPlanActivity.class));
                }

                // The null and empty checks keep purchases.get(0) from failing; only the first
                // purchase in the list is handled.
                if (responseCode ==  BillingClient.BillingResponseCode.OK && purchases != null && !purchases.isEmpty()){
                    //purchase is successful.
                    purchaseHelper.handlePurchaseSuccess(purchases.get(0));
                }

                if(responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                    // An already-owned item is treated as an active subscription straight away,
                    // with no acknowledgement step here.
                    PlannerPreference.setMonthlySubscriptionActivated(context, true);
                    activity.startActivity(new Intent(context, MainProductivityDashboardActivity.class));
                }
            }
        };
    }

}
