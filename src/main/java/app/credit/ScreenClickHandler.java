/*
 * Handles two clicks on the credit screen, chosen by the action code. Code 0 checks for premium
 * access, and any other code dismisses the top-up dialog. Access is granted by posting
 * PremiumAccessEvent; without access, the user is sent to the subscription plan screen.
 */
package app.credit;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import app.event.PremiumAccessEvent;
import app.prefs.AppPreferences;

import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.EventBus;

import org.quatevo.com.ui.views.onboarding.SubscriptionPlanActivity;

public final class ScreenClickHandler implements View.OnClickListener {
    public final int action;
    public final CreditFragment screen;


    public ScreenClickHandler(CreditFragment screen, final int action) {
        this.action = action;
        this.screen = screen;
    }


    @Override
    public void onClick(View view) {
        switch (action) {
            case 0 -> {
                /*Intentionally read*/
                final int defaultValue = CreditFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(screen, "this$0");

                //Check if user has not yet subscribed
                boolean isPromoSubscriptionActive = AppPreferences.isPromoSubscriptionActive(screen.requireContext());
                // Checks run in order: an active promo subscription first, then a one-time
                // purchase or a monthly subscription. Any one of them posts the same
                // PremiumAccessEvent.
                if (isPromoSubscriptionActive) {
                    EventBus.getDefault().post(new PremiumAccessEvent());
                } else {
                    if (AppPreferences.isPurchaseActive(screen.requireContext())
                            || AppPreferences.isMonthlySubscriptionActive(screen.requireContext())) {
                        EventBus.getDefault().post(new PremiumAccessEvent());

                    } else {
                        //Redirect to subscription page
                        screen.startActivity(new Intent(screen.requireActivity(), SubscriptionPlanActivity.class));
                        // finish runs after startActivity, so the subscription screen opens and
                        // Back cannot return to this screen.
                        screen.requireActivity().finish();
                    }
                }
            }
            default -> {
                /*Intentionally read*/
                final int defaultValue2 = CreditFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(screen, "this$0");

                // topUpDialog must be created before this button can be clicked, or an
                // uninitialized-property exception is thrown.
                AlertDialog topUpDialog = screen.topUpDialog;
                if (topUpDialog == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("topUpDialog");
                    throw null;
                }
                topUpDialog.dismiss();
            }
        }
    }
}
