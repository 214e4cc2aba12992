/*
 * Posts one of three events on the default EventBus when a view is clicked, chosen by the int
 * given at construction. 0 posts ShowCurrencyPickerEvent, 1 posts
 * ToggleFinanceAddDialogSheetEvent, and any other value posts EnabledEvent(true). Subscribers
 * decide what each event does.
 */
package app.ui.listeners;

import android.view.View;

import app.event.EnabledEvent;
import app.event.ShowCurrencyPickerEvent;
import app.event.ToggleFinanceAddDialogSheetEvent;

import org.greenrobot.eventbus.EventBus;

import org.quatevo.com.ui.views.finance.FinanceMainActivity;

public final class EventPostClickListener implements View.OnClickListener {

    // selects which event is posted on the bus
    public final int arg;

    @Override
    public final void onClick(View v) {
        int n = this.arg;
        switch (n) {
            default: {
                EventBus.getDefault().post(new EnabledEvent(true));
                break;
            }
            case 1: {
                EventBus.getDefault().post(new ToggleFinanceAddDialogSheetEvent());
                break;
            }
            case 0: {
                int index = FinanceMainActivity.selectedFragmentIndex;
                EventBus.getDefault().post(new ShowCurrencyPickerEvent());
                break;
            }
        }
        return;
    }

    public EventPostClickListener(int n) {
        this.arg = n;
    }
}
