package androidx.appcompat.widget

import android.content.Intent
import android.view.View
import androidx.core.content.FileProvider
import app.category.HabitFilter
import app.habits.defaults.HabitFilterTask
import app.habits.defaults.MissedHabitsTask
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.ui.views.finance.LoanReceiptActivity
import org.quatevo.com.ui.views.finance.SavingsGoalDetailedActivity
import org.quatevo.com.ui.views.habits.HabitsMainActivity
import org.quatevo.com.ui.views.productivity.ScribbleActivity
import java.io.File

/**
 * Runnable that pairs a target object ([l]) with an id ([k]); run() casts the target to the type
 * its id expects, so a target that does not match its id fails with ClassCastException.
 */
class u1_2(@JvmField val l: Any, @JvmField val k: Int) : Runnable {

    override fun run() {
        when (k) {
            // Posted to the UI thread once the loan receipt PDF is saved and shared
            // (androidx.activity.k_2 id 10): the progress bar goes away.
            8 -> {
                val activity = l as LoanReceiptActivity
                try {
                    activity.progressBar.visibility = View.GONE
                } catch (ignored: IllegalStateException) {
                }
            }
            // Posted after the savings transactions were reloaded following a deletion: list or
            // no-data view, as for the first load.
            9 -> SavingsGoalDetailedActivity.updateProgressVisibility(l as SavingsGoalDetailedActivity)
            // Runs on the application executor: the habits of every time of day are filtered
            // again and yesterday's missed habits looked up. Each task hands its result to the
            // screen, which posts it to the UI thread.
            10 -> {
                val activity = l as HabitsMainActivity
                val app = activity.applicationContext as ApplicationContext
                HabitFilterTask(app, app.habitDao, HabitFilter.ANYTIME, activity).run()
                HabitFilterTask(app, app.habitDao, HabitFilter.MORNING, activity).run()
                HabitFilterTask(app, app.habitDao, HabitFilter.AFTERNOON, activity).run()
                HabitFilterTask(app, app.habitDao, activity).run()
                MissedHabitsTask(activity, activity).run()
            }
            // Worker thread of the scribble share button, started after the drawing was saved:
            // the saved PNG is offered to the share sheet. An empty pad saves no file, and then
            // only the progress dialog is closed.
            11 -> {
                val activity = l as ScribbleActivity
                val path = activity.imagePath
                val share = if (path != null && File(path).exists()) {
                    val uri = FileProvider.getUriForFile(activity, "org.quatevo.com.planner.fileProvider", File(path))
                    Intent(Intent.ACTION_SEND)
                        .setType("image/png")
                        .putExtra(Intent.EXTRA_STREAM, uri)
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                } else {
                    null
                }
                activity.runOnUiThread {
                    activity.progressDialog?.dismiss()
                    if (share != null) {
                        activity.startActivity(Intent.createChooser(share, activity.getString(R.string.action_share)))
                    }
                }
            }
            else -> throw IllegalStateException("u1_2 has no task $k")
        }
    }
}
