/*
 * Dismisses the dialog whose button was clicked. Type 0, type 1 and any other value all do the
 * same, and the clicked button index is not read.
 */
package app.ui.listeners;

import android.content.DialogInterface;


public final class DialogDismissListener2 implements DialogInterface.OnClickListener {
    public final int type;

    public DialogDismissListener2(int type) {
        this.type = type;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            case 0:
                dialogInterface.dismiss();
                return;
            case 1:
                dialogInterface.dismiss();
                return;
            default:
                dialogInterface.dismiss();
                return;
        }
    }
}
