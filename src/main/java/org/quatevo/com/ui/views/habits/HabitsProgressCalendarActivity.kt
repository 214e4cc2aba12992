/*
 * Shows one month of habit progress as a seven-column date grid above a list of habits, and lets
 * the user page between months. setCalendarPage normalizes the chosen month into currentCalendar
 * and saves it as JSON in shared preferences. It then relabels the month chip and passes the month
 * to ReportScheduler with a CalendarLoadListener bound to this activity. updateCalendarDates
 * rebuilds calendarDays, the list the grid adapter reads, from habitsWithProgress and the progress
 * rows in the database, so it needs the adapters that onCreate creates. onCreate wires the views,
 * stores the current month and starts the first load for today.
 */
package org.quatevo.com.ui.views.habits

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.activity.y_2
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.app.AppCompatActivity as ActivityHolder
import calendar.CalendarDateAdapter
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.android.material.chip.Chip
import comparators.ChronologicalDayComparator
import comparators.UniqueDayComparator
import app.database.media.Habit
import habits.HabitProgressAdapter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import app.habits.ui.CalendarLoadListener
import app.habit.HabitCalendarDate
import app.habit.YearMonth
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.database.greendao.entites.habits.HabitProgressDao
import app.reminders.filter.ReportScheduler
import app.auth.ThemeHelper

/**
 * The activity is its own habit-tap listener, so the progress list reports taps to
 * onHabitSelected.
 */
@SuppressLint("NotifyDataSetChanged")
class HabitsProgressCalendarActivity : ActivityHolder(), HabitProgressAdapter.OnHabitSelectedListener {

	private val reportScheduler = ReportScheduler()
	/**
	 * The page month. The arrow handlers step it by one month, setCalendarPage replaces it with a
	 * new instance, and updateCalendarDates moves its day of month while building day cells.
	 */
	@JvmField var currentCalendar: Calendar = Calendar.getInstance()
	/**
	 * The grid adapter holds this same list instance from onCreate, so updateCalendarDates refills
	 * it in place rather than replacing it.
	 */
	private val calendarDays = java.util.ArrayList<HabitCalendarDate>()
	/**
	 * Holds the habits drawn in the grid. habitsProgressAdapter shows the same list, and
	 * onHabitSelected indexes into it by adapter position.
	 */
	val habitsWithProgress = ArrayList<Habit>()
	private lateinit var customCalendarAdapter: CalendarDateAdapter
	lateinit var selectedMonthChip: Chip
	lateinit var progressBar: ProgressBar
	private lateinit var toggleHideCalendarView: View
	lateinit var habitsProgressAdapter: HabitProgressAdapter
	private lateinit var habitsRecyclerView: RecyclerView
	private lateinit var backIconImageView: ImageView
	private lateinit var extendedMonthHeaderView: RelativeLayout
	lateinit var calendarDatesRecyclerView: RecyclerView
	private lateinit var toggleCloseDatesIcon: ImageView
	private lateinit var habitProgressScrollView: NestedScrollView
	lateinit var noDataView: View
	private lateinit var arrowLeftView: View
	private lateinit var arrowRightView: View
	lateinit var monthNames: Array<String>
	private var firstLoad = true
	/** Under the names the shared click tables read: the scroll view, the month header, the
	 * dates toggle icon, the page month, and whether the dates grid is open. */
	val scrollView get() = habitProgressScrollView
	val headerView get() = extendedMonthHeaderView
	val toggleDatesImageView get() = toggleCloseDatesIcon
	val calendar get() = currentCalendar
	var datesExpanded = true


