/*
 * Shows and edits the schedule and reminder settings: three daily times (plan day, review day,
 * write journal) and a minutes-before count. onCreatePreferences inflates the preference XML,
 * reads saved values from the "org.aplus.planner.prefs" file and the getLong helper, and fills in
 * summaries and the count's title. It then builds one NumberPickerDialog and three
 * TimePickerDialogs, which the companion's click handlers show. Each time listener saves the
 * chosen time as epoch millis, refreshes its summary, and replaces a daily reminder under a fixed
 * id through DailyReminderScheduler.
 */
package org.quatevo.com.settings.fragments

import android.app.TimePickerDialog
import android.content.Context
import android.os.Bundle
import android.widget.TimePicker
import android.widget.Toast
import androidx.annotation.Keep
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import app.calendar.DailyReminderScheduler
import dates.DateFormatter
import org.quatevo.com.R
import prefs.getLong
import app.database.reminders.ReminderInfo
import org.quatevo.com.views.dialog.NumberPickerDialog
import app.util.DateUtils
import java.util.Calendar
import java.util.Date
import java.util.Locale

@Keep
class PreferenceFragmentScheduleAndReminders : PreferenceFragmentCompat() {

    /**
     * Created in initTimePicker as inner classes, so they can reach the fragment's preferences and
     * requireContext when a time is set.
     */
    private var planDayTimePickerListener: PlanDayTimeSetListener? = null
    private var reviewDayTimePickerListener: ReviewDayTimeSetListener? = null
    private var writeJournalTimePickerListener: WriteJournalTimeSetListener? = null

    /**
     * Looked up by key in onCreatePreferences and null if the XML lacks that key, so every use
     * goes through a null-safe call.
     */
    private var planDayTimePreference: Preference? = null
    private var reviewDayTimePreference: Preference? = null
    private var writeJournalReminderPreference: Preference? = null
    private var enableTaskReminder: Preference? = null
    private var userRemindersBeforeMinutesPref: Preference? = null

