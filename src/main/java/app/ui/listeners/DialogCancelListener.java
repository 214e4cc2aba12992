/*
 * Closes the clicked dialog. Kinds 0 and 1 dismiss it quietly, and any other value cancels it, so
 * only that path fires a cancel listener set on the dialog.
 */
package app.ui.listeners;

import android.content.DialogInterface;


public final class DialogCancelListener implements DialogInterface.OnClickListener {
    public final int kind;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                dialogInterface.dismiss();
                break;
            case 1:
                dialogInterface.dismiss();
                break;
            default:
                dialogInterface.cancel();
                return;
        }
    }

    public DialogCancelListener(int kind) {
        this.kind = kind;
    }
}
