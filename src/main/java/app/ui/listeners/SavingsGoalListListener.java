/*
 * Reacts to bank interest loading for a savings goal by posting a runnable built from the activity
 * to the UI thread.
 */
package app.ui.listeners;

import app.db.finance.BankInterestEarned;
import query.BankInterestQuery;

import java.util.List;

import org.quatevo.com.ui.views.finance.SavingsGoalDetailedActivity;

public final class SavingsGoalListListener implements BankInterestQuery.BankInterestCallback {
    public final SavingsGoalDetailedActivity activity;

    /**
     * called when the bank interests are loaded
     * @param list of interests
     */
    @Override
    public final void onInterestsLoaded(List<? extends BankInterestEarned> list) {
        try {
            // An IllegalStateException thrown synchronously, either by the call itself or by a
            // runnable run at once on the UI thread, is swallowed here.
            this.activity.runOnUiThread(new androidx.activity.k_2(this.activity, 11));
        } catch (IllegalStateException ignored) { }
    }

    public SavingsGoalListListener(SavingsGoalDetailedActivity savingsGoalDetailedActivity) {
        this.activity = savingsGoalDetailedActivity;
    }
}
