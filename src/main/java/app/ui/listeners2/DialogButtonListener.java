/*
 * Closes the dialog whose button was pressed, choosing the call by the type fixed at construction:
 * type 1 cancels it, which also runs any cancel listener, while 0, 2 and every other value dismiss
 * it.
 */
package app.ui.listeners2;

import android.content.DialogInterface;


public final class DialogButtonListener implements android.content.DialogInterface.OnClickListener {
    public final int buttonType;

    public DialogButtonListener(int type) {
        this.buttonType = type;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The which argument is ignored, so the same action runs whichever dialog button this
        // listener is attached to.
        switch (this.buttonType) {
            case 0:
                dialogInterface.dismiss();
                return;
            case 1:
                dialogInterface.cancel();
                return;
            case 2:
                dialogInterface.dismiss();
                return;
            default:
                dialogInterface.dismiss();
                return;
        }
    }
}
