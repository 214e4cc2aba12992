/*
 * Runs the app's home dashboard: a four-entry module menu, a greeting, the user's avatar, and
 * cards for today's tasks, habits and expenses filled by background loaders. onViewCreated binds
 * views and adapters once per view. onStart repeats on every return to the screen: it hides the
 * cards, registers for EventBus events, resolves the avatar, and queues the count and list loaders
 * on the application's executor. It also runs a once-per-day block of permission, reminder, guide
 * and analytics work, gated by a stored date. Loader results come back through callback objects
 * into reportCounts and the show methods, which change the shared lists in place and notify their
 * adapters; onStop unregisters from the bus.
 */
package app.dashboard

import android.Manifest
import android.animation.ObjectAnimator
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.ActivityLocaleHelper
import androidx.activity.RefreshDashboardRunnable
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.services.AnalyticsApi
import app.auth.ThemeHelper
import app.auth2.BasicAuthInterceptor
import app.background.DashboardCountsLoader
import app.background.ReminderLoader
import app.callbacks.AnalyticsShareCallback
import app.category.HabitFilter
import app.finance.ui2.ClickDispatcher
import app.finance.ui2.FinanceEntryAdapter
import app.habits.defaults.HabitFilterTask
import app.model.ProfileDetails
import retrofit2.converter.jackson.JacksonConverterFactory as JsonConverterFactory
import app.prefs.AppPreferences
import app.sms4.EntryCountTask
import app.sync4.SyncHelper
import app.tags.CurrencyPickerDialog
import app.tasks.TodayTasksQuery
import app.db.finance.FinanceEntry
import app.db.task.Task
import app.habit.HabitProgress
import app.tasks.list.MenuAdapter
import app.tasks.list.TaskListAdapter
import com.akexorcist.roundcornerprogressbar.ClickRouter
import com.google.android.material.card.MaterialCardView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.squareup.picasso.Picasso
import de.hdodenhof.circleimageview.CircleImageView
import event.CommunityAvatarLocationSelectedEvent
import event.RequestLoadDashboardDataEvent
import event.ToggleAutoSyncOffPopupEvent
import event.ToggleDashboardProgressEvent
import event.UpdateProfileImageEvent
import event.UserNameUpdatedEvent
import finance.loaders.FinanceEntryLoader
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import habits.HabitListAdapter
import model2.DashboardMenuItem
import model2.LabeledCode
import notifications2.NotificationHelper
import okhttp3.OkHttpClient
import app.background2.TaskRunner
import executor.DispatchRunnable2
import runnables.DispatchRunnable
import retrofit2.Retrofit
import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.api.ApiConfiguration
import org.quatevo.com.database.greendao.entites.User
import org.quatevo.com.ui.views.finance.FinanceMainActivity
import org.quatevo.com.ui.views.habits.HabitsMainActivity
import org.quatevo.com.ui.views.productivity.MainProductivityDashboardActivity
import org.quatevo.com.ui.views.wellness.WellnessMainActivity

/**
 * This fragment is both the counts loader's callback and the menu adapter's click listener, and is
 * passed directly to each. Views and adapters are lateinit and exist only after onViewCreated, so
 * any callback that reaches them earlier throws UninitializedPropertyAccessException.
 */
@Suppress("DEPRECATION","UNUSED_ANONYMOUS_PARAMETER","UNCHECKED_CAST")
class DashboardFragment : Fragment(), DashboardCountsLoader.CountsCallback, MenuAdapter.OnMenuClickListener {
    @JvmField var taskCount: Long = initialValue.toLong()
    @JvmField var habitCount: Long = initialValue.toLong()
    @JvmField var expenseCount: Long = initialValue.toLong()
    @JvmField var wellnessCount: Long = initialValue.toLong()

    /**
     * This is the same list instance the MenuAdapter receives at construction. It must be changed
     * in place and followed by notifyDataSetChanged, never replaced.
     */
    @JvmField val menuItems: ArrayList<DashboardMenuItem> = ArrayList()
    /**
     * Backing lists for the three today cards. Each is handed to its adapter with an unchecked
     * cast to that adapter's element type; generics are erased at runtime, so a wrong element type
     * only fails when the adapter reads the item.
     */
    @JvmField val todaysTasks: ArrayList<Any> = ArrayList()
    val todaysHabits: ArrayList<Any> = ArrayList()
    val todaysExpenses: ArrayList<Any> = ArrayList()

