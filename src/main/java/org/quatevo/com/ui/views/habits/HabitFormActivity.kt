package org.quatevo.com.ui.views.habits

import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import androidx.activity.y_2
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.o_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.app.AppCompatActivity as ActivityHolder
import app.auth.ThemeHelper
import app.calendar.ReminderScheduler
import app.category.HabitFilter
import app.database.media.Habit
import app.database.media.HabitDraft
import app.database.media.WeeklyInterval
import app.database.media.WeeklyIntervalDraft
import app.database.reminders.HabitReminder
import app.database.reminders.HabitReminderDraft
import app.event.TaskTimeSelectedEvent
import app.habit.ExpandedHabitOption
import app.habits.HabitHelper
import app.habits.defaults.DefaultHabitLoader
import app.habits.ui.BottomSheetCoverCallback
import app.habits.ui.FilterRunnable
import app.habits.ui.HabitCounterClickListener
import app.habits.ui.HabitFormActionListener
import app.habits.ui.HabitFormClickListener
import app.habits.ui.HabitFormClickListener2
import app.habits.ui.HabitFormClickListener3
import app.habits.ui.HabitFormClickListener4
import app.habits.ui.HabitSuggestionClickListener
import app.habits.ui.HabitUpdateListener
import app.habits.ui.HabitsLoadedListener
import app.habits.ui.SuggestionsLoadedListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.chip.Chip
import de.hdodenhof.circleimageview.CircleImageView
import habits.HabitOptionAdapter
import habits.HabitSuggestionAdapter
import habits.ReminderAdapter
import loaders.HabitDefaults
import loaders.HabitReminders
import loaders.WeeklyIntervals
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.database.greendao.entites.habits.WeeklyIntervalDao
import org.quatevo.com.database.greendao.entites.habits.WeeklyIntervalDraftDao
import org.quatevo.com.database.greendao.entites.reminders.HabitReminderDao
import org.quatevo.com.database.greendao.entites.reminders.HabitRemindersDraftDao
import org.quatevo.com.ui.views.custom.CircularImageProgressView
import org.quatevo.com.ui.views.icons.HabitIconsCollectionActivity
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Date
import java.util.Random
import kotlin.math.abs

/**
 * Creates a habit, or edits the one whose id comes in "selected_habit_db_id_key": name (typed or
 * picked from the suggestions), icon, colour, count per day, time of day, weekdays and reminder
 * times. The icon picker is a separate screen: before it opens, the form is kept as a habit draft
 * ("habit.draft.id.pref"), and when the form opens again while that draft exists it is filled from
 * the draft, with the picked icon from "selected_image_icon". The habits board clears the draft.
 * Saving (HabitFormClickListener4) stores the habit, its weekdays and its reminders.
 */
