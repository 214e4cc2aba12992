/*
 * Lists the user's habits grouped by time of day, and a tap or long press opens that habit in its
 * form. onCreate binds the views and gives each RecyclerView an adapter over one of four shared
 * lists. It then queues four filter tasks, whose results arrive on worker threads through
 * onHabitsFiltered and are handed to the UI thread. The four loaded flags gate
 * updateViewVisibility, which replaces the progress bar with the data or empty view once every
 * list has reported. Back, Up and opening a habit all finish this screen.
 */
package org.quatevo.com.ui.views.habits

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import androidx.activity.y_2
import androidx.core.view.WindowInsetsControllerCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.app.AppCompatActivity as ActivityHolder
import app.category.HabitFilter
import app.clicks2.CaseClickListener
import com.google.android.material.floatingactionbutton.FloatingActionButton
import executor.DispatchRunnable as FilterResultRunnable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import events.HabitsLoadedEvent
import habits.HabitAdapter
import app.habits.defaults.HabitFilterTask
import app.database.media.Habit
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import app.auth.ThemeHelper
import java.util.concurrent.ThreadPoolExecutor

/**
 * Shows habits in four time-of-day lists. Each list is filled by a HabitFilterTask on the app
 * executor, and each task reports back through onHabitsFiltered.
 */
