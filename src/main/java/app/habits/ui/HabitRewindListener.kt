/*
 * Moves the date whose habit progress is shown by one day when the rewind menu item is tapped, or
 * hides that item when there are no habits. If any habit list has entries, the activity's stored
 * date is compared by calendar day with today. If it is today it becomes yesterday; otherwise it
 * moves one day later. Repeated taps therefore alternate between today and yesterday, or walk an
 * older date forward. The new date goes to the four time-of-day adapters, each adapter is told to
 * redraw, and the activity reloads its habits.
 */
package app.habits.ui

import android.view.MenuItem
import app.auth.ViewAnimations
import java.util.Calendar
import java.util.Date
import org.quatevo.com.ApplicationContext
import org.quatevo.com.ui.views.habits.HabitsMainActivity

/**
 * Keeps the activity for its own lifetime and reads and writes the activity's habitDate, adapters
 * and views directly on every click.
 */
class HabitRewindListener(val activity: HabitsMainActivity) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        // Rewind view animation
        ViewAnimations.bounceAnimation(activity.habitRewindView.actionView, 250L, false)

        // Handle rewinding  of habit date
        val habitLists = activity.habitLists
        val dailyHabits = habitLists.dailyHabits
        val weeklyHabits = habitLists.weeklyHabits
        val monthlyHabits = habitLists.monthlyHabits
        val customHabits = habitLists.customHabits
        // The action is hidden and the add button bounced instead only when all four lists are
        // empty; in that case the date is left unchanged.
        if (dailyHabits.isEmpty() && weeklyHabits.isEmpty() && monthlyHabits.isEmpty() && customHabits.isEmpty()) {
            // Hide rewind action item
            activity.habitRewindView.isVisible = false

            // Add FAB animation
            ViewAnimations.bounceAnimation(activity.addFabButton, 500L, false)
        } else {
            val habitDate: Date = activity.habitDate
            val today: Date = Date()

            // Check if dates are the same using calendar comparison
            val storedCalendar = Calendar.getInstance()
            // Calendar.getInstance uses the default time zone, so "same day" means the same local
            // year, month and day, whatever the time of day.
            storedCalendar.time = habitDate

            val currentCalendar = Calendar.getInstance()
            currentCalendar.time = today

            // Get the year, month, and day of month for both dates
            val storedYear = storedCalendar.get(Calendar.YEAR)
            val storedMonth = storedCalendar.get(Calendar.MONTH)
            val storedDay = storedCalendar.get(Calendar.DAY_OF_MONTH)

            val currentYear = currentCalendar.get(Calendar.YEAR)
            val currentMonth = currentCalendar.get(Calendar.MONTH)
            val currentDay = currentCalendar.get(Calendar.DAY_OF_MONTH)

            // Check if dates represent the same day
            val datesAreTheSame =
                (storedYear == currentYear) && (storedMonth == currentMonth) && (storedDay == currentDay)

            // Example: today is 15 March. A stored 15 March at any hour takes this branch and
            // becomes 14 March, while a stored 14 March takes the other branch and becomes 15
            // March.
            if (datesAreTheSame) {
                // Dates are the same, rewind by subtracting one day
                val currentDate: Date = Date()

                // rewind one day
                val calendar = Calendar.getInstance()
                calendar.time = currentDate
                // The default Calendar is lenient, so day 0 rolls back into the previous month: 1
                // March becomes the last day of February. The time of day comes from now, not from
                // the stored date.
                calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - 1)
                val newHabitsDate = calendar.getTime()

                // set/populate new habit date
                activity.habitDate = newHabitsDate

                // sent to adapters
                activity.anytimeAdapter.setProgressMarkingDate(newHabitsDate)
                activity.morningAdapter.setProgressMarkingDate(activity.habitDate)
                activity.noonAdapter.setProgressMarkingDate(activity.habitDate)
                activity.eveningAdapter.setProgressMarkingDate(activity.habitDate)

                activity.anytimeAdapter.notifyDataSetChanged()
                activity.morningAdapter.notifyDataSetChanged()
                activity.noonAdapter.notifyDataSetChanged()
                activity.eveningAdapter.notifyDataSetChanged()

                val executorService = (activity.getApplicationContext().getApplicationContext() as ApplicationContext).executorService
                // In this branch the reload is queued on the application's shared executor; the
                // other branch calls reloadHabits directly on the click thread.
                executorService.execute(activity::reloadHabits)
            } else {
                // Dates are different, increment habit date to later date
                val storedDate: Date = activity.habitDate

                // increment
                val calendar = Calendar.getInstance()
                calendar.time = storedDate
                // Starts from the stored date and keeps its time of day. Day 32 rolls over into
                // the next month, so 31 January becomes 1 February.
                calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 1)
                val newHabitsDate = calendar.getTime()

                // set/populate new habit date
                activity.habitDate = newHabitsDate

                // sent to adapters
                activity.anytimeAdapter.setProgressMarkingDate(newHabitsDate)
                activity.morningAdapter.setProgressMarkingDate(activity.habitDate)
                activity.noonAdapter.setProgressMarkingDate(activity.habitDate)
                activity.eveningAdapter.setProgressMarkingDate(activity.habitDate)

                activity.anytimeAdapter.notifyDataSetChanged()
                activity.morningAdapter.notifyDataSetChanged()
                activity.noonAdapter.notifyDataSetChanged()
                activity.eveningAdapter.notifyDataSetChanged()

                activity.reloadHabits()
            }
        }

        // Returning true marks the click as consumed.
        return true
    }
}