class HabitFormActivity : ActivityHolder(), HabitSuggestionAdapter.OnSuggestionClickListener,
    ReminderAdapter.OnReminderDeleteListener {

    @JvmField var habit = Habit()
    @JvmField var habitCounter = 1
    @JvmField var selectedColorResId = 0
    @JvmField var selectedIconName: String? = null
    /** Ordinal of the habit's [HabitFilter], ANYTIME to NIGHT. */
    @JvmField var selectedTimeOfDayFilter = 0

    @JvmField var sundayInterval: WeeklyInterval? = null
    @JvmField var mondayInterval: WeeklyInterval? = null
    @JvmField var tuesdayInterval: WeeklyInterval? = null
    @JvmField var wednesdayInterval: WeeklyInterval? = null
    @JvmField var thursdayInterval: WeeklyInterval? = null
    @JvmField var fridayInterval: WeeklyInterval? = null
    @JvmField var saturdayInterval: WeeklyInterval? = null

    /** The reminder times of the habit; saving replaces the stored ones with these. */
    @JvmField val reminders = ArrayList<HabitReminder>()
    /** The quick suggestions under the name field (the default habits). */
    @JvmField val iconOptions = ArrayList<ExpandedHabitOption>()
    /** The suggestions of the options sheet, narrowed by the category chips. */
    @JvmField val suggestionOptions = ArrayList<ExpandedHabitOption>()
    private var defaultHabitOptions = ArrayList<ExpandedHabitOption>()
    private var allHabitOptions = ArrayList<ExpandedHabitOption>()

    lateinit var habitNameEditText: EditText
    lateinit var iconImageView: CircularImageProgressView
    lateinit var selectedColorImageView: CircleImageView
    lateinit var counterAmountTextView: TextView
    lateinit var timeOfDaySpinner: Spinner
    lateinit var enabledWeeklyFrequencySwitch: CompoundButton
    lateinit var dayOfWeekLabelSunday: TextView
    lateinit var dayOfWeekLabelMonday: TextView
    lateinit var dayOfWeekLabelTuesday: TextView
    lateinit var dayOfWeekLabelWednesday: TextView
    lateinit var dayOfWeekLabelThursday: TextView
    lateinit var dayOfWeekLabelFriday: TextView
    lateinit var dayOfWeekLabelSaturday: TextView
    lateinit var chipFilterHygiene: Chip
    lateinit var chipFilterSelfCare: Chip
    lateinit var chipFilterWorkout: Chip
    lateinit var chipFilterProductivity: Chip
    lateinit var chipFilterChildcare: Chip
    lateinit var chipFilterCar: Chip
    lateinit var chipFilterSocial: Chip
    lateinit var chipFilterSports: Chip
    lateinit var chipFilterAll: Chip
    lateinit var bottomSheetCover: View
    lateinit var habitOptionsBottomSheetBehavior: BottomSheetBehavior<View>
    lateinit var suggestionsAdapter: RecyclerView.Adapter<*>
    lateinit var expandedSuggestionsAdapter: RecyclerView.Adapter<*>
    lateinit var reminderAdapter: ReminderAdapter
    lateinit var progressDialog: Dialog
    lateinit var deleteActionView: View
    lateinit var saveButton: View

    override fun onCreate(savedInstanceState: Bundle?) {
        if (!ThemeHelper.NightModeChecker.isNightMode(this)) setTheme(R.style.AppTheme_Light_NoActionBar) else setTheme(R.style.AppTheme_Dark_NoActionBar)
        y_2.u(applicationContext)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_habit_form)

        habitNameEditText = findViewById(R.id.habit_form_title_edit_text)
        iconImageView = findViewById(R.id.habit_form_add_icon_image_view)
        selectedColorImageView = findViewById(R.id.habit_form_color_selector_holder)
        counterAmountTextView = findViewById(R.id.counter_amount_text_view)
        timeOfDaySpinner = findViewById(R.id.habit_form_time_of_day_spinner)
        enabledWeeklyFrequencySwitch = findViewById(R.id.habit_repeat_everyday_switch)
        dayOfWeekLabelSunday = findViewById(R.id.habit_day_of_week_sunday)
        dayOfWeekLabelMonday = findViewById(R.id.habit_day_of_week_monday)
        dayOfWeekLabelTuesday = findViewById(R.id.habit_day_of_week_tuesday)
        dayOfWeekLabelWednesday = findViewById(R.id.habit_day_of_week_wednesday)
        dayOfWeekLabelThursday = findViewById(R.id.habit_day_of_week_thursday)
        dayOfWeekLabelFriday = findViewById(R.id.habit_day_of_week_friday)
        dayOfWeekLabelSaturday = findViewById(R.id.habit_day_of_week_sartuday)
        chipFilterHygiene = findViewById(R.id.routine_hygiene_chip)
        chipFilterSelfCare = findViewById(R.id.routine_self_care_chip)
        chipFilterWorkout = findViewById(R.id.routine_workout_chip)
        chipFilterProductivity = findViewById(R.id.routine_work_chip)
        chipFilterChildcare = findViewById(R.id.routine_childcare_chip)
        chipFilterCar = findViewById(R.id.routine_car_chip)
        chipFilterSocial = findViewById(R.id.routine_social_chip)
        chipFilterSports = findViewById(R.id.routine_sports_chip)
        chipFilterAll = findViewById(R.id.routine_all_chip)
        bottomSheetCover = findViewById(R.id.habit_form_bottom_sheet_cover)
        deleteActionView = findViewById(R.id.delete_habit_action_view)
        saveButton = findViewById(R.id.save_habit_button)

        habitOptionsBottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.expanded_habit_options_bottom_sheet_view))
        habitOptionsBottomSheetBehavior.isHideable = true
        habitOptionsBottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        habitOptionsBottomSheetBehavior.addBottomSheetCallback(BottomSheetCoverCallback(this))

        progressDialog = AlertDialog.Builder(this).setView(ProgressBar(this)).setCancelable(false).create()

        val suggestionsView: RecyclerView = findViewById(R.id.habit_suggestions_recycler_view)
        suggestionsView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        suggestionsAdapter = HabitSuggestionAdapter(this, iconOptions, this)
        suggestionsView.adapter = suggestionsAdapter
        val expandedSuggestionsView: RecyclerView = findViewById(R.id.expanded_habit_options_recycler_view)
        expandedSuggestionsView.layoutManager = LinearLayoutManager(this)
        expandedSuggestionsAdapter = HabitOptionAdapter(this, suggestionOptions, HabitSuggestionClickListener(this))
        expandedSuggestionsView.adapter = expandedSuggestionsAdapter
        val remindersView: RecyclerView = findViewById(R.id.habit_form_reminder_recycler_view)
        remindersView.layoutManager = LinearLayoutManager(this)
        reminderAdapter = ReminderAdapter(this, reminders, this)
        remindersView.adapter = reminderAdapter

        // The time of day is picked by position, ANYTIME to NIGHT.
        val timesOfDay = listOf(HabitFilter.ANYTIME, HabitFilter.MORNING, HabitFilter.AFTERNOON, HabitFilter.EVENING, HabitFilter.NIGHT)
        timeOfDaySpinner.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, timesOfDay.map { it.getLabel(this) })
        timeOfDaySpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                selectedTimeOfDayFilter = position
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // Day labels, counter, chips and actions: each listener class serves several controls
        // through its action number.
        dayOfWeekLabelSunday.setOnClickListener(HabitFormClickListener4(this, 0))
        dayOfWeekLabelMonday.setOnClickListener(HabitFormActionListener(this, 4))
        dayOfWeekLabelTuesday.setOnClickListener(HabitFormClickListener3(this, 4))
        dayOfWeekLabelWednesday.setOnClickListener(HabitCounterClickListener(this, 0))
        dayOfWeekLabelThursday.setOnClickListener(HabitFormClickListener2(this, 0))
        dayOfWeekLabelFriday.setOnClickListener(HabitFormActionListener(this, 0))
        dayOfWeekLabelSaturday.setOnClickListener(HabitFormClickListener3(this, 0))
        enabledWeeklyFrequencySwitch.setOnClickListener(HabitFormClickListener2(this, 4))
        findViewById<View>(R.id.counter_minimize_image_view).setOnClickListener(HabitCounterClickListener(this, 3))
        findViewById<View>(R.id.counter_add_image_view).setOnClickListener(HabitCounterClickListener(this, 4))
        chipFilterHygiene.setOnClickListener(HabitFormClickListener(this, 1))
        chipFilterSelfCare.setOnClickListener(HabitCounterClickListener(this, 1))
        chipFilterWorkout.setOnClickListener(HabitFormClickListener2(this, 1))
        chipFilterProductivity.setOnClickListener(HabitFormActionListener(this, 1))
        chipFilterChildcare.setOnClickListener(HabitFormClickListener3(this, 1))
        chipFilterCar.setOnClickListener(HabitFormClickListener(this, 2))
        chipFilterSocial.setOnClickListener(HabitCounterClickListener(this, 2))
        chipFilterSports.setOnClickListener(HabitFormClickListener2(this, 2))
        chipFilterAll.setOnClickListener(HabitFormActionListener(this, 2))
        findViewById<View>(R.id.habit_form_more_options_view).setOnClickListener(HabitFormClickListener(this, 0))
        bottomSheetCover.setOnClickListener(HabitFormClickListener4(this, 1))
        selectedColorImageView.setOnClickListener(HabitFormActionListener(this, 3))
        iconImageView.setOnClickListener(HabitFormClickListener(this, 3))
        findViewById<View>(R.id.add_habit_form_icon_container).setOnClickListener(HabitFormClickListener3(this, 3))
        findViewById<View>(R.id.habit_form_add_reminder_view).setOnClickListener(HabitFormClickListener2(this, 3))
        deleteActionView.setOnClickListener(HabitFormClickListener3(this, 2))
        findViewById<View>(R.id.habit_close_form_action_image_view).setOnClickListener(HabitFormClickListener(this, 4))

        val executor = (applicationContext as ApplicationContext).executorService
        executor.execute(DefaultHabitLoader(applicationContext, DefaultHabitsReceiver(this)))

        val draftId = getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE).getLong("habit.draft.id.pref", -1L)
        val habitId = intent.getLongExtra("selected_habit_db_id_key", -1L)
        val storedHabit = if (habitId != -1L) (applicationContext as ApplicationContext).habitDao.load(habitId) else null
        if (draftId != -1L) {
            // Back from the icon picker: the reminders, then the weekdays, then the habit itself
            // come from the draft; the last one fills the form on the main thread.
            executor.execute {
                HabitReminders(applicationContext, draftId, HabitsLoadedListener(this)).run()
                WeeklyIntervals(applicationContext, draftId, SuggestionsLoadedListener(this)).run()
                HabitDefaults(applicationContext, draftId, HabitUpdateListener(this)).run()
            }
        } else if (storedHabit != null) {
            habit = storedHabit
            selectedTimeOfDayFilter = storedHabit.timeOfDay?.toIntOrNull() ?: 0
            populateHabitForm(true)
        } else {
            // A new habit is done every day until days are picked.
            habit.everyDayHabitStatus = "daily_habit"
            for (day in Calendar.SUNDAY..Calendar.SATURDAY) setInterval(day, WeeklyInterval(dayName(day), null, day))
            populateHabitForm(false)
        }
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    /**
     * Shows [habit] in the form. With [loadSchedule] its stored weekdays and reminders are read too;
     * a draft brings them through its own loaders instead.
     */
    fun populateHabitForm(loadSchedule: Boolean) {
        val app = applicationContext as ApplicationContext
        if (loadSchedule && habit.id != null) {
            for (interval in app.weeklyIntervalDao.queryBuilder()
                .where(WeeklyIntervalDao.Properties.HabitId.eq(habit.id)).list()) {
                setInterval(interval.dayOfWeek, interval)
            }
            reminders.clear()
            reminders.addAll(app.habitReminderDao.queryBuilder()
                .where(HabitReminderDao.Properties.HabitId.eq(habit.id)).list())
        }
        // An icon picked on the icon screen replaces the one of the draft.
        intent.getStringExtra("selected_image_icon")?.let { habit.imageResName = it }
        habitNameEditText.setText(habit.name)
        habitCounter = if (habit.dailyFrequency > 0) habit.dailyFrequency else 1
        counterAmountTextView.text = habitCounter.toString()
        selectedIconName = habit.imageResName
        HabitHelper.getHabitIconFile(applicationContext, habit.imageResName)?.let { iconImageView.setImageFromFile(it) }
        if (habit.colorId != 0) showColor(habit.colorId)
        if (selectedTimeOfDayFilter !in 0..4) selectedTimeOfDayFilter = 0
        timeOfDaySpinner.setSelection(selectedTimeOfDayFilter)
        enabledWeeklyFrequencySwitch.isChecked = "daily_habit".equals(habit.everyDayHabitStatus, true)
        updateDayLabels(getWeeklyIntervalList())
        reminderAdapter.notifyDataSetChanged()
        // A stored habit is updated and can be deleted; a new one is created.
        deleteActionView.visibility = if (habit.id != null) View.VISIBLE else View.GONE
        saveButton.setOnClickListener(HabitFormClickListener4(this, if (habit.id != null) 4 else 2))
    }

    private fun showColor(colorResId: Int) {
        try {
            val color = ContextCompat.getColor(applicationContext, colorResId)
            selectedColorResId = colorResId
            iconImageView.setProgressColor(color)
            selectedColorImageView.borderColor = color
            selectedColorImageView.circleBackgroundColor = color
            selectedColorImageView.setImageDrawable(ColorDrawable(color))
        } catch (e: Exception) {
            // A colour id from another build is not a colour here; the form keeps its default.
        }
    }

    private fun dayName(day: Int): String = DateFormatSymbols.getInstance().weekdays[day]

    private fun setInterval(day: Int, interval: WeeklyInterval) {
        when (day) {
            Calendar.SUNDAY -> sundayInterval = interval
            Calendar.MONDAY -> mondayInterval = interval
            Calendar.TUESDAY -> tuesdayInterval = interval
            Calendar.WEDNESDAY -> wednesdayInterval = interval
            Calendar.THURSDAY -> thursdayInterval = interval
            Calendar.FRIDAY -> fridayInterval = interval
            Calendar.SATURDAY -> saturdayInterval = interval
        }
    }

    private fun intervalOf(day: Int): WeeklyInterval? = when (day) {
        Calendar.SUNDAY -> sundayInterval
        Calendar.MONDAY -> mondayInterval
        Calendar.TUESDAY -> tuesdayInterval
        Calendar.WEDNESDAY -> wednesdayInterval
        Calendar.THURSDAY -> thursdayInterval
        Calendar.FRIDAY -> fridayInterval
        else -> saturdayInterval
    }

    private fun labelOf(day: Int): TextView = when (day) {
        Calendar.SUNDAY -> dayOfWeekLabelSunday
        Calendar.MONDAY -> dayOfWeekLabelMonday
        Calendar.TUESDAY -> dayOfWeekLabelTuesday
        Calendar.WEDNESDAY -> dayOfWeekLabelWednesday
        Calendar.THURSDAY -> dayOfWeekLabelThursday
        Calendar.FRIDAY -> dayOfWeekLabelFriday
        else -> dayOfWeekLabelSaturday
    }

    /** The seven weekdays, Sunday first; a day not set yet is added unselected. */
    fun getWeeklyIntervalList(): List<WeeklyInterval> {
        val intervals = ArrayList<WeeklyInterval>()
        for (day in Calendar.SUNDAY..Calendar.SATURDAY) {
            val interval = intervalOf(day) ?: WeeklyInterval(dayName(day), habit.id, day).also {
                it.selected = false
                setInterval(day, it)
            }
            intervals.add(interval)
        }
        return intervals
    }

    /** Selected days take the themed background with white text, the others the plain border. */
    fun updateDayLabels(intervals: List<WeeklyInterval>) {
        for (interval in intervals) {
            val label = labelOf(interval.dayOfWeek)
            if (interval.selected) {
                label.background = HabitHelper.getThemedDrawable(applicationContext)
                o_2.g(this, R.color.white, label)
            } else {
                label.background = ContextCompat.getDrawable(applicationContext, R.drawable.border_all_corners_only)
                o_2.g(this, R.color.text_color_primary, label)
            }
        }
    }

    /** Turns one weekday (a Calendar day number) on or off; "every day" follows the seven days. */
    fun updateDayOfWeekSelection(day: Int) {
        val interval = intervalOf(day) ?: WeeklyInterval(dayName(day), habit.id, day).also { setInterval(day, it) }
        interval.selected = !interval.selected
        val intervals = getWeeklyIntervalList()
        enabledWeeklyFrequencySwitch.isChecked = intervals.all { it.selected }
        updateDayLabels(intervals)
    }

    fun selectChip(chip: Chip) {
        chip.isChecked = true
    }

    /** Narrows the suggestions of the options sheet to the category; all when none matches. */
    fun loadIconOptions(category: String) {
        FilterRunnable(this, allHabitOptions, defaultHabitOptions, category).run()
    }

    fun startIconProgressAnimation() {
        val animator = ValueAnimator.ofInt(0, iconImageView.max)
        animator.duration = 800
        animator.addUpdateListener { iconImageView.setProgress(it.animatedValue as Int) }
        animator.start()
    }

    /** A habit needs a name. */
    fun validateForm(): Boolean {
        if (habitNameEditText.text.toString().isBlank()) {
            habitNameEditText.error = getString(R.string.habit_form_name_required)
            return false
        }
        return true
    }

    fun fillHabitFromForm() {
        habit.name = habitNameEditText.text.toString().trim()
        habit.dailyFrequency = habitCounter
        habit.colorId = selectedColorResId
        if (selectedIconName != null) habit.imageResName = selectedIconName
        // Without a picked icon the habit shows the question mark.
        if (habit.imageResName == null && habit.imageId == 0) habit.imageId = R.drawable.question
        // The synced habit and the reminder's icon read the icon by name.
        if (habit.imageResName == null) habit.imageResName = resources.getResourceEntryName(habit.imageId)
        habit.timeOfDay = HabitFilter.values()[selectedTimeOfDayFilter].key
        habit.everyDayHabitStatus = if (enabledWeeklyFrequencySwitch.isChecked) "daily_habit" else "not_daily_habit"
        if (habit.entryDate == null) habit.entryDate = Date()
    }

    /** Replaces the stored weekdays of the habit with the seven of the form. */
    fun saveWeeklyIntervals(habitId: Long) {
        val dao = (applicationContext as ApplicationContext).weeklyIntervalDao
        dao.queryBuilder().where(WeeklyIntervalDao.Properties.HabitId.eq(habitId))
            .buildDelete().executeDeleteWithoutDetachingEntities()
        for (interval in getWeeklyIntervalList()) {
            interval.habitId = habitId
            dao.insertOrReplace(interval)
        }
    }

    /** Replaces the stored reminders of the habit (and their alarms) with those of the form. */
    fun saveReminders(habitId: Long) {
        HabitHelper.deleteHabitReminders(this, habitId)
        for (reminder in reminders) {
            reminder.habitId = habitId
            reminder.message = habit.name
            ReminderScheduler.scheduleReminder(applicationContext, reminder)
        }
    }

    /**
     * Keeps the form as the habit draft and opens the icon picker, which writes the chosen icon
     * into that draft and comes back here.
     */
    fun saveHabitDraft() {
        fillHabitFromForm()
        val prefs = getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
        var draftId = prefs.getLong("habit.draft.id.pref", -1L)
        if (draftId == -1L) draftId = abs(Random().nextLong())
        val app = applicationContext as ApplicationContext
        app.habitDraftDao.insertOrReplace(HabitDraft(habit, draftId))
        app.weeklyIntervalDraftDao.queryBuilder().where(WeeklyIntervalDraftDao.Properties.HabitId.eq(draftId))
            .buildDelete().executeDeleteWithoutDetachingEntities()
        for (interval in getWeeklyIntervalList()) {
            val intervalDraft = WeeklyIntervalDraft(interval)
            intervalDraft.habitId = draftId
            app.weeklyIntervalDraftDao.insertOrReplace(intervalDraft)
        }
        app.habitRemindersDraftDao.queryBuilder().where(HabitRemindersDraftDao.Properties.HabitId.eq(draftId))
            .buildDelete().executeDeleteWithoutDetachingEntities()
        for (reminder in reminders) app.habitRemindersDraftDao.insertOrReplace(HabitReminderDraft(reminder, draftId))
        prefs.edit().putLong("habit.draft.id.pref", draftId).apply()

        val iconsIntent = Intent(applicationContext, HabitIconsCollectionActivity::class.java)
        iconsIntent.putExtra("selected_habit_db_id_key", habit.id ?: -1L)
        startActivity(iconsIntent)
        finish()
    }

    /** A quick suggestion fills the name, the icon and the time of day. */
    override fun onSuggestionClicked(i: Int) {
        val option = iconOptions[i]
        habitNameEditText.setText(option.name)
        habit.imageResName = option.imageFileName
        selectedIconName = option.imageFileName
        HabitHelper.getHabitIconFile(applicationContext, option.imageFileName)?.let { iconImageView.setImageFromFile(it) }
        val filter = HabitFilter.values().firstOrNull { it.getLabel(this) == option.timeOfDay }
        if (filter != null && filter.ordinal <= HabitFilter.NIGHT.ordinal) timeOfDaySpinner.setSelection(filter.ordinal)
    }

    override fun onReminderDelete(i: Int) {
        if (i in reminders.indices) {
            reminders.removeAt(i)
            reminderAdapter.notifyDataSetChanged()
        }
    }

    /** A time picked with "add a reminder" (TimePickerListener) becomes a reminder of the habit. */
    @Subscribe
    fun onReminderTimeSelected(event: TaskTimeSelectedEvent) {
        reminders.add(HabitReminder(abs(Random().nextLong()), habit.name, event.selectedTime.time))
        reminderAdapter.notifyDataSetChanged()
    }

    override fun onBackPressed() {
        startActivity(Intent(applicationContext, HabitsMainActivity::class.java))
        finish()
    }

    /** Receives the default habits and the whole suggestion catalogue, off the main thread. */
    class DefaultHabitsReceiver(val activity: HabitFormActivity) : DefaultHabitLoader.LoadCallback {
        override fun onLoaded(habits: ArrayList<*>, activities: ArrayList<*>) {
            activity.runOnUiThread {
                @Suppress("UNCHECKED_CAST")
                activity.defaultHabitOptions = habits as ArrayList<ExpandedHabitOption>
                @Suppress("UNCHECKED_CAST")
                activity.allHabitOptions = activities as ArrayList<ExpandedHabitOption>
                activity.loadIconOptions(y_2.p(activity.applicationContext, R.string.all))
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
