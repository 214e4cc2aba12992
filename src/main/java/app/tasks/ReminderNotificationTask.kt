/*
 * Saves productivity reminder notifications for the logged-in user through NotificationHelper,
 * picking the wording from the state of pending tasks. run stops early when no user loads for the
 * stored uuid, or when three or more productivity gamification notifications already exist. With
 * no pending tasks, it saves three notifications of type 1, two of them addressed by username.
 * With pending tasks, it saves three of type 2 only if at least one is already past due, and the
 * last one carries that task's title.
 */
package app.tasks

import org.quatevo.com.R
import android.content.Context
import androidx.activity.y_2
import app.category.ContentCategory
import app.db.task.Task
import notifications2.NotificationHelper
import org.quatevo.com.ApplicationContext
import org.quatevo.com.database.greendao.entites.User
import org.quatevo.com.database.greendao.entites.gamification.GamificationNotificationDao
import org.quatevo.com.database.greendao.entites.productivity.TaskDao
import java.util.Calendar

class ReminderNotificationTask(
    val context: Context
) : Runnable {

    override fun run() {
        val preferences = context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
        // The uuid is read from the app's private preferences file. A missing key yields null, and
        // that null is passed to userDao.load as is.
        val loggedUserUuid = preferences.getString("pre_user_uuid", null)
        val loggedUser: User? = (context.applicationContext as ApplicationContext).userDao.load(loggedUserUuid)
        if (loggedUser == null)
            return

        val notificationCount: Long =
            (context.applicationContext as ApplicationContext).gamificationNotificationDao.queryBuilder()
                .where(GamificationNotificationDao.Properties.Module.eq(ContentCategory.PRODUCTIVITY)).count()
        // The cap is checked once, before any save. A run that passes with a count of 2 still goes
        // on to save all three of its notifications.
        if (notificationCount >= 3L) {
            return
        }

        // This stays 2 for the pending-task branch, and only the no-pending branch switches it to
        // 1. Every save within one run uses the same type.
        var notificationType = 2
        var title: String
        var content: String
        val pendingTasks: List<Task> = (context.applicationContext as ApplicationContext).taskDao.queryBuilder()
            .where(TaskDao.Properties.CompletionStatus.eq("PENDING")).list()
        if (pendingTasks.isEmpty()) {
            notificationType = 1
            // The "%s %s" pattern puts the username, a space, and the resource text together, for
            // example "<username> <reminder title>".
            title = String.format(y_2.n(context), "%s %s", loggedUser.username,
                context.getString(R.string.reminder_plan_day_title))
            content = context.getString(R.string.your_todo_list_for_today_is_missing_time_msg)
            NotificationHelper.saveNotification(context, title, content, ContentCategory.PRODUCTIVITY,
                notificationType)
            title = String.format(y_2.n(context), "%s %s", loggedUser.username,
                context.getString(R.string.reminder_review_day_title))
            content = context.getString(R.string.your_day_s_potential_is_untapped_msg)
            NotificationHelper.saveNotification(context, title, content, ContentCategory.PRODUCTIVITY,
                notificationType)
            // The third title and content are only assigned here. They are saved by the shared
            // call after the if/else.
            title = String.format(y_2.n(context), "%s %s", loggedUser.username,
                context.getString(R.string.reminder_task_title))
            content = context.getString(R.string.your_day_awaits_but_it_seems_msg)
        } else {
            // This repeats the same PENDING query as above. Here, overdue means dated before the
            // current instant, so a task due earlier today counts, unlike the grouping tasks,
            // where DateUtils.isToday can keep such a task upcoming.
            val incompleteTasks: List<Task> = (context.applicationContext as ApplicationContext).taskDao.queryBuilder()
                .where(TaskDao.Properties.CompletionStatus.eq("PENDING")).list()
            val overdueTasks: MutableList<Task> = ArrayList<Task>()
            for (t in incompleteTasks) {
                if (t.taskDate.before(Calendar.getInstance().time)) {
                    overdueTasks.add(t)
                }
            }
            if (overdueTasks.isEmpty()) {
                // With pending tasks but none past due, the run ends without saving any
                // notification.
                return
            }
            title = String.format(y_2.n(context), "%s",
                context.getString(R.string.you_have_unfinished_business)
            )
            content = context.getString(R.string.reminder_journal_content)
            NotificationHelper.saveNotification(context, title, content, ContentCategory.PRODUCTIVITY,
                notificationType)
            title = String.format(y_2.n(context), "%s",
                context.getString(R.string.task_catch_up_time)
            )
            content = context.getString(R.string.there_are_unfinished_tasks_waiting_for_you)
            NotificationHelper.saveNotification(context, title, content, ContentCategory.PRODUCTIVITY,
                notificationType)
            title = String.format(y_2.n(context), "%s",
                context.getString(R.string.reminder_task_content)
            )
            // The first overdue task in query order supplies the content; for example, with two
            // past-due tasks, only the title of the first one returned is shown.
            content = overdueTasks[0].title
        }
        // This saves the third notification of whichever branch ran.
        NotificationHelper.saveNotification(context, title, content, ContentCategory.PRODUCTIVITY,
            notificationType)
    }
}
