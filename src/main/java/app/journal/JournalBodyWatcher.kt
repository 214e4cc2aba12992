package app.journal

import android.text.Editable
import android.text.TextWatcher
import app.db.journal.JournalEntry
import org.quatevo.com.ApplicationContext
import org.quatevo.com.ui.views.wellness.journal.JournalFormActivity

class JournalBodyWatcher(val activity: JournalFormActivity) : TextWatcher {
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

    /**
     * Runs after every edit, so each keystroke reloads the entry for activeJournalId and writes
     * the whole entry back.
     */
    override fun afterTextChanged(editable: Editable) {
        // A body of zero or one character is neither mirrored nor saved, so clearing the field
        // leaves the last longer body stored.
        if (activity.journalBodyEditText.text.length > 1) {
            var journalEntry: JournalEntry? =
                (activity.applicationContext as ApplicationContext).journalDao.load(
                    activity.activeJournalId
                )
            // If no entry exists for activeJournalId, nothing is shown or saved.
            if (journalEntry != null) {
                val titleText: String = activity.journalBodyEditText.text.toString()
                activity.journalFormTextView.text = titleText
                journalEntry.body = activity.journalBodyEditText.text.toString()
                (activity.applicationContext as ApplicationContext).journalDao.insertOrReplace(
                    journalEntry
                )
            }
        }
    }


}
