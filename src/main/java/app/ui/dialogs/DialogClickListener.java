package app.ui.dialogs;

import android.content.DialogInterface;

import org.quatevo.com.ui.views.register.PasswordResetCodeActivity;

/**
 * Dialog button by kind: 3 "try again" after a wrong reset code (ResetCodeCallback), which empties
 * the five code digits and their fields for a new entry.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public DialogClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 3: {
                PasswordResetCodeActivity activity = (PasswordResetCodeActivity) this.target;
                activity.codeDigits = new String[]{"", "", "", "", ""};
                activity.clearCodeFields();
                dialogInterface.dismiss();
                return;
            }
            default:
                throw new IllegalStateException("DialogClickListener " + this.kind + " has no dialog");
        }
    }
}
