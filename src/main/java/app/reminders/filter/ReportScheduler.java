/*
 * Starts a DateHabitsLoader for the given calendar on the application's shared executor, passing
 * the listener along, so the load runs off the calling thread. The context must be the
 * ApplicationContext and its executor a ThreadPoolExecutor, or the casts throw.
 */
package app.reminders.filter;

import android.content.Context;

import app.habits.defaults.DateHabitsLoader;

import app.habits.ui.CalendarLoadListener;

import java.util.Calendar;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;

import kotlin.jvm.internal.Intrinsics;

import org.quatevo.com.ApplicationContext;

public final class ReportScheduler
{
    public static void schedule(Context context, Calendar filterCalendar, CalendarLoadListener calendarLoadListener)
    {
        Intrinsics.checkNotNullParameter(filterCalendar, "filterDate");

        ExecutorService executorService = ((ApplicationContext)context).getExecutorService();
        DateHabitsLoader dateHabitsLoader = new DateHabitsLoader(context, filterCalendar, calendarLoadListener);
        ((ThreadPoolExecutor)executorService).execute(dateHabitsLoader);
    }
}
