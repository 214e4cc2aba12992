package androidx.biometric

import android.view.View
import app.credit.FinanceFragment
import app.finance.groups.DateEntryGroup
import app.planner.ui.DashboardFragment
import org.quatevo.com.ui.views.finance.FinanceEntryDetailedActivity
import org.quatevo.com.ui.views.wellness.journal.JournalFormActivity
import schedule.AllTasks

/**
 * Runnable posted to the UI thread with the result of a background load: [k] selects the screen
 * ([l]) and how it shows the loaded data ([m]). A target or data of another type than its id
 * expects fails with ClassCastException.
 */
class LoadResultRunnable(@JvmField val k: Int, @JvmField val l: Any, @JvmField val m: Any?) : Runnable {

    override fun run() {
        when (k) {
            // Attachments of the finance entry: the adapter holds the screen's list, so the list
            // is refilled in place; the card shows only when there is something in it.
            12 -> {
                val activity = l as FinanceEntryDetailedActivity
                @Suppress("UNCHECKED_CAST")
                val loaded = m as List<Any?>
                @Suppress("UNCHECKED_CAST")
                val attachments = activity.attachments as MutableList<Any?>
                attachments.clear()
                attachments.addAll(loaded)
                activity.attachmentsAdapter.notifyDataSetChanged()
                activity.attachmentsCard.visibility = if (loaded.isEmpty()) View.GONE else View.VISIBLE
            }
            // The month's entries, grouped by date, for the finance home tab.
            13 -> {
                @Suppress("UNCHECKED_CAST")
                (l as FinanceFragment).showEntries(m as List<DateEntryGroup>)
            }
            // The grouped tasks for the dashboard's task lists.
            19 -> DashboardFragment.updateTaskLists(l as DashboardFragment, m as AllTasks)
            // The sticker catalogue of the journal form's sticker sheet.
            20 -> {
                val activity = l as JournalFormActivity
                @Suppress("UNCHECKED_CAST")
                val stickers = activity.emojiList as MutableList<Any?>
                stickers.clear()
                stickers.addAll(m as List<*>)
                activity.emojiSelectionAdapter.notifyDataSetChanged()
            }
            else -> throw IllegalStateException("LoadResultRunnable has no task $k")
        }
    }
}
