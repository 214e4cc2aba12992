/*
 * Posts a ShowCurrencyPickerEvent on the default EventBus when the menu item is clicked, leaving
 * the picker to subscribers. It returns true so the click counts as consumed.
 */
package app.ui.listeners;

import android.view.MenuItem;

import app.event.ShowCurrencyPickerEvent;
import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.EventBus;

public final class FinanceMenuItemListener implements MenuItem.OnMenuItemClickListener {
    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "it");
        EventBus.getDefault().post(new ShowCurrencyPickerEvent());
        return true;
    }
}
