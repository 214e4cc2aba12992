package widgets;

import org.quatevo.com.R;
import android.view.View;

import org.quatevo.com.ui.views.register.SigninActivity;

/**
 * Click on a form field, by kind: 29 the e-mail field of SigninActivity, emptied while its error
 * label shows the "invalid e-mail" message (the password field does the same through
 * ActionClickListener2 kind 4).
 */
public final class FieldClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public FieldClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 29: {
                SigninActivity activity = (SigninActivity) this.target;
                if (activity.emailErrorTextView.getText().toString()
                        .equalsIgnoreCase(activity.getResources().getString(R.string.email_invalid_error))) {
                    activity.emailAddressEditText.setText("");
                }
                return;
            }
            default:
                throw new IllegalStateException("FieldClickListener " + this.kind + " has no field");
        }
    }
}
