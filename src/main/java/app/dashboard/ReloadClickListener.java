package app.dashboard;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

import event.DashboardEditFabEvent;

public final class ReloadClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        EventBus bus = EventBus.getDefault();
        // Every DashboardEditFabEvent subscriber on the default bus receives it.
        bus.post(new DashboardEditFabEvent());
    }
}
