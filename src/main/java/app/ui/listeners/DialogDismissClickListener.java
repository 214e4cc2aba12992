/*
 * Click listener that closes the AlertDialog it was built with.
 */
package app.ui.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;

// Dismisses the dialog passed in the constructor
public class DialogDismissClickListener implements View.OnClickListener {

    public final int mode; // 0 = finance entry screen, other values = loan account screen
    public final AlertDialog dialog;

    public DialogDismissClickListener(AlertDialog dialog, int mode) {
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        // The case for 0 and the default case both dismiss the same dialog, so the value of mode
        // does not change what a click does.
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                break;
            default:
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                break;
        }
    }
}
