/*
 * Applies a date picked in the journal form: it rebuilds selectedJournalDate, shows it in
 * dateTextView with the stored locale, and saves the date at once when a journal is being edited.
 */
package app.journal

import android.app.DatePickerDialog
import android.content.Context
import android.widget.DatePicker
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.quatevo.com.ApplicationContext
import org.quatevo.com.ui.views.wellness.journal.JournalFormActivity

class JournalDateSetListener(private val activity: JournalFormActivity) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(datePickerDialog: DatePicker, year: Int, month: Int, date: Int) {
        // Calendar.getInstance() starts at the current moment, so the hour and minutes are those
        // of when the date was picked. DatePicker months are 0-based like Calendar.MONTH, so month
        // is set as is.
        activity.selectedJournalDate = Calendar.getInstance()
        activity.selectedJournalDate.set(Calendar.MONTH, month)
        activity.selectedJournalDate.set(Calendar.YEAR, year)
        activity.selectedJournalDate.set(Calendar.DAY_OF_MONTH, date)

        // Stored locale code, falling back to the device default
        val localeCode = activity.applicationContext.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
            .getString("global.locale.code.pref", null)
        val appLocale = if (localeCode == null) Locale.getDefault() else Locale(localeCode)
        // The pattern dd MMMM.yyyy renders day 5 of month index 2 in English as "05 March."
        // followed by the four-digit year.
        activity.dateTextView.text = SimpleDateFormat("dd MMMM.yyyy", appLocale).format(activity.selectedJournalDate.time)
        activity.applicationContext.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
            .getString("global.locale.code.pref", null)?.let { localePref: String ->
                val locale = Locale(localePref)
                activity.dateTextView.text = SimpleDateFormat("dd MMMM.yyyy", locale).format(activity.selectedJournalDate.time)
            }
        activity.currentJournal?.let { journal ->
            journal.date = activity.selectedJournalDate.time
            (activity.applicationContext as ApplicationContext).journalDao.insertOrReplace(activity.currentJournal)
        }
    }
}
