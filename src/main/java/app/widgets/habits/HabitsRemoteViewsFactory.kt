/*
 * Supplies the rows of a home-screen collection widget that lists habits. onCreate and
 * onDataSetChanged reload the shared habits list from WidgetHelper.getTimeOfDayItems, and getCount
 * and getViewAt read from that list. Each row shows the habit's name, an icon decoded from a file,
 * and a background and text color that follow the theme. A pending or done icon is chosen by
 * comparing today's summed progress with the habit's daily frequency. Tapping a row fills in an
 * intent for HabitsBroadcastReceiver that carries the habit id and an action to mark the habit
 * complete or incomplete.
 */
package app.widgets.habits

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import app.habits.HabitHelper as FileHelper
import app.database.media.Habit
import app.helpers.DashboardHelper as WidgetHelper
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.database.greendao.entites.habits.HabitProgressDao
import org.quatevo.com.widgets.habits.HabitsBroadcastReceiver
import java.util.Calendar
import java.util.Date

class HabitsRemoteViewsFactory(private val context: Context) :
    RemoteViewsService.RemoteViewsFactory {
    /**
     * The same list object is cleared and refilled on each reload, and getViewAt indexes into it
     * by position.
     */
    private val habits = ArrayList<Habit>()

    override fun onCreate() {
        val habitList = WidgetHelper.getTimeOfDayItems(context)
        habits.clear()
        habits.addAll(habitList)
    }

    override fun onDataSetChanged() {
        val habitList = WidgetHelper.getTimeOfDayItems(context)
        habits.clear()
        habits.addAll(habitList)
    }

    override fun onDestroy() {
    }

    override fun getCount(): Int {
        return habits.size
    }

    override fun getViewAt(position: Int): RemoteViews {
        val views: RemoteViews

        // A position outside the list gets a blank row with no text, icon, background or click
        // intent, so the code never indexes past the list's end.
        if (position < 0 || position >= habits.size) {
            views = RemoteViews(context.packageName, R.layout.widget_habits_list_item)
            views.setTextViewText(R.id.widget_habits_text, "")
            views.setImageViewResource(R.id.widget_habits_done_icon, 0)
            views.setOnClickFillInIntent(R.id.widget_habits_parent, null)
            views.setImageViewBitmap(R.id.widget_habit_icon, null)
            views.setInt(R.id.widget_habits_parent, "setBackgroundResource", 0)
            views.setInt(R.id.widget_habits_text, "setTextColor", 0)
        } else {
            views = RemoteViews(context.packageName, R.layout.widget_habits_list_item)
            val habit = habits[position]

            views.setTextViewText(R.id.widget_habits_text, habit.name)
            val background = if (WidgetHelper.isDarkMode(context)) {
                R.drawable.clickable_item_dark
            } else {
                R.drawable.clickable_item_light
            }

            // Text color follows the current theme
            val themeColor = WidgetHelper.getThemeColor(context)
            views.setInt(R.id.widget_habits_text, "setTextColor", themeColor)
            views.setInt(R.id.widget_habits_parent, "setBackgroundResource", background)

            val imgFile = FileHelper.getHabitIconFile(context, habit.imageResName)
            // BitmapFactory.decodeFile returns null when the path is null or the file can't be
            // decoded, so a missing icon file leaves the image empty.
            val bitmap = BitmapFactory.decodeFile(imgFile?.absolutePath)
            views.setImageViewBitmap(R.id.widget_habit_icon, bitmap)

            val daily_frequency = habit.dailyFrequency

            // Sum the progress recorded for this habit today
            val appContext = context.applicationContext as ApplicationContext
            // Every progress row for this habit is loaded, newest first. The order does not change
            // the total, because each row is checked for today.
            val progressList = appContext.getHabitProgressDao().queryBuilder()
                .where(HabitProgressDao.Properties.HabitId.eq(habit.id))
                .orderDesc(HabitProgressDao.Properties.HabitDate)
                .list()
            var todaysFrequency = 0
            for (progress in progressList) {
                val progressDate = progress.progressDate
                val today = Calendar.getInstance()
                today.time = Date()
                val progressDay = Calendar.getInstance()
                progressDay.time = progressDate
                // Only entries on today's calendar date count, compared by year, month and day in
                // the default time zone. For example, entries today with frequencies 1 and 2 sum
                // to 3, while an entry at 23:50 yesterday is skipped.
                if (today.get(Calendar.YEAR) == progressDay.get(Calendar.YEAR) &&
                    today.get(Calendar.MONTH) == progressDay.get(Calendar.MONTH) &&
                    today.get(Calendar.DAY_OF_MONTH) == progressDay.get(Calendar.DAY_OF_MONTH)
                ) {
                    todaysFrequency += progress.frequency
                }
            }

            // With a daily frequency of 3, a total of 2 shows the pending icon and a total of 3
            // shows the done icon. A daily frequency of 0 always shows done.
            views.setImageViewResource(
                R.id.widget_habits_done_icon,
                if (todaysFrequency < daily_frequency) {
                    R.drawable.pending_icon_circle_light
                } else {
                    R.drawable.done_icon_circle_light
                }
            )

            // Set completion intent
            val completeIntent = Bundle()
            completeIntent.putLong("extra_habit_id", habit.id.toLong())
            Intent(context, HabitsBroadcastReceiver::class.java).apply {
                putExtras(completeIntent)
                // The action is the opposite of the row's current state, so tapping a pending row
                // completes it and tapping a done row undoes it.
                action = if (todaysFrequency < daily_frequency) {
                    "action_mark_habit_complete"
                } else {
                    "action_mark_habit_incomplete"
                }
                // A fill-in intent only has an effect when merged with a pending intent template
                // set on the collection view.
                views.setOnClickFillInIntent(R.id.widget_habits_parent, this)
            }
        }

        return views
    }

    /**
     * Returning null lets the host show its default loading view.
     */
    override fun getLoadingView(): RemoteViews? {
        return null
    }

    override fun getViewTypeCount(): Int {
        return 1
    }

    /**
     * Ids are just positions and are declared unstable, so the host does not assume a row keeps
     * its identity across reloads.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun hasStableIds(): Boolean {
        return false
    }
}
