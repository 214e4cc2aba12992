/*
 * Records in PlannerPreference whether the user holds one of two known subscriptions, working
 * through PurchaseHelper callbacks. The constructor creates a PurchaseHelper with this worker as
 * its listener. When onServiceConnected reports a live connection, the worker asks for purchased
 * subscription items. onPurchasehistoryResponse then writes the subscription flag. doWork returns
 * success straight away, so the preference changes only when those callbacks fire.
 */
package org.quatevo.com.background.tasks;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

import org.quatevo.com.settings.PlannerPreference;
import org.quatevo.com.subscriptions.PurchaseHelper;

public class TaskCheckSubscriptionStatus extends Worker implements PurchaseHelper.PurchaseHelperListener {

    private static final String TAG = "TaskCheckSubscriptionSt";
    /**
     * Product ids matched, ignoring case, against each purchase's first product.
     */
    public static final String ANNUAL_SEVENTY_SEVEN_DOLLAR_SUBSCRIPTION_SKU = "annual_seventy_seven_dollar_subscription";
    public static final String MONTHLY_ONE_DOLLAR_SUBSCRIPTION_SKU = "monthly_one_dollar_subscription";
    private PurchaseHelper purchaseHelper;
    private Context context;


    public TaskCheckSubscriptionStatus(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
        this.purchaseHelper = new PurchaseHelper(context,this);
    }

    @NonNull
    @Override
    public Result doWork() {
        Log.e(TAG, "doWork: TaskCheckSubscriptionStatus "  );
        if(purchaseHelper == null){
            this.purchaseHelper = new PurchaseHelper(context,this);
        }
        return Result.success();
    }

    @Override
    public void onServiceConnected(int result) {
        if(purchaseHelper != null){
            Log.e(TAG, "onServiceConnected: purchase helper service connected ... result code "+result );
            boolean isServiceConnected = purchaseHelper.isServiceConnected();
            Log.e(TAG, "onServiceConnected: isServiceConnected:"+isServiceConnected );
            if(isServiceConnected){
                // Purchases are queried only once the helper confirms the connection, and SUBS
                // limits the query to subscriptions.
                purchaseHelper.getPurchasedItems(BillingClient.SkuType.SUBS);
            }
        }else{
            Log.e(TAG, "onServiceConnected: purchase helper is null:"+purchaseHelper );
        }
    }

    @Override
    public void onSkuQueryResponse(List<SkuDetails> skuList) {
        // SKU details are only logged here.
        Log.e(TAG, "onSkuQueryResponse: "+skuList );
    }

    @Override
    public void onPurchasehistoryResponse(List<Purchase> purchases) {
        if(purchases.isEmpty()){
            // No purchases at all clears the flag.
            PlannerPreference.setMonthlySubscriptionActivated(getApplicationContext(),false);
        }else{
            boolean hasProActive = false;
            // Only the first product id of each purchase is checked, and a match on either
            // constant sets the flag. For example, purchases of [other, monthly] give true, while
            // [other] alone gives false.
            for (Purchase purchase : purchases) {
                if(purchase.getProducts().get(0).equalsIgnoreCase(ANNUAL_SEVENTY_SEVEN_DOLLAR_SUBSCRIPTION_SKU)
                    || purchase.getProducts().get(0).equalsIgnoreCase(MONTHLY_ONE_DOLLAR_SUBSCRIPTION_SKU)){
                    hasProActive = true;
                }
            }
            PlannerPreference.setMonthlySubscriptionActivated(context,hasProActive);
        }

    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        // Purchase updates are only logged and do not change the flag.
        Log.e(TAG, "onPurchasesUpdated: purchases "+purchases );
    }
}
