package app.auth.ui;

import app.auth.AuthHelper;
import app.event.SwitchEvent;

/**
 * Both methods send SwitchEvent(false), so this never switches progress on.
 */
public final class AuthStopCallback implements AuthHelper.AuthCallback {

    @Override
    public void showProgress() {
        pg.b_2.b().e(new SwitchEvent(false));
    }

    @Override
    public void hideProgress() {
        pg.b_2.b().e(new SwitchEvent(false));
    }
}
