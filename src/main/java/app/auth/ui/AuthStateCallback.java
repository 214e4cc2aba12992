/*
 * Bridges AuthHelper progress callbacks to the default EventBus: showProgress posts a SwitchEvent
 * carrying true and hideProgress posts one carrying false.
 */
package app.auth.ui;

import app.auth.AuthHelper;
import app.event.SwitchEvent;
import org.greenrobot.eventbus.EventBus;

public final class AuthStateCallback implements AuthHelper.AuthCallback {

    @Override
    public void showProgress() {
        EventBus.getDefault().post(new SwitchEvent(true));
    }

    @Override
    public void hideProgress() {
        EventBus.getDefault().post(new SwitchEvent(false));
    }

}
