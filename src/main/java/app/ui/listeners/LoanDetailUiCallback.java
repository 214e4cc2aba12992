/*
 * Callback from TransactionManager. When loading finishes, it posts follow-up work for the loan
 * detail screen through runOnUiThread, so that work runs on the main thread whichever thread calls
 * onLoaded.
 */
package app.ui.listeners;

import app.finance.TransactionManager;
import org.quatevo.com.ui.views.finance.LoanAccountDetailedActivity;

public final class LoanDetailUiCallback implements TransactionManager.Callback {
    public final LoanAccountDetailedActivity activity;

    public LoanDetailUiCallback(LoanAccountDetailedActivity loanAccountDetailedActivity) {
        this.activity = loanAccountDetailedActivity;
    }

    @Override // app.finance.TransactionManager.Callback
    public final void onLoaded() {
        LoanAccountDetailedActivity loanAccountDetailedActivity = this.activity;
        // The runnable receives only the activity and the value 6, nothing from the loader.
        loanAccountDetailedActivity.runOnUiThread(new androidx.emoji2.text.n_2(loanAccountDetailedActivity, 6));
    }
}
