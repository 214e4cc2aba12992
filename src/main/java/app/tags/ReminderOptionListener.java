/*
 * Click listener bound to a JournalTagPickerDialog and an option index fixed at construction.
 * Index 0 cancels the dialog instead of choosing a colour. Indices 1 to 4 each set their own
 * colour resource through setTagColor, and any other index sets tag_color_19.
 */
package app.tags;

import org.quatevo.com.R;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ReminderOptionListener implements View.OnClickListener {

    public final int optionIndex;

    public final JournalTagPickerDialog owner;

    @Override
    public final void onClick(View view) {
        // For example, index 4 sets tag_color_04, and index 5 falls to the default branch and sets
        // tag_color_19.
        switch (this.optionIndex) {
        case 0:
            JournalTagPickerDialog journalTagPickerDialog = this.owner;
            Intrinsics.checkNotNullParameter(journalTagPickerDialog, "this$0");
            // Unlike every other case, index 0 changes no colour and only cancels the owner
            // dialog.
            journalTagPickerDialog.cancel();
            break;
        case 1:
            JournalTagPickerDialog journalTagPickerDialog2 = this.owner;
            Intrinsics.checkNotNullParameter(journalTagPickerDialog2, "this$0");
            journalTagPickerDialog2.setTagColor(R.color.tag_color_26);
            break;
        case 2:
            JournalTagPickerDialog journalTagPickerDialog3 = this.owner;
            Intrinsics.checkNotNullParameter(journalTagPickerDialog3, "this$0");
            journalTagPickerDialog3.setTagColor(R.color.tag_color_31);
            break;
        case 3:
            JournalTagPickerDialog journalTagPickerDialog4 = this.owner;
            Intrinsics.checkNotNullParameter(journalTagPickerDialog4, "this$0");
            journalTagPickerDialog4.setTagColor(R.color.tag_color_11);
            break;
        case 4:
            JournalTagPickerDialog journalTagPickerDialog5 = this.owner;
            Intrinsics.checkNotNullParameter(journalTagPickerDialog5, "this$0");
            journalTagPickerDialog5.setTagColor(R.color.tag_color_04);
            break;
        default:
            JournalTagPickerDialog journalTagPickerDialog6 = this.owner;
            Intrinsics.checkNotNullParameter(journalTagPickerDialog6, "this$0");
            journalTagPickerDialog6.setTagColor(R.color.tag_color_19);
            break;
        }
    }

    /**
     * The listener keeps a reference to the dialog for as long as a view holds the listener.
     */
    public ReminderOptionListener(JournalTagPickerDialog journalTagPickerDialog, int optionIndex) {
        this.optionIndex = optionIndex;
        this.owner = journalTagPickerDialog;
    }
}
