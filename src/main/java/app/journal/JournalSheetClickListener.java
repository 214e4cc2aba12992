/*
 * Click listener for journal form toolbar buttons, with which picking the action: 0 opens the
 * emoji sheet, 1 expands the fonts bottom sheet, and any other value opens the avatar picker whose
 * choices go to JournalActionCodeListener.
 */
package app.journal;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.tags.AvatarPickerDialog;
import kotlin.jvm.internal.Intrinsics;
import org.quatevo.com.ui.views.wellness.journal.JournalFormActivity;

public final class JournalSheetClickListener implements View.OnClickListener {
    public final int which;
    public final JournalFormActivity activity;

    public JournalSheetClickListener(JournalFormActivity journalFormActivity, int i) {
        this.which = i;
        this.activity = journalFormActivity;
    }

    @Override
    public final void onClick(View view) {
        JournalFormActivity journalFormActivity = this.activity;
        switch (this.which) {
            case 0:
                journalFormActivity.showEmojiSheet();
                break;
            case 1:
                // An unassigned behavior throws an UninitializedPropertyAccessException naming the
                // field instead of expanding anything.
                BottomSheetBehavior bottomSheetBehavior = journalFormActivity.fontsBottomSheetBehavior;
                if (bottomSheetBehavior != null) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("fontsBottomSheetBehavior");
                    throw null;
                }
            default:
                new AvatarPickerDialog(journalFormActivity, false, new JournalActionCodeListener(journalFormActivity)).show();
                return;
        }
    }
}
