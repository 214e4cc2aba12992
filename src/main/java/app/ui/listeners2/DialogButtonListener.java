package app.ui.listeners2;

import android.content.DialogInterface;

import org.quatevo.com.ui.views.productivity.AddNoteActivity;
import org.quatevo.com.ui.views.register.ResetPasswordActivity;
import org.quatevo.com.ui.views.wellness.journal.JournalFormActivity;

/**
 * Closes the dialog whichever button was pressed; buttonType decides how.
 */
public final class DialogButtonListener implements android.content.DialogInterface.OnClickListener {
    public final int buttonType;

    public DialogButtonListener(int type) {
        this.buttonType = type;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Type 1 calls cancel(), which also notifies any cancel listener before dismissing. Types
        // 0 and 2 and any other value only dismiss. The which argument is ignored.
        switch (this.buttonType) {
            case 0:
                dialogInterface.dismiss();
                return;
            case 1:
                int zeroValue = AddNoteActivity.ZERO_VALUE;
                dialogInterface.cancel();
                return;
            case 2:
                int noFlags = ResetPasswordActivity.NO_FLAGS;
                dialogInterface.dismiss();
                return;
            default:
                int defaultFlag = JournalFormActivity.DEFAULT_FLAG;
                dialogInterface.dismiss();
                return;
        }
    }
}
