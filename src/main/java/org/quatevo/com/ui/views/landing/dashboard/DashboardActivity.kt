/*
 * Runs the app's landing dashboard: a ViewPager2 with pages 0 to 2 tied to a bottom navigation bar
 * whose layout depends on premium access, a hidden bottom sheet for choosing a country and avatar,
 * and a plan day dialog with four quick actions. onCreate must run first, because it assigns every
 * lateinit view field, wires the click listeners, picks the starting page from an intent extra,
 * hands a free trial request to PromoHelper and asks four home-screen widget providers to refresh.
 * onStart uses timestamps in shared preferences to gate once-per-day jobs and per-module
 * gamification notifications, queues recurring sync work on the application's executor, and
 * registers with EventBus. Between onStart and onStop, events toggle the country sheet, show the
 * plan day dialog and reload the dashboard after a cloud sync round.
 */
package org.quatevo.com.ui.views.landing.dashboard

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.activity.y_2
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.internal.measurement.a1_2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.datepicker.q_2
import androidx.appcompat.app.AppCompatActivity as ActivityHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.event.EnabledEvent
import event.DashboardEditFabEvent
import je.CloudSyncRoundCompletedEvent
import dashboard.TaskTabClickListener
import dashboard.HabitTabClickListener
import dashboard.WellnessClickListener
import dashboard.AvatarSelectListener
import dashboard.SheetStateCallback
import dashboard.DashboardPageChangeListener
import dashboard.DashboardReloadTask
import va.AvatarAdapter
import va.TabsPagerAdapter
import remote.AvatarItem
import app.tasks.DailyReminderScheduler
import app.tasks.ReminderNotificationTask
import app.habits.DialogDismissListener
import app.ui.listeners.ConfirmDialogListener
import app.credit.NavigationClickHandler
import app.clicks.ClickDispatcher
import app.callbacks.PromoHelper
import app.callbacks.DefaultHabitsSeeder
import app.background.AppReleaseChecker
import app.background.PasswordResetHelper
import app.category.ContentCategory
import app.content.loaders.WellnessScoreSync
import app.sync.InAppPurchaseSync
import app.sync.PromoStatusSync
import app.sync.MonthlySubscriptionSync
import app.sync.LeaderboardSync
import app.comparators.DuplicateEntryCleaner
import app.sync3.RetryTask
import app.sync5.PendingProductSyncTask
import app.startup.GamificationNotifier
import app.startup.StartupTask
import app.resources.sync.ResourceSyncTask
import app.device.DeviceIdRegistrar
import app.habits.defaults.HabitDefaultsTask
import app.prefs.AppPreferences
import app.util.DateUtils
import app.notification.SimpleNotifier
import app.auth.InAppReviewLauncher
import com.google.android.play.core.review.ReviewManagerFactory
import app.auth.ThemeHelper.NightModeChecker
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.api.data.subscriptions.FreeTrialResource
import org.quatevo.com.database.greendao.entites.gamification.GamificationNotificationDao
import org.quatevo.com.database.greendao.entites.resources.RemoteResourceDao
import org.quatevo.com.ui.views.community.LeaderboardActivity
import org.quatevo.com.ui.views.habits.HabitFormActivity
import org.quatevo.com.ui.views.habits.HabitsMainActivity
import org.quatevo.com.ui.views.habits.HabitsProgressCalendarActivity
import org.quatevo.com.ui.views.productivity.AddTaskActivity
import org.quatevo.com.ui.views.productivity.MainProductivityDashboardActivity
import org.quatevo.com.widgets.finance.FinanceWidgetProvider
import org.quatevo.com.widgets.habits.HabitsWidgetProvider
import org.quatevo.com.widgets.journals.SampleJournalWidgetProvider
import org.quatevo.com.widgets.tasks.TasksWidgetProvider
import java.lang.ref.WeakReference
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.random.Random

class DashboardActivity : ActivityHolder() {

    companion object{
        /**
         * Zero has three roles in this class: the home page index, the default for the
         * "view.page.index.key" extra, and the flags value in the dialog window's setFlags call,
         * where it clears the masked bit.
         */
        const val DEFAULT_VALUE: Int = 0

        // show the country selection sheet when no country was chosen yet
        @JvmStatic
        fun showCountrySelectionIfUnset(activity: DashboardActivity) {
            val country = activity.applicationContext.getSharedPreferences(
                "org.aplus.planner.prefs",
                Context.MODE_PRIVATE
            ).getString("community.location.country.pref", null)
            // A null result means the key was never written. EventBus delivers EnabledEvent(true)
            // to onToggleCountrySelectionBottomSheetEvent, which expands the location sheet. This
            // happens only while the activity is registered, between onStart and onStop, so a call
            // outside that window shows nothing here.
            if (country == null) {
                EventBus.getDefault().post(EnabledEvent(true))
            }
        }
    }

