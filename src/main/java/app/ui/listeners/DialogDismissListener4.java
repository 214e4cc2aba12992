package app.ui.listeners;

import android.view.View;

import androidx.appcompat.app.d_2;
import o9.Intrinsics;

/**
 * Click listener that dismisses the given dialog. Every caseIndex, including unlisted ones, runs
 * the same dismiss, so the flag passed in never changes the outcome.
 */
public final class DialogDismissListener4 implements View.OnClickListener {

    public final int caseIndex;
    public final d_2 dialog;

    @Override
    public final void onClick(View view) {
        switch (this.caseIndex) {

            case 0:
                Intrinsics.f(this.dialog, "$dialog");
                this.dialog.dismiss();
                break;


            case 1:
                Intrinsics.f(this.dialog, "$dialog");
                this.dialog.dismiss();
                break;


            default:
                Intrinsics.f(this.dialog, "$dialog");
                this.dialog.dismiss();
                break;
        }
    }

    public DialogDismissListener4(d_2 dialog, int flag) {
        this.caseIndex = flag;
        this.dialog = dialog;
    }
}
