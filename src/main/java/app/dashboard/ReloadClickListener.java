package app.dashboard;

import android.view.View;

import app.events.EventBus;

import event.RefreshEvent;

public final class ReloadClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        EventBus bus = EventBus.getDefault();
        // Every RefreshEvent subscriber on the default bus receives it.
        bus.post(new RefreshEvent());
    }
}
