package org.quatevo.com.ui.views.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.billing.SubscriptionPurchaseHelper;
import billingevents.WeeklySkuDetailsLoadedEvent;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.InAppMessageParams;
import com.android.billingclient.api.InAppMessageResponseListener;
import com.android.billingclient.api.PriceChangeConfirmationListener;
import com.android.billingclient.api.PriceChangeFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchaseHistoryParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.quatevo.com.ApplicationContext;
import org.quatevo.com.R;
import org.quatevo.com.StartApp;
import org.quatevo.com.database.greendao.entites.User;
import org.quatevo.com.finance.FinanceSupport;
import org.quatevo.com.ui.views.landing.dashboard.DashboardActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The plan screen: a tapped plan goes to Play as that plan's product; with Play
 * unreachable nobody becomes paid; skipping is open only inside the 30-day trial.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionPlanTest {

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE);
    }

    /** The plan screen comes after registration: there is a signed-in user. */
    @Before
    public void signedInUser() {
        User user = new User("u-1", "Ann", "ann@example.org", "phone_number", "s3cret", "fcm");
        ((ApplicationContext) RuntimeEnvironment.getApplication()).getUserDao().insertOrReplace(user);
        prefs().edit().putString("pre_user_uuid", "u-1").putBoolean("user_on_boarding_complete", true).commit();
    }

    private static SubscriptionPlanActivity open() {
        SubscriptionPlanActivity screen = Robolectric.buildActivity(SubscriptionPlanActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** A subscription as Play describes it, with one offer. */
    private static ProductDetails subscription(String productId) throws Exception {
        String json = "{\"productId\":\"" + productId + "\",\"type\":\"subs\",\"title\":\"Premium\",\"name\":\"Premium\","
                + "\"description\":\"Premium\",\"skuDetailsToken\":\"token\",\"subscriptionOfferDetails\":[{"
                + "\"basePlanId\":\"base\",\"offerIdToken\":\"offer-" + productId + "\",\"offerTags\":[],\"pricingPhases\":[{"
                + "\"billingPeriod\":\"P1W\",\"priceCurrencyCode\":\"USD\",\"formattedPrice\":\"$0.99\","
                + "\"priceAmountMicros\":990000,\"recurrenceMode\":1,\"billingCycleCount\":0}]}]}";
        Constructor<ProductDetails> fromJson = ProductDetails.class.getDeclaredConstructor(String.class);
        fromJson.setAccessible(true);
        return fromJson.newInstance(json);
    }

    @Test
    public void tappedPlanIsBoughtAsThatPlansProduct() throws Exception {
        SubscriptionPlanActivity screen = open();
        // Play answers with the weekly plan's details
        EventBus.getDefault().post(new WeeklySkuDetailsLoadedEvent(subscription("plus_weekly_subscription")));
        shadowOf(Looper.getMainLooper()).idle();
        RecordingBillingClient play = new RecordingBillingClient();
        Field client = SubscriptionPurchaseHelper.class.getField("billingClient");
        client.setAccessible(true);
        client.set(screen.getSubscriptionBillingManager(), play);

        screen.findViewById(R.id.weekly_subscription_option_view).performClick();

        assertEquals(1, play.launched.size());
        BillingFlowParams.ProductDetailsParams bought = (BillingFlowParams.ProductDetailsParams) play.launched.get(0).zzf().get(0);
        assertEquals("plus_weekly_subscription", bought.zza().getProductId());
        assertEquals("offer-plus_weekly_subscription", bought.zzb());
    }

    @Test
    public void withPlayUnreachableTheUserStaysUnpaid() {
        SubscriptionPlanActivity screen = open();
        for (int id : new int[]{R.id.weekly_subscription_option_view, R.id.monthly_subscription_option_view,
                R.id.annual_subscription_option_view, R.id.lifetime_subscription_option_view}) {
            assertEquals(View.VISIBLE, screen.findViewById(id).getVisibility());
            screen.findViewById(id).performClick();
        }
        screen.restorePurchasesButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(prefs().getBoolean("monthly_subscription_activated", false));
        assertFalse(prefs().getBoolean("in.purchase.active.pref", false));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void skipInsideTheTrialOpensTheDashboardUnpaid() throws Exception {
        StartApp.installProviders();
        SubscriptionPlanActivity screen = open();
        // the first visit starts the trial
        assertTrue(prefs().contains("free_trial_start_date"));
        TextView skip = screen.findViewById(R.id.skip_subscription_view);
        assertEquals("Skip", skip.getText().toString());
        FinanceSupport.tap(screen.getWindow().getDecorView(), skip);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(prefs().getBoolean("monthly_subscription_activated", true));
        Intent dashboard = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), dashboard.getComponent().getClassName());
        assertFalse(Robolectric.buildActivity(DashboardActivity.class, dashboard).setup().get().isFinishing());
    }

    @Test
    public void afterTheTrialSkipIsRefusedUnlessPromo() {
        Calendar longAgo = Calendar.getInstance();
        longAgo.add(Calendar.DAY_OF_YEAR, -40);
        prefs().edit().putString("free_trial_start_date",
                new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(longAgo.getTime())).commit();

        SubscriptionPlanActivity screen = open();
        screen.findViewById(R.id.skip_subscription_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(screen.isFinishing());

        // a promo user is let through at once
        prefs().edit().putBoolean("promo_subscription_active_key", true).commit();
        SubscriptionPlanActivity again = open();
        assertEquals(DashboardActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    /** Play as seen by the app when it connects: records the purchase flows it is asked for. */
    static final class RecordingBillingClient extends BillingClient {
        final List<BillingFlowParams> launched = new ArrayList<>();
        private final BillingResult ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();

        @Override public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
            launched.add(params);
            return ok;
        }
        @Override public void startConnection(BillingClientStateListener listener) { listener.onBillingSetupFinished(ok); }
        @Override public boolean isReady() { return true; }
        @Override public int getConnectionState() { return ConnectionState.CONNECTED; }
        @Override public BillingResult isFeatureSupported(String feature) { return ok; }
        @Override public BillingResult showInAppMessages(Activity a, InAppMessageParams p, InAppMessageResponseListener l) { return ok; }
        @Override public void acknowledgePurchase(AcknowledgePurchaseParams p, AcknowledgePurchaseResponseListener l) { l.onAcknowledgePurchaseResponse(ok); }
        @Override public void consumeAsync(ConsumeParams p, ConsumeResponseListener l) { l.onConsumeResponse(ok, p.getPurchaseToken()); }
        @Override public void endConnection() { }
        @Override public void launchPriceChangeConfirmationFlow(Activity a, PriceChangeFlowParams p, PriceChangeConfirmationListener l) { l.onPriceChangeConfirmationResult(ok); }
        @Override public void queryProductDetailsAsync(QueryProductDetailsParams p, ProductDetailsResponseListener l) { l.onProductDetailsResponse(ok, new ArrayList<>()); }
        @Override public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams p, PurchaseHistoryResponseListener l) { l.onPurchaseHistoryResponse(ok, new ArrayList<>()); }
        @Override public void queryPurchaseHistoryAsync(String type, PurchaseHistoryResponseListener l) { l.onPurchaseHistoryResponse(ok, new ArrayList<>()); }
        @Override public void queryPurchasesAsync(QueryPurchasesParams p, PurchasesResponseListener l) { l.onQueryPurchasesResponse(ok, new ArrayList<>()); }
        @Override public void queryPurchasesAsync(String type, PurchasesResponseListener l) { l.onQueryPurchasesResponse(ok, new ArrayList<>()); }
        @Override public void querySkuDetailsAsync(SkuDetailsParams p, SkuDetailsResponseListener l) { l.onSkuDetailsResponse(ok, new ArrayList<>()); }
    }
}
