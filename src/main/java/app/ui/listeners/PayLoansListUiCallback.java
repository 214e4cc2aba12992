/*
 * Receives the loan accounts loaded by LoanAccountsLoader. It runs a DispatchRunnable with the pay
 * loans activity and that list on the activity's UI thread, so the follow-up happens on the main
 * thread.
 */
package app.ui.listeners;

import app.finance.loaders.LoanAccountsLoader;
import runnables.DispatchRunnable;
import java.util.ArrayList;
import org.quatevo.com.ui.views.finance.PayLoansActivity;

public final class PayLoansListUiCallback implements LoanAccountsLoader.LoanAccountsCallback {
    public final PayLoansActivity activity;

    public PayLoansListUiCallback(PayLoansActivity payLoansActivity) {
        this.activity = payLoansActivity;
    }

    @Override // app.finance.loaders.LoanAccountsLoader.LoanAccountsCallback
    public final void onLoanAccountsLoaded(ArrayList arrayList) {
        PayLoansActivity payLoansActivity = this.activity;
        // The list is handed on unchanged, whether it is empty or not.
        payLoansActivity.runOnUiThread(new DispatchRunnable(7, payLoansActivity, arrayList));
    }
}
