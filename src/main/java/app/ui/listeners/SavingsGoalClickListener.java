/*
 * Handles two clicks on the savings goal detail screen, picked by the mode given to the
 * constructor: mode 0 hides the activity's cancelTargetReached view, and any other mode opens a
 * currency picker that reports to a CurrencySelectionListener built for this activity.
 */
package app.ui.listeners;

import android.view.View;

import app.tags.CurrencyPickerDialog;
import kotlin.jvm.internal.Intrinsics;
import org.quatevo.com.ui.views.finance.SavingsGoalDetailedActivity;

// View.OnClickListener implementation for handling various click events in the Savings Goal screen
public class SavingsGoalClickListener implements View.OnClickListener {

    public final int mode;
    public final SavingsGoalDetailedActivity activity;

    public SavingsGoalClickListener(SavingsGoalDetailedActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                SavingsGoalDetailedActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                View targetReachedTextView = activity.cancelTargetReached;
                // An unset view throws with the name targetReached before setVisibility is
                // reached.
                if (targetReachedTextView == null)
                    Intrinsics.throwUninitializedPropertyAccessException("targetReached");
                targetReachedTextView.setVisibility(View.GONE);
                break;
            default:
                SavingsGoalDetailedActivity activity2 = this.activity;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                // This CurrencySelectionListener is the one in the finance views package, not the
                // nested class the lending screen uses.
                new CurrencyPickerDialog(
                        activity2, new org.quatevo.com.ui.views.finance.CurrencySelectionListener(activity2))
                        .show();
                break;
        }
    }


}
