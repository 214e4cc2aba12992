package app.ui.listeners;

import android.content.DialogInterface;

import org.quatevo.com.ui.views.finance.FinanceAmountsEntryForm;
import org.quatevo.com.ui.views.productivity.AddNoteActivity;
import org.quatevo.com.ui.views.settings.SettingsActivity;
import org.quatevo.com.ui.views.wellness.journal.JournalFormActivity;

/**
 * One dialog-button handler shared by several screens, with kind selecting the branch.
 */
public final class ConfirmDismissListener implements DialogInterface.OnClickListener {
    public final int kind;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Kind 0 and any value above 2 call cancel, which also fires the dialog's cancel listener.
        // Kinds 1 and 2 only dismiss.
        switch (this.kind) {
            case 0:
                int noValue = FinanceAmountsEntryForm.NO_VALUE;
                dialogInterface.cancel();
                break;
            case 1:
                int noteDefault = AddNoteActivity.ZERO_VALUE;
                dialogInterface.dismiss();
                break;
            case 2:
                int settingsDefault = SettingsActivity.DEFAULT_VALUE;
                dialogInterface.dismiss();
                break;
            default:
                int defaultFlag = JournalFormActivity.DEFAULT_FLAG;
                dialogInterface.cancel();
                break;
        }
    }

    public ConfirmDismissListener(int kind) {
        this.kind = kind;
    }
}
