package app.habits;

import android.content.DialogInterface;

/**
 * Dialog button that only closes its dialog, whatever the type: the cancel button of the habit
 * delete dialog (no type), the dashboard's exit dialog (1), the promo notice of the plan screen (2)
 * and the "e-mail exists" notice of registration (3).
 */
public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final int type;

    public DialogDismissListener() {
        this(0);
    }

    public DialogDismissListener(int type) {
        this.type = type;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
