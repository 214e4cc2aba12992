/*
 * Menu click handler that opens CSVImportDataActivity and then finishes the finance main screen.
 * It returns true to consume the click.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.MenuItem;

import kotlin.jvm.internal.Intrinsics;
import org.quatevo.com.ui.views.finance.FinanceMainActivity;
import org.quatevo.com.ui.views.settings.CSVImportDataActivity;

public final class FinanceMenuCsvImportListener implements MenuItem.OnMenuItemClickListener {
    public final FinanceMainActivity mainActivity;

    public FinanceMenuCsvImportListener(FinanceMainActivity financeMainActivity) {
        this.mainActivity = financeMainActivity;
    }

    @Override // android.view.MenuItem.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int selectedIndex = FinanceMainActivity.selectedFragmentIndex;
        FinanceMainActivity financeMainActivity = this.mainActivity;
        Intrinsics.checkNotNullParameter(financeMainActivity, "this$0");
        Intrinsics.checkNotNullParameter(menuItem, "it");
        // The intent names the import screen by class and carries no extras, so that screen starts
        // with no state from the finance page. Because the finance screen is finished, leaving the
        // import screen does not return here.
        financeMainActivity.startActivity(new Intent(financeMainActivity, CSVImportDataActivity.class));
        financeMainActivity.finish();
        return true;
    }
}