    /**
     * Stay null until initTimePicker succeeds; the click handlers check for null and show a toast
     * instead of a dialog.
     */
    private var planDayTimePicker: TimePickerDialog? = null
    private var reviewDayTimePicker: TimePickerDialog? = null
    private var writeJournalTimePicker: TimePickerDialog? = null
    private var minutesNumberPicker: NumberPickerDialog? = null

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.schedule_and_reminders_preferences, rootKey)

        // Three of these keys double as the shared-preference keys for the stored times, so each
        // summary reads the value its listener writes.
        planDayTimePreference = findPreference("user_wake_up_time")
        reviewDayTimePreference = findPreference("user_day_review_time")
        writeJournalReminderPreference = findPreference("write_journal_reminder_time_pref")
        enableTaskReminder = findPreference("task_reminders_prefs")
        userRemindersBeforeMinutesPref = findPreference("user_reminders_before_minutes_pref")

        // Each lambda passes this fragment to a static companion handler, which reads the dialog
        // fields at click time rather than capturing them now.
        planDayTimePreference?.setOnPreferenceClickListener { onPlanDayPreferenceClick(this, it) }
        reviewDayTimePreference?.setOnPreferenceClickListener { onReviewDayPreferenceClick(this, it) }
        writeJournalReminderPreference?.setOnPreferenceClickListener { onWriteJournalPreferenceClick(this, it) }
        userRemindersBeforeMinutesPref?.setOnPreferenceClickListener { onMinutesNumberPickerClick(this, it) }
        // The new value must be an Int, because the handler casts it without a check.
        userRemindersBeforeMinutesPref?.setOnPreferenceChangeListener { preference, newValue ->
            onUserRemindersBeforeMinutesChange(this, preference, newValue)
        }

        // Defaults to 1 when nothing was saved; the same value seeds the number picker and the
        // title below.
        val maxMinutesBeforeReminders =
            requireContext().getSharedPreferences("org.aplus.planner.prefs",
                Context.MODE_PRIVATE).getInt("user_reminders_before_minutes_pref", 1)

        // Built here, before any click can happen, so onMinutesNumberPickerClick normally finds a
        // dialog.
        initNumberPickerDialog(maxMinutesBeforeReminders)

        val localeCode = requireContext().getSharedPreferences("org.aplus.planner.prefs",
            Context.MODE_PRIVATE).getString("global.locale.code.pref", null)
        // A stored language code builds the Locale used for formatting, and with no code the
        // device default applies; the same lookup repeats in every listener.
        val locale = if (localeCode == null) Locale.getDefault() else Locale(localeCode)
        // The count fills the placeholder of the general_minutes_before_text resource; a saved 15
        // gives that text with 15 in place, and nothing saved gives it with 1.
        val userRemindersBeforeMinutesSummary = String.format(locale,
            getString(R.string.general_minutes_before_text),
            maxMinutesBeforeReminders)
        userRemindersBeforeMinutesPref?.title = userRemindersBeforeMinutesSummary

        // When nothing was saved, the default 1L becomes Date(1L), one millisecond after the
        // epoch. All three summaries check for 1L and show not available in that case.
        val calendarUserPlanDayTime = requireActivity().getLong("user_wake_up_time", 1L)
        val calendarUserDayReviewTime = requireActivity().getLong("user_day_review_time", 1L)
        val calendarWriteJournalReminderTime =
            requireActivity().getLong("write_journal_reminder_time_pref", 1L)

        // Each Date is copied into a Calendar below because DateUtils.formatTime12h takes a
        // Calendar.
        val userPlanDayTime = Date(calendarUserPlanDayTime)
        val userDayReviewTime = Date(calendarUserDayReviewTime)
        val userWriteJournalReminderTime = Date(calendarWriteJournalReminderTime)

        val userPlanDayCalendar = Calendar.getInstance()
        val userDayReviewCalendar = Calendar.getInstance()
        val userWriteJournalReminderCalendar = Calendar.getInstance()

        userPlanDayCalendar.time = userPlanDayTime
        userDayReviewCalendar.time = userDayReviewTime
        userWriteJournalReminderCalendar.time = userWriteJournalReminderTime

        // All three are formatted even when the stored value is the 1L default; in that case the
        // formatted text is discarded below.
        val formattedUserWakeUpTime = DateUtils.formatTime12h(requireActivity(), userPlanDayCalendar)
        val formattedUserDayReviewTime =
            DateUtils.formatTime12h(requireActivity(), userDayReviewCalendar)
        val formattedUserWriteJournalReminderTime =
            DateUtils.formatTime12h(requireActivity(), userWriteJournalReminderCalendar)

        // Only the hour and minute of the stored millis are shown, so the saved day does not
        // matter for the summary.
        reviewDayTimePreference?.summary = if (calendarUserDayReviewTime != 1L)
            formattedUserDayReviewTime else resources.getString(R.string.not_available)
        planDayTimePreference?.summary = if (calendarUserPlanDayTime != 1L)
            formattedUserWakeUpTime else resources.getString(R.string.not_available)

        // 1L is the stored default, meaning no journal reminder time was chosen yet
        if (calendarWriteJournalReminderTime != 1L) {
            writeJournalReminderPreference?.summary = formattedUserWriteJournalReminderTime
        } else {
            writeJournalReminderPreference?.summary = (resources.getString(R.string.not_available))
        }

        // Sets true as the default value of the task reminder preference.
        enableTaskReminder?.setDefaultValue(true)

        // Runs last, once the summaries are set; the pickers need a context, which is why it is
        // not done at construction.
        initTimePicker()
    }

    /**
     * The second argument, 2, is passed through unchanged; initValue is the count read in
     * onCreatePreferences.
     */
    private fun initNumberPickerDialog(initValue: Int) {
        minutesNumberPicker = NumberPickerDialog(requireActivity(),
            2,
            initValue,
            object : NumberPickerDialog.OnNumberSetListener {
                // Writes the chosen count straight into shared preferences instead of through the
                // Preference, so the stored value changes even though
                // onUserRemindersBeforeMinutesChange returns false.
                override fun onNumberSet(value: Int) {
                    val maxMinutesBeforeReminders =
                        requireContext().getSharedPreferences("org.aplus.planner.prefs",
                            Context.MODE_PRIVATE)

                    // apply() writes asynchronously; the title is updated right away without
                    // waiting for the write.
                    maxMinutesBeforeReminders
                        .edit()
                        .putInt("user_reminders_before_minutes_pref", value)
                        .apply()

                    val localeCode = requireContext().getSharedPreferences("org.aplus.planner.prefs",
                        Context.MODE_PRIVATE).getString("global.locale.code.pref", null)
                    val locale =
                        if (localeCode == null) Locale.getDefault() else Locale(localeCode)

                    val userRemindersBeforeMinutesSummary = String.format(locale,
                        getString(R.string.general_minutes_before_text),
                        value)
                    userRemindersBeforeMinutesPref?.title = userRemindersBeforeMinutesSummary
                }

            })
    }

    /**
     * Each picker opens at the current hour and minute, not at the saved time, and false selects
     * 12-hour mode in the TimePickerDialog constructor.
     */
    private fun initTimePicker() {
        try {
            val calendar = Calendar.getInstance()
            val hourOfDay = calendar.get(Calendar.HOUR_OF_DAY)
            val minute = calendar.get(Calendar.MINUTE)

            // The listeners are created before the dialogs that take them.
            planDayTimePickerListener = PlanDayTimeSetListener()
            reviewDayTimePickerListener = ReviewDayTimeSetListener()
            writeJournalTimePickerListener = WriteJournalTimeSetListener()

            planDayTimePicker = TimePickerDialog(context, planDayTimePickerListener, hourOfDay,
                minute, false)
            reviewDayTimePicker = TimePickerDialog(context, reviewDayTimePickerListener, hourOfDay,
                minute, false)
            writeJournalTimePicker = TimePickerDialog(context, writeJournalTimePickerListener,
                hourOfDay, minute, false)
        } catch (exception: Exception) {
            // On any failure the remaining dialog fields stay null, and their preferences show the
            // error toast when clicked.
            exception.printStackTrace()
        }
    }

    /**
     * Saves the plan-day time, updates its summary and replaces the daily reminder with id 2000.
     */
    inner class PlanDayTimeSetListener : TimePickerDialog.OnTimeSetListener {
        override fun onTimeSet(view: TimePicker, hourOfDay: Int, minute: Int) {
            val userWakeUpTime = Calendar.getInstance()
            // Only hour and minute are set; date, seconds and milliseconds stay as now. Picking
            // 7:30 at 14:05:22 stores today at 07:30:22, which is already past.
            userWakeUpTime.set(Calendar.HOUR_OF_DAY, hourOfDay)
            userWakeUpTime.set(Calendar.MINUTE, minute)

            val formattedTimeString = DateUtils.formatTime12h(requireActivity(), userWakeUpTime)

            // Stored under the key that onCreatePreferences reads back for the summary on the next
            // visit.
            requireActivity().getSharedPreferences("org.aplus.planner.prefs",
                Context.MODE_PRIVATE)
                .edit()
                .putLong("user_wake_up_time", userWakeUpTime.timeInMillis)
                .apply()

            planDayTimePreference?.summary = formattedTimeString

            val localeCode = requireContext().getSharedPreferences("org.aplus.planner.prefs",
                Context.MODE_PRIVATE).getString("global.locale.code.pref", null)
            val locale =
                if (localeCode == null) Locale.getDefault() else Locale(localeCode)
            // Gives "@name text", where the name comes from registered_user_name_ref; with no name
            // saved it starts with "@ " followed by the schedule_your_day text.
            val scheduleReminderMessage = String.format(locale, "@%s %s",
                requireContext().getSharedPreferences("org.aplus.planner.prefs",
                    Context.MODE_PRIVATE).getString("registered_user_name_ref", ""),
                getString(R.string.schedule_your_day))

            // schedule day reminder
            DailyReminderScheduler.cancelReminder(requireContext().applicationContext, 2000)

            // The cancel above and this reminder use the same id, 2000, so every pick cancels that
            // id before scheduling again; the message and the time of day come from this pick.
            val reminder = ReminderInfo(2000,
                DateFormatter.currentDate(),
                scheduleReminderMessage,
                userWakeUpTime.time)

            DailyReminderScheduler.scheduleReminder(requireContext().applicationContext, reminder)
        }
    }

    /**
     * Same steps as PlanDayTimeSetListener, with the review key, message and reminder id 2001.
     */
    inner class ReviewDayTimeSetListener : TimePickerDialog.OnTimeSetListener {
        override fun onTimeSet(view: TimePicker, hourOfDay: Int, minute: Int) {
            val userReviewDayTime = Calendar.getInstance()
            userReviewDayTime.set(Calendar.HOUR_OF_DAY, hourOfDay)
            userReviewDayTime.set(Calendar.MINUTE, minute)

            val formattedTimeString =
                DateUtils.formatTime12h(requireActivity(), userReviewDayTime)

            // time.time is the same epoch millis as timeInMillis used by the other two listeners.
            requireActivity().getSharedPreferences("org.aplus.planner.prefs",
                Context.MODE_PRIVATE)
                .edit()
                .putLong("user_day_review_time", userReviewDayTime.time.time)
                .apply()

            reviewDayTimePreference?.summary = formattedTimeString

            val localeCode = requireContext().getSharedPreferences("org.aplus.planner.prefs",
                Context.MODE_PRIVATE).getString("global.locale.code.pref", null)
            val locale =
                if (localeCode == null) Locale.getDefault() else Locale(localeCode)
            val reviewDayReminderMessage = String.format(locale, "@%s %s",
                requireContext().getSharedPreferences("org.aplus.planner.prefs",
                    Context.MODE_PRIVATE).getString("registered_user_name_ref", ""),
                getString(R.string.review_your_day_reminder_message))

            // schedule day reminder
            DailyReminderScheduler.cancelReminder(requireContext().applicationContext, 2001)
            // Id 2001 matches the cancel call just above.
            val reminder = ReminderInfo(2001,
                DateFormatter.currentDate(),
                reviewDayReminderMessage,
                userReviewDayTime.time)
            DailyReminderScheduler.scheduleReminder(requireContext().applicationContext, reminder)
        }
    }

    /**
     * Same steps again for the journal time, with reminder id 2002; the Calendar keeps the name
     * userReviewDayTime.
     */
    inner class WriteJournalTimeSetListener : TimePickerDialog.OnTimeSetListener {
        override fun onTimeSet(view: TimePicker, hourOfDay: Int, minute: Int) {
            val userReviewDayTime = Calendar.getInstance()
            userReviewDayTime.set(Calendar.HOUR_OF_DAY, hourOfDay)
            userReviewDayTime.set(Calendar.MINUTE, minute)

            val formattedTimeString =
                DateUtils.formatTime12h(requireActivity(), userReviewDayTime)

            // Stored under write_journal_reminder_time_pref, the key whose 1L default makes
            // onCreatePreferences show not available.
            requireActivity().getSharedPreferences("org.aplus.planner.prefs",
                Context.MODE_PRIVATE)
                .edit()
                .putLong("write_journal_reminder_time_pref",
                    userReviewDayTime.timeInMillis)
                .apply()

            writeJournalReminderPreference?.summary = formattedTimeString
            val localeCode = requireContext().getSharedPreferences("org.aplus.planner.prefs",
                Context.MODE_PRIVATE).getString("global.locale.code.pref", null)
            val locale =
                if (localeCode == null) Locale.getDefault() else Locale(localeCode)

            val writeJournalReminderMessage = String.format(locale, "@%s %s",
                requireContext().getSharedPreferences("org.aplus.planner.prefs",
                    Context.MODE_PRIVATE).getString("registered_user_name_ref", ""),
                getString(R.string.write_your_journal_reminder_message))

            // schedule journal reminder
            DailyReminderScheduler.cancelReminder(requireContext().applicationContext, 2002)

            // Id 2002 matches the cancel call just above.
            val reminder = ReminderInfo(2002,
                DateFormatter.currentDate(),
                writeJournalReminderMessage,
                userReviewDayTime.time)

            DailyReminderScheduler.scheduleReminder(requireContext().applicationContext, reminder)
        }
    }

    companion object {
        /**
         * The handlers take the fragment as a parameter because companion members have no fragment
         * instance of their own.
         */
        @JvmStatic
        private fun onPlanDayPreferenceClick(
            fragment: PreferenceFragmentScheduleAndReminders,
            preference: Preference,
        ): Boolean {
            val timePickerDialog = fragment.planDayTimePicker
            if (timePickerDialog != null) {
                timePickerDialog.show()
            } else {
                Toast.makeText(fragment.context,
                    fragment.resources.getString(R.string.error_dependency_unavailable),
                    Toast.LENGTH_LONG)
                    .show()
            }
            // Returning false tells the preference framework the click was not consumed, so its
            // default click handling still runs after the dialog opens.
            return false
        }

        @JvmStatic
        private fun onMinutesNumberPickerClick(
            fragment: PreferenceFragmentScheduleAndReminders,
            preference: Preference,
        ): Boolean {
            val numberPickerDialog = fragment.minutesNumberPicker

            // Unlike the time handlers, a null dialog here does nothing and shows no toast.
            numberPickerDialog?.show()
            return false
        }

        @JvmStatic
        private fun onUserRemindersBeforeMinutesChange(
            fragment: PreferenceFragmentScheduleAndReminders,
            preference: Preference,
            newValue: Any?,
        ): Boolean {
            // With no preference found there is nothing to retitle, and returning false rejects
            // the change.
            val summaryPref = fragment.userRemindersBeforeMinutesPref ?: return false

            val localeCode = fragment.requireContext().getSharedPreferences("org.aplus.planner.prefs",
                Context.MODE_PRIVATE).getString("global.locale.code.pref", null)
            val locale = if (localeCode == null) Locale.getDefault() else Locale(localeCode)

            // The cast throws ClassCastException for any newValue that is not an Int; an Int such
            // as 10 becomes the title text with 10 in the placeholder.
            val summaryText = String.format(locale,
                fragment.getString(R.string.general_minutes_before_text),
                newValue as Int)

            summaryPref.title = summaryText

            // Returning false from a change listener tells the framework not to persist newValue,
            // so only the title changes here and the stored count is whatever onNumberSet last
            // wrote.
            return false
        }

        @JvmStatic
        private fun onReviewDayPreferenceClick(
            fragment: PreferenceFragmentScheduleAndReminders,
            preference: Preference,
        ): Boolean {
            // Same pattern as onPlanDayPreferenceClick, for the review-day picker.
            val timePickerDialog = fragment.reviewDayTimePicker
            if (timePickerDialog != null) {
                timePickerDialog.show()
            } else {
                Toast.makeText(fragment.context,
                    fragment.resources.getString(R.string.error_dependency_unavailable),
                    Toast.LENGTH_LONG)
                    .show()
            }
            return false
        }

        @JvmStatic
        private fun onWriteJournalPreferenceClick(
            fragment: PreferenceFragmentScheduleAndReminders,
            preference: Preference,
        ): Boolean {
            // Same pattern again, for the journal picker built in initTimePicker.
            val timePickerDialog = fragment.writeJournalTimePicker
            if (timePickerDialog != null) {
                timePickerDialog.show()
            } else {
                Toast.makeText(fragment.context,
                    fragment.resources.getString(R.string.error_dependency_unavailable),
                    Toast.LENGTH_LONG)
                    .show()
            }
            return false
        }
    }
}
