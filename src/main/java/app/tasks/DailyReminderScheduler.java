/*
 * Runnable that makes sure two daily reminders exist. It queries the reminder DAO for reminders of
 * type 2000 and of type 2001 and, only for a type with no rows, schedules one: type 2000 is built
 * from the stored wake-up time and type 2001 from the stored day review time. Each new reminder's
 * message is a localized template filled with the registered user name. Existing reminders are
 * left untouched, so once both types exist further runs schedule nothing.
 */
package app.tasks;

import org.quatevo.com.R;
import android.content.Context;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.quatevo.com.ApplicationContext;
import org.quatevo.com.api.actions.GeneralRemindersActions;
import org.quatevo.com.database.greendao.entites.reminders.GeneralDailyRemindersDao;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import app.prefs.AppPreferences;
import app.resources.StringFormatter;
import app.util.DateUtils;

public final class DailyReminderScheduler implements Runnable {

    public final Context context;

    @Override
    public final void run() {
        Context context = this.context;
        // Get day review time and wake up time from user preferences
        long dayReviewTimeMillis = AppPreferences.getLong2(context,
                "user_day_review_time", 1L);
        long wakeUpTimeMillis = AppPreferences.getLong2(context,
                "user_wake_up_time", 1L);

        // Reconstruct Date objects from preferences
        Date dayReviewTime = new Date(dayReviewTimeMillis);
        Date wakeUpTime = new Date(wakeUpTimeMillis);

        // The cast requires the given context to be the ApplicationContext class itself; the
        // constructor accepts any Context, but run throws a ClassCastException otherwise.
        ApplicationContext app = (ApplicationContext) context;

        // Look up the existing reminders of both daily reminder types
        AbstractDao dao = app.getGeneralDailyRemindersDao();
        Property reminderType = GeneralDailyRemindersDao.Properties.DailyReminderType;
        QueryBuilder queryBuilder = dao.queryBuilder();
        // The empty WhereCondition array leaves the type equality as the only filter, so every row
        // of that type counts.
        queryBuilder.where(reminderType.eq(2000), new WhereCondition[0]);

        List wakeUpTimeReminders = queryBuilder.list();

        QueryBuilder dayReviewQueryBuilder = dao.queryBuilder();
        dayReviewQueryBuilder.where(reminderType.eq(2001), new WhereCondition[0]);
        List dayReviewTimeReminders = dayReviewQueryBuilder.list();

        // If no reminder of type 2000 exists, schedule one from the wake up time
        if (wakeUpTimeReminders.isEmpty()) {
            Calendar reminderCal = Calendar.getInstance();
            reminderCal.setTime(wakeUpTime);

            Calendar now = Calendar.getInstance();
            int hoursDiff = DateUtils.hoursBetween(reminderCal, now);

            // When hoursBetween returns -1, only the day of month is replaced with today's while
            // the stored year and month stay; any other result adds one day to the stored date.
            if (hoursDiff == -1) {
                reminderCal.set(Calendar.DAY_OF_MONTH, Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
            } else {
                reminderCal.add(Calendar.DATE, 1);
            }

            // The locale comes from the app's stored locale code when present, else the device
            // default; each branch reads it on its own.
            String localeCode = context.getSharedPreferences("org.aplus.planner.prefs", 0)
                    .getString("global.locale.code.pref", null);
            Locale locale = localeCode == null ? Locale.getDefault() : new Locale(localeCode);

            String dailyMessageTemplate = context.getResources().getString(R.string.daily_plan_message_template);
            // If no user name is stored, the given default is passed to the template in its place.
            String defaultName = AppPreferences.getString2(context,
                    "registered_user_name_ref", "");
            // The template is formatted for the chosen locale with a one-element argument array
            // holding the name.
            String message = StringFormatter.format(new Object[]{defaultName}, 1, locale, dailyMessageTemplate,
                    "format(locale, format, *args)");

            // This branch passes false where the review branch passes true, along with the message
            // and the adjusted reminder time.
            GeneralRemindersActions.INSTANCE.handleScheduleDailyReminder(context, false, message, reminderCal.getTime());
        }

        // If no reminder of type 2001 exists, schedule one from the day review time
        if (dayReviewTimeReminders.isEmpty()) {
            Calendar reminderCal = Calendar.getInstance();
            reminderCal.setTime(dayReviewTime);

            Calendar now = Calendar.getInstance();
            int hoursDiff = DateUtils.hoursBetween(reminderCal, now);

            if (hoursDiff == -1) {
                reminderCal.set(Calendar.DAY_OF_MONTH, Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
            } else {
                reminderCal.add(Calendar.DATE, 1);
            }

            String localeCode = context.getSharedPreferences("org.aplus.planner.prefs", 0)
                    .getString("global.locale.code.pref", null);
            Locale locale = localeCode == null ? Locale.getDefault() : new Locale(localeCode);

            String messageTemplate = context.getResources().getString(R.string.daily_review_message_template);
            String defaultName = AppPreferences.getString2(context,
                    "registered_user_name_ref", "");
            String message = StringFormatter.format(new Object[]{defaultName}, 1, locale, messageTemplate,
                    "format(locale, format, *args)");

            // Same scheduling call as the wake-up branch, differing only in the true flag, the
            // review message template and the review time.
            GeneralRemindersActions.INSTANCE.handleScheduleDailyReminder(context, true, message, reminderCal.getTime());
        }
    }

    public DailyReminderScheduler(Context context) {
        this.context = context;
    }
}
