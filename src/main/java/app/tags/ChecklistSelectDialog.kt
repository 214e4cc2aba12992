/*
 * Shows the stored task lists from the checklist DAO in a RecyclerView and hands the one the user
 * taps to a ChecklistSelectListener, then closes. All loading happens in onCreate: the lists are
 * read into items, and when there are none a default list is built, persisted and added, so the
 * dialog never opens empty. displayedItems is then filled from items and the adapter, which is
 * bound to items, is refreshed. Edits in the search field go to a TaskListSearchWatcher that
 * receives this dialog.
 */
package app.tags

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.activity.y_2
import androidx.emoji2.text.h_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.clicks2.CaseClickListener
import app.db.task.TaskList
import app.tasks.list.ChecklistAdapter
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID

@SuppressLint("NotifyDataSetChanged")
class ChecklistSelectDialog(activity: Activity, title:String, listener: ChecklistSelectListener) : Dialog(activity), ChecklistAdapter.OnChecklistClickListener {

    lateinit var recyclerView :RecyclerView
    lateinit var searchEditText : EditText
    lateinit var closeActionView : View
    lateinit var adapter: ChecklistAdapter
    private val listener: ChecklistSelectListener
    private val activity : Activity
    private val title : String
    /**
     * The adapter is built on this exact list, so it is changed in place rather than replaced, and
     * onChecklistSelected looks up adapter positions in it.
     */
    @JvmField val items = ArrayList<TaskList>()
    /**
     * Filled from items only once loading ends, so it also holds the default list when one is
     * created.
     */
    @JvmField val displayedItems = ArrayList<TaskList>()

    companion object {
        const val INITIAL_INDEX = 0
    }

    /**
     * Called once per selection, just before the dialog is dismissed.
     */
    interface ChecklistSelectListener {
        fun onListSelected(taskList : TaskList)
    }

    init {
        this.activity = activity
        this.title = title
        this.listener = listener
        setOwnerActivity(activity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_select_checklist)
        recyclerView = findViewById(R.id.checklist_select_recycler_view)
        closeActionView = findViewById(R.id.close_action)
        searchEditText = findViewById(R.id.search_action)
        // The adapter gets this dialog as its click listener and reports taps back through
        // onChecklistSelected.
        adapter = ChecklistAdapter(this, items, title)
        recyclerView.layoutManager = LinearLayoutManager(activity.applicationContext)
        recyclerView.adapter = adapter
        closeActionView.setOnClickListener(CaseClickListener(this, 4))
        val window = window
        if (window != null) {
            h_2.g(0, window)
        }
        searchEditText.addTextChangedListener(TaskListSearchWatcher(this))
        // Clearing first keeps items equal to the stored lists if onCreate runs again on the same
        // instance.
        items.clear()
        val lists = (context.applicationContext as ApplicationContext).checklistDao.loadAll()
        items.addAll(lists)
        if(items.isEmpty())
        {
            // No lists stored yet: create and persist a default one
            val id = UUID.randomUUID().toString()
            val listNameEN = y_2.p(context, R.string.list_name_daily_tasks)
            val date = Date()
            val calendar: Calendar = Calendar.getInstance()
            calendar.setTime(date)
            // Produces a four-digit year, two-digit month and two-digit day joined by dots, in the
            // device's default locale.
            val simpleDateFormat = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())
            val dateToDisplay = simpleDateFormat.format(calendar.time)
            val taskListLoaded = TaskList(
                id,
                listNameEN,
                "",
                dateToDisplay,
                "incomplete_list"
            )

            val applicationContext = activity.applicationContext as ApplicationContext
            val checklistService = applicationContext.checklistDao
            // Once stored, this list is loaded on later openings, so this branch runs only while
            // the store has no lists.
            checklistService.insertOrReplace(taskListLoaded)
            items.add(taskListLoaded)
        }
        displayedItems.addAll(items)
        // The adapter was attached while items was still empty, so it must be told about the
        // loaded rows.
        adapter.notifyDataSetChanged()
    }

    override fun onChecklistSelected(position: Int) {
        // Adapter positions map straight into items, since the adapter was built on that list.
        val taskList = items[position]
        listener.onListSelected(taskList)
        dismiss()
    }
}
