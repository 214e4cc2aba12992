/*
 * Closes the given AlertDialog when a view is clicked. Type 0 and every other value take the same
 * path, which only dismisses the dialog.
 */
package app.ui.listeners;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

public final class DialogCloseClickListener implements View.OnClickListener {

    public final int type;
    public final AlertDialog dialog;

    public DialogCloseClickListener(AlertDialog dialog, int i) {
        this.type = i;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.type;
        AppCompatDialog dialog = this.dialog;
        switch (type) {
            case 0: {
                // The not-null check throws if the listener was built with a null dialog.
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                return;
            }
        }
    }
}
