package actions;

import org.quatevo.com.R;
import android.view.View;

import org.quatevo.com.ui.views.register.RegisterActivity;

/**
 * Click on a form field, by kind: 1 the password field of RegisterActivity, emptied while its
 * error label shows the "password required" message (the e-mail and names fields do the same
 * through their own listeners).
 */
public final class InputClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public InputClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 1: {
                RegisterActivity activity = (RegisterActivity) this.target;
                if (activity.passwordErrorMessageView.getText().toString()
                        .equalsIgnoreCase(activity.getResources().getString(R.string.password_required_error))) {
                    activity.passwordEditText.setText("");
                }
                return;
            }
            default:
                throw new IllegalStateException("InputClickListener " + this.kind + " has no field");
        }
    }
}
