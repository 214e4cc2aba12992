/*
 * Builds a search screen that shows matches in nine separate RecyclerViews (tasks, task lists,
 * journal entries, habits, budgets, savings goals, income/expense entries, lending accounts and
 * loan accounts), each inside a container that starts hidden. onCreate wires each adapter to one
 * of the untyped item lists held as fields, then attaches a SearchTextWatcher to the search field.
 * The companion's updateListVisibility refills such a list in place, notifies its adapter and
 * shows the container, or hides it when there are no matches. Adapter click callbacks read the
 * clicked item from the matching list by position, open its detail screen and finish this
 * activity, and back navigation likewise restarts the dashboard.
 */
package org.quatevo.com.ui.views.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.y_2
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowInsetsControllerCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.LendingAccountInfo
import app.account.LoanAccountInfo
import app.auth.ThemeHelper
import app.budget.BudgetInfo
import app.db.finance.SavingsGoal
import app.db.finance.FinanceEntry
import app.db.task.Task
import app.db.journal.JournalEntry
import app.event.TaskDateEvent
import app.finance.ui2.AccountAdapter
import app.finance.ui2.AccountListAdapter
import app.finance.ui2.BudgetAdapter
import app.finance.ui2.FinanceEntryAdapter
import app.finance.ui2.SavingsGoalAdapter
import app.journal2.JournalListAdapter
import app.resources.StringFormatter
import app.search.SearchDashboardOpener
import app.search.SearchEmptyListener
import app.search.SearchFinanceEntryOpener
import app.search.SearchIndexListener
import app.search.SearchTaskCheckClickHandler
import app.search.SearchTextWatcher
import app.tasks.list.TaskListAdapter
import app.tasks.list.TaskListAdapter2
import habits.ui.HabitListAdapter
import org.quatevo.com.R
import org.quatevo.com.ui.views.finance.BudgetExpensesActivity
import org.quatevo.com.ui.views.finance.LendingAccountDetailedActivity
import org.quatevo.com.ui.views.finance.LoanAccountDetailedActivity
import org.quatevo.com.ui.views.finance.SavingsGoalDetailedActivity
import org.quatevo.com.ui.views.habits.HabitsMainActivity
import org.quatevo.com.ui.views.landing.dashboard.DashboardActivity
import org.quatevo.com.ui.views.wellness.journal.JournalFormActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.EventBusException
/**
 * Needed because the ArrayList<Any> fields are cast to typed lists when the adapters are built.
 */
