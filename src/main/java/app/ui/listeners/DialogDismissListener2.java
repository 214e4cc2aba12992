package app.ui.listeners;

import android.content.DialogInterface;

import org.quatevo.com.ui.views.finance.SavingsGoalDetailedActivity;
import org.quatevo.com.ui.views.register.ResetPasswordActivity;

/**
 * Dialog button handler that only dismisses the dialog. Types 0 and 1 and any other value all
 * behave the same way.
 */
public final class DialogDismissListener2 implements DialogInterface.OnClickListener {
    public final int type;

    public DialogDismissListener2(int type) {
        this.type = type;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            case 0:
                int i2 = SavingsGoalDetailedActivity.DEFAULT_FLAG;
                dialogInterface.dismiss();
                return;
            case 1:
                dialogInterface.dismiss();
                return;
            default:
                int i3 = ResetPasswordActivity.NO_FLAGS;
                dialogInterface.dismiss();
                return;
        }
    }
}
