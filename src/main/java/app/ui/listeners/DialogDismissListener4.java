/*
 * Closes an AlertDialog when the view it is attached to is clicked. The index given at
 * construction picks a switch branch, and every branch dismisses the same dialog.
 */
package app.ui.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissListener4 implements View.OnClickListener {

    public final int caseIndex;
    public final AlertDialog dialog;

    @Override
    public final void onClick(View view) {
        switch (this.caseIndex) {

            case 0:
                Intrinsics.checkNotNullParameter(this.dialog, "$dialog");
                this.dialog.dismiss();
                break;


            case 1:
                Intrinsics.checkNotNullParameter(this.dialog, "$dialog");
                this.dialog.dismiss();
                break;


            default:
                Intrinsics.checkNotNullParameter(this.dialog, "$dialog");
                this.dialog.dismiss();
                break;
        }
    }

    /**
     * The flag only selects the switch branch in onClick and has no effect on the outcome.
     */
    public DialogDismissListener4(AlertDialog dialog, int flag) {
        this.caseIndex = flag;
        this.dialog = dialog;
    }
}
