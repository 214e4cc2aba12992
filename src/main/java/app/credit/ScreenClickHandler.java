package app.credit;

import android.content.Intent;
import android.view.View;

import app.dispatch2.AddTaskDialog;
import app.event.PremiumAccessEvent;
import app.prefs.AppPreferences;

import o9.Intrinsics;

import org.quatevo.com.ui.views.onboarding.SubscriptionPlanActivity;

/**
 * Handles two CreditFragment buttons by action: 0 checks premium access, any other value dismisses
 * the top-up dialog.
 */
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
                Intrinsics.f(screen, "this$0");

                //Check if user has not yet subscribed
                boolean isPromoSubscriptionActive = AppPreferences.isPromoSubscriptionActive(screen.requireContext());
                // A promo subscription, a one-off purchase or a monthly subscription each count as
                // access and issue the same PremiumAccessEvent.
                if (isPromoSubscriptionActive) {
                    pg.b_2.b().e(new PremiumAccessEvent());
                } else {
                    if (AppPreferences.isPurchaseActive(screen.requireContext())
                            || AppPreferences.isMonthlySubscriptionActive(screen.requireContext())) {
                        pg.b_2.b().e(new PremiumAccessEvent());

                    } else {
                        //Redirect to subscription page
                        screen.startActivity(new Intent(screen.requireActivity(), SubscriptionPlanActivity.class));
                        // Finishing the current activity after starting the plans screen keeps
                        // back navigation from returning to it.
                        screen.requireActivity().finish();
                    }
                }
            }
            default -> {
                /*Intentionally read*/
                final int defaultValue2 = CreditFragment.DEFAULT_VALUE;
                Intrinsics.f(screen, "this$0");

                AddTaskDialog topUpDialog = screen.topUpDialog;
                if (topUpDialog == null) {
                    Intrinsics.k("topUpDialog");
                    throw null;
                }
                topUpDialog.dismiss();
            }
        }
    }
}