    /**
     * Page indices 0, 1 and 2 pair with the home, community and premium navigation items in
     * onCreate and onBackPressed. Keep those mappings in step if the pager's pages change.
     */
    lateinit var viewPager: ViewPager2

    /**
     * Points at either the premium bar or the free bar from the layout. hasPremiumAccess chooses
     * it once in onCreate, so a change in premium status shows only after the activity is
     * recreated.
     */
    lateinit var bottomNavigationView: BottomNavigationView

    /**
     * Built once in onCreate and reused. It is shown from onStart for a task notification launch
     * and from DashboardEditFabEvent, so both paths rely on onCreate having run.
     */
    lateinit var planDayDialog: AlertDialog

    /**
     * Starts hidden in onCreate and in this class changes state only through EnabledEvent.
     */
    lateinit var locationRequestBottomBehavior: BottomSheetBehavior<View>

    lateinit var locationSelector: View

    lateinit var locationRequestBottomView: View

    lateinit var avatarRecyclerView: RecyclerView

    lateinit var locationSubmitButton: View

    lateinit var countryTextView: TextView

    lateinit var locationBottomSheetTitle: TextView

    /**
     * Each read runs a fresh query for remote resources whose Category is "avatars". onCreate
     * reads it twice, once for the adapter and once to pick the sheet title, so the two reads can
     * differ if rows change between them.
     */
    val avatarsList: List<AvatarItem>
        get() {
            val remoteResourceDao = (this.applicationContext as ApplicationContext).
            remoteResourceDao
            val queryBuilder = remoteResourceDao.queryBuilder()
            queryBuilder.where(
                RemoteResourceDao.Properties.Category.eq("avatars")
            )
            return queryBuilder.list() as List<AvatarItem>
        }

    /**
     * True if any one of the purchase, promo or monthly subscription flags is active, re-read on
     * each call. onCreate uses it to pick the navigation bar, configure the pager adapter, skip
     * the premium button listener for paying users and fill the free trial request.
     */
    fun hasPremiumAccess(): Boolean {
        return AppPreferences.isPurchaseActive(this.applicationContext) ||
                AppPreferences.isPromoSubscriptionActive(this.applicationContext) ||
                AppPreferences.isMonthlySubscriptionActive(this.applicationContext)
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        // Back moves one page toward home instead of leaving. From page 2 it goes to page 1 and
        // selects community, from page 1 it goes to page 0 and selects home, and on page 0 it asks
        // for confirmation in a dialog. super.onBackPressed is not called, so the default back
        // handling does not run. Example: on page 2, three presses go to community, then home,
        // then show the exit dialog.
        val currentItemIndex = this.viewPager.currentItem
        when (currentItemIndex) {
            DEFAULT_VALUE -> {
                val alertDialogBuilder = AlertDialog.Builder(this)
                alertDialogBuilder
                    .setTitle(
                        this@DashboardActivity.applicationContext.resources.getString(R.string.app_name)
                    )
                    .setMessage(
                        this@DashboardActivity.applicationContext.resources.getString(
                            R.string.dashboard_activity_tab_close_message
                        )
                    )
                    .setIcon(R.drawable.logo)
                    .setNegativeButton(
                        resources.getString(R.string.cancel),
                        DialogDismissListener(1)
                    )
                    .setPositiveButton(
                        resources.getString(R.string.exit),
                        ConfirmDialogListener(this, 1)
                    )

                // The dialog is built afresh on each back press on the home page. Cancel goes to
                // DialogDismissListener(1) and Exit goes to ConfirmDialogListener(this, 1).
                alertDialogBuilder.create().show()
            }

            1 -> {
                this.viewPager.setCurrentItem(0)
                this.bottomNavigationView.
                    selectedItemId = R.id.action_dashboard_home
            }

            2 -> {
                this.viewPager.setCurrentItem(1)
                this.bottomNavigationView.selectedItemId = R.id.action_dashboard_community
            }
            else -> {
                // do nothing
            }
        }

    }

