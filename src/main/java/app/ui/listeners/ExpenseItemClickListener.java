/*
 * Turns a click on a row of the ledger search list into a category choice on the expense form. The
 * row is looked up by position in the form's searchResults list.
 */
package app.ui.listeners;

import android.widget.ImageView;

import app.db.finance.AutoTag;
import app.finance.ui2.LedgerEntryAdapter;
import kotlin.jvm.internal.Intrinsics;
import org.quatevo.com.ui.views.finance.ExpenseFormActivity;

public final class ExpenseItemClickListener implements LedgerEntryAdapter.OnLedgerClickListener {
    public final ExpenseFormActivity activity;

    public ExpenseItemClickListener(ExpenseFormActivity expenseFormActivity) {
        this.activity = expenseFormActivity;
    }

    @Override // app.finance.ui2.LedgerEntryAdapter.OnLedgerClickListener
    public final void onLedgerClick(int position, ImageView imageView) {
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        ExpenseFormActivity expenseFormActivity = this.activity;
        // position indexes searchResults directly, so that list must still match the adapter's
        // rows. An out-of-range position throws, and a null entry is skipped with no selection.
        AutoTag autoTag = (AutoTag) expenseFormActivity.searchResults.get(position);
        expenseFormActivity.getClass();
        if (autoTag != null) {
            expenseFormActivity.handleCategorySelected(autoTag);
        }
    }
}
