package app.auth.ui;

import app.auth.AuthHelper;
import app.event.SwitchEvent;

/**
 * Maps progress state onto SwitchEvent: true when shown, false when hidden.
 */
public final class AuthStateCallback implements AuthHelper.AuthCallback {

    @Override
    public void showProgress() {
        pg.b_2.b().e(new SwitchEvent(true));
    }

    @Override
    public void hideProgress() {
        pg.b_2.b().e(new SwitchEvent(false));
    }

}