    lateinit var moduleListRecyclerView: RecyclerView
    lateinit var menuAdapter: MenuAdapter
    lateinit var profileCircleImageView: CircleImageView
    lateinit var userAvatarCircleImageView: CircleImageView
    lateinit var tasksDropDownIcon: ImageView
    lateinit var tasksDropDownLayout: View
    lateinit var searchAction: ImageView
    lateinit var notificationsAction: ImageView
    lateinit var todaysTasksCountView: TextView
    lateinit var expensesDropDownIcon: ImageView
    lateinit var noDataView: View
    lateinit var expensesDropDownLayout: View
    lateinit var todaysExpensesCountView: TextView
    lateinit var habitsDropDownIcon: ImageView
    lateinit var habitsDropDownLayout: View
    lateinit var habitsCard: MaterialCardView
    lateinit var todaysHabitsCountView: TextView
    lateinit var proTextView: TextView
    lateinit var editActionFab: FloatingActionButton
    lateinit var usernameTextView: TextView
    lateinit var dashboardHabitsRecyclerView: RecyclerView
    lateinit var dashboardTasksRecyclerView: RecyclerView
    lateinit var notificationsTextView: TextView
    lateinit var dashboardExpensesRecyclerView: RecyclerView
    lateinit var dashboardTodayTasksContainer: View
    lateinit var dashboardTodayExpensesContainer: View
    lateinit var dashboardTodayHabitsContainer: View

    lateinit var autoSyncOffPopup: View
    lateinit var autoSyncOffPopupDismissView: View
    lateinit var autoSyncOffPopupTapTargetView: View
    lateinit var autoSyncImageView: ImageView
    lateinit var autoSyncPopupTextView: TextView
    lateinit var connectedServicesCardView: View
    lateinit var connectedServicesCloseView: View
    lateinit var connectedServicesConnectActionView: View
    lateinit var progressBar: ProgressBar

