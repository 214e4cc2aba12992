/*
 * Handles two note-editor toolbar buttons by mode: mode 0 acts like the back button. Any other
 * mode hides the soft keyboard using addTaskView's window token, then shows the activity's
 * alertDialog.
 */
package app.productivity.listeners

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import org.quatevo.com.ui.views.productivity.AddNoteActivity

class NoteToolbarListener(
    private val mActivity: AddNoteActivity,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                mActivity.onBackPressed()
            }
            else -> {
                val imm = mActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(mActivity.addTaskView.windowToken, 0)
                mActivity.alertDialog.show()
            }
        }
    }
}
