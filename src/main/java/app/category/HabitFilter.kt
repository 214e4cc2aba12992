package app.category

import android.content.Context
import androidx.activity.y_2
import org.quatevo.com.R

/**
 * Time of day of a habit. A habit stores the key, its ordinal as text ("0" for ANYTIME to "4" for
 * NIGHT), in its timeOfDay column; the habit form reads it back with Integer.parseInt. NO_FILTER
 * and ALL only select habits: no habit is stored with their keys. Keep the constant order, it
 * fixes the stored keys.
 */
enum class HabitFilter(private val labelId: Int) {
    ANYTIME(R.string.anytime),
    MORNING(R.string.morning),
    AFTERNOON(R.string.afternoon),
    EVENING(R.string.evening),
    NIGHT(R.string.night),
    NO_FILTER(R.string.all),
    ALL(R.string.all);

    val key: String
        get() = ordinal.toString()

    fun toTimeOfDay(): String = key

    fun timeOfDayValue(): String = key

    /** The localized name shown for this time of day. */
    fun getLabel(context: Context): String = y_2.p(context, labelId)

    fun getTitle(context: Context): String = getLabel(context)

    fun displayName(context: Context): String = getLabel(context)
}
