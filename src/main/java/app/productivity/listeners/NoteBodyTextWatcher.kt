/*
 * Keeps the stored note body in step with the editor: after each edit, if the body field has more
 * than one character, the note with the activity's noteId is loaded, given the field text as its
 * description and written back through noteDao.
 */
package app.productivity.listeners

import android.text.Editable
import android.text.TextWatcher
import org.quatevo.com.ApplicationContext
import org.quatevo.com.ui.views.productivity.AddNoteActivity

class NoteBodyTextWatcher(private val activity: AddNoteActivity) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence, start: Int , count: Int , after: Int) {

    }

    override fun onTextChanged(charSequence: CharSequence, start: Int , before: Int , count: Int) {

    }

    override fun afterTextChanged(editable: Editable) {
        // Zero or one character is never written, so deleting down to one character leaves the
        // last longer text stored.
        if (activity.noteBodyEditText.text.length > 1) {
            val note = (activity.applicationContext as ApplicationContext).noteDao.load(activity.noteId)
            if (note != null) {
                note.description = activity.noteBodyEditText.text.toString()
                (activity.applicationContext as ApplicationContext).noteDao.insertOrReplace(note)
            }
        }
    }
}
