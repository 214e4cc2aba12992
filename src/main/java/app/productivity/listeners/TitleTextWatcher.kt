/*
 * Keeps the stored note title in step with the editor: after each edit, if the title field has
 * more than one character, the note with the activity's noteId is loaded, given the field text as
 * its title and saved through noteDao.
 */
package app.productivity.listeners

import android.text.Editable
import android.text.TextWatcher
import org.quatevo.com.ApplicationContext
import org.quatevo.com.ui.views.productivity.AddNoteActivity

class TitleTextWatcher(private val activity: AddNoteActivity) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence, start: Int  , count: Int     , after: Int) {

    }

    override fun onTextChanged(charSequence: CharSequence, start: Int  , before: Int  , count: Int) {

    }

    override fun afterTextChanged(editable: Editable) {
        // Titles of zero or one character are never written, so shortening the field to one
        // character leaves the previous title stored.
        if (activity.titleEditText.text.length > 1) {
            val note = (activity.applicationContext as ApplicationContext).noteDao.load(activity.noteId)
            if (note != null) {
                note.title = activity.titleEditText.text.toString()
                (activity.applicationContext as ApplicationContext).noteDao.insertOrReplace(note)
            }
        }
    }
}