    /**
     * The theme is set before super.onCreate and setContentView because views take their styling
     * when they are inflated. Calling setTheme later would leave the layout in the default theme.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // set the configured theme on startup
        setTheme(if(NightModeChecker.isNightMode(this).not())
            R.style.Theme_2go
            else R.style.Theme_2goDark)

        y_2.u(applicationContext)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.landing_dashboard_activity_drawer_layout)

        // setup premium navigation by using different bottom navigation layouts
        this.bottomNavigationView = if (this.hasPremiumAccess()) {
            this.findViewById(R.id.tab_bar_premium_view)
        } else {
            this.findViewById(R.id.tab_bar_free_view)
        }
        // Only the chosen bar is made visible here; the other one keeps the visibility it has in
        // the layout.
        this.bottomNavigationView.visibility = View.VISIBLE
        this.viewPager = findViewById(R.id.dashboard_main_view_pager)
        this.locationRequestBottomView = findViewById(R.id.location_request_view)
        this.locationSelector = findViewById(R.id.avatar_location_selector)
        this.countryTextView = findViewById(R.id.country_text_view)
        this.locationBottomSheetTitle = findViewById(R.id.location_request_view_title_text)
        this.locationSubmitButton = findViewById(R.id.location_submit_button)

        // BottomSheetBehavior.from throws unless the view's layout params carry a
        // BottomSheetBehavior, normally as a child of a CoordinatorLayout. location_request_view
        // must stay in that form in the layout.
        this.locationRequestBottomBehavior = BottomSheetBehavior.from(
            this.locationRequestBottomView
        )

        // setup avatars recyclerview
        this.avatarRecyclerView = this.findViewById(R.id.avatar_recycler_view)
        // Avatars are laid out four per row in a vertically scrolling grid.
        this.avatarRecyclerView.layoutManager = GridLayoutManager(this, 4,
            LinearLayoutManager.VERTICAL, false)
        val avatarAdapter = AvatarAdapter(this.applicationContext,
            avatarsList, AvatarSelectListener(this))
        this.avatarRecyclerView.adapter = avatarAdapter

        // set tabs  fragment adapter to setup tabs layout
        val pagerAdapter = TabsPagerAdapter(
            hasPremiumAccess(),
            this.supportFragmentManager,
            lifecycle
        )
        this.viewPager.adapter = pagerAdapter

        // Hidden at start. The sheet appears only once an EnabledEvent(true) arrives, for example
        // from showCountrySelectionIfUnset.
        this.locationRequestBottomBehavior.state = BottomSheetBehavior.STATE_HIDDEN

        // home navigation item
        val homeView = this.bottomNavigationView.
            findViewById<View>(R.id.action_dashboard_home)

        // community navigation item
        val communityView = this.bottomNavigationView.
            findViewById<View>(R.id.action_dashboard_community)

        // premium navigation item, only handled for users without premium access
        if(this.hasPremiumAccess().not()) {
            // Looked up only for free users, so the premium bar is never asked for this item and
            // premium users get no listener on it.
            val premiumCtaView = this.bottomNavigationView.
                findViewById<View>(R.id.action_dashboard_premium)
            // The three navigation taps pass 0 as the second argument. The same listener classes
            // are reused with 1 for the plan day dialog actions further down, so that argument is
            // the only difference between the two sets of registrations.
            premiumCtaView.setOnClickListener(TaskTabClickListener(this, 0))
        }

        homeView.setOnClickListener(HabitTabClickListener(this, 0))
        communityView.setOnClickListener(WellnessClickListener(this, 0))
        // Inflated with no parent because the view is handed to the dialog builder. The four
        // action views below are looked up in this detached layout, not in the activity.
        val dialogLayout = layoutInflater.inflate(
            R.layout.dashboard_tabbar_item_select_action_dialog,
            null
        )

        val taskActionView: View = dialogLayout.findViewById(R.id.task_action_view)

        val habitsActionView: View = dialogLayout.findViewById(R.id.habits_action_view)

        val journalActionView: View = dialogLayout.findViewById(R.id.journal_action_view)

        val expensesActionView: View = dialogLayout.findViewById(R.id.expense_action_view)

        val alertDialogBuilder = AlertDialog.Builder(this)
        alertDialogBuilder.setView(dialogLayout)
        // The same dialog instance serves every later show. The setFlags call below writes 0 into
        // only the FLAG_NOT_FOCUSABLE bit and leaves the window's other flags untouched. The safe
        // call skips this step when the dialog has no window.
        this.planDayDialog = alertDialogBuilder.create()

        // clear the not focusable flag of the dialog window
        this.planDayDialog.window?.
        setFlags(
            DEFAULT_VALUE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        )

        // The submit button only gets NavigationClickHandler(1). The avatar choice itself goes
        // through the AvatarSelectListener given to the adapter above.
        this.locationSubmitButton.setOnClickListener(
            NavigationClickHandler(1)
        )
        val country = AppPreferences.getString(
            this.applicationContext,
            "community.location.country.pref",
            null
        )
        // When no country is stored, the label shows the world-wide string instead of staying
        // blank.
        this.countryTextView.text = country ?: this.resources.getString(R.string.world_wide)

        this.locationSelector.setOnClickListener(q_2(this, 23))

        this.locationRequestBottomBehavior.addBottomSheetCallback(
            SheetStateCallback()
        )

        // The callback is constructed with this activity, so it can reach the fields assigned
        // above.
        this.viewPager.registerOnPageChangeCallback(
            DashboardPageChangeListener(this)
        )

        // set click listeners to each plan day dialog action
        expensesActionView.setOnClickListener(ClickDispatcher(this, 24))

        taskActionView.setOnClickListener(TaskTabClickListener(this, 1))

        habitsActionView.setOnClickListener(HabitTabClickListener(this, 1))

        journalActionView.setOnClickListener(WellnessClickListener(this, 1))

        // get current selected tab from intent extra
        val selectedBarItemIndex = this.intent.getIntExtra("view.page.index.key",
            DEFAULT_VALUE)
        // Example: an extra of 2 opens page 2 and selects the premium item, and an extra of 1
        // opens community. A missing extra, or any other value such as 5, falls back to home.
        when(selectedBarItemIndex) {
            1 -> {
                this.viewPager.setCurrentItem(1)
                this.bottomNavigationView.selectedItemId = R.id.action_dashboard_community
            }
            2 -> {
                this.viewPager.setCurrentItem(2)
                this.bottomNavigationView.selectedItemId = R.id.action_dashboard_premium
            }
            else -> {
                this.viewPager.setCurrentItem(DEFAULT_VALUE)
                this.bottomNavigationView.
                    selectedItemId = R.id.action_dashboard_home
            }
        }

        // register the user's free trial
        val userDao = (this.applicationContext as ApplicationContext).userDao
        // The user row is looked up by the stored pre-user UUID. A missing row or a null email
        // skips the free trial request and calls a1_2.D(this) instead.
        val user = userDao.load(
            AppPreferences.getPreUserUuid(
                this.applicationContext
            ))
        if(user==null || user.email==null) {
            a1_2.D(this)
        } else {
            val hasPremiumAccess = this.hasPremiumAccess()
            // The request carries a random long as its identifier, the platform string "ANDROID",
            // the stored registration date when present, and whether premium access is already
            // active.
            val freeTrialResource = FreeTrialResource(
                Random.nextLong(),
                user.email,
                "ANDROID",
                AppPreferences.getRegistrationDate(this.applicationContext) ?: "",
                hasPremiumAccess
            )
            PromoHelper.activateFreeTrial(this.applicationContext,
            freeTrialResource)
        }

        // set no avatars layout if avatar list is empty
        if(this.avatarsList.isEmpty()) {
            // The adapter keeps the result of its earlier query. This check only sets the grid's
            // visibility and the sheet title; it does not refresh the adapter.
            this.avatarRecyclerView.visibility = View.GONE
            this.locationBottomSheetTitle.text = this.resources.getString(R.string.onboarding_avatars_prompt_title_msg)
        } else {
            this.avatarRecyclerView.visibility = View.VISIBLE
            this.locationBottomSheetTitle.text = this.resources.getString(R.string.avatars_bottom_sheet_select_title)
        }

        // update habit widget on start
        var intent = Intent(
            this.applicationContext,
            HabitsWidgetProvider::class.java
        )
        // Sends an explicit broadcast to the provider with ACTION_APPWIDGET_UPDATE and the ids of
        // its placed widgets, asking it to refresh each one. With none placed, getAppWidgetIds
        // returns an empty array and the broadcast lists no ids. The same pattern repeats below
        // for the tasks, finance and journal providers, reusing the intent variable.
        intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        val appWidgetManager = AppWidgetManager.getInstance(
            this.applicationContext
        )
        val ids = appWidgetManager.getAppWidgetIds(
            ComponentName(this.applicationContext,
                HabitsWidgetProvider::class.java)
        )
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
        this.applicationContext.sendBroadcast(intent)

        // update tasks widget on start
        intent = Intent(
            this.applicationContext,
            TasksWidgetProvider::class.java
        )
        intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        // Each provider gets its own ids through its own ComponentName. Adding another widget type
        // means adding another block with its own lookup and broadcast.
        val taskWidgetIds = AppWidgetManager.getInstance(
            this.applicationContext
        ).getAppWidgetIds(
            ComponentName(this.applicationContext,
                TasksWidgetProvider::class.java)
        )
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, taskWidgetIds)
        this.applicationContext.sendBroadcast(intent)

        // update finance widget on start
        intent = Intent(
            this.applicationContext,
            FinanceWidgetProvider::class.java
        )
        intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        val financeWidgetIds = AppWidgetManager.getInstance(
            this.applicationContext
        ).getAppWidgetIds(
            ComponentName(this.applicationContext,
                FinanceWidgetProvider::class.java)
        )
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, financeWidgetIds)
        this.applicationContext.sendBroadcast(intent)

        // update journal widget on start
        intent = Intent(
            this.applicationContext,
            SampleJournalWidgetProvider::class.java
        )
        intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        val journalWidgetIds = AppWidgetManager.getInstance(
            this.applicationContext
        ).getAppWidgetIds(
            ComponentName(this.applicationContext,
                SampleJournalWidgetProvider::class.java)
        )
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, journalWidgetIds)
        this.applicationContext.sendBroadcast(intent)
    }

    /**
     * Runs on every return to the foreground, so work here repeats unless guarded. The daily block
     * and the three gamification blocks each use a stored timestamp as their guard; the tasks
     * queued after them run on every start.
     */
    override fun onStart() {
        super.onStart()

        // run the daily batch operations only once per day
        val todayDateString = AppPreferences.getString(
            this.applicationContext,
            "daily.tasks.exec.time.pref",
            null
        )
        // The stored value is parsed as yyyy-MM-dd with an English locale. A value that fails to
        // parse raises ParseException, which is rethrown as a RuntimeException out of onStart.
        val todayDate = if(todayDateString != null) {
            val dateFormat = SimpleDateFormat(
                "yyyy-MM-dd", Locale.ENGLISH
            )
            try {
                dateFormat.parse(todayDateString) ?: Date()
            } catch(parseException: ParseException) {
                throw RuntimeException(parseException)
            }
        } else {
            null
        }
        // Same day means equal day of month, month and year between the stored date and now, both
        // in the device's default time zone. A stored date with the same day of month in another
        // month or year compares false, and no stored value also gives false.
        val isSameDay = if(todayDate != null) {
            val todayCalendar = Calendar.getInstance()
            todayCalendar.time = todayDate
            val today = Calendar.getInstance()
            val todayDay = today.get(Calendar.DAY_OF_MONTH)
            val todayMonth = today.get(Calendar.MONTH)
            val todayAnnum = today.get(Calendar.YEAR)
            val lastDay = todayCalendar.get(Calendar.DAY_OF_MONTH)
            val lastMonth = todayCalendar.get(Calendar.MONTH)
            val lastAnnum = todayCalendar.get(Calendar.YEAR)
            todayMonth == lastMonth && todayAnnum == lastAnnum && todayDay == lastDay
        } else {
            false
        }

        // The block therefore runs on the first start ever and on the first start of each new
        // calendar day. The new date is written right after the first three jobs are queued,
        // before the seeding and sync steps.
        if(isSameDay.not()) {
            // run background initialization tasks only if the day is a new day
            this.launchPrimaryBackgroundTask()

            this.launchSecondaryBackgroundTask()

            (this.applicationContext as ApplicationContext).executorService.execute(
                DailyReminderScheduler(
                    this.applicationContext
                )
            )

            // save new date of execution to preferences
            AppPreferences.setDailyTasksExecTime(this.applicationContext, Date())

            // Called directly on this thread, unlike the surrounding jobs that go to the
            // application's executor.
            DefaultHabitsSeeder.seedHabits(this.applicationContext)

            // sync wellness score
            val applicationContext = (this.applicationContext.applicationContext as
                    ApplicationContext)
            // The monthly subscription and in-app purchase syncs below receive a WeakReference to
            // the application context. This sync and the promo sync get the context directly.
            applicationContext.executorService.execute(
                WellnessScoreSync(this.applicationContext.applicationContext)
            )

            // sync monthly subscription
            val subscriptionSyncTask = MonthlySubscriptionSync(
                WeakReference(this.applicationContext)
            )

            (this.applicationContext as ApplicationContext).
            executorService.execute(subscriptionSyncTask)

            // sync purchase
            val purchaseSyncTask = InAppPurchaseSync(
                WeakReference(this.applicationContext)
            )

            (this.applicationContext as ApplicationContext).
            executorService.execute(purchaseSyncTask)

            // sync promo subscription
            (this.applicationContext as ApplicationContext).executorService.execute(
                PromoStatusSync(
                    this.applicationContext
                )
            )

        }

        // request an in app review once the user is no longer new
        val userIsNotNew = this.applicationContext.getSharedPreferences(
            "org.aplus.planner.prefs",
            Context.MODE_PRIVATE
        ).getBoolean("user.no.longer.new.pref", false)
        // The review request depends only on the "user.no.longer.new.pref" flag, so it is
        // attempted on every start once that flag is true. When requestReviewFlow completes,
        // InAppReviewLauncher receives the manager and this activity.
        if(userIsNotNew) {
            val reviewContext = this.applicationContext
            // Falls back to the context itself if its applicationContext is null.
            val reviewAppContext = reviewContext.applicationContext ?: reviewContext
            val reviewManager = ReviewManagerFactory.create(reviewAppContext)
            val task = reviewManager.requestReviewFlow()
            task.addOnCompleteListener(InAppReviewLauncher(reviewManager, this))
        }

        // EventBus throws when the same object registers twice. The empty catch ignores that and
        // keeps the existing registration. onStop removes the registration, so starts and stops
        // pair up.
        try {
            EventBus.getDefault().register(this)
        } catch (ex: java.lang.Exception) { }

        // check for app releases
        this.launchPrimaryBackgroundTask()

        // enqueue pending product sync
        this.launchSecondaryBackgroundTask()

        // enqueue duplicate cleaner task on queue
        (this.applicationContext as ApplicationContext).executorService.execute(
            DuplicateEntryCleaner(
                this.applicationContext
            )
        )

        (this.applicationContext as ApplicationContext).executorService.execute(
            RetryTask(this.applicationContext, 1)
        )

        // show the day plan dialog when launched from a task notification action
        val intAction = this.intent.getIntExtra("task_notification_action_intent", -1)
        // The extra defaults to -1 when absent, so only launches carrying 1998 open the dialog.
        // The extra is removed once handled, so later onStart calls do not open the dialog again.
        if(intAction == 1998) {
            this.intent.removeExtra("task_notification_action_intent")
            // launch day plan dialog
            this.planDayDialog.show()
        }

        // gamification notifier runner
        val tasksGamificationDateString = this.applicationContext.getSharedPreferences(
            "org.aplus.planner.prefs",
            Context.MODE_PRIVATE
        ).getString("tasks.gamification.time.pref", null)
        // A module's notification is eligible when no timestamp is stored, when more than 90 days
        // have passed since the last one, or when DateUtils.daysBetween returns -1. Example: 91
        // days gives 91 > 90 and one is shown; exactly 90 days shows none.
        var runTasksGamificationNotificationTask = true
        if(tasksGamificationDateString != null) {
            val tasksGamificationDate = DateUtils.parseDateTimeStrict(tasksGamificationDateString)
            val lastDateCalendar = Calendar.getInstance()
            lastDateCalendar.time = tasksGamificationDate
            val todayCalendar = Calendar.getInstance()
            val daysBetween = DateUtils.daysBetween(lastDateCalendar, todayCalendar)
            runTasksGamificationNotificationTask = (daysBetween > 90  || daysBetween==-1)
        }
        if(runTasksGamificationNotificationTask) {
            // run notifier algorithm
            val contentValues = GamificationNotificationDao.Properties.
                Module.eq(ContentCategory.PRODUCTIVITY)
            val notification = (this.applicationContext.applicationContext as ApplicationContext).
            gamificationNotificationDao.queryBuilder().where(contentValues).list().firstOrNull()
            // Only the first matching row is used, so at most one productivity notification
            // appears per start. The row is deleted after it is shown, and the timestamp is
            // written only then, so when no row exists the check repeats on every start.
            if (notification != null) {
                val body = notification.title
                val description = notification.message
                val intent = if(notification.notificationAction == "OPEN_DASHBOARD") {
                    Intent(this.applicationContext, MainProductivityDashboardActivity::class.java)
                } else if(notification.notificationAction == "OPEN_FORM") {
                    Intent(this.applicationContext, AddTaskActivity::class.java)
                } else {
                    Intent(this.applicationContext, MainProductivityDashboardActivity::class.java)
                }
                SimpleNotifier.showNotification(this.applicationContext, body, description, intent)

                (this.applicationContext.applicationContext as ApplicationContext).
                gamificationNotificationDao.delete(notification)

                // The time is stored as yyyy-MM-dd HH:mm:ss and read back through
                // DateUtils.parseDateTimeStrict at the next check. apply() writes it
                // asynchronously.
                val dateString = SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss",
                    Locale.ENGLISH
                ).format(Date())
                this.applicationContext.getSharedPreferences(
                    "org.aplus.planner.prefs", Context.MODE_PRIVATE
                ).edit().putString("tasks.gamification.time.pref", dateString).apply()
            }
        }

