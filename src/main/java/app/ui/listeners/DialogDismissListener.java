/*
 * Dismisses the AlertDialog given at construction when a view inside it is clicked. Every kind
 * takes the same path, so kind only tells call sites apart. The late-fees confirmation, for
 * example, uses kind 1.
 */
package app.ui.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissListener implements View.OnClickListener {
    public final int kind;
    public final AlertDialog dialog;

    @Override
    public final void onClick(View view) {
        int decision = this.kind;
        AlertDialog current = this.dialog;
        switch (decision) {
            case 0:
                // The null check throws before dismiss() is reached if the dialog was null.
                Intrinsics.checkNotNullParameter(current, "$dialog");
                current.dismiss();
                break;
            case 1:
                Intrinsics.checkNotNullParameter(current, "$dialog");
                current.dismiss();
                break;
            default:
                Intrinsics.checkNotNullParameter(current, "$dialog");
                current.dismiss();
                break;
        }
    }

    public DialogDismissListener(AlertDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }
}
