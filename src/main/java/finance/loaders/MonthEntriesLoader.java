/*
 * Builds the entries of one given year and month into day groups for the callback. run first
 * repairs entries in any month that are missing a date or date text, and writes them back. It then
 * queries the requested month, buckets its entries by day of month into DateEntryGroup objects and
 * sorts the groups latest day first. The month is zero-based, as in Calendar.MONTH.
 */
package finance.loaders;

import android.content.Context;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.quatevo.com.database.greendao.entites.finance.FinanceEntryDao;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.greenrobot.greendao.query.QueryBuilder;

import app.db.finance.FinanceEntry;

import app.util.DateUtils;

import app.finance.groups.DateEntryGroup;



public final class MonthEntriesLoader implements Runnable {

    public final Context context;

    public final MonthCallback callback;

    public final FinanceEntryDao financeEntryDao;

    public final int month;

    public final int year;

    public MonthEntriesLoader(Context context, FinanceEntryDao financeEntryDao, int year, int month, MonthCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");

        this.context = context;
        this.financeEntryDao = financeEntryDao;
        this.year = year;
        this.month = month;
        this.callback = callback;
    }

    @Override
    public final void run() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, this.year);
        calendar.set(Calendar.MONTH, this.month);
        FinanceEntryDao financeEntryDao = this.financeEntryDao;
        QueryBuilder builder = financeEntryDao.queryBuilder();
        builder.whereOr(FinanceEntryDao.Properties.EntryDate.isNull(), FinanceEntryDao.Properties.EntryDateText.isNull());
        Iterator iterator = builder.list().iterator();
        while (iterator.hasNext()) {
            FinanceEntry financeEntry = (FinanceEntry) iterator.next();
            Date entryDate = financeEntry.entryDate;
            Context context = this.context;
            // Missing dates are rebuilt from the stored year and zero-based month, with day and
            // time taken from now, the day capped at that month's length; these entries then get
            // their text written as well.
            if (entryDate == null) {
                // Here the text is formatted by DateUtils from the rebuilt date. Day 1 is set
                // before year and month so that getActualMaximum reads the target month: today on
                // day 31 with a stored month of 3 (April) gives day 30.
                Calendar calendar2 = Calendar.getInstance();
                int today = calendar2.get(Calendar.DAY_OF_MONTH);
                calendar2.set(Calendar.DAY_OF_MONTH, 1);
                calendar2.set(Calendar.YEAR, financeEntry.year);
                calendar2.set(Calendar.MONTH, financeEntry.month);
                calendar2.set(Calendar.DAY_OF_MONTH, Math.min(today, calendar2.getActualMaximum(Calendar.DAY_OF_MONTH)));
                financeEntry.entryDate = calendar2.getTime();
                entryDate = calendar2.getTime();
                Intrinsics.checkNotNullExpressionValue(entryDate, "entryDate.time");
            } else if (financeEntry.entryDateText != null) {
                continue;
            }
            financeEntry.entryDateText = DateUtils.formatDateWithLocale(context, entryDate);
            financeEntryDao.insertOrReplace(financeEntry);
        }
        QueryBuilder builder2 = financeEntryDao.queryBuilder();
        builder2.where(FinanceEntryDao.Properties.Year.eq(this.year));
        builder2.where(FinanceEntryDao.Properties.Month.eq(this.month));
        builder2.orderDesc(FinanceEntryDao.Properties.EntryDate);
        // Entries arrive newest first, and each day bucket keeps that order because the inner loop
        // walks the list in sequence.
        List<FinanceEntry> entries = builder2.list();
        ArrayList groups = new ArrayList();
        int i = 1;
        // Days 1 to 31 are scanned, and each pass goes over the whole entry list, so the work is
        // 31 times the entry count. A day with no entries adds no group.
        while (i < 32) {
            ArrayList dayEntries = new ArrayList();
            for (FinanceEntry entry : entries) {
                Calendar calendar3 = Calendar.getInstance();
                // An entry whose date lies outside the requested month still lands in the bucket
                // for its day of month, since only the day is compared.
                calendar3.setTime(entry.entryDate);
                if (calendar3.get(Calendar.DAY_OF_MONTH) == i) {
                    dayEntries.add(entry);
                }
            }
            if (!dayEntries.isEmpty()) {
                // The group date takes the current time of day on day i of the loader's year and
                // month. A lenient Calendar resolves the three set fields together when getTime is
                // called.
                Calendar calendar8 = Calendar.getInstance();
                calendar8.set(Calendar.DAY_OF_MONTH, i);
                calendar8.set(Calendar.YEAR, this.year);
                calendar8.set(Calendar.MONTH, this.month);
                Date entryDate2 = calendar8.getTime();
                Intrinsics.checkNotNullExpressionValue(entryDate2, "entryDate.time");
                groups.add(new DateEntryGroup(dayEntries, i, entryDate2));
            }
            i++;
        }
        // Groups are built in ascending day order, so sorting with the descending day comparator
        // reverses them: days 3, 10 and 25 come out as 25, 10, 3.
        CollectionsKt.sortWith(groups, new OrderedFunctionComparator(DayComparator.INSTANCE, 0));
        callback.onMonthLoaded(groups);
    }

    public interface MonthCallback {

        void onMonthLoaded(ArrayList<DateEntryGroup> arrayList);
    }

    // Orders day groups with the latest day first.
    public static final class DayComparator extends Lambda implements Function2 {

        public static final DayComparator INSTANCE = new DayComparator();

        public DayComparator() {
            super(2);
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            int i = ((DateEntryGroup) obj).day;
            int i3 = ((DateEntryGroup) obj2).day;

            int result;
            // A larger first day returns -1, which puts it earlier; equal days return 0.
            if(i3 < i) {
                result = -1;
            } else {
                if(i3 == i) {
                    return 0;
                }

                result = 1;
            }

            return result;
        }
    }
}
