package app.planner.ui

import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.quatevo.com.R
import org.quatevo.com.ui.views.productivity.AddTaskActivity
import tabs.TabFragmentList
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The summary page's add sheet: "task" opens the task form for today (back returns to the
 * summary), "task list" opens the dashboard's task-list editor for a new list.
 */
class AllAddActionBottomSheetFragment : BottomSheetDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val layout = LinearLayout(requireContext())
        layout.orientation = LinearLayout.VERTICAL
        val padding = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics
        ).toInt()
        layout.setPadding(padding, padding, padding, padding)

        val addTaskView = TextView(requireContext())
        addTaskView.id = R.id.add_task_fab
        addTaskView.text = getString(R.string.task)
        addTaskView.setPadding(padding, padding, padding, padding)
        addTaskView.setOnClickListener { openTaskForm() }
        layout.addView(addTaskView)

        val addTaskListView = TextView(requireContext())
        addTaskListView.id = R.id.add_task_lists_fab
        addTaskListView.text = getString(R.string.task_lists)
        addTaskListView.setPadding(padding, padding, padding, padding)
        addTaskListView.setOnClickListener { openTaskListEditor() }
        layout.addView(addTaskListView)
        return layout
    }

    /**
     * Same launch as the summary's add-task handler: today's date under task_date_key and the
     * summary as origin, then the dashboard is finished.
     */
    fun openTaskForm() {
        val intent = Intent(requireActivity(), AddTaskActivity::class.java)
        intent.putExtra(
            "task_date_key",
            SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(Calendar.getInstance().time)
        )
        intent.putExtra("launcher_origin_activity", "summary_origin")
        dismiss()
        requireActivity().startActivity(intent)
        requireActivity().finish()
    }

    fun openTaskListEditor() {
        val host = requireActivity()
        dismiss()
        if (host is TabFragmentList) {
            host.openTaskListEditor(false, null)
        }
    }
}