    /**
     * Created in onViewCreated around the fragment's own lists, so a new set is built for each new
     * view.
     */
    lateinit var dashboardExpensesAdapter: FinanceEntryAdapter
    lateinit var dashboardTaskAdapter: TaskListAdapter
    lateinit var habitsAdapter: HabitListAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_dashboard, container, false)
    }

    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Every lateinit view field is assigned here, so onStart and every later callback rely on
        // this having run for the current view.
        moduleListRecyclerView = view.findViewById(R.id.main_landing_recycler_view)
        menuAdapter = MenuAdapter(requireContext(), menuItems, this)
        profileCircleImageView = view.findViewById(R.id.main_landing_user_photo_image)
        userAvatarCircleImageView = view.findViewById(R.id.user_avatar_image_view)
        tasksDropDownIcon = view.findViewById(R.id.tasks_dropdown_icon)
        tasksDropDownLayout = view.findViewById(R.id.tasks_dropdown_layout)
        searchAction = view.findViewById(R.id.search_action_dashboard)
        notificationsAction = view.findViewById(R.id.notifications_action_dashboard)
        todaysTasksCountView = view.findViewById(R.id.todays_tasks_count)
        expensesDropDownIcon = view.findViewById(R.id.expenses_dropdown_icon)
        expensesDropDownLayout = view.findViewById(R.id.expenses_dropdown_layout)
        todaysExpensesCountView = view.findViewById(R.id.todays_expenses_count)
        habitsDropDownIcon = view.findViewById(R.id.habits_dropdown_icon)
        habitsDropDownLayout = view.findViewById(R.id.habits_dropdown_layout)
        habitsCard = view.findViewById(R.id.habits_card)
        todaysHabitsCountView = view.findViewById(R.id.todays_habits_count)
        proTextView = view.findViewById(R.id.dangling_pro_text)
        editActionFab = view.findViewById(R.id.dashboard_edit_fab)
        view.findViewById<View>(R.id.user_profile_status)
        noDataView = view.findViewById(R.id.main_dashboard_no_data_view)
        usernameTextView = view.findViewById(R.id.main_landing_user_name_text_view)
        dashboardTasksRecyclerView = view.findViewById(R.id.dashboard_tasks_recycler_view)
        notificationsTextView = view.findViewById(R.id.notificationsTextView)
        dashboardHabitsRecyclerView = view.findViewById(R.id.dashboard_habits_recycler_view)
        dashboardExpensesRecyclerView = view.findViewById(R.id.dashboard_expenses_recycler_view)
        dashboardTodayTasksContainer = view.findViewById(R.id.main_landing_today_tasks_container)
        dashboardTodayHabitsContainer = view.findViewById(R.id.main_landing_habits_container)
        dashboardTodayExpensesContainer = view.findViewById(R.id.main_landing_today_expenses_container)
        autoSyncOffPopup = view.findViewById(R.id.auto_sync_is_off_popup_view)
        autoSyncOffPopupDismissView = view.findViewById(R.id.auto_sync_off_popup_dismiss_view)
        autoSyncOffPopupTapTargetView = view.findViewById(R.id.auto_sync_tap_target_view)
        autoSyncImageView = view.findViewById(R.id.auto_sync_image_view)
        autoSyncPopupTextView = view.findViewById(R.id.auto_sync_text_view)
        connectedServicesCardView = view.findViewById(R.id.dashboard_linked_supported_card_container)
        connectedServicesCloseView = view.findViewById(R.id.dashboard_linked_supported_card_close_view)
        connectedServicesConnectActionView = view.findViewById(R.id.dashboard_linked_supported_connect_view)
        progressBar = view.findViewById(R.id.main_load_progress_bar)
        // The linked-services card, its close view and its connect view each get a separate
        // listener object built from this fragment and an integer.
        connectedServicesCardView.setOnClickListener(NavigationClickListener(this, 0))
        connectedServicesCloseView.setOnClickListener(ActionClickListener(this, 0))
        connectedServicesConnectActionView.setOnClickListener(ClickRouter(this, 21))
        // The adapters wrap the fragment's own lists, so filling todaysExpenses, todaysTasks or
        // todaysHabits and then notifying is how the cards change. The habits adapter receives the
        // current Date() once, at view creation.
        dashboardExpensesAdapter = FinanceEntryAdapter(todaysExpenses as ArrayList<FinanceEntry>, requireContext(), ForwardListener(this))
        dashboardTaskAdapter = TaskListAdapter(requireActivity(), requireContext(), todaysTasks as ArrayList<Task>, NoOpCheckImageListener())
        habitsAdapter = HabitListAdapter(requireContext(), todaysHabits as ArrayList<HabitProgress>, Date(), HabitProgressClickHandler(this), NoOpProgressListener())
        // Habits scroll sideways in a strip, while tasks and expenses stack vertically.
        dashboardHabitsRecyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        dashboardTasksRecyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        dashboardExpensesRecyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        dashboardExpensesRecyclerView.adapter = dashboardExpensesAdapter
        dashboardTasksRecyclerView.adapter = dashboardTaskAdapter
        // Compact horizontal screens get a single-column module list. Otherwise the four entries
        // sit in a two-column grid, which gives two rows of two.
        if (resources.getBoolean(R.bool.is_compact_screen_horizontal)) {
            moduleListRecyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        }
        else moduleListRecyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        moduleListRecyclerView.adapter = menuAdapter
        dashboardHabitsRecyclerView.adapter = habitsAdapter

        // Locale direction makes the horizontal habit strip start from the right in right-to-left
        // locales.
        ViewCompat.setLayoutDirection(dashboardHabitsRecyclerView, ViewCompat.LAYOUT_DIRECTION_LOCALE)

        // Status bar icons are switched to the dark-on-light style only in day mode; night mode
        // leaves the window's setting unchanged.
        if (!ThemeHelper.isNightMode(requireContext())) {
            val window: Window = (requireActivity()).window
            WindowInsetsControllerCompat(window, requireActivity().window.decorView)
                .isAppearanceLightStatusBars = true
        }

        // The five auto-sync popup views are shown or hidden together, based only on the stored
        // auto-sync flag at view creation.
        if (AppPreferences.isAutoSyncEnabled(requireContext())) {
            autoSyncImageView.visibility = View.GONE
            autoSyncOffPopupDismissView.visibility = View.GONE
            autoSyncOffPopupTapTargetView.visibility = View.GONE
            autoSyncPopupTextView.visibility = View.GONE
            autoSyncOffPopup.visibility = View.GONE
        }
        else {
            autoSyncImageView.visibility = View.VISIBLE
            autoSyncOffPopupDismissView.visibility = View.VISIBLE
            autoSyncOffPopupTapTargetView.visibility = View.VISIBLE
            autoSyncPopupTextView.visibility = View.VISIBLE
            autoSyncOffPopup.visibility = View.VISIBLE
        }

        // Each dropdown header gets its own listener object, built from this fragment and an
        // integer.
        tasksDropDownLayout.setOnClickListener(ClickDispatcher(this, 20))
        expensesDropDownLayout.setOnClickListener(ExpandClickListener(this, 0))
        habitsDropDownLayout.setOnClickListener(HabitsToggleClickListener(this, 0))

        // The pro label shows if any one of the three purchase flags is active. It hides only when
        // all three are off.
        proTextView.visibility = if (AppPreferences.isPurchaseActive(requireContext()) ||
                AppPreferences.isPromoSubscriptionActive(requireContext()) ||
                AppPreferences.isMonthlySubscriptionActive(requireContext()))
        View.VISIBLE
        else View.GONE
        notificationsAction.setOnClickListener(NavigationClickListener(this, 1))
        searchAction.setOnClickListener(ActionClickListener(this, 1))
        AppPreferences.getString(requireContext().applicationContext, "selected.avatar.pref", null)
        // This call must come after menuAdapter is assigned above, because refreshMenuItems calls
        // notifyDataSetChanged on it. At this point it fills the menu with the counts' initial
        // zeros.
        refreshMenuItems()

        // When no locale code was saved, getString returns null and that null is passed to the
        // helper unchanged.
        ActivityLocaleHelper.applySavedGlobalLocale(requireContext(),
            requireContext().getSharedPreferences("org.aplus.planner.prefs", 0).getString("global.locale.code.pref", null))
    }

    override fun onStart() {
        super.onStart()
        // EventBus throws if this subscriber is already registered, and the catch keeps a repeated
        // registration from crashing the start. onStop unregisters, so registering and
        // unregistering pair up across each start/stop cycle.
        try {
            EventBus.getDefault().register(this)
        }
        catch (e: Exception) {
            e.printStackTrace()
        }
        // These listeners are attached on every start rather than once in onViewCreated. Setting
        // them again replaces the previous ones.
        autoSyncOffPopupDismissView.setOnClickListener(ExpandClickListener(this, 1))
        autoSyncOffPopupTapTargetView.setOnClickListener(HabitsToggleClickListener(this, 1))
        editActionFab.setOnClickListener(ReloadClickListener())
        profileCircleImageView.setOnClickListener(ActionClickListener(this, 2))
        val calendar = Calendar.getInstance()
        val hour = calendar[Calendar.HOUR_OF_DAY]
        // Chooses the greeting by hour of day. Hour 9 gives good morning, 14 gives good afternoon
        // and 20 gives good evening; hour 0 matches no range and falls to the generic hello.
        val greeting = when (hour) {
            in 1..11 -> {
                resources.getString(R.string.good_morning)
            }
            in 12..17 -> {
                resources.getString(R.string.dashboard_good_afternoon)
            }
            in 18..23 -> {
                resources.getString(R.string.dashboard_good_evening)
            }
            else -> {
                resources.getString(R.string.general_hello_msg)
            }
        }
        // Only the first space-separated word of the stored name is shown, so a two-word name
        // shows just its first word. An unset name reads as the default empty string, which leaves
        // the greeting followed by a single space.
        val registeredUserName = requireContext().getSharedPreferences("org.aplus.planner.prefs", 0)
            .getString("registered_user_name_ref", "")
        usernameTextView.text = String.format(Locale.getDefault(), "%s %s", greeting,
            registeredUserName?.split(" ")?.get(0) ?: "")
        // All three today cards start hidden with the no-data view shown. showFinanceEntries shows
        // the pattern that reverses this: a non-empty result reveals its card and hides
        // noDataView.
        dashboardTodayHabitsContainer.visibility = View.GONE
        dashboardTodayTasksContainer.visibility = View.GONE
        dashboardTodayExpensesContainer.visibility = View.GONE
        noDataView.visibility = View.VISIBLE

        run {
            // avatarFile is the locally chosen avatar under filesDir/avatars, named by the
            // selected.avatar.pref value. It is null when no name is stored.
            val dir = File(requireContext().filesDir, "avatars")
            val avatarFileName = requireContext().applicationContext
                .getSharedPreferences("org.aplus.planner.prefs", 0).getString("selected.avatar.pref", null)
            val avatarFile: File? = if (avatarFileName != null) File(dir, avatarFileName) else null
            // The profile row is always loaded with key 1. Without a row, only the local avatar is
            // considered. A row whose avatarSource is neither "uuid" nor "uri" leaves both image
            // views as they are.
            val profileDetails: ProfileDetails? = (requireContext().applicationContext as ApplicationContext).profileDetailsDao.load(1L)
            if (profileDetails != null) {
                // For the uuid source, the reference is a file name inside the app's external
                // Pictures directory. A null or empty reference loads nothing into either view.
                if (profileDetails.avatarSource == "uuid") {
                    val reference = profileDetails.avatarReference
                    if (reference != null && reference.isNotEmpty()) {
                        val avatarFile2 = File(requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES), reference)
                        // When the referenced file is missing, the local avatar fills both views
                        // if it exists. Failing that, only the profile view gets the default
                        // account icon, and userAvatarCircleImageView is left untouched.
                        if (!avatarFile2.isFile) {
                            if (avatarFile != null && (avatarFile.exists()) && avatarFile.isFile) {
                                Picasso.get().load(avatarFile)
                                    .into(profileCircleImageView)
                                Picasso.get().load(avatarFile)
                                    .into(userAvatarCircleImageView)
                            }
                            else {
                                Picasso.get().load(R.drawable.ic_account)
                                    .into(profileCircleImageView)
                            }
                        }
                        else {
                            // When both files exist, the local avatar fills the profile view and
                            // the referenced file fills the user avatar view.
                            if (avatarFile != null && (avatarFile.exists()) && avatarFile.isFile) {
                                Picasso.get().load(avatarFile)
                                    .into(profileCircleImageView)
                                Picasso.get().load(avatarFile2)
                                    .into(userAvatarCircleImageView)

                                 // With a single target value, the animator runs from the current
                                 // translationX to 0 over 10 seconds and repeats indefinitely. The
                                 // attached listener therefore gets a repeat callback roughly
                                 // every 10 seconds for as long as the animator runs.
                                 ObjectAnimator.ofFloat(profileCircleImageView, "translationX", 0f).apply {
                                     duration = 10000
                                     repeatCount = ObjectAnimator.INFINITE
                                     addListener(ProfileAvatarSwapListener(this@DashboardFragment))
                                     start()

                                    }
                            }
                            else {
                                // Only the referenced file exists, so it fills both views.
                                Picasso.get().load(avatarFile2)
                                    .into(profileCircleImageView)
                                Picasso.get().load(avatarFile2)
                                    .into(userAvatarCircleImageView)
                            }
                        }
                    }
                }
                else if (profileDetails.avatarSource == "uri") {
                    // For the uri source, avatarReference is used directly as a file path. The
                    // branches below mirror the uuid case, except that the animator gets a
                    // different listener class.
                    val avatarFile2 = File(profileDetails.avatarReference)
                    if (!avatarFile2.isFile) {
                        if (avatarFile != null && (avatarFile.exists()) && avatarFile.isFile) {
                            Picasso.get().load(avatarFile)
                                .into(profileCircleImageView)
                            Picasso.get().load(avatarFile)
                                .into(userAvatarCircleImageView)
                        }
                        else {
                            Picasso.get().load(R.drawable.ic_account)
                                .into(profileCircleImageView)
                        }
                    }
                    else {
                        if (avatarFile != null && (avatarFile.exists()) && avatarFile.isFile) {
                            Picasso.get().load(avatarFile)
                                .into(profileCircleImageView)
                            Picasso.get().load(avatarFile2)
                                .into(userAvatarCircleImageView)
                            ObjectAnimator.ofFloat(profileCircleImageView, "translationX", 0f).apply {
                                duration = 10000
                                repeatCount = ObjectAnimator.INFINITE
                                addListener(ProfileAvatarSwapRepeatListener(this@DashboardFragment))
                                start()
                            }
                        }
                        else {
                            Picasso.get().load(avatarFile2)
                                .into(profileCircleImageView)
                            Picasso.get().load(avatarFile2)
                                .into(userAvatarCircleImageView)
                        }
                    }
                }
            }
            else {
                // With no profile row, the local avatar fills both views if its file exists;
                // otherwise only the profile view gets the default icon.
                if (avatarFile != null && (avatarFile.exists()) && avatarFile.isFile) {
                    Picasso.get().load(avatarFile)
                        .into(profileCircleImageView)
                    Picasso.get().load(avatarFile)
                        .into(userAvatarCircleImageView)
                }
                else {
                    Picasso.get().load(R.drawable.ic_account)
                        .into(profileCircleImageView)
                }
            }
        }
        (requireContext().applicationContext as ApplicationContext)
            .executorService
            .execute(DashboardCountsLoader(
                (requireContext().applicationContext as ApplicationContext).taskDao,
                (requireContext().applicationContext as ApplicationContext).habitDao,
                (requireContext().applicationContext as ApplicationContext).financeEntryDao,
                (requireContext().applicationContext as ApplicationContext).journalDao,
                this))
        // The counts loader queued just above reports back through reportCounts, and
        // loadDashboardData then queues the three list loaders. Nothing here waits for either, so
        // the rest of onStart carries on without their results.
        loadDashboardData()
        // The saved locale is applied again on every start, this time to the activity.
        ActivityLocaleHelper.applySavedGlobalLocale(requireActivity(),
            requireActivity().getSharedPreferences("org.aplus.planner.prefs", 0).getString("global.locale.code.pref", null))
        NotificationHelper.createDefaultChannel(requireContext())
        AppPreferences.putBoolean(requireContext(), "user.no.longer.new.pref", true)
        // Sync starts on every start of the fragment, independently of the daily gate below.
        SyncHelper.run(requireContext().applicationContext)
        // Counts starts of the fragment. A missing value reads as 0, so the first start stores 1,
        // the next stores 2, and so on.
        AppPreferences.putLong(requireContext(), "session.count.key",
            AppPreferences.getLong(requireContext(), "session.count.key", 0L) + 1L)
        // Holds the date of the daily block's last run, stored as text; null means it has never
        // run.
        val lastExecTime: String? = AppPreferences.getString(requireContext(), "dashboard.daily.tasks.exec.time.pref", null)
        val lastDashboardLogDate: Date? = if (lastExecTime == null) null
        else try {
            // The stored text is parsed as yyyy-MM-dd with English rules. Text that does not parse
            // ends onStart with the RuntimeException below.
            SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(lastExecTime) ?: Date()
        }
        catch (e: ParseException) {
            throw RuntimeException(e)
        }
        // The daily block may run when no date is stored or when the stored day, month or year
        // differs from today's. A date from yesterday differs in day-of-month and gives true; a
        // date from today matches all three fields and gives false. The time of day plays no part.
        val allowLogCalculation: Boolean = if (lastDashboardLogDate == null) {
            true
        }
        else run {
            val dashboardCalc: Calendar = Calendar.getInstance()
            dashboardCalc.time = lastDashboardLogDate
            val lastLoginMonth = dashboardCalc[Calendar.MONTH]
            val lastLoginYear = dashboardCalc[Calendar.YEAR]
            val lastLoginDate = dashboardCalc[Calendar.DAY_OF_MONTH]
            val currentCalculation: Calendar = Calendar.getInstance()
            val currentMonth = currentCalculation[Calendar.MONTH]
            val currentYear = currentCalculation[Calendar.YEAR]
            val currentDate = currentCalculation[Calendar.DAY_OF_MONTH]
            !(lastLoginMonth == currentMonth && lastLoginYear == currentYear && lastLoginDate == currentDate)
        }

        // The remaining start-up work is skipped when it already ran today
        if (allowLogCalculation) {
            // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so no
            // request is made below that level. Because of the daily gate, it is asked at most
            // once per day, with request code 5555, and the result is delivered through the
            // activity.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_DENIED) {
                    ActivityCompat.requestPermissions(requireActivity(), arrayOf(Manifest.permission.POST_NOTIFICATIONS), 5555)
                }
            }
            (requireContext().applicationContext as ApplicationContext).executorService
                .execute(ReminderLoader(
                    requireContext(),
                    (requireContext().applicationContext as ApplicationContext).habitReminderDao,
                    (requireContext().applicationContext as ApplicationContext).taskReminderDao,
                    (requireContext().applicationContext as ApplicationContext).generalDailyRemindersDao,
                    (requireContext().applicationContext as ApplicationContext).gamificationNotificationDao,
                    ItemsLoadedCallback(this)))

            // The getting-started spotlight on the edit button appears while
            // general_get_started_guide_show is false or unset. This fragment only reads that
            // flag; ShowcaseCompletedListener receives the guide's outcome.
            if (!requireContext().getSharedPreferences("org.aplus.planner.prefs", 0)
                    .getBoolean("general_get_started_guide_show", false)) {
                TapTargetView.showFor(
                    requireActivity(),
                    TapTarget.forView(editActionFab, resources.getString(R.string.dashboard_action_start_help_title), resources.getString(R.string.dashboard_action_start_help_description)).apply {
                        outerCircleColor(R.color.purple_default)
                        outerCircleAlpha(0.96f)
                        targetCircleColor(android.R.color.white)
                        titleTextSize(26)
                        titleTextColor(android.R.color.white)
                        descriptionTextSize(16)
                        titleTextColor(android.R.color.white)
                        descriptionTextColor(android.R.color.white)
                        textTypeface(Typeface.SANS_SERIF)
                        dimColor(android.R.color.black)
                        drawShadow(true)
                        cancelable(true)
                        tintTarget(true)
                        transparentTarget(true)
                        targetRadius(50)
                    },
                    ShowcaseCompletedListener(this))
            }
                // Analytics metadata is sent only while analytics.id.share.completed is not true.
                // It also needs both a stored pre-user found by its uuid and a stored analytics
                // id; if either is missing, nothing is sent in this run.
                if (!requireContext().getSharedPreferences("org.aplus.planner.prefs", 0)
                        .getBoolean("analytics.id.share.completed", false)) {
                    val preUser: User? = (requireContext().applicationContext as ApplicationContext).userDao
                        .load(requireContext().getSharedPreferences("org.aplus.planner.prefs", 0).getString("pre_user_uuid", null))
                    if (preUser != null) {
                        val analyticsID = requireContext().getSharedPreferences("org.aplus.planner.prefs", 0)
                            .getString("analytics.user.id.key", null)
                        if (analyticsID != null) {
                            // Each daily run builds a fresh client with a 10-second read timeout
                            // and an interceptor that carries the stored user's email and
                            // password.
                            val client = OkHttpClient.Builder()
                                .readTimeout(10, TimeUnit.SECONDS).addInterceptor(BasicAuthInterceptor(preUser.email, preUser.password))
                                .build()
                            // Retrofit reads responses with Jackson, imported here under the alias
                            // JsonConverterFactory, against the subscriptions base URL from
                            // ApiConfiguration.
                            val analyticsApi = Retrofit.Builder()
                                .baseUrl(ApiConfiguration.baseUrl("subscriptions/v1/api/"))
                                .addConverterFactory(JsonConverterFactory.create())
                                .client(client)
                                .build()
                                .create(AnalyticsApi::class.java)
                            // enqueue sends the request asynchronously, and AnalyticsShareCallback
                            // receives the outcome after onStart has returned.
                            analyticsApi.updateAnalyticsMetadata(preUser.email, analyticsID).enqueue(AnalyticsShareCallback(requireContext()))
                        }
                    }
                }
            // Stamping today's date closes the gate for the rest of the day, even while the
            // reminder load and the analytics call may still be pending. EntryCountTask is queued
            // after the stamp and reports to SyncProgressCallback.
            AppPreferences.setDashboardDailyTasksExecTime(requireContext(), Date())
            (requireContext().applicationContext as ApplicationContext).executorService
                .execute(EntryCountTask(requireContext().applicationContext, SyncProgressCallback(this)))
        }
    }

    override fun onStop() {
        // Unregistering mirrors the registration in onStart, so events posted while the fragment
        // is stopped no longer reach it.
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    /**
     * Queues three independent loads on the shared executor: habits with no filter, today's tasks,
     * and finance entries. todaysTasks and todaysExpenses are emptied first, on the calling
     * thread, while todaysHabits is left to its result handler. No adapter is notified at the
     * clear; the views update when a result handler notifies, and nothing here orders the three
     * results.
     */
    fun loadDashboardData() {
        (requireContext().applicationContext as ApplicationContext)
            .executorService
            .execute(HabitFilterTask(requireContext(), (requireContext().applicationContext as ApplicationContext).habitDao, HabitFilter.NO_FILTER, TimeOfDayFilterCallback(this)))
        todaysTasks.clear()
        (requireContext().applicationContext as ApplicationContext)
            .executorService
            .execute(TodayTasksQuery((requireContext().applicationContext as ApplicationContext).taskDao, ItemsChangedCallback(this)))
        todaysExpenses.clear()
        (requireContext().applicationContext as ApplicationContext)
            .executorService
            .execute(FinanceEntryLoader(requireContext(), (requireContext().applicationContext as ApplicationContext).financeEntryDao, ListResultCallback(this)))
    }


    /**
     * The loaders' callbacks hand their results here on the UI thread. Tasks, habits and
     * reminders are applied by the dispatch tables' branches for this fragment.
     */
    fun showTodayTasks(tasks: ArrayList<*>) {
        // run() is called directly, so the dispatch happens synchronously inside this call rather
        // than being posted elsewhere. The same holds for the two methods below.
        DispatchRunnable(10, tasks, this).run()
    }

    fun showHabits(habits: List<*>) {
        DispatchRunnable2(10, habits, this).run()
    }

    fun showReminders(reminders: ArrayList<*>) {
        TaskRunner(12, reminders, this).run()
    }

    /**
     * Today's expenses fill their card; an empty result leaves the card hidden.
     */
    fun showFinanceEntries(entries: ArrayList<*>) {
        // A non-empty result replaces the list's contents rather than appending to them, so a
        // repeated load does not duplicate rows. The count label shows the size of the incoming
        // list.
        if (entries.isNotEmpty()) {
            todaysExpenses.clear()
            todaysExpenses.addAll(entries.filterNotNull())
            todaysExpensesCountView.text = entries.size.toString()
            dashboardExpensesAdapter.notifyDataSetChanged()
            dashboardTodayExpensesContainer.visibility = View.VISIBLE
            noDataView.visibility = View.GONE
        }
    }

    fun openFinanceModule() {
            // The finance screen opens straight away once a currency label is stored. An unset
            // label reads as "" and brings up the currency picker first.
            if (requireContext().getSharedPreferences("org.aplus.planner.prefs", 0).getString("currency_label_pref", "") != "")  {
                progressBar.visibility = View.VISIBLE
                // The progress bar shows before the finance activity starts, and the host activity
                // is finished, so it is not kept underneath.
                startActivity(Intent(requireContext(), FinanceMainActivity::class.java))
                requireActivity().finish()
            }
            else {
                // Only a selection in the picker continues. It stores the chosen currency's detail
                // and then opens the finance screen in the same way as above.
                CurrencyPickerDialog(requireActivity(), object : CurrencyPickerDialog.CurrencySelectionListener {
                    override fun onCurrencySelected(currency: LabeledCode) {
                        val localeCode = requireContext().getSharedPreferences("org.aplus.planner.prefs", 0)
                            .getString("global.locale.code.pref", null)
                        // Uses the saved locale code when present, otherwise the device default,
                        // as the formatting locale.
                        val locale = if (localeCode == null) Locale.getDefault() else Locale(localeCode)

                        requireContext().getSharedPreferences("org.aplus.planner.prefs", 0).edit()
                            .putString("currency_label_pref", String.format(locale, "%s", currency.detail)).apply()
                        progressBar.visibility = View.VISIBLE
                        startActivity(Intent(requireContext(), FinanceMainActivity::class.java))
                        requireActivity().finish()
                    }

                }).show()
            }
    }

    /**
     * Dispatch is by the entry's id, not its position, so reordering refreshMenuItems still opens
     * the same module for each entry. NO_POSITION is ignored, and an id outside the four handled
     * below does nothing.
     */
    override fun onMenuItemClicked(position: Int) {
        when (position) {
            RecyclerView.NO_POSITION -> return
            else -> {
                val menuItem = menuItems[position]

                when (menuItem.id) {
                    // 4042 is the habits entry built in refreshMenuItems. Like 4041 and 4044, it
                    // shows progress, starts its module and finishes the host activity; 4043 goes
                    // through openFinanceModule for the currency check.
                    4042 -> {
                        progressBar.visibility = View.VISIBLE
                        startActivity(Intent(requireContext(), HabitsMainActivity::class.java))
                        requireActivity().finish()
                    }
                    4041 -> {
                        progressBar.visibility = View.VISIBLE
                        startActivity(Intent(requireContext(), MainProductivityDashboardActivity::class.java))
                        requireActivity().finish()
                    }
                    4043 -> {
                        openFinanceModule()
                    }
                    4044 -> {
                        progressBar.visibility = View.VISIBLE
                        startActivity(Intent(requireContext(), WellnessMainActivity::class.java))
                        requireActivity().finish()
                    }
                }
            }
        }
    }

    override fun reportCounts(newTaskCount: Long, newHabitCount: Long, newExpenseCount: Long, newWellnessCount: Long) {
        // DashboardCountsLoader, which takes this fragment as its callback, calls this method with
        // the four counts, which are handed to UpdateMenuIdsRunnable on the UI thread. If the
        // fragment has no activity by then, activity is null and the counts are dropped.
        activity?.runOnUiThread(UpdateMenuIdsRunnable(newTaskCount, this, newHabitCount, newExpenseCount, newWellnessCount))
    }

    @Suppress("unused")
    @Subscribe  fun newCommunityAvatarLocationSelectedEvent(event: CommunityAvatarLocationSelectedEvent) {
        requireContext().applicationContext.getSharedPreferences("org.aplus.planner.prefs", 0)
            .getString("selected.avatar.pref", null)
    }

    @Subscribe fun requestLoadDashboardDataEvent(event: RequestLoadDashboardDataEvent) {
        // EventBus's default thread mode calls subscribers on the posting thread, so the refresh
        // runnable is moved onto the UI thread before it touches views.
        requireActivity().runOnUiThread(RefreshDashboardRunnable(this, 11))
    }

    @Subscribe fun updateProfileImageEvent(event: UpdateProfileImageEvent) {
        throw NullPointerException()
    }
    @Subscribe
    fun userNameUpdatedEvent(event: UserNameUpdatedEvent) {
        throw NullPointerException()
    }

    @Subscribe
    fun toggleAutoSyncOffPopupEvent(event: ToggleAutoSyncOffPopupEvent) {
        throw NullPointerException()
    }

    @Subscribe fun toggleProgressBar(event: ToggleDashboardProgressEvent) {
        // Unlike the refresh event, this changes the view directly on the posting thread, so the
        // event has to be posted from the main thread.
        progressBar.visibility = if (event.visible) View.VISIBLE else View.GONE
    }

     /**
      * Rebuilds all four entries from the current count fields in a fixed order: tasks 4041,
      * habits 4042, finance 4043, wellness 4044. Clearing first keeps the list at exactly four
      * entries. With taskCount 3 and the other counts 0, the tasks entry carries 3 and the rest
      * carry 0.
      */
     fun refreshMenuItems() {
        menuItems.clear()
        menuItems.add(DashboardMenuItem(4041, resources.getString(R.string.main_activity_title), taskCount, R.drawable.ic_check_box,
            R.color.darkGreen, resources.getString(R.string.main_activity_title)))
        menuItems.add(DashboardMenuItem(4042, resources.getString(R.string.habits_activity_title), habitCount, R.drawable.ic_habits, R.color.dark_blue, resources.getString(R.string.habits_activity_title)))
        menuItems.add(DashboardMenuItem(4043, resources.getString(R.string.finance_module_title), expenseCount, R.drawable.ic_dollar_pink, R.color.pink, resources.getString(R.string.budget_screen_title)))
        menuItems.add(DashboardMenuItem(4044, resources.getString(R.string.wellness_module_title), wellnessCount, R.drawable.ic_heart, R.color.orange, resources.getString(R.string.journal_activity_title)))
        menuAdapter.notifyDataSetChanged()
    }

    /**
     * Seeds the four count fields; this compile-time Int is converted with toLong() where it is
     * used.
     */
    companion object { const val initialValue = 0}
}
