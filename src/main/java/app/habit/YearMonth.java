/*
 * Mutable year and month pair; the Calendar constructor takes Calendar.MONTH, which is zero-based,
 * so January is stored as 0.
 */
package app.habit;

import java.util.Calendar;

/**
 * Simple Pojo for year and month.
 */

final public class YearMonth {

    public int year;
    public int month;

    public YearMonth(int year, int month) {
        this.year = year;
        this.month = month;
    }

    public YearMonth() {
    }

    public YearMonth(Calendar calendar){
        this.year = calendar.get(Calendar.YEAR);
        this.month = calendar.get(Calendar.MONTH);
    }
}
