/*
 * Click listener for journal form navigation: which 0 opens the emoji sheet, and any other value
 * acts like the back button through onBackPressed.
 */
package app.journal;

import android.view.View;

import org.quatevo.com.ui.views.wellness.journal.JournalFormActivity;

public final class JournalNavClickListener implements View.OnClickListener {
    public final int which;
    public final JournalFormActivity activity;

    public JournalNavClickListener(JournalFormActivity journalFormActivity, int i) {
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
            default:
                journalFormActivity.onBackPressed();
                break;
        }
    }
}