@SuppressLint("NotifyDataSetChanged")
class HabitActionListActivity : ActivityHolder(), HabitAdapter.OnHabitClickListener,
    HabitAdapter.OnHabitLongClickListener, HabitFilterTask.FilterCallback {

    /**
     * Each flag is set once its list has a result. updateViewVisibility does nothing until all
     * four are true, so the progress bar keeps showing until every list has reported.
     */
    var anytimeLoaded = false
    var morningLoaded = false
    var noonLoaded = false
    var eveningLoaded = false

    /**
     * Each adapter is built over one of these exact list objects, so results must be written into
     * them in place and followed by a notify call; the fields are val and cannot be replaced.
     */
    val anytimeHabits = ArrayList<Habit>()
    val morningHabits = ArrayList<Habit>()
    val noonHabits = ArrayList<Habit>()
    val eveningHabits = ArrayList<Habit>()

    lateinit var anytimeAdapter: HabitAdapter
    lateinit var morningAdapter: HabitAdapter
    lateinit var noonAdapter: HabitAdapter
    lateinit var eveningAdapter: HabitAdapter

    private lateinit var loadProgressBar: ProgressBar

    lateinit var anytimeHabitsCardView: View
    lateinit var morningHabitsCardView: View
    lateinit var noonHabitsCardView: View
    lateinit var eveningHabitsCardView: View

    /**
     * This container holds the four cards; it is hidden in onCreate and shown only when at least
     * one list has habits.
     */
    lateinit var habitActionListDataView: View
    lateinit var noDataView: View

    private lateinit var addFab: FloatingActionButton

    private lateinit var anytimeHabitsRecyclerView: RecyclerView
    private lateinit var morningHabitsRecyclerView: RecyclerView
    private lateinit var noonHabitsRecyclerView: RecyclerView
    private lateinit var eveningHabitsRecyclerView: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so the views inflated below take the light or
        // dark style.
        setTheme(if (!ThemeHelper.isNightMode(this)) R.style.AppTheme_Light_NoActionBar else R.style.AppTheme_Dark_NoActionBar)
        y_2.u(applicationContext)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_habit_action_list)
        loadProgressBar = findViewById(R.id.load_progress_bar)
        noDataView = findViewById(R.id.habits_no_data_view)
        addFab = findViewById(R.id.no_data_add_habit_fab)
        anytimeHabitsRecyclerView = findViewById(R.id.anytime_habits_recycler_view)
        morningHabitsRecyclerView = findViewById(R.id.morning_habits_recycler_view)
        noonHabitsRecyclerView = findViewById(R.id.noon_habits_recycler_view)
        eveningHabitsRecyclerView = findViewById(R.id.evening_habits_recycler_view)
        anytimeHabitsCardView = findViewById(R.id.anytime_habits_card_view)
        morningHabitsCardView = findViewById(R.id.morning_habits_card_view)
        noonHabitsCardView = findViewById(R.id.noon_habits_card_view)
        eveningHabitsCardView = findViewById(R.id.evening_habits_card_view)
        habitActionListDataView = findViewById(R.id.habit_list_data_view)
        // Each list needs its own LinearLayoutManager, because one layout manager cannot be
        // attached to two RecyclerViews.
        anytimeHabitsRecyclerView.layoutManager = LinearLayoutManager(applicationContext)
        morningHabitsRecyclerView.layoutManager = LinearLayoutManager(applicationContext)
        noonHabitsRecyclerView.layoutManager = LinearLayoutManager(applicationContext)
        eveningHabitsRecyclerView.layoutManager = LinearLayoutManager(applicationContext)
        anytimeAdapter = HabitAdapter(applicationContext, anytimeHabits, this, this)
        morningAdapter = HabitAdapter(applicationContext, morningHabits, this, this)
        noonAdapter = HabitAdapter(applicationContext, noonHabits, this, this)
        eveningAdapter = HabitAdapter(applicationContext, eveningHabits, this, this)
        anytimeHabitsRecyclerView.adapter = anytimeAdapter
        morningHabitsRecyclerView.adapter = morningAdapter
        noonHabitsRecyclerView.adapter = noonAdapter
        eveningHabitsRecyclerView.adapter = eveningAdapter
        habitActionListDataView.visibility = View.GONE
        // With the light theme, the status bar icons are switched to dark so they stay visible
        // against a light bar.
        if (!ThemeHelper.isNightMode(applicationContext)) {
            val decorView: View = window.decorView
            val insetsControllerCompat = WindowInsetsControllerCompat(window, decorView)
            insetsControllerCompat.isAppearanceLightStatusBars = true
        }
        addFab.setOnClickListener(CaseClickListener(this, 19))
        // The lists are emptied and the adapters refreshed before any task is queued, so each list
        // shows nothing until its own result arrives.
        anytimeHabits.clear()
        morningHabits.clear()
        noonHabits.clear()
        eveningHabits.clear()
        anytimeAdapter.notifyDataSetChanged()
        morningAdapter.notifyDataSetChanged()
        noonAdapter.notifyDataSetChanged()
        eveningAdapter.notifyDataSetChanged()
        ((applicationContext as ApplicationContext).executorService as ThreadPoolExecutor).execute(
            HabitFilterTask(applicationContext, (applicationContext as ApplicationContext).habitDao, HabitFilter.ANYTIME, this)
        )
        ((applicationContext as ApplicationContext).executorService as ThreadPoolExecutor).execute(
            HabitFilterTask(applicationContext, (applicationContext as ApplicationContext).habitDao, HabitFilter.MORNING, this)
        )
        ((applicationContext as ApplicationContext).executorService as ThreadPoolExecutor).execute(
            HabitFilterTask(applicationContext, (applicationContext as ApplicationContext).habitDao, HabitFilter.AFTERNOON, this)
        )
        ((applicationContext as ApplicationContext).executorService as ThreadPoolExecutor).execute(
            HabitFilterTask(applicationContext, (applicationContext as ApplicationContext).habitDao, this)
        )
    }

    /**
     * This runs on an executor thread once for each finished task, in no fixed order and possibly
     * with null arguments. The result is posted to the main thread because views and adapters may
     * only be touched there.
     */
    override fun onHabitsFiltered(
        timeOfDayFilter: HabitFilter?,
        filteredHabitList: List<Habit?>?
    ) {
        runOnUiThread(
            FilterResultRunnable(
                timeOfDayFilter,
                this,
                filteredHabitList,
                5
            )
        )
    }

    @Subscribe
    fun onHabitsLoadedEvent(event: HabitsLoadedEvent) {
        throw  NullPointerException()

    }

    /**
     * For example, with only three flags true the method returns at once and the spinner stays.
     * With all four true and every list empty, only noDataView appears and the data view stays
     * GONE from onCreate.
     */
    fun updateViewVisibility() {
        if (!anytimeLoaded || !morningLoaded || !noonLoaded || !eveningLoaded) return
        loadProgressBar.visibility = View.GONE
        if (morningHabits.isEmpty() && noonHabits.isEmpty() && eveningHabits.isEmpty() && anytimeHabits.isEmpty()) noDataView.visibility =
            View.VISIBLE else {
            noDataView.visibility = View.GONE
            habitActionListDataView.visibility = View.VISIBLE
        }
    }

    /**
     * onStart runs again after every onStop, while unregistering waits for onDestroy, so a later
     * start registers a second time. EventBus throws in that case and the catch only logs it.
     */
    public override fun onStart() {
        super.onStart()
        try {
            EventBus.getDefault().register(this)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            EventBus.getDefault().unregister(this)
        } catch (ignored: Exception) {
        }
    }

    override fun onHabitClicked(habit: Habit) {
        openHabitForm(habit)
    }

    override fun onHabitLongClicked(habit: Habit) {
        openHabitForm(habit)
    }

    /**
     * Back starts HabitsMainActivity as a new activity instead of returning through the back
     * stack, because this screen finishes whenever it is left.
     */
    override fun onBackPressed() {
        startActivity(Intent(applicationContext, HabitsMainActivity::class.java))
        finish()
    }

    fun openHabitForm(habit: Habit) {
        val currentHabitId = habit.id
        val habitFormActivity = Intent(applicationContext, HabitFormActivity::class.java)
        // The id is converted to Long under this key, so a reader that uses getLongExtra gets it
        // back.
        habitFormActivity.putExtra("selected_habit_db_id_key", currentHabitId.toLong())
        startActivity(habitFormActivity)
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar Up button behaves like Back; the super call still runs afterwards and its
        // result is returned.
        if (item.itemId == android.R.id.home) {
            startActivity(Intent(applicationContext, HabitsMainActivity::class.java))
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object { const val DEFAULT_TIME_FILTER = 0 }
}
