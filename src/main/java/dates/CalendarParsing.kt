package dates

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Reads a day stored as "yyyy.MM.dd" (as the subscription screen stores free_trial_start_date) into a Calendar;
 * null when the text is no such date.
 */
fun String.toCalendar(): Calendar? {
    return try {
        val date = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).parse(this) ?: return null
        Calendar.getInstance().apply { time = date }
    } catch (e: ParseException) {
        null
    }
}
