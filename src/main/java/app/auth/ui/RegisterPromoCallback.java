/*
 * Routes RegisterActivity once PromoHelper has checked a promo code. A valid result with status
 * 123 stores true under promo_subscription_active_key in the private preference file. It then
 * opens DashboardActivity with SubscriptionPlanActivity's exit-screen analytics id and finishes
 * the activity. Any other status, an error or an invalid code falls back to
 * RegisterActivity.openSubscriptionPlan.
 */
package app.auth.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import app.callbacks.PromoHelper;

import org.quatevo.com.api.data.subscriptions.PromoValidationStatus;
import org.quatevo.com.ui.views.landing.dashboard.DashboardActivity;
import org.quatevo.com.ui.views.onboarding.SubscriptionPlanActivity;
import org.quatevo.com.ui.views.register.RegisterActivity;

import kotlin.jvm.internal.Intrinsics;

public final class RegisterPromoCallback implements PromoHelper.PromoCallback {

    private final RegisterActivity activity;

    public RegisterPromoCallback(RegisterActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onValid(PromoValidationStatus status) {
        // Only the exact value 123 takes the dashboard path; a valid result with, say, status 124
        // goes to the subscription plan below.
        if (status.getStatus() == 123) {
            Context applicationContext = activity.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
            SharedPreferences pref = applicationContext
                    .getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE);
            // apply updates the in-memory preferences at once and writes them to disk in the
            // background, so the flag is readable when the dashboard starts.
            pref.edit().putBoolean("promo_subscription_active_key", true).apply();
            Intent intent = new Intent(activity.getApplicationContext(), DashboardActivity.class);
            intent.putExtra("exit_screen_analytics_event_id", SubscriptionPlanActivity.exitScreenAnalyticsEventId);
            activity.startActivity(intent);
            // Finishing after the start keeps the register screen off the back stack.
            activity.finish();
            return;
        }
        RegisterActivity.openSubscriptionPlan(this.activity);
    }

    @Override
    public final void onError(final String message) {
        // The message is only null-checked; it is neither shown nor logged.
        Intrinsics.checkNotNullParameter(message, "message");
        RegisterActivity.openSubscriptionPlan(this.activity);
    }

    @Override
    public void onInvalid() {
        RegisterActivity.openSubscriptionPlan(this.activity);
    }
}
