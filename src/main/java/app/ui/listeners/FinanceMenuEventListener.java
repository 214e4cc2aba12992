/*
 * Menu click handler that posts a ShowCurrencyPickerEvent on the default EventBus and returns
 * true. It holds no activity reference, so whatever shows the picker must be subscribed to that
 * bus.
 */
package app.ui.listeners;

import android.view.MenuItem;

import app.event.ShowCurrencyPickerEvent;
import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.EventBus;
import org.quatevo.com.ui.views.finance.FinanceMainActivity;

public final class FinanceMenuEventListener implements MenuItem.OnMenuItemClickListener {
    @Override // android.view.MenuItem.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int selectedIndex = FinanceMainActivity.selectedFragmentIndex;
        Intrinsics.checkNotNullParameter(menuItem, "it");
        EventBus.getDefault().post(new ShowCurrencyPickerEvent());
        return true;
    }
}
