/*
 * Handles the update action, matched ignoring case: loads the task named by the id extra, marks it
 * complete, saves it, passes it to HabitHelper.deleteTask and shows a toast. Broadcasts with
 * another action, a missing id or an unknown id are ignored.
 */
package app.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.widget.Toast
import app.habits.HabitHelper
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R

class UpdateTaskReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action.equals("update_task_intent", ignoreCase = true)) {
            val uuid = intent.getStringExtra("task_uuid_key")
            if (!uuid.isNullOrEmpty()) {
                val app = context.applicationContext as ApplicationContext
                val task = app.taskDao.load(uuid) ?: return
                // Completed as the in-app done action does.
                task.completionStatus = "COMPLETE"
                app.taskDao.save(task)
                HabitHelper.deleteTask(app, task)
                Toast.makeText(context, context.getString(R.string.task_doned), Toast.LENGTH_LONG).show()
            }
        }
    }

}
