/*
 * Closes the dialog whose button was pressed. Kinds 1 and 2 dismiss it, and every other value,
 * including negatives, cancels it, which also fires the dialog's cancel listener.
 */
package app.ui.listeners;

import android.content.DialogInterface;


public final class ConfirmDismissListener implements DialogInterface.OnClickListener {
    public final int kind;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                dialogInterface.cancel();
                break;
            case 1:
                dialogInterface.dismiss();
                break;
            case 2:
                dialogInterface.dismiss();
                break;
            default:
                dialogInterface.cancel();
                break;
        }
    }

    public ConfirmDismissListener(int kind) {
        this.kind = kind;
    }
}
