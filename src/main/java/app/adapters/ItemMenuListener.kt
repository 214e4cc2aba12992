/*
 * Handles a click on an item's menu control, using the integer type to decide what target is and
 * what to do with the item at itemPosition. Type 0 opens a popup menu for a note and passes that
 * note and three DAOs to NoteMenuItemClickListener. Type 1 passes the position to the list
 * adapter's delete listener. Any other value deletes a loan transaction and recreates the
 * activity.
 */
package app.adapters

import org.quatevo.com.R
import android.view.Gravity
import android.view.MenuInflater
import android.view.View
import android.widget.PopupMenu
import app.tasks.list.TaskListAdapter2 as ListItemAdapter
import org.quatevo.com.ApplicationContext
import org.quatevo.com.database.greendao.entites.productivity.NoteDao
import org.quatevo.com.database.greendao.entites.productivity.NoteImageDao
import org.quatevo.com.database.greendao.entites.productivity.NoteVoiceNoteDao
import org.quatevo.com.ui.views.finance.LoanAccountDetailedActivity

/**
 * target is cast according to type, so a mismatched pair fails with a ClassCastException at click
 * time, not at construction.
 */
class ItemMenuListener(private val itemPosition: Int, private val type: Int, private val target: Any) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val entryListAdapter = target as EntryListAdapter
                val note = entryListAdapter.notes[itemPosition]
                val context = entryListAdapter.activity
                // Gravity.END aligns the popup with the end edge of the clicked view.
                val popupMenu = PopupMenu(context, view, Gravity.END)
                val noteImageDao: NoteImageDao =
                    (context.applicationContext as ApplicationContext).getNoteImageDao()
                val noteVoiceNoteDao: NoteVoiceNoteDao =
                    (context.applicationContext as ApplicationContext).getNoteVoiceNoteDao()
                val noteDao: NoteDao = (context.applicationContext as ApplicationContext).getNoteDao()
                val menuInflater: MenuInflater = popupMenu.menuInflater
                menuInflater.inflate(R.menu.note_item_popup_menu, popupMenu.menu)
                popupMenu.setOnMenuItemClickListener(
                    NoteMenuItemClickListener(noteDao, note, noteImageDao, noteVoiceNoteDao, entryListAdapter)
                )
                popupMenu.show()
            }

            1 -> {
                val adapter = target as ListItemAdapter
                adapter.onDeleteActionClickedListener.onDeleteClicked(itemPosition)
            }

            else -> {
                val accountDetailedActivity = target as LoanAccountDetailedActivity
                val applicationContext = accountDetailedActivity.applicationContext
                // The item position goes to deleteTransaction with the application context, and
                // recreate() then rebuilds the activity so its views are drawn again from the
                // store.
                accountDetailedActivity.transactionStore.deleteTransaction(applicationContext, itemPosition)
                accountDetailedActivity.recreate()
            }
        }
    }
}
