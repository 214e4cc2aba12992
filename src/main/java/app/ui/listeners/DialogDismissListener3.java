/*
 * Closes an AlertDialog when a view is clicked, using the dialog and an int selector fixed at
 * construction. Every click first checks the captured dialog through Kotlin's Intrinsics and then
 * dismisses it.
 */
package app.ui.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;


/**
 * Dismiss handler reused by four screens; arg changes nothing in what a click does,
 * and every value ends in dismissing the same dialog.
 */
public final class DialogDismissListener3 implements View.OnClickListener {

    public final int arg;
    public final AlertDialog dialog;

    @Override
    public final void onClick(View v) {
        int n = this.arg;
        switch (n) {
            case 0: {
                Intrinsics.checkNotNullParameter(this.dialog, "$dialog");
                this.dialog.dismiss();
                break;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(this.dialog, "$dialog");
                this.dialog.dismiss();
                break;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(this.dialog, "$dialog");
                this.dialog.dismiss();
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(this.dialog, "$dialog");
                this.dialog.dismiss();
                break;
            }
        }
        return;
    }

    /**
     * The dialog must be non-null: each branch passes it to checkNotNullParameter, which throws
     * instead of returning, so a listener built with null fails on its first click.
     */
    public DialogDismissListener3(AlertDialog dialog, int n) {
        this.arg = n;
        this.dialog = dialog;
    }
}
