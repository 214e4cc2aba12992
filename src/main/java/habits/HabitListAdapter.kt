/*
 * Binds a list of HabitProgress items into rows that each show a habit's name, icon and an
 * animated circular progress for one selected date. Each bind reads the habit's progress rows from
 * the database, adds up the counts recorded on that date and converts the total into a percentage
 * of the habit's daily frequency. Clicks and long presses on a row go to the two listeners passed
 * into the constructor, together with the row's progress view.
 */
package habits

import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.auth.ViewAnimations
import app.database.media.Habit
import app.database.media.PushRegistration
import app.finance.ui2.ProgressUpdateListener
import app.habit.HabitProgress
import app.habits.HabitHelper
import java.io.File
import java.util.Calendar
import java.util.Date
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.database.greendao.entites.habits.HabitProgressDao
import org.quatevo.com.ui.views.custom.CircularImageProgressView
import org.greenrobot.greendao.query.QueryBuilder

class HabitListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private val context: Context
    private val habits: List<HabitProgress>
    /**
     * This is the day whose progress is shown. Changing it through setProgressMarkingDate only
     * affects rows bound after the change.
     */
    private var progressMarkingDate: Date
    private val onHabitClickedListener: OnHabitClickListener
    private val onHabitLongPressedListener: OnHabitLongPressListener

    interface OnHabitClickListener {
        fun onHabitClicked(habit: Habit, habitPie: CircularImageProgressView)
    }

    interface OnHabitLongPressListener {
        fun onHabitLongPressed(habit: Habit, habitPie: CircularImageProgressView)
    }

    constructor(
        context: Context,
        habitList: ArrayList<HabitProgress>,
        progressMarkingDate: Date,
        onHabitClickedListener: OnHabitClickListener,
        onHabitLongPressedListener: OnHabitLongPressListener
    ) : super() {
        this.context = context
        this.habits = habitList
        this.progressMarkingDate = progressMarkingDate
        this.onHabitClickedListener = onHabitClickedListener
        this.onHabitLongPressedListener = onHabitLongPressedListener
    }

    /**
     * This is an inner class so that clicks can look up the habit in the adapter's list by binding
     * position.
     */
    inner class HabitViewHolder(
        itemView: View,
        private val onHabitClickedListener: OnHabitClickListener,
        private val onHabitLongPressedListener: OnHabitLongPressListener
    ) : RecyclerView.ViewHolder(itemView), View.OnClickListener, View.OnLongClickListener {
        val progressView: CircularImageProgressView
        val nameView: TextView

        init {
            val containerView: View = itemView.findViewById(R.id.item_habit_container)
            progressView = itemView.findViewById(R.id.progress_circle_image_view)
            nameView = itemView.findViewById(R.id.item_habit_name_text_view)
            containerView.setOnClickListener(this)
            containerView.setOnLongClickListener(this)
        }

        override fun onClick(view: View) {
            // bindingAdapterPosition is NO_POSITION (-1) while the holder is detached or being
            // removed; getOrNull then yields null, so the listener is skipped but the pulse still
            // plays.
            val habit = habits.getOrNull(bindingAdapterPosition)?.habit
            habit?.let {
                onHabitClickedListener.onHabitClicked(it, progressView)
            }
            ViewAnimations.pulseAnimation(view, 1)
        }

        override fun onLongClick(view: View): Boolean {
            val habit = habits.getOrNull(bindingAdapterPosition)?.habit
            if (habit != null) {
                onHabitLongPressedListener.onHabitLongPressed(habit, progressView)
            }
            ViewAnimations.pulseAnimation(view, 1)
            // Returning true consumes the long press, so no ordinary click is fired after it.
            return true
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater: LayoutInflater =
            parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view: View = layoutInflater.inflate(R.layout.item_habit_layout, parent, false)

        return HabitViewHolder(view, onHabitClickedListener, onHabitLongPressedListener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val habitViewHolder: HabitViewHolder = holder as HabitViewHolder
        val item: HabitProgress = habits[position]
        val habit: Habit? = item.habit
        // A row without a habit hides the recycled holder's content and returns early.
        if (habit == null) {
            habitViewHolder.itemView.visibility = View.INVISIBLE
            return
        }
        habitViewHolder.itemView.visibility = View.VISIBLE

        // Now let's calculate progress
        var completed = 0
        val requiredTimesADay = habit.dailyFrequency
        val appContext: Context = context.applicationContext
        val registeredDayDao: HabitProgressDao =
            (appContext as ApplicationContext).getHabitProgressDao()
        val registeredDayQuery: QueryBuilder<PushRegistration> = registeredDayDao.queryBuilder()
        // Only this habit's rows are loaded, newest first. The loop below sums all rows for the
        // day, so the order does not change the result.
        registeredDayQuery.where(HabitProgressDao.Properties.HabitId.eq(habit.id))
            .orderDesc(HabitProgressDao.Properties.HabitDate)
        val previouslyRegisteredDays: List<PushRegistration> = registeredDayQuery.list()
        val selectedDate: Date = progressMarkingDate
        val selectedCalendar: Calendar = Calendar.getInstance()
        selectedCalendar.time = selectedDate

        // Dates are compared by year, month and day in the default time zone, so rows at any time
        // of the selected day count.
        for (registeredDay in previouslyRegisteredDays) {
            val registeredDate: Date = registeredDay.registeredAt
            val registeredDayCalendar: Calendar = Calendar.getInstance()
            registeredDayCalendar.time = registeredDate
            if (selectedCalendar.get(Calendar.YEAR) == registeredDayCalendar.get(Calendar.YEAR)
                && selectedCalendar.get(Calendar.MONTH) == registeredDayCalendar.get(Calendar.MONTH) && selectedCalendar.get(
                    Calendar.DAY_OF_MONTH
                ) == registeredDayCalendar.get(Calendar.DAY_OF_MONTH)
            ) {
                // Each row adds its stored count. For example, with a frequency of 3, rows of 1
                // and 1 give 2, which is 66%.
                completed += registeredDay.platformCode
            }
        }

        // Capping keeps the percentage at or below 100 when a day has more registrations than
        // required, for example 4 of 3.
        if (completed > requiredTimesADay) {
            completed = requiredTimesADay
        }
        val name: String = habit.getName()
        habitViewHolder.nameView.setText(name)
        val resId: Int
        // If the habit has no stored resource name, the name is resolved once from imageId and
        // written back to the habit table, so later binds look the drawable up by name.
        if (habit.imageResName == null) {
            val resourceName: String = context.getResources().getResourceEntryName(habit.imageId)
            habit.setImageResName(resourceName)
            val appDb = (context.getApplicationContext() as ApplicationContext).getHabitDao()
            appDb.insertOrReplace(habit)
            resId = context.getResources().getIdentifier(resourceName, "drawable", context.getPackageName())
        } else {
            resId = context.getResources().getIdentifier(habit.imageResName, "drawable", context.getPackageName())
        }

        val progressCircleImageView: CircularImageProgressView = habitViewHolder.progressView
        progressCircleImageView.setImageResource(resId)
        // A stored icon file for the habit, when present, replaces the drawable set just above.
        val iconFile: File? = HabitHelper.getHabitIconFile(context, habit.imageResName)
        if (iconFile != null) {
            progressCircleImageView.setImageFromFile(iconFile)
        }

        progressCircleImageView.max = 100
        // Integer division truncates, so 2 of 3 gives 66 and 1 of 3 gives 33.
        val completedPercent = (completed * 100) / requiredTimesADay
        try {
            val color = habit.getColorId()
            // The values 0 and -1 are treated as "no colour chosen" and fall back to the primary
            // colour. An id that getColor cannot resolve lands in the catch below with the same
            // fallback.
            if (color != -1 && color != 0) {
                progressCircleImageView.setProgressColor(context.getColor(color))
            } else {
                progressCircleImageView.setProgressColor(context.getColor(R.color.primary))
            }
        } catch (e: Exception) {
            progressCircleImageView.setProgressColor(context.getColor(R.color.primary))
        }
        // Every bind restarts the animation from 0, so a recycled row animates up to its new value
        // again.
        val progressAnimator: ValueAnimator = ValueAnimator.ofInt(0, completedPercent)
        progressAnimator.setInterpolator(AccelerateDecelerateInterpolator())
        progressAnimator.setDuration(800)

        progressAnimator.addUpdateListener(ProgressUpdateListener(habitViewHolder, 1))

        progressAnimator.start()
    }

    override fun getItemCount(): Int {
        return habits.size
    }

    /**
     * This only stores the date. Rows already on screen keep their old progress until they are
     * rebound.
     */
    fun setProgressMarkingDate(date: Date) {
        this.progressMarkingDate = date
    }
}
