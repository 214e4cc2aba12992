/*
 * Drives the habit screen: four horizontal habit lists, a weekly strip of day icons, a
 * missed-habits count, and loading and empty views. onCreate binds the views, gives each adapter a
 * list from a HabitListManager, clears those lists and starts filter, sync and missed-habit tasks
 * on the application's executor. Results come back through callbacks that hop to the UI thread
 * with runOnUiThread. EventBus events, registered in onStart and unregistered in onDestroy, toggle
 * the cards, show or hide the empty and loading views, and refresh the adapters. A tap records one
 * more unit of a habit's progress and animates its ring; a long press clears today's progress.
 */
package org.quatevo.com.ui.views.habits

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import habits.HabitListAdapter
import androidx.activity.y_2
import androidx.appcompat.widget.u1_2
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import androidx.appcompat.app.AppCompatActivity as ActivityHolder
import app.category.HabitFilter
import app.clicks.ClickDispatcher
import com.google.android.material.datepicker.q_2
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.database.media.Habit
import app.database.media.PushRegistration
import executor.DispatchRunnable
import executor.DispatchRunnable2
import app.reminders.filter.HabitListManager
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.habit.sync.HabitProgressSync
import app.clicks2.CaseClickListener
import clicks.ClickDispatcher as IndexedClickListener
import java.util.Calendar
import java.util.Date
import java.util.Random
import app.habits.ui.HabitGuideListener
import app.habits.ui.HabitRewindListener
import app.habits.defaults.DeleteTodayProgressTask
import app.habits.defaults.HabitFilterTask
import app.habits.defaults.MissedHabitsTask
import services.ServiceLocator
import events.HabitsAvailableEvent as HideHabitsNoDataEvent
import events.HabitsLoadedEvent as HideLoadingProgressEvent
import models.ScoreMap
import events.HabitsEmptyViewEvent as ShowHabitGuideEvent
import events.HabitsEmptyEvent as ShowHabitsNoDataEvent
import events.HabitsAvailableViewEvent as TimeOfDayVisibilityEvent
import models.ToggleState as ToggleAfternoonHabitsCardEvent
import models.ToggleFlag as ToggleAnytimeHabitsCardEvent
import models.SwitchState as ToggleEveningHabitsCardEvent
import models.SwitchFlag as ToggleMorningHabitsCardEvent
import events.HabitsUpdatedEvent as UpdateHabitAdaptersEvent
import app.finance.ui2.ClickDispatcher as OnClickDispatcher
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.ui.views.custom.CircularImageProgressView
import org.quatevo.com.ui.views.landing.dashboard.DashboardActivity
import org.quatevo.com.widgets.habits.HabitsWidgetProvider
import app.resources.sync.ResourceSyncTask
import app.resources.TaskRunnable
import c2.TaskRunner
import app.habits.HabitHelper.getProgressForDate
import app.tasks2.SaveHabitProgressTask
import app.sync4.SyncRunnable
import app.auth.ThemeHelper
import app.content.loaders.WellnessScoreSync

/**
 * The lint suppression covers the whole-list notifyDataSetChanged calls made in onCreate and in
 * the adapter-refresh event handler, which redraw all four lists at once instead of reporting
 * item-level changes.
 */
