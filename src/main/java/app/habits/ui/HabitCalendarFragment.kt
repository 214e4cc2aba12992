/*
 * Shows one habit's month as a seven-column calendar card with a completion bar. onViewCreated
 * binds the views, gives the adapter the calendarDates list and points selectedCalendarDate at the
 * 1st of the chosen month. updateCalendarView then refills that same list with seven weekday
 * headers, blank leading cells and one cell per day, and notifies the adapter. It runs again from
 * onStart, when the fragment is unhidden and when the habit name is tapped, each time clearing and
 * rebuilding the list. With no habit it returns before touching any view.
 */
package app.habits.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.auth.HabitProgressFilter
import app.database.media.Habit
import app.habit.HabitCalendarDate
import calendar.CalendarDateAdapter
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar
import com.google.android.material.chip.Chip
import org.quatevo.com.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class HabitCalendarFragment : Fragment {
    lateinit var habitNameOnCardView: TextView
    lateinit var selectedMonthChip: Chip
    lateinit var toggleHideCalendarViewIcon: ImageView
    lateinit var habitStreakProgressBar: RoundCornerProgressBar
    lateinit var habitStreakDaysTextView: TextView
    lateinit var customCalendarAdapter: CalendarDateAdapter
    lateinit var calendarDatesRecyclerView: RecyclerView
    lateinit var selectedCalendarDate: Calendar
    /**
     * Same list object handed to CalendarDateAdapter, so updateCalendarView edits it in place and
     * then calls notifyDataSetChanged instead of giving the adapter a new list.
     */
    val calendarDates: ArrayList<HabitCalendarDate> = ArrayList()
    /**
     * Zero-based Calendar month, used both for selectedCalendarDate and for the grid built in
     * updateCalendarView.
     */
    val month: Int
    /**
     * When null, the card stays unfilled because updateCalendarView returns at its first line.
     */
    val habitEntry: Habit?


    constructor() : this(-1, null)

    /**
     * month and habitEntry are fixed for the life of the instance, so showing another month or
     * habit needs a new fragment.
     */
    constructor(month: Int, habitEntry: Habit?) : super() {
        this.month = month
        this.habitEntry = habitEntry
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_habit_calendar, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        habitNameOnCardView = view.findViewById(R.id.item_habit_progress_name_text_view)
        habitStreakDaysTextView = view.findViewById(R.id.item_habit_progress_days_streak_text_view)

        habitStreakProgressBar = view.findViewById(R.id.item_habit_progress_bar)

        toggleHideCalendarViewIcon = view.findViewById(R.id.custom_calendar_toggle_close_dates_view)
        selectedMonthChip = view.findViewById(R.id.selected_month_chip)

        calendarDatesRecyclerView = view.findViewById(R.id.custom_calendar_recycler_view)
        // The adapter is built with the shared calendarDates list, which stays empty until
        // updateCalendarView fills it.
        customCalendarAdapter = CalendarDateAdapter(requireContext(), calendarDates)

        // Seven spans, one per weekday, so the seven header cells form the first row and each
        // later group of seven cells forms one week.
        calendarDatesRecyclerView.layoutManager = GridLayoutManager(requireContext(), 7)

        toggleHideCalendarViewIcon.visibility = View.INVISIBLE

        calendarDatesRecyclerView.adapter = customCalendarAdapter

        selectedCalendarDate = Calendar.getInstance()
        selectedCalendarDate.run {
            // The day moves to the 1st before the month is set, so year and time stay at now.
            // Calendar is lenient by default, so the -1 from the no-argument constructor rolls
            // back to December of the previous year.
            this.set(Calendar.DAY_OF_MONTH, 1)
            this.set(Calendar.MONTH, month)
        }
        // The chip label uses the full month name and four-digit year, in the locale code saved
        // under global.locale.code.pref when one is set, else the device default.
        val selectedMonthChipTextFormatter = SimpleDateFormat(
            "MMMM, yyyy",
                requireContext().getSharedPreferences(
                "org.aplus.planner.prefs",
                Context.MODE_PRIVATE
            ).getString(
                "global.locale.code.pref",
                null
            )?.let {
                Locale(it)
            }

                ?: Locale.getDefault())

        selectedMonthChip.text = selectedMonthChipTextFormatter.format(
            selectedCalendarDate
                .time
        )
        //NOTE: CALL this.updateCalendarView() only when this fragment is active.
        if (this.isVisible) {
            // onStart also calls updateCalendarView, so a fragment that is not yet visible here is
            // still filled once it starts.
            this.updateCalendarView()
        }
    }

    override fun onStart() {
        super.onStart()
        this.updateCalendarView()
    }

    /**
     * Reads the lateinit views and selectedCalendarDate set in onViewCreated, so it must not run
     * before that; onStart, onHiddenChanged and the name click all come later.
     */
    fun updateCalendarView() {
        //in case habit is null
        habitEntry ?: return

        // first is the number of days in the selected month, second is the count
        // HabitProgressFilter.countCompletedDays returns for it; a 30-day month with 12 counted
        // days gives (30, 12).
        val monthStreakStats = Pair<Int, Int>(
            selectedCalendarDate.getActualMaximum(Calendar.DAY_OF_MONTH),
            HabitProgressFilter.countCompletedDays(
                requireContext(),
                habitEntry.id!!,
                selectedCalendarDate
            )
        )

        // The bar's maximum is the month length, so its fill is the share of the month counted as
        // completed, such as 12 of 30.
        habitStreakProgressBar.setMax(
            monthStreakStats.first.toFloat()
        )


        habitStreakProgressBar.setProgress(
            monthStreakStats.second
        )

        /**
         * Shows on how many days of the selected month
         * the habit was completed, out of the month's days.
         */
        habitStreakDaysTextView.text = String.format(
            requireContext()
                .getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
                .getString("global.locale.code.pref", null)?.let {
                    Locale(it)
                }
                ?: Locale.getDefault(), resources.getString(R.string.general_habit_progress), monthStreakStats.second, monthStreakStats.first
        )

        habitNameOnCardView.text = habitEntry.name

        // The grid gets its own calendar built from this.month rather than reusing
        // selectedCalendarDate, with year and time taken from now.
        val monthDate = Calendar.getInstance()
        // Going to the 1st before setting the month keeps a day such as the 31st from spilling
        // into the next month when the target month is shorter.
        monthDate.set(Calendar.DAY_OF_MONTH, 1)
        monthDate.set(Calendar.MONTH, this.month)
        // Moves the date to today's day number, capped at the month's length: today the 31st in a
        // 30-day month gives the 30th. The header matching this date's weekday is the one flagged
        // below.
        monthDate.set(
            Calendar.DAY_OF_MONTH,
            minOf(Calendar.getInstance()[Calendar.DAY_OF_MONTH], monthDate.getActualMaximum(Calendar.DAY_OF_MONTH))
        )
        val activity = requireActivity()
        val customCalendarAdapter = this.customCalendarAdapter

        // Temp calendar pointing at the first day of the month
        val dummyCalendar = Calendar.getInstance().apply { time = monthDate.time }
        dummyCalendar[Calendar.DAY_OF_MONTH] = 1

        calendarDates.clear()

        // Week day headers, Monday first
        val chartItems = listOf(
            Pair(Calendar.MONDAY, R.string.calendar_item_day_mon),
            Pair(Calendar.TUESDAY, R.string.calendar_item_day_tue),
            Pair(Calendar.WEDNESDAY, R.string.calendar_item_day_wed),
            Pair(Calendar.THURSDAY, R.string.calendar_item_day_thu),
            Pair(Calendar.FRIDAY, R.string.calendar_item_day_fri),
            Pair(Calendar.SATURDAY, R.string.calendar_item_day_sat),
            Pair(Calendar.SUNDAY, R.string.calendar_item_day_sun),
        )

        // Seven header cells in Monday-to-Sunday order. The boolean is true only for the weekday
        // of monthDate's current date, so exactly one header is flagged.
        val dayName = chartItems.map { item ->
            HabitCalendarDate(
                habitEntry,
                monthDate[Calendar.DAY_OF_WEEK] == item.first,
                activity.applicationContext.getString(item.second),
            )
        }

        calendarDates.addAll(dayName)

        val daysInMonth = monthDate.getActualMaximum(Calendar.DAY_OF_MONTH)

        // Fetches all progress records for monthDate's month once; each day cell below counts its
        // own records from this list.
        val progresses = habitEntry?.let { entry ->
            HabitProgressFilter.queryProgressInMonth(
                activity.applicationContext,
                entry.id!!,
                monthDate
            )
        }
            ?: emptyList()

        // With DEFAULT_OFFSET at 0 the range is 1 to daysInMonth. Each step moves monthDate itself
        // to that day, so monthDate ends on the last day of the month.
        val currentMonthCalendarDates = (DEFAULT_OFFSET + 1..daysInMonth).map { day ->
            monthDate[Calendar.DAY_OF_MONTH] = day
            val dateObject = monthDate.time

            val isCurrentDate = run { // Local scope for current date check
                val dateA = Calendar.getInstance().apply { time = dateObject }
                val dateB = Calendar.getInstance().apply { time = Date() } // Current date
                dateA[Calendar.YEAR] == dateB[Calendar.YEAR] &&
                        dateA[Calendar.MONTH] == dateB[Calendar.MONTH] &&
                        dateA[Calendar.DAY_OF_MONTH] == dateB[Calendar.DAY_OF_MONTH]
            }

            // Counts the fetched records whose habitDate falls on this cell's day, comparing year,
            // month and day so the time of day is ignored.
            val progressCount = progresses.count { habitProgress ->
                val progressDate = Calendar.getInstance().apply { time = habitProgress.habitDate }
                val targetDate = Calendar.getInstance().apply { time = dateObject }
                progressDate[Calendar.YEAR] == targetDate[Calendar.YEAR] &&
                        progressDate[Calendar.MONTH] == targetDate[Calendar.MONTH] &&
                        progressDate[Calendar.DAY_OF_MONTH] == targetDate[Calendar.DAY_OF_MONTH]
            }

            HabitCalendarDate(
                habitEntry,
                monthDate,
                isCurrentDate,
                progressCount,
            )
        }

        // dummyCalendar is a separate Calendar copied from monthDate before the day loop, so it
        // still holds the 1st when its weekday is read.
        val firstDayOfMonthDate = dummyCalendar

        val firstDayOfMonth = firstDayOfMonthDate[Calendar.DAY_OF_WEEK]

        // Gives the number of blank cells before day 1 in a Monday-first week. A month starting on
        // Wednesday gets 2, so day 1 lands in the third column; one starting on Sunday gets 6.
        val weekOffset = when (firstDayOfMonth) {
            Calendar.MONDAY -> DEFAULT_OFFSET
            Calendar.TUESDAY -> DEFAULT_OFFSET + 1
            Calendar.WEDNESDAY -> DEFAULT_OFFSET + 2
            Calendar.THURSDAY -> DEFAULT_OFFSET + 3
            Calendar.FRIDAY -> DEFAULT_OFFSET + 4
            Calendar.SATURDAY -> DEFAULT_OFFSET + 5
            Calendar.SUNDAY -> DEFAULT_OFFSET + 6
            else -> -1 // Should not happen
        }

        // Empty cells before the first day of the month
        val backgroundDates = List(weekOffset) {
            HabitCalendarDate(
                habitEntry,
                null,
                false,
                0,
            )
        }

        // The order of the adds sets the grid positions: headers first, then blanks, then days 1
        // onward.
        calendarDates.addAll(backgroundDates)

        calendarDates.addAll(currentMonthCalendarDates)

        customCalendarAdapter.notifyDataSetChanged()

        // The listener is set again on each run; tapping the habit name rebuilds the card with
        // fresh counts.
        this.habitNameOnCardView.setOnClickListener {
            this@HabitCalendarFragment.updateCalendarView()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // Only showing the fragment again triggers a rebuild; hiding it leaves the card as it was.
        if (!hidden) {
            this.updateCalendarView()
        }
    }

    companion object {
        const val DEFAULT_OFFSET = 0
    }

}
