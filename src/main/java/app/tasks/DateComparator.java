/*
 * Comparator whose behavior is chosen by kind. Kinds 0 and 1 delegate to the Function2 held in
 * receiver and use its Number result as the int order. Any other kind casts receiver to
 * FinanceEntryLoader, only null-checks it, and orders FinanceEntry objects by entryDate.
 */
package app.tasks;

import app.db.finance.FinanceEntry;

import finance.loaders.FinanceEntryLoader;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;

public final class DateComparator implements Comparator {
    public final int kind;
    public final Object receiver;

    /**
     * receiver must match the type its kind expects, or compare throws ClassCastException.
     */
    public DateComparator(Object obj, int i10) {
        this.kind = i10;
        this.receiver = obj;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int i10 = this.kind;
        Object obj3 = this.receiver;
        switch (i10) {
            case 0:
                Function2 aVar = (Function2) obj3;
                Intrinsics.checkNotNullParameter(aVar, "$tmp0");
                return ((Number) aVar.invoke(obj, obj2)).intValue();
            case 1:
                Function2 aVar2 = (Function2) obj3;
                Intrinsics.checkNotNullParameter(aVar2, "$tmp0");
                return ((Number) aVar2.invoke(obj, obj2)).intValue();
            default:
                FinanceEntryLoader financeEntryLoader = (FinanceEntryLoader) obj3;
                FinanceEntry financeEntry = (FinanceEntry) obj;
                FinanceEntry financeEntry2 = (FinanceEntry) obj2;
                Intrinsics.checkNotNullParameter(financeEntryLoader, "this$0");
                // A null entryDate on either entry fails this check and throws instead of sorting.
                Date date = financeEntry.entryDate;
                Intrinsics.checkNotNullExpressionValue(date, "o1.entryDate");
                Calendar instance = Calendar.getInstance();
                instance.setTime(date);
                Date date2 = financeEntry2.entryDate;
                Intrinsics.checkNotNullExpressionValue(date2, "o2.entryDate");
                Calendar instance2 = Calendar.getInstance();
                instance2.setTime(date2);
                // The arguments are swapped, so newer dates sort first: comparing an older o1 with
                // a newer o2 returns a positive value and puts o2 ahead.
                return instance2.compareTo(instance);
        }
    }
}