        // gamification notifier runner
        val habitsGamificationDateString = this.applicationContext.getSharedPreferences(
            "org.aplus.planner.prefs",
            Context.MODE_PRIVATE
        ).getString("habits.gamification.time.pref", null)
        var runHabitsGamificationNotificationTask = true
        if(habitsGamificationDateString != null) {
            val habitsGamificationDate = DateUtils.parseDateTimeStrict(habitsGamificationDateString)
            val lastDateCalendar = Calendar.getInstance()
            lastDateCalendar.time = habitsGamificationDate
            val todayCalendar = Calendar.getInstance()
            val daysBetween = DateUtils.daysBetween(lastDateCalendar, todayCalendar)
            // Same scheme as the productivity block, but with a 60-day gap. Example: 61 days after
            // the last habits notification, the next one is shown.
            runHabitsGamificationNotificationTask = (daysBetween > 60 || daysBetween==-1)
        }
        if(runHabitsGamificationNotificationTask) {
            // run notifier algorithm
            val contentValues = GamificationNotificationDao.Properties.
                Module.eq(ContentCategory.HABITS)
            val notification = (this.applicationContext.applicationContext as ApplicationContext).
                gamificationNotificationDao.queryBuilder().where(contentValues).list().firstOrNull()
            if (notification != null) {
                val body = notification.title
                val description = notification.message
                // An unknown or missing action falls back to the habits main screen, the same
                // target as OPEN_DASHBOARD.
                val intent = when(notification.notificationAction) {
                    "OPEN_DASHBOARD" -> {
                        Intent(this.applicationContext, HabitsMainActivity::class.java)
                    }
                    "OPEN_FORM" -> {
                        Intent(this.applicationContext, HabitFormActivity::class.java)
                    }
                    "OPEN_HABIT_PROGRESS_VIEW" -> {
                        Intent(this.applicationContext, HabitsProgressCalendarActivity::class.java)
                    }
                    else -> {
                        Intent(this.applicationContext, HabitsMainActivity::class.java)
                    }
                }
                SimpleNotifier.showNotification(this.applicationContext, body, description, intent)

                (this.applicationContext.applicationContext as ApplicationContext).
                gamificationNotificationDao.delete(notification)

                val dateString = SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss",
                    Locale.ENGLISH
                ).format(Date())
                this.applicationContext.getSharedPreferences(
                    "org.aplus.planner.prefs", Context.MODE_PRIVATE
                ).edit().putString("habits.gamification.time.pref", dateString).apply()
            }
        }

        // gamification notifier runner
        val communityGamificationDateString = this.applicationContext.getSharedPreferences(
            "org.aplus.planner.prefs",
            Context.MODE_PRIVATE
        ).getString("community.gamification.time.pref", null)
        var runCommunityGamificationNotificationTask = true
        if(communityGamificationDateString != null) {
            val communityGamificationDate = DateUtils.parseDateTimeStrict(communityGamificationDateString)
            val lastDateCalendar = Calendar.getInstance()
            lastDateCalendar.time = communityGamificationDate
            val todayCalendar = Calendar.getInstance()
            val daysBetween = DateUtils.daysBetween(lastDateCalendar, todayCalendar)
            // Community uses the same scheme with a 120-day gap.
            runCommunityGamificationNotificationTask = (daysBetween > 120 || daysBetween==-1)
        }
        if(runCommunityGamificationNotificationTask) {
            // run notifier algorithm
            val contentValues = GamificationNotificationDao.Properties.
                Module.eq(ContentCategory.COMMUNITY)
            val notification = (this.applicationContext.applicationContext as ApplicationContext).
                gamificationNotificationDao.queryBuilder().where(contentValues).list().firstOrNull()
            if (notification != null) {
                val body = notification.title
                val description = notification.message
                val intent = if(notification.notificationAction=="OPEN_HABITS_LEADERBOARD") {
                    Intent(this.applicationContext, LeaderboardActivity::class.java)
                            .putExtra("intent.activity.type.key", "leaderboard.habits")
                } else {
                    Intent(this.applicationContext, LeaderboardActivity::class.java)
                            .putExtra("intent.activity.type.key", "leaderboard.habits")
                }
                SimpleNotifier.showNotification(this.applicationContext, body, description, intent)

                (this.applicationContext.applicationContext as ApplicationContext).
                gamificationNotificationDao.delete(notification)

                val dateString = SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss",
                    Locale.ENGLISH
                ).format(Date())
                this.applicationContext.getSharedPreferences(
                    "org.aplus.planner.prefs", Context.MODE_PRIVATE
                ).edit().putString("community.gamification.time.pref", dateString).apply()
            }
        }

        // run habit defaults task on background thread
        val habitDefaultsTask = HabitDefaultsTask(
            this.applicationContext
        )
        (this.applicationContext as ApplicationContext).
        executorService.execute(habitDefaultsTask)

        // run reminder notification task on background thread
        val reminderNotificationTask = ReminderNotificationTask(
            this.applicationContext
        )
        (this.applicationContext as ApplicationContext).
        executorService.execute(reminderNotificationTask)

        (this.applicationContext as ApplicationContext).
        executorService.execute(GamificationNotifier(this.applicationContext))

        // sync wellness score
        val applicationContext = (this.applicationContext.applicationContext as
                ApplicationContext)
        // The jobs from here to the leaderboard sync are queued on every start, regardless of the
        // daily gate above.
        applicationContext.executorService.execute(
            WellnessScoreSync(this.applicationContext.applicationContext)
        )

        // Called directly on this thread rather than through the executor.
        PasswordResetHelper.resetPasswordIfLegacyHash(this.applicationContext)

        (this.applicationContext.applicationContext as ApplicationContext).executorService.execute(
            ResourceSyncTask(
                this.applicationContext.applicationContext
            )
        )

        val isLocalIdUpdated = this.applicationContext.getSharedPreferences(
            "org.aplus.planner.prefs",
            Context.MODE_PRIVATE
        ).getBoolean("user.local.id.updated.status.pref", false)
        // The local id update is queued on each start until "user.local.id.updated.status.pref"
        // becomes true; nothing in this class sets that flag.
        if(!isLocalIdUpdated) {
            // run task to update the local user id
            val synchronizedIdUpdateTask = StartupTask(
                this.applicationContext, 0
            )
            (this.applicationContext.applicationContext as ApplicationContext).
            executorService.execute(synchronizedIdUpdateTask)
        }

        // run leaderboard sync
        val leaderboardSync = LeaderboardSync(
            this.applicationContext, "Healthy Habits"
        )
        (this.applicationContext.applicationContext as ApplicationContext).executorService.
        execute(leaderboardSync)

        // register device id
        val registrar = DeviceIdRegistrar(this.applicationContext)
        // registerDeviceId is called directly, on every start.
        registrar.registerDeviceId()
    }

    override fun onStop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onStop()
    }

    /**
     * Under EventBus's default posting thread mode, this runs on the thread that posted the event.
     * Posters should use the main thread, because a dialog must be shown there.
     */
    @Subscribe
    fun dashboardEditFabEvent(event: DashboardEditFabEvent) {
        // launch day plan dialog
        this.planDayDialog.show()
    }

    /**
     * Called from onStart; the release check runs on the application's executor, off the main
     * thread.
     */
    fun launchPrimaryBackgroundTask() {
        // run release check on executor service
        (this.applicationContext as ApplicationContext).
        executorService.execute(AppReleaseChecker(this.applicationContext))
    }

    /**
     * Same pattern as launchPrimaryBackgroundTask, but it queues the pending product sync.
     */
    fun launchSecondaryBackgroundTask() {
        // enqueue pending operations on queue
        (this.applicationContext as ApplicationContext).
        executorService.execute(PendingProductSyncTask(this.applicationContext))
    }

    @Subscribe
    fun onCloudSyncRoundCompletedEvent(event: CloudSyncRoundCompletedEvent) {
        // The reload is posted to the main thread because this handler runs on whichever thread
        // posted the sync event.
        this.runOnUiThread(
            DashboardReloadTask()
        )
    }

    @Subscribe
    fun onToggleCountrySelectionBottomSheetEvent(event: EnabledEvent) {
       // Sets the sheet state directly on the posting thread: true expands the country and avatar
       // sheet, false hides it.
       if(event.enabled) {
           this.locationRequestBottomBehavior.state = BottomSheetBehavior.STATE_EXPANDED
       } else {
           this.locationRequestBottomBehavior.state = BottomSheetBehavior.STATE_HIDDEN
       }
    }
}
