/*
 * Carries out a confirmed habit deletion when the dialog's button is clicked, removing the rows
 * tied to the habit and then leaving the screen. onClick runs every step on the calling thread in
 * a fixed order: reminders through HabitHelper.deleteHabitReminders, the habit row, its weekly
 * intervals, its progress rows, then an archive record and a sync delete entry keyed by the habit
 * id. Every DAO is reached by casting the activity's application context to ApplicationContext.
 * After the data work it shows a toast, opens HabitsMainActivity and finishes the current
 * activity.
 */
package app.habits

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.widget.Toast
import androidx.activity.y_2
import app.database.media.Habit
import androidx.appcompat.app.AppCompatActivity as ActivityHolder
import app.habit.sync.HabitSync
import app.habits.HabitHelper.deleteHabitReminders
import services.ServiceLocator
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.database.greendao.entites.DataArchive
import org.quatevo.com.database.greendao.entites.habits.HabitProgressDao
import org.quatevo.com.database.greendao.entites.habits.WeeklyIntervalDao
import org.quatevo.com.ui.views.habits.HabitsMainActivity

class HabitDeleteListener(
    activity: ActivityHolder,
    private val habit: Habit,
    private val context: Context
) : DialogInterface.OnClickListener {
    /**
     * Kept as a plain Activity; only applicationContext, startActivity and finish are used on it.
     */
    private val activity: Activity = activity

    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        // First, delete reminders associated with the habit being deleted
        deleteHabitReminders(activity, habit.id)

        // Then, delete the habit itself
        (activity.applicationContext as ApplicationContext).habitDao.delete(habit)

        // Delete any associated weekly interval records
        val intervals =
            (activity.applicationContext as ApplicationContext).weeklyIntervalDao.queryBuilder()
                .where(WeeklyIntervalDao.Properties.HabitId.eq(habit.id))
                .list()
        for (interval in intervals) {
            (activity.applicationContext as ApplicationContext).weeklyIntervalDao.deleteByKey(
                interval.id
            )
        }

        // Then, delete any associated habit progress
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Both branches delete the same progress rows; this one passes a
            // java.util.function.Consumer to forEach, which exists only from API 24, so older
            // devices take the plain loop below.
            val result =
                (activity.applicationContext as ApplicationContext).habitProgressDao.queryBuilder()
                    .where(HabitProgressDao.Properties.HabitId.eq(habit.id))
                    .list()
            result.forEach(
                ProgressDeleter(
                    activity
                )
            )
        } else {
            val result =
                (activity.applicationContext as ApplicationContext).habitProgressDao.queryBuilder()
                    .where(HabitProgressDao.Properties.HabitId.eq(habit.id))
                    .list()
            for (habitProgressModel in result) {
                (activity.applicationContext as ApplicationContext).habitProgressDao.delete(
                    habitProgressModel
                )
            }
        }

        // Insert an archive record for the habit.
        val dataArchive = (activity.applicationContext as ApplicationContext).dataArchiveDao
        // insertOrReplace overwrites an existing row with the same key instead of failing.
        val dataArchiveModel = DataArchive(habit.id, 6)
        dataArchive.insertOrReplace(dataArchiveModel)

        // Record the deletion for syncing.
        val habitsSync = ServiceLocator.habitsSync(context)
        HabitSync(habitsSync).recordDelete(habit.id, context)

        // Display a toast message
        Toast.makeText(
            activity.applicationContext, y_2.p(context,
                R.string.deleted_habit
            ), Toast.LENGTH_LONG
        ).show()

        // Start the habits main activity and finish the current activity
        activity.startActivity(
            Intent(
                activity.applicationContext,
                HabitsMainActivity::class.java
            )
        )
        // Finishing after starting the main screen takes this screen, which still refers to the
        // deleted habit, off the back stack.
        activity.finish()
    }
}
