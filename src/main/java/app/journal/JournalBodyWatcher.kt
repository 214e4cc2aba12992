/*
 * Keeps the body preview and the stored journal entry in step with the body field. After each
 * edit, afterTextChanged reloads the active entry by activeJournalId, copies the field's text into
 * journalFormTextView and the entry's body, then writes the entry back through journalDao.
 */
package app.journal

import android.text.Editable
import android.text.TextWatcher
import app.db.journal.JournalEntry
import org.quatevo.com.ApplicationContext
import org.quatevo.com.ui.views.wellness.journal.JournalFormActivity

class JournalBodyWatcher(val activity: JournalFormActivity) : TextWatcher {
    /**
     * Empty because the TextWatcher interface requires it; all work happens in afterTextChanged,
     * once the edit is in place.
     */
    override fun beforeTextChanged(
        charSequence: CharSequence,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        charSequence: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {

    }

    override fun afterTextChanged(editable: Editable) {
        // Every body, including an empty or one-character one, is mirrored and saved, so
        // clearing the field clears the stored body.
        if (activity.journalBodyEditText.text != null) {
            var journalEntry: JournalEntry? =
                (activity.applicationContext as ApplicationContext).journalDao.load(
                    activity.activeJournalId
                )
            // If no entry matches activeJournalId, the preview is not updated and nothing is
            // saved.
            if (journalEntry != null) {
                val titleText: String = activity.journalBodyEditText.text.toString()
                activity.journalFormTextView.text = titleText
                // The text is read from the activity's field, not from the editable argument.
                journalEntry.body = activity.journalBodyEditText.text.toString()
                (activity.applicationContext as ApplicationContext).journalDao.insertOrReplace(
                    journalEntry
                )
            }
        }
    }


}
