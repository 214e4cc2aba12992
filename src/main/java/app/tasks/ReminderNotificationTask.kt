package app.tasks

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

/**
 * Saves productivity notifications for the logged-in user. It saves three when nothing is pending,
 * three when some pending task is overdue, and none otherwise.
 */
class ReminderNotificationTask(
    val context: Context
) : Runnable {

    override fun run() {
        val preferences = context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
        val loggedUserUuid = preferences.getString("pre_user_uuid", null)
        val loggedUser: User? = (context.applicationContext as ApplicationContext).userDao.load(loggedUserUuid)
        // Stops when no stored user matches the saved uuid.
        if (loggedUser == null)
            return

        val notificationCount: Long =
            (context.applicationContext as ApplicationContext).gamificationNotificationDao.queryBuilder()
                .where(GamificationNotificationDao.Properties.Module.eq(ContentCategory.PRODUCTIVITY)).count()
        // Stops once three or more productivity notifications exist. The check runs once before up
        // to three saves, so a run starting at 2 can leave 5 stored.
        if (notificationCount >= 3L) {
            return
        }

        // Type 2 is kept on the overdue path; the no-pending path switches to 1.
        var notificationType = 2
        var title: String
        var content: String
        val pendingTasks: List<Task> = (context.applicationContext as ApplicationContext).taskDao.queryBuilder()
            .where(TaskDao.Properties.CompletionStatus.eq("PENDING")).list()
        if (pendingTasks.isEmpty()) {
            notificationType = 1
            title = String.format(y_2.n(context), "%s %s", loggedUser.username,
                context.getString(2131953374))
            content = context.getString(2131955412)
            NotificationHelper.saveNotification(context, title, content, ContentCategory.PRODUCTIVITY,
                notificationType)
            title = String.format(y_2.n(context), "%s %s", loggedUser.username,
                context.getString(2131953463))
            content = context.getString(2131955402)
            NotificationHelper.saveNotification(context, title, content, ContentCategory.PRODUCTIVITY,
                notificationType)
            title = String.format(y_2.n(context), "%s %s", loggedUser.username,
                context.getString(2131951837))
            content = context.getString(2131955401)
        } else {
            val incompleteTasks: List<Task> = (context.applicationContext as ApplicationContext).taskDao.queryBuilder()
                .where(TaskDao.Properties.CompletionStatus.eq("PENDING")).list()
            val overdueTasks: MutableList<Task> = ArrayList<Task>()
            for (t in incompleteTasks) {
                // Overdue here means any time before now, so a task due earlier today counts,
                // unlike in the grouping tasks.
                if (t.taskDate.before(Calendar.getInstance().time)) {
                    overdueTasks.add(t)
                }
            }
            // Pending tasks that are all in the future produce no notification.
            if (overdueTasks.isEmpty()) {
                return
            }
            title = String.format(y_2.n(context), "%s",
                context.getString(2131955395)
            )
            content = context.getString(2131953249)
            NotificationHelper.saveNotification(context, title, content, ContentCategory.PRODUCTIVITY,
                notificationType)
            title = String.format(y_2.n(context), "%s",
                context.getString(2131955246)
            )
            content = context.getString(2131955274)
            NotificationHelper.saveNotification(context, title, content, ContentCategory.PRODUCTIVITY,
                notificationType)
            title = String.format(y_2.n(context), "%s",
                context.getString(2131954535)
            )
            // The last notification's body is the title of the first overdue task, in query order.
            content = overdueTasks[0].title
        }
        // Saves the third notification for whichever branch ran.
        NotificationHelper.saveNotification(context, title, content, ContentCategory.PRODUCTIVITY,
            notificationType)
    }
}
