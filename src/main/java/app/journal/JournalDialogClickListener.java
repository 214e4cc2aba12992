/*
 * One click listener shared by several journal form controls, with the which value given at
 * construction picking the action: 0 opens the avatar picker wired to JournalActionCodeListener, 1
 * opens a discard confirmation dialog, and any other value opens the tag picker with the
 * activity's current journal tags.
 */
package app.journal;

import org.quatevo.com.R;
import android.content.res.Resources;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.db.journal.JournalEntry;
import app.tags.AvatarPickerDialog;
import app.tags.JournalTagPickerDialog;
import app.ui.listeners.ConfirmDismissListener;
import app.ui.listeners2.ActivityClickListener;
import kotlin.jvm.internal.Intrinsics;
import org.quatevo.com.ui.views.wellness.journal.JournalFormActivity;

public final class JournalDialogClickListener implements View.OnClickListener {
    public final int which;
    public final JournalFormActivity activity;

    public JournalDialogClickListener(JournalFormActivity journalFormActivity, int i) {
        this.which = i;
        this.activity = journalFormActivity;
    }

    @Override
    public final void onClick(View view) {
        JournalFormActivity journalFormActivity = this.activity;
        switch (this.which) {
            case 0:
                new AvatarPickerDialog(journalFormActivity, false, new JournalActionCodeListener(journalFormActivity)).show();
                return;
            case 1:
                // The positive button hands off to ActivityClickListener with code 2 and the
                // negative one to ConfirmDismissListener with code 3; what those codes do is
                // decided in those classes.
                AlertDialog.Builder builder = new AlertDialog.Builder(journalFormActivity);
                String string = journalFormActivity.getResources().getString(R.string.journal_discard_title);
                AlertDialog.Builder alertParams = builder;
                alertParams.setMessage(string);

                Resources resources = journalFormActivity.getResources();
                String string2 = resources.getString(R.string.journal_delete_confirm);
                builder.setPositiveButton(string2, new ActivityClickListener(journalFormActivity, 2));

                Resources resources2 = journalFormActivity.getResources();
                String string3 = resources2.getString(R.string.cancel_action);
                builder.setNegativeButton(string3, new ConfirmDismissListener(3));

                builder.create().show();
                return;
            default:
                JournalEntry journalEntry = journalFormActivity.currentJournal;
                // An existing journal must have a non-null id, or checkNotNull throws before the
                // tag picker opens; a form with no journal skips the check.
                if (journalEntry != null) {
                    Long l = journalEntry.id;
                    Intrinsics.checkNotNull(l);
                    l.longValue();
                }
                new JournalTagPickerDialog(journalFormActivity, journalFormActivity.journalTags).show();
                return;
        }
    }
}
