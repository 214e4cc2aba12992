/*
 * Handles a click by deleting one record picked by the constructor arguments. With viewType 0 it
 * removes a journal image from its adapter's list and from the journal image DAO. Any other
 * viewType deletes a savings transaction, posts SavingsTransactionDeletedEvent on the default
 * EventBus and dismisses a dialog. onClick casts parent and item by viewType, so the caller must
 * pass the matching pair or a ClassCastException is thrown.
 */
package app.journal2

import android.view.View
import androidx.appcompat.app.AlertDialog
import app.db.journal.JournalImage
import events.SavingsTransactionDeletedEvent
import org.quatevo.com.ApplicationContext
import org.quatevo.com.ui.views.finance.SavingsGoalDetailedActivity
import org.greenrobot.eventbus.EventBus
class ClickHandler(
    val position: Int,
    val viewType: Int,
    val parent: Any,
    val item: Any?
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (viewType) {
            0 -> {
                val adapter = parent as JournalImageAdapter
                val journalImage = item as JournalImage
                // The row leaves the adapter's list and the view is told before the stored record
                // is touched.
                adapter.journalImageList.removeAt(position)
                adapter.notifyItemRemoved(position)
                adapter.notifyItemRangeChanged(position, adapter.journalImageList.size)
                adapter.notifyDataSetChanged()
                val journalImageDao =
                    (adapter.context.applicationContext as ApplicationContext).journalImageDao
                // The record is looked up again by imageId and deleted only if it still exists, so
                // an already missing record is skipped.
                val image = journalImageDao.load(journalImage.imageId)
                if (image != null) {
                    (adapter.context.applicationContext as ApplicationContext).journalImageDao.delete(image)
                }
            }

            else -> {
                val savingsGoalActivity = parent as SavingsGoalDetailedActivity
                val dialog = item as AlertDialog
                // position indexes the activity's progressLoader transactions and must be in range
                // there.
                val savingsTransaction = savingsGoalActivity.progressLoader.transactions[position]
                (savingsGoalActivity.applicationContext
                    .applicationContext as ApplicationContext)
                    .savingsGoalTransactionDao
                    .delete(savingsTransaction)

                // The event goes out after the delete, and the dialog is dismissed last.
                EventBus.getDefault().post(SavingsTransactionDeletedEvent())
                dialog.dismiss()
            }
        }

    }
}