@SuppressLint("NotifyDataSetChanged")
class HabitsMainActivity : ActivityHolder(), HabitListAdapter.OnHabitClickListener,
    HabitListAdapter.OnHabitLongPressListener, HabitFilterTask.FilterCallback, MissedHabitsTask.MissedCallback {

    /**
     * The late-initialized views below are all assigned by findViewById in onCreate, so touching
     * any of them before setContentView has run throws UninitializedPropertyAccessException.
     */
    lateinit var missedHabitsView: View
    lateinit var missedHabitsCount: TextView
    lateinit var noonHabitsRecyclerView: RecyclerView
    lateinit var anytimeHabitsRecyclerView: RecyclerView
    lateinit var morningHabitsRecyclerView: RecyclerView
    lateinit var eveningHabitsRecyclerView: RecyclerView
    lateinit var anytimeHabitsCardView: View
    lateinit var morningHabitsCardView: View
    lateinit var noonHabitsCardView: View
    lateinit var eveningHabitsCardView: View
    lateinit var addFabButton: FloatingActionButton
    lateinit var viewMissedHabits: TextView
    lateinit var monthlyProgressLoader: ProgressBar
    lateinit var closeWeeklyView: View
    lateinit var weeklyHabitProgressView: View

    /**
     * One icon and one label per weekday; updateWeeklyDayView changes the matching pair together.
     */
    lateinit var monIconView: ImageView
    lateinit var tueIconView: ImageView
    lateinit var wedIconView: ImageView
    lateinit var thurIconView: ImageView
    lateinit var friIconView: ImageView
    lateinit var satIconView: ImageView
    lateinit var sunIconView: ImageView

    lateinit var monLabel: TextView
    lateinit var tueLabel: TextView
    lateinit var wedLabel: TextView
    lateinit var thuLabel: TextView
    lateinit var friLabel: TextView
    lateinit var satLabel: TextView
    lateinit var sunLabel: TextView
    lateinit var openMonthViewButton : View


    /**
     * Lint is suppressed for the drawable lookups, which all go through ContextCompat.getDrawable
     * with the application context.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    fun updateWeeklyDayView(day : Int, score : Int){
        // day is matched against the java.util.Calendar day-of-week constants; any other value
        // matches no branch and changes nothing.
        when(day){
            Calendar.SUNDAY -> {
                // For example, (Calendar.MONDAY, 3) colours monLabel with day_label_active and
                // sets the checkbox icon, while (Calendar.MONDAY, 0) only resets the icon to an
                // empty circle.
                if(score > 0){
                    sunLabel.setTextColor(ContextCompat.getColor(applicationContext, R.color.day_label_active))
                    sunIconView.setImageDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.ic_checkbox_round))
                }
                else{
                    // The else branches reset only the icon and never the label colour, so a label
                    // already coloured active keeps that colour after a later zero score.
                    sunIconView.setImageDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.circle_empty))
                }
            }

            Calendar.MONDAY -> {
                if(score > 0){
                    monLabel.setTextColor(ContextCompat.getColor(applicationContext, R.color.day_label_active))
                    monIconView.setImageDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.ic_checkbox_round))
                }
                else{
                    monIconView.setImageDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.circle_empty))
                }
            }

            Calendar.TUESDAY -> {
                if(score > 0){
                    tueLabel.setTextColor(ContextCompat.getColor(applicationContext, R.color.day_label_active))
                    tueIconView.setImageDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.ic_checkbox_round))
                }
                else{
                    tueIconView.setImageDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.circle_empty))
                }
            }

            Calendar.WEDNESDAY -> {
                if(score > 0){
                    wedLabel.setTextColor(ContextCompat.getColor(applicationContext, R.color.day_label_active))
                    wedIconView.setImageDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.ic_checkbox_round))
                }
                else{
                    wedIconView.setImageDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.circle_empty))
                }
            }

            Calendar.THURSDAY -> {
                if(score > 0){
                    thuLabel.setTextColor(ContextCompat.getColor(applicationContext, R.color.day_label_active))
                    thurIconView.setImageDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.ic_checkbox_round))
                }
                else{
                    thurIconView.setImageDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.circle_empty))
                }
            }

            Calendar.FRIDAY -> {
                if(score > 0){
                    friLabel.setTextColor(ContextCompat.getColor(applicationContext, R.color.day_label_active))
                    friIconView.setImageDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.ic_checkbox_round))
                }
                else{
                    friIconView.setImageDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.circle_empty))
                }
            }

            Calendar.SATURDAY -> {
                if(score > 0){
                    satLabel.setTextColor(ContextCompat.getColor(applicationContext, R.color.day_label_active))
                    satIconView.setImageDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.ic_checkbox_round))
                }
                else{
                    satIconView.setImageDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.circle_empty))
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be chosen before super.onCreate and setContentView so the inflated views
        // pick up the light or dark style.
        if(!ThemeHelper.NightModeChecker.isNightMode(this)) setTheme(R.style.AppTheme_Light_NoActionBar) else setTheme(R.style.AppTheme_Dark_NoActionBar)
        y_2.u(applicationContext)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_habits_main)

        anytimeHabitsRecyclerView = findViewById(R.id.anytime_habits_recycler_view)
        morningHabitsRecyclerView = findViewById(R.id.morning_habits_recycler_view)
        noonHabitsRecyclerView = findViewById(R.id.noon_habits_recycler_view)
        eveningHabitsRecyclerView = findViewById(R.id.evening_habits_recycler_view)
        anytimeHabitsCardView = findViewById(R.id.anytime_habits_card_view)
        morningHabitsCardView = findViewById(R.id.morning_habits_card_view)
        missedHabitsView = findViewById(R.id.missed_habits_view)
        missedHabitsCount = findViewById(R.id.missed_habits_count)
        // backIconView, noDataView, progressBar and habitEditActionView are declared further down
        // the class but are bound here with the others.
        backIconView = findViewById(R.id.back_icon)
        noonHabitsCardView = findViewById(R.id.noon_habits_card_view)
        viewMissedHabits = findViewById(R.id.view_missed_habits_text_view)
        eveningHabitsCardView = findViewById(R.id.evening_habits_card_view)
        monthlyProgressLoader = findViewById(R.id.monthly_progress_loader)
        closeWeeklyView = findViewById(R.id.habit_weekly_progress_close_view)
        weeklyHabitProgressView = findViewById(R.id.weekly_habit_progress_view)

        monIconView = findViewById(R.id.habit_weekly_mon_icon_view)
        tueIconView = findViewById(R.id.habit_weekly_tue_icon_view)
        wedIconView = findViewById(R.id.habit_weekly_wed_icon_view)
        thurIconView = findViewById(R.id.habit_weekly_thu_icon_view)
        friIconView = findViewById(R.id.habit_weekly_fri_icon_view)
        satIconView = findViewById(R.id.habit_weekly_sat_icon_view)
        sunIconView = findViewById(R.id.habit_weekly_sun_icon_view)

        monLabel = findViewById(R.id.habit_weekly_mon_text_view)
        tueLabel = findViewById(R.id.habit_weekly_tue_text_view)
        wedLabel = findViewById(R.id.habit_weekly_wed_text_view)
        thuLabel = findViewById(R.id.habit_weekly_thu_text_view)
        friLabel = findViewById(R.id.habit_weekly_fri_text_view)
        satLabel = findViewById(R.id.habit_weekly_sat_text_view)
        sunLabel = findViewById(R.id.habit_weekly_sun_text_view)
        addFabButton = findViewById(R.id.habits_add_fab)
        openMonthViewButton = findViewById(R.id.view_extended_habit_progress_view)
        noDataView  = findViewById(R.id.habits_no_data_layout)
        progressBar = findViewById(R.id.habits_main_load_progress)
        habitEditActionView = findViewById(R.id.habits_edit_action_menu_view)

        // All four lists scroll horizontally and are not reversed; the layout direction set below
        // then follows the locale, so right-to-left locales lay the lists out from the right.
        anytimeHabitsRecyclerView.layoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.HORIZONTAL, false)
        morningHabitsRecyclerView.layoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.HORIZONTAL, false)
        noonHabitsRecyclerView.layoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.HORIZONTAL, false)
        eveningHabitsRecyclerView.layoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.HORIZONTAL, false)

        anytimeHabitsRecyclerView.layoutDirection = View.LAYOUT_DIRECTION_LOCALE
        morningHabitsRecyclerView.layoutDirection = View.LAYOUT_DIRECTION_LOCALE
        noonHabitsRecyclerView.layoutDirection = View.LAYOUT_DIRECTION_LOCALE
        eveningHabitsRecyclerView.layoutDirection = View.LAYOUT_DIRECTION_LOCALE

        // The adapter fields and the lists they get do not line up by name: anytimeAdapter gets
        // dailyHabits, morningAdapter weeklyHabits, noonAdapter monthlyHabits and eveningAdapter
        // customHabits. All four share habitDate and use this activity for both the click and the
        // long-press listener.
        anytimeAdapter = HabitListAdapter(applicationContext, habits.dailyHabits, habitDate, this, this)
        morningAdapter = HabitListAdapter(applicationContext, habits.weeklyHabits, habitDate, this, this)
        noonAdapter = HabitListAdapter(applicationContext, habits.monthlyHabits, habitDate, this, this)
        eveningAdapter = HabitListAdapter(applicationContext, habits.customHabits, habitDate, this, this)

        anytimeHabitsRecyclerView.adapter = anytimeAdapter
        morningHabitsRecyclerView.adapter = morningAdapter
        noonHabitsRecyclerView.adapter = noonAdapter
        eveningHabitsRecyclerView.adapter = eveningAdapter

        // Each listener is built from this activity plus an integer index; the index values are
        // used as given.
        addFabButton.setOnClickListener(ClickDispatcher(this, 20))
        closeWeeklyView.setOnClickListener(IndexedClickListener(this, 20))
        openMonthViewButton.setOnClickListener(com.akexorcist.roundcornerprogressbar.ClickRouter(this, 19))
        backIconView.setOnClickListener(OnClickDispatcher(this, 18))
        viewMissedHabits.setOnClickListener(CaseClickListener(this, 21))
        habitEditActionView.setOnClickListener(q_2(this, 19))

        // In day mode the status bar is switched to dark icons so they stay visible on a light
        // background.
        if (!ThemeHelper.NightModeChecker.isNightMode(applicationContext)) WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true

        // All five lists are emptied and filterMode is reset to 0 before any task is started.
        // Without this, the screen would show whatever the manager held before the filter results
        // arrive; yearlyHabits is cleared even though no adapter is bound to it.
        habits.dailyHabits.clear()
        habits.weeklyHabits.clear()
        habits.monthlyHabits.clear()
        habits.customHabits.clear()
        habits.yearlyHabits.clear()
        habits.filterMode = 0;

        // The adapters are told about the cleared lists before the background tasks begin to fill
        // them.
        anytimeAdapter.notifyDataSetChanged()
        morningAdapter.notifyDataSetChanged()
        noonAdapter.notifyDataSetChanged()
        eveningAdapter.notifyDataSetChanged()

        (applicationContext as ApplicationContext).executorService.execute(
            HabitFilterTask(applicationContext, (applicationContext as ApplicationContext).habitDao, HabitFilter.ANYTIME, this)
        )

        (applicationContext as ApplicationContext).executorService.execute(
            HabitFilterTask(applicationContext, (applicationContext as ApplicationContext).habitDao, HabitFilter.MORNING, this)
        )

        (applicationContext as ApplicationContext).executorService.execute(
            HabitFilterTask(applicationContext, (applicationContext as ApplicationContext).habitDao, HabitFilter.AFTERNOON, this)
        )

        (applicationContext as ApplicationContext).executorService.execute(
            HabitFilterTask(applicationContext, (applicationContext as ApplicationContext).habitDao, this)
        )

        // Runs on the calling thread, unlike the tasks queued around it.
        HabitListManager.refreshHabits(this@HabitsMainActivity)

        (applicationContext as ApplicationContext).executorService.execute(
            SyncRunnable(this@HabitsMainActivity, 1)
        )

        (applicationContext as ApplicationContext).executorService.execute(
            MissedHabitsTask(this, this)
        )

        // Asks every placed HabitsWidgetProvider widget to update. If no widgets exist, ids is an
        // empty array and the broadcast is still sent.
        val intent = Intent(applicationContext, HabitsWidgetProvider::class.java)
        intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        val ids: IntArray = AppWidgetManager.getInstance(applicationContext)
            .getAppWidgetIds(ComponentName(applicationContext, HabitsWidgetProvider::class.java))
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
        applicationContext.sendBroadcast(intent)
    }

    /**
     * Kotlin runs property initializers in declaration order during construction, so this manager
     * and habitDate exist before onCreate runs, even though they are declared after it.
     */
    val habits = HabitListManager()
    /** The same lists, the month-view loader and the weekly strip under the names the listeners read. */
    val habitLists get() = habits
    val loadMonthlyViewProgressBar get() = monthlyProgressLoader
    val weeklyProgressView get() = weeklyHabitProgressView
    lateinit var habitEditActionView: View
    lateinit var noDataView: View
    lateinit var progressBar: ProgressBar
    /**
     * Set to the current moment when the activity is constructed and not reassigned anywhere in
     * this class. The adapters, getProgressForDate and every recorded progress row all use this
     * one date.
     */
    @JvmField var habitDate = Date()
    lateinit var backIconView: ImageView
    /**
     * Assigned only in onCreateOptionsMenu, so reading it before the menu is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var habitRewindView: MenuItem

    /**
     * Called by the HabitFilterTask runs queued in onCreate, possibly off the main thread. The
     * filter, this activity, the list and an index of 4 are therefore handed to a DispatchRunnable
     * that runs on the UI thread.
     */
    override fun onHabitsFiltered(timeOfDayFilter: HabitFilter?, habits: List<Habit?>?) {
        runOnUiThread(
            DispatchRunnable(
                timeOfDayFilter,
                this,
                habits,
                4
            )
        )
    }

    /**
     * The missed list may be null and is passed on unchanged, together with index 9 and this
     * activity, to a runnable posted to the UI thread.
     */
    override fun onMissedResult(missed: ArrayList<Habit>?) {
        runOnUiThread(DispatchRunnable2(9,missed,this))
    }

    /**
     * Back always opens DashboardActivity and finishes this screen instead of returning to
     * whatever screen opened it.
     */
    override fun onBackPressed() {
        val intent = Intent(applicationContext, DashboardActivity::class.java)
        startActivity(intent)
        finish()
    }

    /**
     * Queues a task built from this activity and index 10 on the application's executor; it is
     * invoked each time the options menu is created.
     */
    fun reloadHabits() {
        (applicationContext.applicationContext as ApplicationContext).executorService.execute(u1_2(this, 10))
    }

    @Subscribe
    fun onHideHabitsNoDataViewEvent(event: HideHabitsNoDataEvent) {
        noDataView.visibility = View.GONE
    }

    @Subscribe
    fun onShowHabitsNoDataViewEvent(event: ShowHabitsNoDataEvent) {
        noDataView.visibility = View.VISIBLE
    }

    /**
     * Besides inflating the menu, this binds the rewind item to a HabitRewindListener and triggers
     * reloadHabits, so a recreated menu also reloads.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater: MenuInflater = menuInflater
        inflater.inflate(R.menu.habits_main_menu, menu)

        habitRewindView = menu.findItem(R.id.habits_main_rewind_action_menu)
        habitRewindView.setOnMenuItemClickListener(HabitRewindListener(this))
        reloadHabits()
        return true
    }


    /**
     * Returns true for every item, so no selection falls through to the superclass. Only the home
     * item does anything, matching onBackPressed.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if(item.itemId == android.R.id.home){
            val intent = Intent(applicationContext, DashboardActivity::class.java)
            startActivity(intent)
            finish()
        }
        return true
    }

    @Subscribe
    fun onShowAddHabitUsageGuideEvent(event: ShowHabitGuideEvent){
        // Only reads the flag and writes nothing, so the guide is shown on each such event for as
        // long as the flag stays false.
        val sp = getSharedPreferences("org.aplus.planner.prefs", MODE_PRIVATE)
        val guideShown = sp.getBoolean("general_habit_guide_show", false)

        if(!guideShown){
            val title = resources.getString(R.string.habits_rewind_guide_title)
            val message = resources.getString(R.string.habits_rewind_guide_message)
            // The guide points at the add button. TapTarget's colour setters take colour resource
            // ids rather than colour ints, and the text sizes are in sp.
            val guideBuilder = TapTarget.forView(addFabButton, title, message)
            guideBuilder.outerCircleColor(R.color.tag_color_22)
            guideBuilder.titleTextColor(android.R.color.white)
            guideBuilder.titleTextSize(26)
            guideBuilder.descriptionTextColor(android.R.color.white)
            guideBuilder.descriptionTextSize(18)
            guideBuilder.descriptionTextColor(android.R.color.white)
            guideBuilder.targetCircleColor(android.R.color.white)
            guideBuilder.textTypeface(Typeface.SANS_SERIF)
            guideBuilder.dimColor(android.R.color.black)
            guideBuilder.cancelable(true)
            guideBuilder.tintTarget(true)
            guideBuilder.transparentTarget(true)
            guideBuilder.drawShadow(true)
            guideBuilder.targetRadius(35)
            // Shown over this activity, with a HabitGuideListener receiving the guide's callbacks.
            TapTargetView.showFor(this, guideBuilder,  HabitGuideListener(this))
        }

    }

    /**
     * Each of the four card toggles maps enabled to VISIBLE and anything else to GONE, so a hidden
     * card also takes up no layout space.
     */
    @Subscribe
    fun onToggleEveningHabitsCardVisibility(event: ToggleEveningHabitsCardEvent){
        if(event.enabled){
            eveningHabitsCardView.visibility = View.VISIBLE
        } else{
            eveningHabitsCardView.visibility = View.GONE
        }
    }

    @Subscribe
    fun onToggleAfternoonHabitsCardVisibility(event: ToggleAfternoonHabitsCardEvent){
        if(event.enabled){
            noonHabitsCardView.visibility = View.VISIBLE
        }
        else {
            noonHabitsCardView.visibility = View.GONE
        }
    }

    @Subscribe
    fun onToggleMorningHabitsCardVisibility(event: ToggleMorningHabitsCardEvent){
        if(event.enabled){
            morningHabitsCardView.visibility = View.VISIBLE
        }
        else {
            morningHabitsCardView.visibility = View.GONE
        }
    }

    @Subscribe
    fun onToggleAnytimeHabitsCardVisibility(event: ToggleAnytimeHabitsCardEvent){
        if(event.enabled){
            anytimeHabitsCardView.visibility = View.VISIBLE
        }
        else{
            anytimeHabitsCardView.visibility = View.GONE
        }
    }

    @Subscribe
    fun onUpdateTimeOfDayCardVisibility(event: TimeOfDayVisibilityEvent){
        // This event is received but triggers no change.
    }

    /**
     * Redraws all four lists after their backing data changes; the lint suppression on the class
     * covers these calls.
     */
    @Subscribe
    fun onUpdateHabitRecyclerViewAdapters(event: UpdateHabitAdaptersEvent){
        anytimeAdapter.notifyDataSetChanged()
        morningAdapter.notifyDataSetChanged()
        noonAdapter.notifyDataSetChanged()
        eveningAdapter.notifyDataSetChanged()
    }

    /**
     * Nothing in this class makes the loader visible again; it starts in whatever state the layout
     * gives it.
     */
    @Subscribe
    fun onHideLoadingProgressViewEvent(event: HideLoadingProgressEvent) {
        progressBar.visibility = View.GONE
    }

    /**
     * The reset task runs on the executor while the ring is set to 0 at once, so the view shows
     * zero before the stored progress is actually deleted.
     */
    override fun onHabitLongPressed(habit: Habit, progressView: CircularImageProgressView) {
        (applicationContext as ApplicationContext).executorService.execute(
            DeleteTodayProgressTask(
                habit.id,
                this
            )
        )

        progressView.setProgress(0)
        (applicationContext.applicationContext as ApplicationContext).executorService.execute(
            TaskRunner(this, "Healthy Habits")
        )
    }

    override fun onHabitClicked(habit: Habit, progressView: CircularImageProgressView) {

        // n is the habit's progress already stored for habitDate, and it decides between the
        // full-ring early return and recording one more unit.
        val n = getProgressForDate(applicationContext, habitDate, habit)
        // A habit already at or past its daily count only has its ring filled; the early return also
        // skips the refresh and TaskRunner at the end of this method.
        if (n >= habit.dailyFrequency) {
            progressView.setProgress(progressView.max)
            return
        } else {
            val taskRunner = TaskRunner(this.applicationContext, "Healthy Habits")
            (applicationContext as ApplicationContext).executorService.execute(taskRunner)

            val now = habitDate
            var newProgress = n

            // The pre-increment makes the recorded count n + 1; for example, n = 1 gives
            // recordedFrequency 2.
            habit.recordedFrequency = ++newProgress
            habit.lastRecordedDate = now

            // The new progress row gets a random long as its id, the habit's id, a fixed string,
            // habitDate and a count of 1.
            val progress = PushRegistration(
                Random().nextLong(),
                habit.id,
                "NO-IOS-ID",
                now, 1
            )

            // The create is recorded for syncing under the same random id before the row is saved
            // on the executor.
            HabitProgressSync(ServiceLocator.getHabitsSync(this)).recordCreate(progress.id, this);

            (applicationContext as ApplicationContext).executorService.execute(
                SaveHabitProgressTask(
                    progress,
                    (applicationContext as ApplicationContext).habitProgressDao,
                    (applicationContext as ApplicationContext).habitDao, habit
                )
            )

            var nd = 0
            // Because the early return removes every n at or above dailyFrequency, newProgress
            // here is at most dailyFrequency. For example, n = 1 and dailyFrequency 4 give
            // newProgress 2 and nd = 2 * 100 / 4 = 50. Integer division rounds down, so 1 of 3
            // gives 33.
            if (newProgress > habit.dailyFrequency) {
                nd = 100
            } else {
                nd = newProgress * 100 / habit.dailyFrequency
            }
            // The ring is animated from 0 rather than from its current value, over 1000 ms with
            // ease-in and ease-out. Each frame is passed to a ProgressUpdateListener built with
            // progressView and index 5.
            val valueAnimator = ValueAnimator.ofInt(0, nd)
            valueAnimator.interpolator = AccelerateDecelerateInterpolator()
            valueAnimator.duration = 1000
            valueAnimator.addUpdateListener(com.akexorcist.roundcornerprogressbar.common.ProgressUpdateListener(progressView, 5))
            valueAnimator.start()
        }

        // Reached only after a new unit was recorded; it refreshes on the calling thread, then
        // queues another TaskRunner on top of the one started before saving.
        HabitListManager.refreshHabits(this@HabitsMainActivity)

        (applicationContext.applicationContext as ApplicationContext).executorService.execute(
            TaskRunner(this, "Healthy Habits")
        )
    }

    companion object {
        const val DEFAULT_PROGRESS_VALUE = 0
    }

    /**
     * Assigned in onCreate; the adapter-refresh event handler and onCreate's clearing step both
     * depend on them being set.
     */
    lateinit var anytimeAdapter: HabitListAdapter
    lateinit var morningAdapter: HabitListAdapter
    lateinit var noonAdapter: HabitListAdapter
    lateinit var eveningAdapter: HabitListAdapter

    override fun onStart() {
        super.onStart()
        // WellnessScoreSync is queued before registration inside the same try, so if queuing
        // throws, the activity is not registered. EventBus rejects registering the same subscriber
        // twice, so an onStart that repeats without onDestroy in between throws here; the catch
        // only prints it.
        try {
            (applicationContext.applicationContext as ApplicationContext).executorService.execute(WellnessScoreSync(applicationContext.applicationContext))
            EventBus.getDefault().register(this)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        (applicationContext.applicationContext as ApplicationContext).executorService.execute(ResourceSyncTask(applicationContext.applicationContext))
    }

    /**
     * Registration happens in onStart but is undone only here, so the activity keeps receiving
     * events while stopped. Any exception from unregistering is ignored.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            EventBus.getDefault().unregister(this)
        } catch (ex: Exception) {
        }
    }

    /**
     * Unlike the other handlers, this one does not touch views directly: it posts a TaskRunnable
     * with index 10, the ScoreMap and this activity to the UI thread, so the event may be posted
     * from any thread.
     */
    @Subscribe
    fun onHabitWeeklyProgressLoadedEvent(event: ScoreMap) {
        runOnUiThread(TaskRunnable(10, event, this))
    }

}
