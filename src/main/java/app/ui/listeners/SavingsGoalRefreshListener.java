/*
 * When the transaction loader reports completion, posts a runnable built from the savings goal
 * activity to the UI thread; if the call is already on the UI thread, the runnable runs at once.
 */
package app.ui.listeners;

import app.finance.TransactionLoader;

import org.quatevo.com.ui.views.finance.SavingsGoalDetailedActivity;

public final class SavingsGoalRefreshListener implements TransactionLoader.ProgressCallback {
    public final SavingsGoalDetailedActivity activity;

    @Override
    public final void onLoaded() {
        this.activity.runOnUiThread(new androidx.activity.j_2(this.activity, 11));
    }

    public SavingsGoalRefreshListener(SavingsGoalDetailedActivity savingsGoalDetailedActivity) {
        this.activity = savingsGoalDetailedActivity;
    }
}
