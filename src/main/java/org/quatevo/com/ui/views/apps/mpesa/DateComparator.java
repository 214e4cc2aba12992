/*
 * Orders finance entries by date as a two-argument function that returns a compareTo-style
 * integer; INSTANCE is shared because the function holds no state.
 */
package org.quatevo.com.ui.views.apps.mpesa;

import java.util.Date;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.db.finance.FinanceEntry;

public final class DateComparator extends Lambda<Integer> implements Function2<FinanceEntry, FinanceEntry, Integer> {
    public static final DateComparator INSTANCE = new DateComparator();

    public DateComparator() {
        super(2);
    }

    @Override
    public final Integer invoke(FinanceEntry d1, FinanceEntry d2) {
        Intrinsics.checkNotNull(d2);
        Date date = d2.getDate();
        Intrinsics.checkNotNull(d1);
        // The operands are reversed, so if d1 is later the result is negative and d1 sorts first.
        return Integer.valueOf(date.compareTo(d1.getDate()));
    }
}
