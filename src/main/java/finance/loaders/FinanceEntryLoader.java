/*
 * Repairs finance entries that lack a date or its display text and writes each repaired row back.
 * It then returns the entries of the current year and month whose date falls on today's day of
 * month. The repair pass runs first so that the second query finds a date on the entries it reads.
 * run blocks on both queries and calls the callback on the same thread.
 */
package finance.loaders;

import android.content.Context;

import androidx.fragment.app.o_2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

import org.quatevo.com.database.greendao.entites.finance.FinanceEntryDao;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.greendao.query.QueryBuilder;

import app.db.finance.FinanceEntry;

import app.dashboard.ListResultCallback;

import app.tasks.DateComparator;

import app.util.DateUtils;


public final class FinanceEntryLoader implements Runnable {

    public final Context context;

    public final EntriesCallback callback;

    public final FinanceEntryDao financeEntryDao;

    public FinanceEntryLoader(Context context, FinanceEntryDao financeEntryDao, ListResultCallback callback) {
        this.context = context;
        this.financeEntryDao = financeEntryDao;
        this.callback = callback;
    }

    @Override
    public final void run() {
        FinanceEntryDao financeEntryDao = this.financeEntryDao;
        QueryBuilder builder = financeEntryDao.queryBuilder();
        // Only rows missing one of the two fields come back, so rows that already have both are
        // never rewritten.
        builder.whereOr(FinanceEntryDao.Properties.EntryDate.isNull(), FinanceEntryDao.Properties.EntryDateText.isNull());
        Iterator iterator = builder.list().iterator();
        while (iterator.hasNext()) {
            String formatDateWithLocale;
            FinanceEntry financeEntry = (FinanceEntry) iterator.next();
            Date entryDate = financeEntry.entryDate;
            Context context = this.context;
            // Missing dates are rebuilt from the stored year and month, with the month taken as a
            // zero-based Calendar month; day of month and time of day come from now, the day
            // capped at that month's length.
            if (entryDate == null) {
                Calendar calendar = Calendar.getInstance();
                int today = calendar.get(Calendar.DAY_OF_MONTH);
                // Setting day 1 before year and month stops a lenient Calendar from rolling over.
                // With today on day 31 and a stored month of 1 (February), the maximum is read for
                // February, which is 28 in a common year, and the day becomes 28. Without this
                // step the date would roll into March and the maximum would be 31.
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.set(Calendar.YEAR, financeEntry.year);
                calendar.set(Calendar.MONTH, financeEntry.month);
                calendar.set(Calendar.DAY_OF_MONTH, Math.min(today, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
                financeEntry.entryDate = calendar.getTime();
                formatDateWithLocale = o_2.d(calendar, "entryDate.time", context);
            } else {
                if (financeEntry.entryDateText != null) {
                    continue;
                }
                formatDateWithLocale = DateUtils.formatDateWithLocale(context, entryDate);
            }
            financeEntry.entryDateText = formatDateWithLocale;
            // insertOrReplace writes the entry back with both fields set, so the repair query no
            // longer returns it.
            financeEntryDao.insertOrReplace(financeEntry);
        }
        QueryBuilder builder2 = financeEntryDao.queryBuilder();
        // The filter uses the stored year and month columns compared with Calendar values, so the
        // month column must be zero-based like Calendar.MONTH.
        builder2.where(FinanceEntryDao.Properties.Year.eq(Calendar.getInstance().get(Calendar.YEAR)));
        builder2.where(FinanceEntryDao.Properties.Month.eq(Calendar.getInstance().get(Calendar.MONTH)));
        builder2.orderDesc(FinanceEntryDao.Properties.EntryDate);
        ArrayList arrayList = new ArrayList();
        Iterator iterator2 = builder2.list().iterator();
        while (iterator2.hasNext()) {
            FinanceEntry financeEntry3 = (FinanceEntry) iterator2.next();
            Date entryDate2 = financeEntry3.entryDate;
            Intrinsics.checkNotNullExpressionValue(entryDate2, "financeEntry.entryDate");
            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTime(entryDate2);
            // Only the day of month of the entry date is compared with today. The month and year
            // come from the stored columns filtered above, not from this date.
            if (calendar2.get(Calendar.DAY_OF_MONTH) == Calendar.getInstance().get(Calendar.DAY_OF_MONTH)) {
                arrayList.add(financeEntry3);
            }
        }
        CollectionsKt.sortWith(arrayList, new DateComparator(this, 2));
        callback.onEntriesLoaded(arrayList);
    }

    public interface EntriesCallback {

        void onEntriesLoaded(ArrayList arrayList);
    }
}