@Suppress("UNCHECKED_CAST")
class SearchActivity : AppCompatActivity(),
    JournalListAdapter.OnJournalClickListener,
    HabitListAdapter.OnHabitClickedListener,
    BudgetAdapter.OnBudgetClickListener,
    AccountAdapter.OnAccountClickListener,
    AccountListAdapter.AccountClickListener,
    SavingsGoalAdapter.OnAccountClickListener{

    /**
     * Each list is the single instance handed to its adapter, so it must be refilled in place
     * (clear plus addAll) rather than reassigned. Elements are typed only by the casts at the
     * click handlers, so a wrong element type fails with ClassCastException when clicked, not when
     * added.
     */
    val taskItems = ArrayList<Any>()
    val taskListItems = ArrayList<Any>()
    val journalItems = ArrayList<Any>()
    val habitItems = ArrayList<Any>()
    val budgetItems = ArrayList<Any>()
    val savingsItems = ArrayList<Any>()
    @JvmField val incomeExpenseItems = ArrayList<Any>()
    val lendingItems = ArrayList<Any>()
    val loanItems = ArrayList<Any>()
    /**
     * Views, adapters and containers are lateinit and assigned in onCreate, so touching any of
     * them before onCreate runs throws UninitializedPropertyAccessException.
     */
    lateinit var searchEditText: EditText
    lateinit var descriptionMessageView: TextView
    lateinit var tasksRecyclerView: RecyclerView
    lateinit var tasksContainer: View
    lateinit var tasksAdapter: TaskListAdapter
    lateinit var taskListsRecyclerView: RecyclerView
    lateinit var taskListsContainer: View
    lateinit var taskListsAdapter: TaskListAdapter2
    lateinit var journalsRecyclerView: RecyclerView
    lateinit var journalsContainer: View
    lateinit var journalsAdapter: JournalListAdapter
    lateinit var habitsRecyclerView: RecyclerView
    lateinit var habitsContainer: View
    lateinit var habitsAdapter: HabitListAdapter
    lateinit var budgetsRecyclerView: RecyclerView
    lateinit var budgetsContainer: View
    lateinit var budgetsAdapter: BudgetAdapter
    lateinit var savingsRecyclerView: RecyclerView
    lateinit var savingsContainer: View
    lateinit var savingsAdapter: SavingsGoalAdapter
    lateinit var incomeExpenseRecyclerView: RecyclerView
    lateinit var incomeExpenseContainer: View
    lateinit var incomeExpenseAdapter: FinanceEntryAdapter
    lateinit var lendingHistoryRecyclerView: RecyclerView
    lateinit var lendingHistoryContainer: View
    lateinit var lendingHistoryAdapter: AccountAdapter
    lateinit var loanHistoryRecyclerView: RecyclerView
    lateinit var loanHistoryContainer: View
    lateinit var loanHistoryAdapter: AccountListAdapter
    lateinit var noDataView: View
    lateinit var backIcon: ImageView
    lateinit var searchProgressBar: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is chosen before super.onCreate and setContentView so the layout is inflated
        // with the day or night style.
        this.setTheme(
            if (!ThemeHelper.NightModeChecker.isNightMode(this))
                R.style.Theme_Velifie
            else
                R.style.Theme_Velifie_dark
        )
        y_2.u(applicationContext)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search2)
        /* View Instances */
        backIcon = findViewById(R.id.back_icon)
        searchEditText = findViewById(R.id.search_edit_text)
        descriptionMessageView = findViewById(R.id.search_description_message)
        searchProgressBar = findViewById(R.id.search_progress_bar)
        noDataView = findViewById(R.id.search_no_data_view)
        /* RecyclerViews*/
        tasksRecyclerView = findViewById(R.id.tasks_recycler_view)
        tasksContainer = findViewById(R.id.tasks_container)
        taskListsRecyclerView = findViewById(R.id.tasklists_recycler_view)
        journalsRecyclerView = findViewById(R.id.journals_recycler_view)
        journalsContainer = findViewById(R.id.journals_container)
        // The cast is unchecked because generics are erased, so nothing is verified here; the
        // adapter receives the same list object that updateListVisibility later refills.
        journalsAdapter = JournalListAdapter(this, journalItems as ArrayList<JournalEntry>, this)
        journalsRecyclerView.adapter = journalsAdapter
        journalsRecyclerView.layoutManager = LinearLayoutManager(applicationContext)
        budgetsRecyclerView = findViewById(R.id.budgets_recycler_view)
        budgetsContainer = findViewById(R.id.budgets_container)
        budgetsAdapter = BudgetAdapter(applicationContext, budgetItems as ArrayList<BudgetInfo>, this)
        budgetsRecyclerView.layoutManager = LinearLayoutManager(applicationContext)
        budgetsRecyclerView.adapter = budgetsAdapter
        savingsRecyclerView = findViewById(R.id.savings_recycler_view)
        savingsContainer = findViewById(R.id.savings_container)
        savingsAdapter = SavingsGoalAdapter(applicationContext, savingsItems as ArrayList<SavingsGoal>, this)
        savingsRecyclerView.layoutManager = LinearLayoutManager(applicationContext)
        savingsRecyclerView.adapter = savingsAdapter


        lendingHistoryRecyclerView = findViewById(R.id.lending_recycler_view)
        lendingHistoryContainer = findViewById(R.id.lending_container)
        lendingHistoryAdapter = AccountAdapter(
            applicationContext, lendingItems, this
        )
        lendingHistoryRecyclerView.layoutManager = LinearLayoutManager(
            applicationContext
        )
        lendingHistoryRecyclerView.adapter = lendingHistoryAdapter

        loanHistoryRecyclerView = findViewById(R.id.borrowing_recycler_view)
        loanHistoryContainer = findViewById(R.id.borrowing_container)
        loanHistoryAdapter = AccountListAdapter(
            applicationContext, loanItems, this
        )
        loanHistoryRecyclerView.layoutManager = LinearLayoutManager(
            applicationContext
        )
        loanHistoryRecyclerView.adapter = loanHistoryAdapter

        incomeExpenseRecyclerView = findViewById(R.id.incomeexpenses_recycler_view)
        incomeExpenseContainer = findViewById(R.id.incomeexpenses_container)
        // Clicks on income/expense rows go through a SearchFinanceEntryOpener wrapping this
        // activity, not through an interface this class implements.
        incomeExpenseAdapter = FinanceEntryAdapter(incomeExpenseItems as ArrayList<FinanceEntry>, applicationContext, SearchFinanceEntryOpener(this))
        incomeExpenseRecyclerView.layoutManager = LinearLayoutManager(applicationContext)
        incomeExpenseRecyclerView.adapter = incomeExpenseAdapter

        habitsRecyclerView = findViewById(R.id.habits_recycler_view)
        habitsContainer = findViewById(R.id.habits_container)
        // habitItems is passed without a cast, unlike most other lists.
        habitsAdapter = HabitListAdapter(applicationContext, habitItems, this)
        habitsRecyclerView.adapter = habitsAdapter
        // Habits scroll horizontally; every other list here is vertical.
        habitsRecyclerView.layoutManager =
            LinearLayoutManager(applicationContext, LinearLayoutManager.HORIZONTAL, false)
        taskListsContainer = findViewById(R.id.tasklists_container)
        taskListsRecyclerView.layoutManager = LinearLayoutManager(applicationContext)

        /* Layout Managers */
        tasksRecyclerView.layoutManager = LinearLayoutManager(applicationContext)

        /* Adapters */
        tasksAdapter = TaskListAdapter(this, applicationContext, taskItems as ArrayList<Task>, SearchTaskCheckClickHandler(this))
        // The task-list adapter takes its open, empty and index callbacks as separate helper
        // objects built around this activity.
        taskListsAdapter = TaskListAdapter2(taskListItems, true,
            SearchDashboardOpener(this), SearchEmptyListener(), SearchIndexListener()
        )
        taskListsRecyclerView.adapter = taskListsAdapter
        tasksRecyclerView.adapter = tasksAdapter

        // Back always restarts DashboardActivity and finishes this screen instead of returning to
        // whatever was below it in the back stack.
        backIcon.setOnClickListener {
            startActivity(Intent(applicationContext, DashboardActivity::class.java))
            finish()
        }
        // Initial state before any query: only the no-data view is shown and every result
        // container is GONE.
        noDataView.visibility = View.VISIBLE
        tasksContainer.visibility = View.GONE
        taskListsContainer.visibility = View.GONE
        journalsContainer.visibility = View.GONE
        habitsContainer.visibility = View.GONE
        budgetsContainer.visibility = View.GONE
        savingsContainer.visibility = View.GONE
        incomeExpenseContainer.visibility = View.GONE
        lendingHistoryContainer.visibility = View.GONE
        loanHistoryContainer.visibility = View.GONE
        // The watcher is given this activity, and the lists, adapters and containers above are
        // public fields reachable through that reference.
        searchEditText.addTextChangedListener(
            SearchTextWatcher(
                this
            )
        )
        searchEditText.requestFocus()
        // Dark status-bar icons are requested only for the day theme, so they stay readable on a
        // light bar.
        if (!ThemeHelper.NightModeChecker.isNightMode(applicationContext)) {
            WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true
        }
        /* Request User Focus to EditText */
        searchEditText.requestFocus()
        searchEditText.callOnClick()
    }

    companion object {
        const val DEFAULT_FLAG = 0

        // Shows the container with the new items, or hides it when there are none.
        @JvmStatic
        fun updateListVisibility(
            newItems: List<Any>,
            oldItems: ArrayList<Any>,
            adapter: RecyclerView.Adapter<*>,
            container: View
        ) {
            // An empty result only hides the container; oldItems keeps its previous contents and
            // the adapter is not notified. For example, if three matches replace two, the list is
            // cleared, filled with the three, the adapter is told to redraw everything, and the
            // container becomes VISIBLE.
            if (newItems.isEmpty()) {
                container.visibility = View.GONE
            } else {
                oldItems.clear()
                oldItems.addAll(newItems)
                adapter.notifyDataSetChanged()
                container.visibility = View.VISIBLE
            }
        }
    }

    /**
     * position comes from the journal adapter and indexes journalItems directly, so it must be
     * within that list's current size.
     */
    override fun onJournalClicked(position: Int) {
        val entry: JournalEntry = journalItems[position] as JournalEntry
        val journalId = entry.id
        val intent = Intent(applicationContext, JournalFormActivity::class.java)
        // The entry's id is passed to JournalFormActivity under "journal_id_key", and this screen
        // is closed.
        intent.putExtra("journal_id_key", journalId)
        startActivity(intent)
        finish()
    }

    override fun onHabitClicked() {
        startActivity(Intent(this, HabitsMainActivity::class.java))
        finish()
    }

    /**
     * Mirrors the back icon: it opens the dashboard and finishes rather than calling super, so the
     * default back handling does not run.
     */
    override fun onBackPressed() {
        startActivity(Intent(applicationContext, DashboardActivity::class.java))
        finish()
    }

    /**
     * The budget at the clicked position supplies both the id sent as an extra and the isPeriodic
     * flag used to choose the Intent.
     */
    override fun onBudgetClicked(position: Int) {
        val data: BudgetInfo = budgetItems[position] as BudgetInfo
        val id = data.budget.id
        val isPeriodic = data.budget.isPeriodic
        val intent: Intent = if (isPeriodic)
            Intent(applicationContext, BudgetExpensesActivity::class.java) else
            Intent(applicationContext, BudgetExpensesActivity::class.java)
        // The budget id is passed under "budget_id_if_any_key" before this screen is closed.
        intent.putExtra("budget_id_if_any_key", id)
        startActivity(intent)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Any exception from unregistering is swallowed, for example when registration in onStart
        // had failed.
        try {
            EventBus.getDefault().unregister(this)
        } catch (ignored: Exception) {
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart can run again after the activity returns from the background while it is still
        // registered; registering twice raises EventBusException, which is caught and printed
        // here.
        try {
            EventBus.getDefault().register(this)
        } catch (e: EventBusException) {
            e.printStackTrace()
        }
    }

    /**
     * EventBus calls this for posted TaskDateEvent objects while the activity is registered, from
     * onStart until onDestroy.
     */
    @Subscribe
    fun setTaskDateRemoteEvent(event: TaskDateEvent) {
        throw NullPointerException()
    }



    /**
     * Reads the clicked savings goal from savingsItems and passes its id under
     * "savings_goal_id_key".
     */
    override fun onAccountClick(position: Int) {
        val data: SavingsGoal = savingsItems[position] as SavingsGoal
        val id = data.id
        val intent = Intent(applicationContext, SavingsGoalDetailedActivity::class.java)
        intent.putExtra("savings_goal_id_key", id)
        startActivity(intent)
        finish()
    }

    /**
     * The loan account id is stored under "active.loan_account.id", once through
     * StringFormatter.putPreference and once directly in SharedPreferences, and no extra is put on
     * the intent, so the id reaches LoanAccountDetailedActivity only through that preference.
     */
    override fun onAccountClicked(position: Int) {
        val data: LoanAccountInfo = loanItems[position] as LoanAccountInfo
        val id = data.loanAccount.id
        StringFormatter.putPreference(
            applicationContext, "org.aplus.planner.prefs", DEFAULT_FLAG,
            "active.loan_account.id", data.loanAccount.id
        )
        val intent = Intent(this, LoanAccountDetailedActivity::class.java)
        getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE).edit().putString("active.loan_account.id", id).apply()
        startActivity(intent)
        finish()
    }

    /**
     * Like the loan case, the lending id goes only into the "active.lending_account.id"
     * preference; apply updates the in-memory preferences at once and writes to disk
     * asynchronously, so the value can be read as soon as the next activity starts.
     */
    override fun onAccountClick2(position: Int) {
        val data: LendingAccountInfo = lendingItems[position] as LendingAccountInfo
        val id = data.lendingAccount.id
        val intent = Intent(this, LendingAccountDetailedActivity::class.java)
        getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE).edit().putString("active.lending_account.id", id).apply()
        startActivity(intent)
        finish()
    }
}
