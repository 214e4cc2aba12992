package app.ui.listeners;

import android.content.DialogInterface;

import org.quatevo.com.ui.views.finance.SavingsFormActivity;
import org.quatevo.com.ui.views.register.SetNewPasswordActivity;
import org.quatevo.com.ui.views.wellness.journal.JournalFormActivity;

/**
 * Negative-button handler. Kinds 0 and 1 dismiss the dialog. Any other kind cancels it, which also
 * fires the dialog's cancel listener.
 */
public final class DialogCancelListener implements DialogInterface.OnClickListener {
    public final int kind;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                int defaultIndex = SavingsFormActivity.DEFAULT_INDEX;
                dialogInterface.dismiss();
                break;
            case 1:
                int noFlags = SetNewPasswordActivity.NO_FLAGS;
                dialogInterface.dismiss();
                break;
            default:
                int defaultFlag = JournalFormActivity.DEFAULT_FLAG;
                dialogInterface.cancel();
                return;
        }
    }

    public DialogCancelListener(int kind) {
        this.kind = kind;
    }
}
