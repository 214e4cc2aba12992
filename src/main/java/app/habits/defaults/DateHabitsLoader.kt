/*
 * Collects, for one chosen date, every stored habit that has at least one progress row in that
 * date's month, and hands the list to a callback. run makes one progress query per habit and
 * reports on whichever thread executes it.
 */
package app.habits.defaults

import app.util.DateUtils
import android.content.Context
import app.database.media.Habit
import app.database.media.PushRegistration
import org.quatevo.com.ApplicationContext
import org.quatevo.com.database.greendao.entites.habits.HabitProgressDao
import java.util.ArrayList
import java.util.Calendar

class DateHabitsLoader(val context: Context, val selectedDate: Calendar, host: DateHabitsCallback) : Runnable {
    val callback: DateHabitsCallback = host

    override fun run() {
        val filteredHabits: ArrayList<Habit> = java.util.ArrayList()
        val habits = (context.applicationContext as ApplicationContext).habitDao.loadAll()
        for (habit in habits) {
            //query any progress for the habit
            val db = (context.applicationContext as ApplicationContext).getHabitProgressDao().queryBuilder()
            val habitProgress = db.where(HabitProgressDao.Properties.HabitId.eq(habit.id)).list()
            // DateUtils.isSameMonth decides each match between a row's registeredAt and the
            // instant held by selectedDate.
            val monthHabitProgress = habitProgress.filter { registration: PushRegistration -> DateUtils.isSameMonth(registration.registeredAt, selectedDate.time) }
            if (monthHabitProgress.isNotEmpty()) {
                filteredHabits.add(habit)
            }
        }
        // Reached even when no habit matches, so the callback gets a list every run, possibly
        // empty.
        callback.onHabitsLoaded(selectedDate, filteredHabits)
    }

    interface DateHabitsCallback {
        fun onHabitsLoaded(selectedDate: Calendar?, filteredHabits: ArrayList<Habit>?)

    }
}
