package app.planner.ui

import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.db.task.Task
import app.db.task.TaskList
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.ui.views.productivity.AddTaskActivity
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Shows one task, opened from a row of the tasks page: title, status, date and time, its list and
 * notes, with an edit action that opens the task form as the dashboard's task sheet does. The
 * task comes as a [MemorisingEvent] under [EXTRA_KEY_UI] and is read again from the database; a
 * task deleted in the meantime closes the screen.
 */
class DetailActivity : AppCompatActivity() {
    lateinit var titleTextView: TextView
    lateinit var statusTextView: TextView
    lateinit var dateTextView: TextView
    lateinit var taskListTextView: TextView
    lateinit var notesTextView: TextView
    lateinit var editActionView: TextView
    var task: Task? = null

    companion object {
        const val EXTRA_KEY_UI = "task_detail_ui_key"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val padding = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics
        ).toInt()
        val layout = LinearLayout(this)
        layout.orientation = LinearLayout.VERTICAL
        layout.setPadding(padding, padding, padding, padding)
        titleTextView = TextView(this)
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
        statusTextView = TextView(this)
        dateTextView = TextView(this)
        taskListTextView = TextView(this)
        notesTextView = TextView(this)
        editActionView = TextView(this)
        editActionView.id = R.id.action_edit_task
        editActionView.setPadding(0, padding, 0, padding)
        for (view in arrayOf(titleTextView, statusTextView, dateTextView, taskListTextView, notesTextView, editActionView)) {
            layout.addView(view)
        }
        val scrollView = ScrollView(this)
        scrollView.addView(layout)
        setContentView(scrollView)

        val event = intent.getSerializableExtra(EXTRA_KEY_UI) as MemorisingEvent?
        val loaded = if (event == null) null
        else (applicationContext as ApplicationContext).taskDao.load(event.taskUuid)
        if (loaded == null) {
            finish()
            return
        }
        task = loaded
        showTask(loaded)
        editActionView.text = getString(R.string.edit)
        editActionView.setOnClickListener { openEditor(loaded) }
    }

    fun showTask(task: Task) {
        titleTextView.text = task.title
        statusTextView.text = if (task.completionStatus.equals("COMPLETE", ignoreCase = true))
            getString(R.string.status_completed) else getString(R.string.status_pending)
        val date = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).format(task.taskDate)
        dateTextView.text = if (task.startTime != null && task.endTime != null) {
            val time = SimpleDateFormat("HH:mm", Locale.getDefault())
            String.format(Locale.getDefault(), "%s %s - %s", date, time.format(task.startTime), time.format(task.endTime))
        } else date
        // The task's list is looked up by its checklistUuid, as the list rows do.
        val taskList = (applicationContext as ApplicationContext).checklistDao.load(task.checklistUuid) as TaskList?
        taskListTextView.text = taskList?.title ?: getString(R.string.default_tasks_title_view)
        notesTextView.text = task.notes ?: ""
    }

    /**
     * Same extras as the edit action of the dashboard's task sheet; back from the form returns to
     * the dashboard.
     */
    fun openEditor(task: Task) {
        val intent = Intent(this, AddTaskActivity::class.java)
        intent.putExtra("task_checklist_key", task.checklistUuid)
        intent.putExtra("task_date_key", SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(task.taskDate))
        intent.putExtra("task_uuid_key", task.uuid)
        intent.putExtra("launcher_origin_activity", "dashboard_origin")
        startActivity(intent)
        finish()
    }
}
