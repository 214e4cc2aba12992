/*
 * Broadcasts on the default EventBus, so every EnabledEvent subscriber registered there receives
 * it; the clicked view is ignored.
 */
package app.dashboard;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

import app.event.EnabledEvent;

/**
 * Posts a disabled {@link EnabledEvent} when clicked.
 */

public final class RefreshEventClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        EventBus bus = EventBus.getDefault();
        bus.post(new EnabledEvent(false));
    }
}
