/*
 * Hands the tapped row of the income form's search results back to the activity as an AutoTag.
 */
package app.ui.listeners;

import android.widget.ImageView;

import app.finance.ui2.LedgerEntryAdapter;
import app.db.finance.AutoTag;
import kotlin.jvm.internal.Intrinsics;
import org.quatevo.com.ui.views.finance.IncomeFormActivity;

public final class IncomeItemClickListener implements LedgerEntryAdapter.OnLedgerClickListener {
    public final IncomeFormActivity activity;

    public IncomeItemClickListener(IncomeFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLedgerClick(int index, ImageView imageView) {
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        IncomeFormActivity page = this.activity;
        // index is a position in searchList, the list IncomeSearchWatcher fills, so it must be
        // valid for the current contents or get() throws IndexOutOfBoundsException.
        AutoTag selection = page.searchList.get(index);
        page.onLedgerSelected(selection);
    }
}
