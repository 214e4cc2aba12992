/*
 * Opens the finance entry form for an AutoTag picked from the budget expense list. The click
 * reports a row index, which is looked up in the activity's searchList, so adapter positions must
 * follow that list's order. A null item at that index throws an uninitialized-property exception
 * instead of opening the form.
 */
package app.ui.listeners;

import android.widget.ImageView;

import app.db.finance.AutoTag;
import app.finance.ui2.LedgerEntryAdapter;
import kotlin.jvm.internal.Intrinsics;
import org.quatevo.com.ui.views.finance.BudgetExpenseFormActivity;

public final class BudgetEntryClickListener implements LedgerEntryAdapter.OnLedgerClickListener {

    public final BudgetExpenseFormActivity activity;

    public BudgetEntryClickListener(BudgetExpenseFormActivity budgetExpenseFormActivity) {
        this.activity = budgetExpenseFormActivity;
    }

    @Override // app.finance.ui2.LedgerEntryAdapter.OnLedgerClickListener
    public final void onLedgerClick(int i, ImageView imageView) {
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        BudgetExpenseFormActivity budgetExpenseFormActivity = this.activity;
        // An index outside searchList throws IndexOutOfBoundsException before any null check runs.
        AutoTag autoTag = (AutoTag) budgetExpenseFormActivity.searchList.get(i);
        budgetExpenseFormActivity.getClass();
        if (autoTag != null) {
            budgetExpenseFormActivity.openFinanceEntryForm(autoTag);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("selectedLedgerEntry");
            throw null;
        }
    }
}
