/*
 * Menu click handler that starts RentaNorActivity from the finance main screen and then finishes
 * that screen. It returns true to consume the click.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.MenuItem;

import kotlin.jvm.internal.Intrinsics;
import org.quatevo.com.ui.views.apps.RentaNorActivity;
import org.quatevo.com.ui.views.finance.FinanceMainActivity;

public final class FinanceMenuRentaNorListener implements MenuItem.OnMenuItemClickListener {
    public final FinanceMainActivity mainActivity;

    public FinanceMenuRentaNorListener(FinanceMainActivity financeMainActivity) {
        this.mainActivity = financeMainActivity;
    }

    @Override // android.view.MenuItem.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int selectedIndex = FinanceMainActivity.selectedFragmentIndex;
        FinanceMainActivity financeMainActivity = this.mainActivity;
        Intrinsics.checkNotNullParameter(financeMainActivity, "this$0");
        Intrinsics.checkNotNullParameter(menuItem, "it");
        // The intent carries no extras, so the opened screen receives nothing from the finance
        // page that was showing. finish follows the start call, so the new screen is already
        // requested.
        financeMainActivity.startActivity(new Intent(financeMainActivity, RentaNorActivity.class));
        financeMainActivity.finish();
        return true;
    }
}
