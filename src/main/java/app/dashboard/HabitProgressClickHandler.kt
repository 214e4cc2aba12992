/*
 * Handles a tap on a habit's progress ring on the dashboard. It first refreshes the home-screen
 * habits widget. Then, if today's count is below the habit's daily frequency, it animates the ring
 * to the new percentage, updates the habit in memory, and queues a progress record for saving and
 * for sync. The database write and the follow-up TaskRunner both run on the application's shared
 * executor, so the tap returns before either finishes.
 */
package app.dashboard

import android.animation.ValueAnimator
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.view.animation.AccelerateDecelerateInterpolator
import app.database.media.Habit
import app.database.media.PushRegistration
import habits.HabitListAdapter
import app.habit.sync.HabitProgressSync
import app.habits.HabitHelper
import services.ServiceLocator
import c2.TaskRunner
import app.tasks2.SaveHabitProgressTask
import java.util.Date
import java.util.Random
import org.quatevo.com.ApplicationContext
import org.quatevo.com.ui.views.custom.CircularImageProgressView
import org.quatevo.com.widgets.habits.HabitsWidgetProvider

class HabitProgressClickHandler(val fragment: DashboardFragment) : HabitListAdapter.OnHabitClickListener {
    override fun onHabitClicked(habit: Habit, progressView: CircularImageProgressView) {
        // The widget update broadcast goes out on every tap, whether or not progress is recorded,
        // and before the save task below has been queued.
        val widgetIntent = Intent(fragment.requireContext(), HabitsWidgetProvider::class.java)
        widgetIntent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        val ids = AppWidgetManager.getInstance(fragment.requireContext())
                .getAppWidgetIds(ComponentName(fragment.requireContext(), HabitsWidgetProvider::class.java))
        widgetIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
        fragment.requireContext().sendBroadcast(widgetIntent)
        val progress = HabitHelper.getProgressForDate(fragment.requireContext(), Date(), habit)
        val target = habit.dailyFrequency
        // Once today's progress reaches the daily frequency, a tap records nothing and only fills
        // the ring.
        if (progress < target) {
            val newProgress = progress + 1
            // This is an integer percentage of the daily target: with target 3 and progress 1,
            // newProgress is 2 and the ring animates to 200 / 3 = 66, truncated.
            val progressValue = if (newProgress > target) 100 else ((100 * newProgress) / target)
            // The animation always starts at 0 rather than at the ring's current value, and it
            // runs for one second, calling setProgress on each frame.
            val progressBarAnimation = ValueAnimator.ofInt(0, progressValue)
            progressBarAnimation.run {
                interpolator = AccelerateDecelerateInterpolator()
                duration = 1000
                addUpdateListener { animation: ValueAnimator ->
                    val animProgress = animation.animatedValue as Int
                    progressView.setProgress(animProgress)
                }
                start()
            }
            // The in-memory habit is changed here and then handed to the save task, so the task
            // sees the new count and date.
            habit.recordedFrequency = newProgress
            habit.lastRecordedDate = Date()
            // write the details to the database
            val habitProgress = PushRegistration(
                    Random().nextLong(),
                    habit.id,
                    Date(),
                    1
            )
            val executorService = (fragment.requireContext().applicationContext as ApplicationContext).executorService
            executorService.execute(SaveHabitProgressTask(habitProgress, (fragment.requireContext().applicationContext as ApplicationContext).habitProgressDao,
                (fragment.requireContext().applicationContext as ApplicationContext).habitDao, habit))
            // record the create operation for syncing
            val habitProgressSync = HabitProgressSync(ServiceLocator.habitsSync(fragment.requireContext()))
            // recordCreate gets the id of the record queued for saving above, drawn from
            // Random().nextLong(), so the sync entry and the saved row share one key.
            habitProgressSync.recordCreate(habitProgress.id, fragment.requireContext())
            val migraineSyncExecutorService = (fragment.requireContext().applicationContext as ApplicationContext).executorService
            // This is queued on the same executor after the save task; whether it starts only
            // after the save completes depends on that executor's thread count.
            migraineSyncExecutorService.execute(TaskRunner(fragment.requireActivity(),
                "Healthy Habits"))
        } else {
            progressView.setProgress(progressView.max)
        }
    }
}
