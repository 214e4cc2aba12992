/*
 * Implements AuthHelper.AuthCallback so that showProgress and hideProgress both post a SwitchEvent
 * carrying false on the default EventBus, so this callback never posts true.
 */
package app.auth.ui;

import app.auth.AuthHelper;
import app.event.SwitchEvent;
import org.greenrobot.eventbus.EventBus;

public final class AuthStopCallback implements AuthHelper.AuthCallback {

    @Override
    public void showProgress() {
        EventBus.getDefault().post(new SwitchEvent(false));
    }

    @Override
    public void hideProgress() {
        EventBus.getDefault().post(new SwitchEvent(false));
    }
}
