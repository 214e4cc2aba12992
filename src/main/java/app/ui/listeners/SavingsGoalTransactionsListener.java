package app.ui.listeners;

import java.util.List;

import app.db.finance.SavingsTransaction;
import app.finance.SavingsGoalLoader;

import kotlin.jvm.internal.Intrinsics;

import org.quatevo.com.ui.views.finance.SavingsGoalDetailedActivity;

public final class SavingsGoalTransactionsListener implements SavingsGoalLoader.Callback {
    public final SavingsGoalDetailedActivity activity;

    /**
     * receives the 2 loaded lists of transactions and passes them to the ui thread
     * @param deposits the deposits
     * @param withdrawals the withdrawals
     */
    @Override
    public final void onSavingsLoaded(List<? extends SavingsTransaction> deposits, List<? extends SavingsTransaction> withdrawals) {
        Intrinsics.checkNotNullParameter(deposits, "deposits");
        try {
            this.activity.runOnUiThread(new androidx.emoji2.text.g_2(this.activity, deposits, withdrawals, 7));
        } catch (IllegalStateException ignored) { }
    }

    public SavingsGoalTransactionsListener(SavingsGoalDetailedActivity appCompatActivity) {
        this.activity = appCompatActivity;
    }
}
