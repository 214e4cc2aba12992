/*
 * Second stage of a savings load: it receives the first batch of savings transactions, then queues
 * a query for "savings_withdrawal" transactions on the application's executor, and finally hands
 * both lists together to the SavingsGoalLoader callback. The first list is captured by the inner
 * callback, so both arrive in a single onSavingsLoaded call.
 */
package app.finance;

import android.content.Context;

import java.util.List;
import java.util.concurrent.ExecutorService;

import app.db.finance.SavingsTransaction;
import org.quatevo.com.ApplicationContext;
import query.SavingsGoalTransactionQuery.SavingsGoalTransactionCallback;
import query.SavingsGoalTransactionQuery;

public final class SavingsWithdrawalListener implements SavingsGoalTransactionCallback {
    public final SavingsGoalLoader repository;
    public final Context context;
    public final SavingsGoalLoader.Callback callback;

    public SavingsWithdrawalListener(SavingsGoalLoader savingsGoalLoader, Context context, SavingsGoalLoader.Callback callback) {
        this.repository = savingsGoalLoader;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void onTransactionsLoaded(final List<? extends SavingsTransaction> list) {
        // The application context must be the ApplicationContext class, or the cast below throws a
        // ClassCastException.
        Context applicationContext = context.getApplicationContext();
        final SavingsGoalLoader.Callback callback = this.callback;

        // Queue async task to fetch withdrawals
        ExecutorService executor = ((ApplicationContext) applicationContext).getExecutorService();
        SavingsGoalTransactionQuery query = new SavingsGoalTransactionQuery(applicationContext, "savings_withdrawal", new SavingsGoalTransactionCallback() {
            @Override
            public void onTransactionsLoaded(List<? extends SavingsTransaction> withdrawals) {
                // The outer list is the first argument and the withdrawals are the second;
                // swapping them would mix up deposits and withdrawals for the receiver.
                callback.onSavingsLoaded(list, withdrawals);
            }
        });
        executor.execute(query);
    }
}
