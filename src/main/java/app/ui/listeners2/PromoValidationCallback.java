/*
 * Handles the three outcomes of a promo code check on the subscription screen. Each handler first
 * returns if the activity is finishing, then hides promoCodeProgressBar and shows
 * restorePurchasesButton again. Errors and invalid codes show an alert, while a valid result
 * either saves an active promo flag and opens the dashboard or shows a different alert. Any
 * exception inside a handler is caught and dropped, so a failure leaves the screen in whatever
 * state it had reached.
 */
package app.ui.listeners2;

import android.content.Context;
import android.view.View;

import app.ui.listeners.DialogDismissListener2;
import app.habits.DialogDismissListener;
import app.callbacks.PromoHelper;

import org.quatevo.com.api.data.subscriptions.PromoValidationStatus;
import org.quatevo.com.ui.views.onboarding.SubscriptionPlanActivity;
import androidx.appcompat.app.AlertDialog;
import kotlin.jvm.internal.Intrinsics;

public final class PromoValidationCallback implements PromoHelper.PromoCallback {
    public final SubscriptionPlanActivity subscriptionActivity;

    public PromoValidationCallback(SubscriptionPlanActivity subscriptionPlanActivity) {
        this.subscriptionActivity = subscriptionPlanActivity;
    }

    @Override // app.callbacks.PromoHelper.PromoCallback
    public final void onError(String message) {
        SubscriptionPlanActivity subscriptionPlanActivity = this.subscriptionActivity;
        Intrinsics.checkNotNullParameter(message, "message");
        try {
            // Returning early avoids building and showing a dialog on an activity that is closing,
            // where showing a window can throw.
            if (subscriptionPlanActivity.isFinishing()) {
                return;
            }
            View view = subscriptionPlanActivity.restorePurchasesButton;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("restorePurchasesButton");
                throw null;
            }
            // 0 is View.VISIBLE and 8 is View.GONE, so the restore button returns and the progress
            // bar is taken out of the layout.
            view.setVisibility(0);
            View view2 = subscriptionPlanActivity.promoCodeProgressBar;
            if (view2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("promoCodeProgressBar");
                throw null;
            }
            view2.setVisibility(8);
            AlertDialog.Builder builder = new AlertDialog.Builder(subscriptionPlanActivity);
            builder.setTitle(subscriptionPlanActivity.getResources().getString(2131954853));
            // The message passed to onError is added on its own line after the fixed resource
            // text, so the user sees both.
            builder.setMessage(subscriptionPlanActivity.getResources().getString(2131951683) + '\n' + message);
            builder.setPositiveButton(subscriptionPlanActivity.getResources().getString(2131953163), new DialogDismissListener2(1));
            builder.create().show();
        } catch (Exception unused) {
        }
    }

    @Override // app.callbacks.PromoHelper.PromoCallback
    public final void onInvalid() {
        // Resets the views the same way as onError, but the alert shows only the resource text,
        // and its button uses DialogButtonListener type 0, which dismisses the dialog.
        SubscriptionPlanActivity subscriptionPlanActivity = this.subscriptionActivity;
        try {
            if (subscriptionPlanActivity.isFinishing()) {
                return;
            }
            View view = subscriptionPlanActivity.restorePurchasesButton;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("restorePurchasesButton");
                throw null;
            }
            view.setVisibility(0);
            View view2 = subscriptionPlanActivity.promoCodeProgressBar;
            if (view2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("promoCodeProgressBar");
                throw null;
            }
            view2.setVisibility(8);
            AlertDialog.Builder builder = new AlertDialog.Builder(subscriptionPlanActivity);
            builder.setTitle(subscriptionPlanActivity.getResources().getString(2131954853));
            builder.setMessage(subscriptionPlanActivity.getResources().getString(2131951683));
            builder.setPositiveButton(subscriptionPlanActivity.getResources().getString(2131953163), new DialogButtonListener(0));
            builder.create().show();
        } catch (Exception unused) {
        }
    }

    @Override // app.callbacks.PromoHelper.PromoCallback
    public final void onValid(PromoValidationStatus promoValidationStatus) {
        // A null status throws NullPointerException at getStatus below, after the views are reset;
        // the catch drops it, so no alert and no navigation follow.
        SubscriptionPlanActivity subscriptionPlanActivity = this.subscriptionActivity;
        try {
            if (subscriptionPlanActivity.isFinishing()) {
                return;
            }
            // The two views are set in the opposite order from the other handlers, but the end
            // state is the same.
            View view = subscriptionPlanActivity.promoCodeProgressBar;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("promoCodeProgressBar");
                throw null;
            }
            view.setVisibility(8);
            View view2 = subscriptionPlanActivity.restorePurchasesButton;
            if (view2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("restorePurchasesButton");
                throw null;
            }
            view2.setVisibility(0);
            // 123 marks an accepted promo code.
            if (promoValidationStatus.getStatus() == 123) {
                Context applicationContext = subscriptionPlanActivity.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                // The flag is stored with apply, so the in-memory preferences already hold true
                // when navigateToDashboard runs.
                applicationContext.getSharedPreferences("org.aplus.planner.prefs", 0).edit().putBoolean("promo_subscription_active_key", true).apply();
                subscriptionPlanActivity.navigateToDashboard();
                // Returning here skips the alert, so only a status other than 123 reaches the
                // dialog below.
                return;
            }
            // Any other status shows an alert whose title and message differ from the error and
            // invalid cases, with a button that uses DialogDismissListener with argument 2.
            AlertDialog.Builder builder = new AlertDialog.Builder(subscriptionPlanActivity);
            builder.setTitle(subscriptionPlanActivity.getResources().getString(2131954244));
            builder.setMessage(subscriptionPlanActivity.getResources().getString(2131955346));
            builder.setPositiveButton(subscriptionPlanActivity.getResources().getString(2131953163), new DialogDismissListener(2));
            builder.create().show();
        } catch (Exception unused) {
        }
    }
}
