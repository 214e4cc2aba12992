/*
 * Shows the monthly progress calendar for one habit, with back, edit and delete actions in its
 * toolbar. onCreate binds the views first and then reads the habit getter, which takes the id from
 * the intent and loads it through habitDao. The month pager, click listeners, title and icon are
 * set up only when that load succeeds. Leaving the screen always starts
 * HabitsProgressCalendarActivity and finishes this one.
 */
package org.quatevo.com.ui.views.habits

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.y_2
import androidx.core.view.WindowInsetsControllerCompat
import androidx.viewpager2.widget.ViewPager2
import androidx.appcompat.app.AppCompatActivity as ActivityHolder
import app.clicks2.CaseClickListener
import com.akexorcist.roundcornerprogressbar.ClickRouter as a_2
import app.finance.ui2.ClickDispatcher
import app.database.media.Habit
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import app.finance.ui3.MonthPagerAdapter
import app.auth.ThemeHelper
import app.habits.HabitHelper
import java.util.Calendar

@SuppressLint("UseCompatLoadingForDrawables")
class HabitProgressCalendarActivity : ActivityHolder() {

    private lateinit var backNavigationView: View
    private lateinit var habitIconImageView: ImageView
    private lateinit var toolbarHabitNameTextView: TextView
    private lateinit var editHabitImageView: ImageView
    private lateinit var deleteHabitImageView: ImageView
    private lateinit var calendarViewPager: ViewPager2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is applied after super.onCreate but still before setContentView, so the
        // inflated layout picks it up.
        setTheme(if (!ThemeHelper.isNightMode(this)) R.style.AppTheme_Light_NoActionBar else R.style.AppTheme_Dark_NoActionBar)
        y_2.u(applicationContext)
        setContentView(R.layout.activity_habit_progress_calendar)
        backNavigationView = findViewById(R.id.back_icon)
        habitIconImageView = findViewById(R.id.habit_progress_habit_icon_view)
        toolbarHabitNameTextView = findViewById(R.id.habit_progress_habit_name_text_view)
        editHabitImageView = findViewById(R.id.habit_progress_edit_action_view)
        deleteHabitImageView = findViewById(R.id.habit_progress_delete_action_view)
        calendarViewPager = findViewById(R.id.habit_progress_calendar_view_pager)
        // habit is a getter that loads from the database on every read. When the id is missing
        // or unknown, onBackPressed has already run and onCreate stops here.
        val currentHabit = habit ?: return
        val monthPagerAdapter = MonthPagerAdapter(currentHabit, lifecycle, supportFragmentManager)
        calendarViewPager.adapter = monthPagerAdapter
        backNavigationView.setOnClickListener(a_2(this, 18))
        editHabitImageView.setOnClickListener(ClickDispatcher(this, 17))
        deleteHabitImageView.setOnClickListener(CaseClickListener(this, 20))
        // In the light theme the status bar icons are made dark, as on the list screen.
        if (!ThemeHelper.isNightMode(applicationContext)) {
            val decorView: View = window.decorView
            val insetsControllerCompat = WindowInsetsControllerCompat(window, decorView)
            insetsControllerCompat.isAppearanceLightStatusBars = true
        }
        // Calendar.MONTH counts from zero, so in March the value is 2 and the pager opens on its
        // third page; this relies on page positions counting months from January.
        val calendar = Calendar.getInstance()
        val month = calendar.get(Calendar.MONTH)
        calendarViewPager.currentItem = month
        // Each habit?. read here goes through the getter again, so it loads the habit anew.
        toolbarHabitNameTextView.text = habit?.name
        // A missing icon name is passed as an empty string, and the image view is set only when a
        // file comes back.
        val habitIconFile = HabitHelper.getHabitIconFile(applicationContext, habit?.imageResName ?: "")
        if (habitIconFile != null) HabitHelper.setImageFromFile(habitIconImageView, habitIconFile)
    }

    // Loads the habit whose id was passed in the intent; goes back when it is missing
    val habit: Habit?
        get() {
            // A value of -1 marks an intent without the extra. For example, with no habit_id_key
            // the value is -1, so a toast shows and the code falls through to onBackPressed. An id
            // that load cannot find skips the toast but also goes back.
            val habitId = intent.getLongExtra("habit_id_key", -1L)
            if (habitId == -1L) {
                Toast.makeText(
                    applicationContext,
                    resources.getString(R.string.habit_progress_weekday_label),
                    Toast.LENGTH_LONG
                ).show()
            } else {
                val habit = (applicationContext as ApplicationContext).habitDao.load(habitId)
                if (habit != null) return habit
            }
            onBackPressed()
            return null
        }

    /**
     * This is reached both from Back and from the habit getter when loading fails, and in either
     * case it opens HabitsProgressCalendarActivity explicitly.
     */
    override fun onBackPressed() {
        val habitProgressCalendarActivity =
            Intent(applicationContext, HabitsProgressCalendarActivity::class.java)
        startActivity(habitProgressCalendarActivity)
        finish()
    }

    /** The habit of this screen, as the edit action reads it. */
    fun getSelectedHabit(): Habit? = habit

    companion object { const val DEFAULT_PAGE = 0 }
}
