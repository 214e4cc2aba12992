/*
 * Models one cell of a calendar grid. A cell is either a real day, with day-of-month, year and
 * month read from a Calendar, or a day-of-week header with -1 in all three date fields. Flags mark
 * today and the selected day, and dotsCount holds a per-day count to show.
 */
package model2;

import java.util.Calendar;

public final class CalendarDate {
    public int date;
    public int year;
    public int month;
    public boolean isToday;
    public boolean isSelected;
    public int dotsCount;
    public boolean isDayOfWeekLabel; // True if this cell shows a day-of-week label
    public String dayOfWeekLabel;

    @Override
    public final String toString() {
        return "CalendarDate{" +
                "date=" + date +
                ", year=" + year +
                ", month=" + month +
                ", isToday=" + isToday +
                ", isSelected=" + isSelected +
                ", isDayOfWeekLabel=" + isDayOfWeekLabel +
                ", dotsCount=" + dotsCount +
                ", dayOfWeekLabel='" + dayOfWeekLabel + '\'' +
                '}';
    }

    /**
     * Leaves every field at its default: 0, false or null.
     */
    public CalendarDate() {
    }

    /**
     * Builds a header cell: the date fields are -1, the flag is true, the label is kept and the
     * cell is never selected.
     */
    public CalendarDate(String dayOfWeekLabel, boolean today) {
        this.date = -1;
        this.year = -1;
        this.month = -1;
        this.isToday = today;
        this.isSelected = false;
        this.dotsCount = 0;
        this.isDayOfWeekLabel = true;
        this.dayOfWeekLabel = dayOfWeekLabel;
    }

    /**
     * MONTH is zero-based, so March is stored as 2. A null calendar gives -1 for all three date
     * fields, and dayOfWeekLabel stays null.
     */
    public CalendarDate(Calendar calendar, boolean today, boolean selected, int dotsCount) {
        this.date = (calendar != null ? calendar.get(Calendar.DAY_OF_MONTH) : -1);
        this.year = (calendar != null ? calendar.get(Calendar.YEAR) : -1);
        this.month = (calendar != null ? calendar.get(Calendar.MONTH) : -1);
        this.isToday = today;
        this.isSelected = selected;
        this.dotsCount = dotsCount;
        this.isDayOfWeekLabel = false;
    }
}
