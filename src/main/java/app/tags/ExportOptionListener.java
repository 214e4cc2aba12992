/*
 * Click listener that sets one fixed tag colour on a JournalTagPickerDialog. The colour is chosen
 * by the index given at construction: 0, 1 and 2 each have their own colour resource, and every
 * other index uses a fourth.
 */
package app.tags;

import org.quatevo.com.R;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ExportOptionListener implements View.OnClickListener {

    public final int optionIndex;

    public final JournalTagPickerDialog owner;

    @Override
    public final void onClick(View view) {
        // For example, optionIndex 2 calls setTagColor(R.color.tag_color_13), while optionIndex 3,
        // 7 or -1 all give tag_color_06.
        switch (this.optionIndex) {
        case 0:
            JournalTagPickerDialog journalTagPickerDialog = this.owner;
            Intrinsics.checkNotNullParameter(journalTagPickerDialog, "this$0");
            journalTagPickerDialog.setTagColor(R.color.tag_color_27);
            break;
        case 1:
            JournalTagPickerDialog journalTagPickerDialog2 = this.owner;
            Intrinsics.checkNotNullParameter(journalTagPickerDialog2, "this$0");
            journalTagPickerDialog2.setTagColor(R.color.tag_color_29);
            break;
        case 2:
            JournalTagPickerDialog journalTagPickerDialog3 = this.owner;
            Intrinsics.checkNotNullParameter(journalTagPickerDialog3, "this$0");
            journalTagPickerDialog3.setTagColor(R.color.tag_color_13);
            break;
        default:
            JournalTagPickerDialog journalTagPickerDialog4 = this.owner;
            Intrinsics.checkNotNullParameter(journalTagPickerDialog4, "this$0");
            journalTagPickerDialog4.setTagColor(R.color.tag_color_06);
            break;
        }
    }

    /**
     * The index is final, so each option view needs its own instance with its own index.
     */
    public ExportOptionListener(JournalTagPickerDialog journalTagPickerDialog, int optionIndex) {
        this.optionIndex = optionIndex;
        this.owner = journalTagPickerDialog;
    }
}
