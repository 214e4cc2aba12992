package auth;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.auth.ThemeHelper;

import org.quatevo.com.ui.views.register.SigninActivity;

/**
 * Any edit to the sign-in password field clears its error state: the error message is hidden and
 * the box stroke reset for the current night mode (the e-mail field's SigninEmailWatcher does the
 * same).
 */
public final class SigninPasswordWatcher implements TextWatcher {

    private final SigninActivity activity;

    public SigninPasswordWatcher(SigninActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.passwordErrorTextView.setVisibility(View.GONE);
        activity.passwordErrorTextView.setText("");
        activity.passwordInputLayout.setBoxStrokeColor(
                ThemeHelper.NightModeChecker.getStrokeColor(activity.getApplicationContext()));
    }
}
