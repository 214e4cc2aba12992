/*
 * Runs when a previous-month balance row is chosen. It shows the activity's progress bar and hands
 * a CarryForwardTask for that row's month to the application's executor, so the work runs off the
 * click thread.
 */
package app.ui.listeners

import android.view.View
import app.finance.ui2.ForwardBalanceAdapter
import balance.PreviousMonthBalance
import finance.loaders.CarryForwardTask
import java.util.Calendar
import java.util.concurrent.ThreadPoolExecutor
import org.quatevo.com.ApplicationContext
import org.quatevo.com.ui.views.finance.BalanceCarryForwardActivity

class BalanceMonthSelectListener(private val activity: BalanceCarryForwardActivity) :
    ForwardBalanceAdapter.ForwardActionListener {
    override fun onAction(position: Int) {
        activity.progressBar.visibility = View.VISIBLE
        // The entry at this position must be a PreviousMonthBalance; any other type throws
        // ClassCastException.
        val date = (activity.entries[position] as PreviousMonthBalance).month
        val calendar: Calendar = Calendar.getInstance()
        calendar.time = date
        ((activity.applicationContext as ApplicationContext).executorService as ThreadPoolExecutor).execute(
            CarryForwardTask(
                activity.applicationContext,
                calendar
            )
        )
    }

}
