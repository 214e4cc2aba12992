/*
 * Keeps the title preview and the stored journal entry in step with the title field. Each time the
 * text settles, the active entry is loaded by activeJournalId, and the field's text goes into both
 * titleFormTextView and the entry's title before journalDao saves it again.
 */
package app.journal

import android.text.Editable
import android.text.TextWatcher
import app.db.journal.JournalEntry
import org.quatevo.com.ApplicationContext
import org.quatevo.com.ui.views.wellness.journal.JournalFormActivity

class JournalTitleWatcher(val activity: JournalFormActivity) : TextWatcher {
    override fun beforeTextChanged(
        charSequence: CharSequence,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    /**
     * Left empty; only the final text after an edit matters here, and that is handled in
     * afterTextChanged.
     */
    override fun onTextChanged(
        charSequence: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {

    }

    override fun afterTextChanged(editable: Editable) {
        // Every title, including an empty or one-character one, is mirrored and saved, so
        // clearing the field clears the stored title.
        if (activity.titleEditText.text != null) {
            // Every keystroke causes one load and one insertOrReplace call on journalDao.
            var journalEntry: JournalEntry? =
                (activity.applicationContext as ApplicationContext).journalDao.load(
                    activity.activeJournalId
                )
            // A missing entry for activeJournalId leaves both the preview and the database
            // untouched.
            if (journalEntry != null) {
                val titleText: String = activity.titleEditText.text.toString()
                activity.titleFormTextView.text = titleText
                journalEntry.title = activity.titleEditText.text.toString()
                (activity.applicationContext as ApplicationContext).journalDao.insertOrReplace(
                    journalEntry
                )
            }
        }
    }


}
