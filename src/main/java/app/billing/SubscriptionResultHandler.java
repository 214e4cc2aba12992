/*
 * Handles subscription purchase results, using its PurchaseSession and the billing client of its
 * SubscriptionPurchaseHelper. For response code 4 it clears the monthly subscription flag, shows a
 * toast and opens the plan screen. For code 0 it acknowledges the first purchase if that purchase
 * is purchased and not yet acknowledged. For code 7 it sets the monthly subscription flag to true
 * and opens the dashboard. Pending purchases are appended to the session's list, and
 * onBillingFailure posts a connection event on the default EventBus.
 */
package app.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.biometric.j_2;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import org.greenrobot.eventbus.EventBus;
import org.quatevo.com.eventsbus.BillingClientServiceConnectedEvent;

import com.android.billingclient.api.Purchase;

import java.lang.ref.WeakReference;
import java.util.List;

import org.quatevo.com.R;
import org.quatevo.com.ui.views.landing.dashboard.DashboardActivity;
import org.quatevo.com.ui.views.onboarding.SubscriptionPlanActivity;
import org.json.JSONObject;

public final class SubscriptionResultHandler implements SubscriptionPurchaseHelper.SubscriptionListener {
    public final PurchaseSession state;
    public final SubscriptionPurchaseHelper helper;

    public SubscriptionResultHandler(PurchaseSession state, SubscriptionPurchaseHelper helper) {
        this.state = state;
        this.helper = helper;
    }

    @Override
    public final void onPurchasesUpdated(int responseCode, List<? extends Purchase> purchases) {
        PurchaseSession state = this.state;
        // The three code checks are independent ifs, but one code value can match at most one.
        // Unlisted codes, such as 1 for a cancelled purchase, cause no action.
        if (responseCode == 4) {
            state.context.getSharedPreferences("org.aplus.planner.prefs", 0).edit().putBoolean("monthly_subscription_activated", false).apply();
            Toast toast = Toast.makeText(state.context, R.string.subscription_already_owned, 1);
            toast.show();
            Activity activity = (Activity) state.activity.get();
            if (activity != null) {
                activity.startActivity(new Intent(state.context, SubscriptionPlanActivity.class));
            }
        }

        // Only the first purchase of the batch is looked at.
        if (responseCode == 0 && !purchases.isEmpty()) {
            WeakReference activity = state.activity;
            Purchase purchase = (Purchase) purchases.get(0);
            SubscriptionPurchaseHelper helper = this.helper;
            // The acknowledgement callback holds only the weak activity and receives the result of
            // acknowledgePurchase.
            j_2 onAcknowledged = new j_2(activity, 5);

            // Play Billing refunds purchases that are never acknowledged, so a PURCHASED,
            // unacknowledged item is acknowledged here. Pending or already acknowledged items are
            // left alone.
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged()) {
                String token = purchase.getPurchaseToken();
                if (token == null) throw new IllegalArgumentException("Purchase token must be set");
                AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build();
                BillingClient billingClient = helper.billingClient;
                if (billingClient != null) {
                    billingClient.acknowledgePurchase(params, onAcknowledged);
                }
            }
        }

        if (responseCode == 7) {
            Context context = state.context;
            // Unlike the one-time handler, code 7 (ITEM_ALREADY_OWNED) sets
            // monthly_subscription_activated to true, the same key that code 4 sets to false.
            context.getSharedPreferences("org.aplus.planner.prefs", 0).edit().putBoolean("monthly_subscription_activated", true).apply();
            Intent intent = new Intent(state.context, DashboardActivity.class);
            Activity activity2 = (Activity) state.activity.get();
            if (activity2 != null) {
                activity2.startActivity(intent);
            }
        }
    }

    @Override
    public final void onPendingPurchases(List<? extends Purchase> purchasedItems) {
        // Empty lists are ignored.
        if (purchasedItems.isEmpty()) {
            return;
        }
        // Appends without deduplication, so a purchase reported twice appears twice in the
        // session's list.
        this.state.pendingPurchases.addAll(purchasedItems);
    }

    @Override
    public final void onBillingFailure(int responseCode) {
        // Both branches build the same BillingClientServiceConnectedEvent, so the default EventBus
        // receives it whatever the response code.
        EventBus dispatcher;
        BillingClientServiceConnectedEvent connectedEvent;
        if (responseCode == 0) {
            dispatcher = EventBus.getDefault();
            connectedEvent = new BillingClientServiceConnectedEvent();
        } else {
            dispatcher = EventBus.getDefault();
            connectedEvent = new BillingClientServiceConnectedEvent();
        }
        dispatcher.post(connectedEvent);
    }
}
