/*
 * Click listener that picks one of five colour resources for a JournalTagPickerDialog, using an
 * option index set at construction, and applies it with setTagColor. Indices 0 to 3 are matched
 * explicitly, and any other value uses tag_color_15.
 */
package app.tags;

import org.quatevo.com.R;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class SortOptionListener implements View.OnClickListener {

    public final int optionIndex;

    public final JournalTagPickerDialog owner;

    @Override
    public final void onClick(View view) {
        // For example, index 1 sets tag_color_23 and index 3 sets tag_color_14, while index 4 or
        // -2 sets tag_color_15.
        switch (this.optionIndex) {
        case 0:
            JournalTagPickerDialog journalTagPickerDialog = this.owner;
            // checkNotNullParameter throws if the owner is null, so a listener built with a null
            // dialog fails on click, not at construction.
            Intrinsics.checkNotNullParameter(journalTagPickerDialog, "this$0");
            journalTagPickerDialog.setTagColor(R.color.tag_color_28);
            break;
        case 1:
            JournalTagPickerDialog journalTagPickerDialog2 = this.owner;
            Intrinsics.checkNotNullParameter(journalTagPickerDialog2, "this$0");
            journalTagPickerDialog2.setTagColor(R.color.tag_color_23);
            break;
        case 2:
            JournalTagPickerDialog journalTagPickerDialog3 = this.owner;
            Intrinsics.checkNotNullParameter(journalTagPickerDialog3, "this$0");
            journalTagPickerDialog3.setTagColor(R.color.tag_color_32);
            break;
        case 3:
            JournalTagPickerDialog journalTagPickerDialog4 = this.owner;
            Intrinsics.checkNotNullParameter(journalTagPickerDialog4, "this$0");
            journalTagPickerDialog4.setTagColor(R.color.tag_color_14);
            break;
        default:
            JournalTagPickerDialog journalTagPickerDialog5 = this.owner;
            Intrinsics.checkNotNullParameter(journalTagPickerDialog5, "this$0");
            journalTagPickerDialog5.setTagColor(R.color.tag_color_15);
            break;
        }
    }

    /**
     * Both fields are final, so the pairing of index and dialog cannot change after creation.
     */
    public SortOptionListener(JournalTagPickerDialog journalTagPickerDialog, int optionIndex) {
        this.optionIndex = optionIndex;
        this.owner = journalTagPickerDialog;
    }
}