	/**
	 * Builds the grid cells for the month of currentCalendarPage in display order: seven weekday
	 * headers, then one blank cell per weekday before the 1st, then the day cells. With
	 * habitsWithProgress empty, only headers and blanks are produced. The passed calendar is
	 * changed, and after the habit loop its day of month is left on the month's last day.
	 */
	fun updateCalendarDates(currentCalendarPage: Calendar) {
		// A copy set to the 1st, read only to count the leading blanks, so the page calendar is
		// not moved here.
		val modelCalendar = Calendar.getInstance()
		modelCalendar.time = currentCalendarPage.time
		modelCalendar.set(Calendar.DATE, 1)

		var dayCells = ArrayList<HabitCalendarDate>()
		// weekday headers: Calendar day of week paired with its label string resource
		val weekDays = arrayOf(
			Pair(Calendar.MONDAY, R.string.weekday_monday),
			Pair(Calendar.TUESDAY, R.string.weekday_tuesday),
			Pair(Calendar.WEDNESDAY, R.string.weekday_wednesday),
			Pair(Calendar.THURSDAY, R.string.weekday_thursday),
			Pair(Calendar.FRIDAY, R.string.weekday_friday),
			Pair(Calendar.SATURDAY, R.string.weekday_saturday),
			Pair(Calendar.SUNDAY, R.string.weekday_sunday)
		)

		val calendarDayList = listOf(*weekDays)

		val emptyDays = arrayListOf<HabitCalendarDate>()

		val filteredDays = arrayListOf<HabitCalendarDate>()

		val requestCalendarDateList = calendarDayList.map { weekday ->
			val dayOfWeek = weekday.first
			// Flags the header whose weekday matches the page calendar's current day; a page on a
			// Thursday flags the Thursday header.
			val isToday = currentCalendarPage.get(Calendar.DAY_OF_WEEK) == dayOfWeek
			val i18nDate = applicationContext.getString(weekday.second)
			HabitCalendarDate(i18nDate, isToday)
		}


		dayCells.addAll(requestCalendarDateList)

		// Each habit yields one cell per day of the month, so with several habits each date
		// appears once per habit until the dedupe below.
		for (habit in habitsWithProgress){
			val maxDate = currentCalendarPage.getActualMaximum(Calendar.DAY_OF_MONTH)
			val habitId = habit.id.toLong()
			// Loads all progress rows of this habit with one query per habit, then matches them to
			// days in memory.
			val habitProgressDao = (applicationContext as ApplicationContext).getHabitProgressDao()
			val habitProgressDaoQueryBuilder = habitProgressDao.queryBuilder()
			habitProgressDaoQueryBuilder.where(HabitProgressDao.Properties.HabitId.eq(habitId))
			val allHabitProgress = habitProgressDaoQueryBuilder.list()
			// Steps the page calendar through days 1..maxDate, for example 1..28 in a non-leap
			// February, so currentCalendarPage.time is each day in turn.
			val habitDays: List<HabitCalendarDate> = (1..maxDate).map { dayOfMonth ->
				currentCalendarPage.set(Calendar.DAY_OF_MONTH, dayOfMonth)
				val dayDate: Date = currentCalendarPage.time

				//is today date

				val date : Date = Date()
				val c1: Calendar = Calendar.getInstance()
				c1.setTime(dayDate)
				val c2: Calendar = Calendar.getInstance()
				c2.setTime(date)
				// Compares year, month and day only, so the time of day is ignored when flagging
				// today.
				val isSameDate = c1[Calendar.YEAR] == c2[Calendar.YEAR] &&
						c1[Calendar.MONTH] == c2[Calendar.MONTH] &&
						c1[Calendar.DAY_OF_MONTH] == c2[Calendar.DAY_OF_MONTH]

				//count


				val count = allHabitProgress.count { habitProgress ->
					if (habitProgress.habitId == habit.id) {
						// Counts progress rows that fall on the same calendar day; two rows logged
						// on the 5th give a count of 2 for the 5th.
						val d1 = habitProgress.habitDate
						val d2 = currentCalendarPage.time
						val c1 = Calendar.getInstance()
						c1.time = d1
						val c2 = Calendar.getInstance()
						c2.time = d2
						c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) &&
								c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH) &&
								c1.get(Calendar.DAY_OF_MONTH) == c2.get(Calendar.DAY_OF_MONTH)
					} else false
				}

				// The cell takes the habit, the page calendar positioned on this day, the today
				// flag and the day's count.
				HabitCalendarDate(habit, currentCalendarPage, isSameDate, count)
			}
			filteredDays.addAll(habitDays)
		}


		// number of blank cells before the first day of the month (weeks start on Monday)
		val position  = when(modelCalendar.get(Calendar.DAY_OF_WEEK)){
			Calendar.MONDAY -> 0

			Calendar.TUESDAY -> 1

			Calendar.WEDNESDAY -> 2

			Calendar.THURSDAY-> 3

			Calendar.FRIDAY-> 4

			Calendar.SATURDAY-> 5

			Calendar.SUNDAY-> 6

			else -> -1
		}

		// A month starting on a Wednesday gets 2 blanks and one starting on a Monday gets none;
		// the else value -1 makes this loop run zero times.
		for (i in 0 until position){
			val emptyDate = HabitCalendarDate(null, null, false, 0)
			emptyDays.add(emptyDate)
		}

		// Sorting is skipped for lists with fewer than two entries, whose order is already fixed.
		if (filteredDays.size > 1){
			val comparator = ChronologicalDayComparator()
			filteredDays.sortWith(comparator)
		}



		val uniqueList = java.util.ArrayList<HabitCalendarDate>()
		// Keeps only the first cell per date after the chronological sort, so with several habits
		// one habit's cell stands for each day.
		for (chronologicalDay in filteredDays) {
			val dateAlreadyAdded = uniqueList.any { added : HabitCalendarDate ->
				chronologicalDay.date == added.date
			}
			if (!dateAlreadyAdded) {
				uniqueList.add(chronologicalDay)
			}
		}


		if (uniqueList.size > 1){
			val dayComparator = UniqueDayComparator()
			uniqueList.sortWith(dayComparator)
		}


		val dupes = java.util.ArrayList<HabitCalendarDate>();

		// Drops any blank cell whose date equals that of a kept day cell, so a date is never both
		// blank and filled.
		for (emptyDate in emptyDays){
			val temps = java.util.ArrayList<HabitCalendarDate>()
			for (filteredDate in uniqueList){
				if(filteredDate.date == emptyDate.date){
					temps.add(filteredDate)
				}
			}
			dupes.addAll(temps)
		}

		emptyDays.removeAll(dupes)
		dayCells.addAll(emptyDays)

		dayCells.addAll(uniqueList)

		// Refills the adapter's list in place and redraws the whole grid; customCalendarAdapter
		// must already be set by onCreate.
		calendarDays.clear()
		calendarDays.addAll(dayCells)
		customCalendarAdapter.notifyDataSetChanged()

	}
	/**
	 * Moves the screen to yearMonth, whose month is the zero-based Calendar.MONTH value the arrow
	 * handlers produce.
	 */
	fun setCalendarPage(yearMonth: YearMonth){
		val cal = Calendar.getInstance()
		// Setting the 1st before year and month stops a day such as the 31st from rolling into the
		// next month when the target month is shorter.
		cal.set(Calendar.DATE, 1)
		cal.set(Calendar.YEAR, yearMonth.year)
		cal.set(Calendar.MONTH, yearMonth.month)
		// Restores today's day of month, clamped to the target month: if today is the 31st and the
		// target is April, the day becomes the 30th.
		cal.set(Calendar.DATE, minOf(Calendar.getInstance().get(Calendar.DATE), cal.getActualMaximum(Calendar.DAY_OF_MONTH)))
		currentCalendar = cal
		this.updateCalendarDates(cal)

		try {
			val mapper = ObjectMapper()
			// Saves the page as JSON under the key onCreate also writes; a serialization or
			// preference error is only printed, and the page still changes.
			val yearMonthJson = mapper.writeValueAsString(yearMonth)
			this.applicationContext.getSharedPreferences("org.aplus.planner.prefs",
				MODE_PRIVATE)
				.edit()
				.putString("calendar_current_page_pref", yearMonthJson)
				.apply()
		}catch (e: Exception){
			e.printStackTrace()
		}


		val calendarMillis = Calendar.getInstance()
		calendarMillis.set(Calendar.YEAR, yearMonth.year)
		calendarMillis.set(Calendar.MONTH, yearMonth.month)
		// A separate calendar on the 1st feeds the chip label and the report load, apart from the
		// clamped day in currentCalendar.
		calendarMillis.set(Calendar.DAY_OF_MONTH, 1)
		//get language code
		val languageCodeStored = applicationContext.getSharedPreferences("org.aplus.planner.prefs",
			MODE_PRIVATE).getString("global.locale.code.pref", null)
		// A stored language code overrides the device locale for the month name; with none stored,
		// the default locale is used.
		val locale = if (languageCodeStored == null) Locale.getDefault() else Locale(languageCodeStored)

		// For example, month index 2 in an English locale gives "March | " followed by the
		// four-digit year.
		selectedMonthChip.text = SimpleDateFormat("MMMM | yyyy", locale).format(calendarMillis.time)
		progressBar.visibility = View.VISIBLE

		// The spinner is shown first, then ReportScheduler gets the month starting on the 1st and
		// a listener bound to this activity.
		ReportScheduler.schedule(applicationContext!!, calendarMillis, CalendarLoadListener(this@HabitsProgressCalendarActivity))

	}

	override fun onCreate(savedInstanceState: Bundle?) {
		// The theme is chosen before super.onCreate and setContentView so the inflated views take
		// the light or dark style.
		setTheme(if (!ThemeHelper.isNightModeEnabled(this)) R.style.AppTheme_Light_NoActionBar else R.style.AppTheme_Dark_NoActionBar)
		y_2.u(this.applicationContext)
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_habits_progress_calendar)
		this.habitProgressScrollView = findViewById<NestedScrollView>(R.id.habit_progress_scroll_view)
		this.noDataView = findViewById(R.id.habit_progress_no_data_view)
		this.progressBar = findViewById<ProgressBar>(R.id.calendar_progress_bar)
		habitsRecyclerView = findViewById<RecyclerView>(R.id.completed_habits_recycler_view)
		selectedMonthChip = findViewById<Chip>(R.id.selected_month_chip)
		toggleHideCalendarView = findViewById(R.id.month_title_views_container)
		toggleCloseDatesIcon = findViewById(R.id.custom_calendar_toggle_close_dates_view)
		extendedMonthHeaderView = findViewById<RelativeLayout>(R.id.extended_month_header_view)
		backIconImageView = findViewById(R.id.back_icon)
		monthNames = resources.getStringArray(R.array.global_calendar_months_array)
		calendarDatesRecyclerView = findViewById(R.id.custom_calendar_recycler_view)
		arrowRightView = findViewById(R.id.habit_calendar_right_arrow_view)
		arrowLeftView = findViewById(R.id.habit_calendar_left_arrow_view)


		customCalendarAdapter = CalendarDateAdapter(applicationContext, calendarDays)
		// Seven columns match the seven weekday headers and the Monday-first blank count, so each
		// day falls under its weekday.
		calendarDatesRecyclerView.layoutManager = GridLayoutManager(applicationContext, 7)
		arrowRightView.visibility = View.VISIBLE
		arrowLeftView.visibility = View.VISIBLE

		calendarDatesRecyclerView.adapter = customCalendarAdapter

		habitsRecyclerView.layoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false)

		// The habit list gets habitsWithProgress, today's calendar and this activity as its tap
		// listener.
		this@HabitsProgressCalendarActivity.habitsProgressAdapter = HabitProgressAdapter(
			habitsWithProgress,
			applicationContext!!,
			Calendar.getInstance(),
			this)

		habitsRecyclerView.adapter = habitsProgressAdapter


		val year = Calendar.getInstance().get(Calendar.YEAR)
		val month = Calendar.getInstance().get(Calendar.MONTH)

		val locale = Locale.getDefault()



		// The first label uses the device locale, while later labels from setCalendarPage use the
		// stored language code, if any.
		selectedMonthChip.text = SimpleDateFormat("MMMM | yyyy", locale).format(Date())

		// Toggles the extended month header between visible and gone; the month chip forwards its
		// clicks here.
		toggleHideCalendarView.setOnClickListener {
			if (this.extendedMonthHeaderView.visibility != View.VISIBLE){
				this.extendedMonthHeaderView.visibility = View.VISIBLE
			}else {
				this.extendedMonthHeaderView.visibility = View.GONE
			}
		}

		arrowLeftView.setOnClickListener {
			if(firstLoad){
				arrowRightView.visibility = View.VISIBLE
			}

			// Steps back one month, with Calendar carrying the year, so January goes to December
			// of the year before; setCalendarPage then replaces currentCalendar.
			currentCalendar.add(Calendar.MONTH, -1)

			val receivedYear = currentCalendar.get(Calendar.YEAR)
			val receivedMonth = currentCalendar.get(Calendar.MONTH)

			val yearMonth = YearMonth(receivedYear, receivedMonth)
			setCalendarPage(yearMonth)

		}

		// Set an OnClickListener on the right arrow button
		arrowRightView.setOnClickListener {
			// Steps forward one month, so December rolls into January of the next year.
			currentCalendar.add(Calendar.MONTH, 1)

			val receivedYear = currentCalendar.get(Calendar.YEAR)
			val receivedMonth = currentCalendar.get(Calendar.MONTH)

			val yearMonth = YearMonth(receivedYear, receivedMonth)
			setCalendarPage(yearMonth)

		}

		//get current year and month number
		val currentYear = Calendar.getInstance().get(Calendar.YEAR)
		val currentMonth = Calendar.getInstance().get(Calendar.MONTH)
		//save in pref
		val yearMonth = YearMonth(currentYear, currentMonth)


		// Stores the current month as the first page, in the same JSON form setCalendarPage
		// writes.
		try {
			val mapper = ObjectMapper()
			val yearMonthJson = mapper.writeValueAsString(yearMonth)
			this.applicationContext.getSharedPreferences("org.aplus.planner.prefs",
				MODE_PRIVATE)
				.edit()
				.putString("calendar_current_page_pref", yearMonthJson)
				.apply()
		}catch (e: Exception){
			e.printStackTrace()
		}



		// In light mode, the status bar is set to light appearance so its icons turn dark and stay
		// visible.
		if (!ThemeHelper.isNightModeEnabled(applicationContext)) {
			val windowInsetsController: WindowInsetsControllerCompat =
				WindowInsetsControllerCompat(window, window.decorView)
			windowInsetsController.isAppearanceLightStatusBars = true
		}

		// The back icon, system back and the home item all open HabitsMainActivity and finish this
		// screen.
		this.backIconImageView.setOnClickListener{
            startActivity(Intent(applicationContext, HabitsMainActivity::class.java))
            finish()
        }

		selectedMonthChip.setOnClickListener {
            toggleHideCalendarView.performClick()
        }

		progressBar.visibility = View.VISIBLE
		// The first load is for today's date rather than the 1st; onCreate never calls
		// updateCalendarDates, so the grid has no cells until it runs.
		ReportScheduler.schedule(applicationContext!!, Calendar.getInstance(), CalendarLoadListener(this@HabitsProgressCalendarActivity))
    }


	override fun onBackPressed(){
        startActivity(Intent(applicationContext, HabitsMainActivity::class.java))
        finish()
    }

    /**
     * Handles the home item but still returns the superclass result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId){
            android.R.id.home -> {
                startActivity(Intent(applicationContext, HabitsMainActivity::class.java))
                finish()
            }

        }

        return super.onOptionsItemSelected(item)
    }

	/**
	 * position indexes habitsWithProgress, so that list must keep the adapter's order; the habit
	 * id goes as a Long under habit_id_key and this screen finishes.
	 */
	override fun onHabitSelected(position: Int) {
		val habit = habitsWithProgress[position]
		val intent = Intent(applicationContext, HabitProgressCalendarActivity::class.java)
		intent.putExtra("habit_id_key", habit.id.toLong())
		startActivity(intent)
		finish()
	}

	companion object { const val SOME_FLAG = 0 }
}
