/*
 * Menu click handler that starts RentaNorActivity and then finishes the finance main screen. It
 * returns true to mark the click consumed.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.MenuItem;

import kotlin.jvm.internal.Intrinsics;
import org.quatevo.com.ui.views.apps.RentaNorActivity;
import org.quatevo.com.ui.views.finance.FinanceMainActivity;

/**
 * Also opens RentaNorActivity and finishes the finance screen, the same as
 * FinanceMenuRentaNorListener.
 */
public final class FinanceMenuAppsListener implements MenuItem.OnMenuItemClickListener {
    public final FinanceMainActivity mainActivity;

    public FinanceMenuAppsListener(FinanceMainActivity financeMainActivity) {
        this.mainActivity = financeMainActivity;
    }

    @Override // android.view.MenuItem.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int selectedIndex = FinanceMainActivity.selectedFragmentIndex;
        FinanceMainActivity financeMainActivity = this.mainActivity;
        Intrinsics.checkNotNullParameter(financeMainActivity, "this$0");
        Intrinsics.checkNotNullParameter(menuItem, "it");
        financeMainActivity.startActivity(new Intent(financeMainActivity, RentaNorActivity.class));
        // finish removes the finance screen from the back stack after the new screen is requested,
        // so pressing back there does not come back to this screen.
        financeMainActivity.finish();
        return true;
    }
}
