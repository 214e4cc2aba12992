package androidx.appcompat.widget

import android.view.View
import app.planner.ui.NotesFragment
import org.quatevo.com.ui.views.finance.LoanReceiptActivity

/**
 * Runnable that pairs a target object ([l]) with an id ([k]); run() casts the target to the type
 * its id expects, so a target that does not match its id fails with ClassCastException.
 */
class t1_2(@JvmField val l: Any, @JvmField val k: Int) : Runnable {

    override fun run() {
        when (k) {
            // Posted to the UI thread once the loan receipt PDF is saved and opened
            // (androidx.activity.j_2 id 10): the progress bar goes away. A screen already torn
            // down is left as it is.
            8 -> {
                val activity = l as LoanReceiptActivity
                try {
                    activity.progressBar.visibility = View.GONE
                } catch (ignored: IllegalStateException) {
                }
            }
            // Posted by app.planner.ui.FragmentUiTask once the untitled notes are deleted: the
            // notes list loads.
            9 -> NotesFragment.loadNotes(l as NotesFragment)
            else -> throw IllegalStateException("t1_2 has no task $k")
        }
    }
}
