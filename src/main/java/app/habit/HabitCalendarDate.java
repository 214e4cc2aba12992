package app.habit;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Calendar;

import app.database.media.Habit;

/**
 * Object to hold information about a single day in a single month within the calendar.
 * The day of week labels, such as (Sun, Mon, Tue, etc) are also HabitCalendarDate objects
 * with isDayOfWeekLabel = true.
 */

final public class HabitCalendarDate {

    /**
     * date, year and month are -1 for day of week labels and for dates built without a Calendar;
     * month is zero-based as in Calendar.
     */
    public int date;
    public int year;
    public int month;
    public boolean isToday;
    public int progressCount;
    public boolean isDayOfWeekLabel;
    public String ofDayOfWeekLabel;
    public Habit habit;

    public HabitCalendarDate() {
    }

    /**
     * Constructor for creating an object representing a day of week.
     */
    public HabitCalendarDate(String weekDay, boolean isWeekDay) {
        this.date = -1;
        this.year = -1;
        this.month = -1;
        // For a label, isToday holds the isWeekDay argument.
        this.isToday = isWeekDay;
        this.progressCount = 0;
        this.isDayOfWeekLabel = true;
        this.ofDayOfWeekLabel = weekDay;
    }

    /**
     * Constructor for creating an object representing a single date of a habit.
     */
    public HabitCalendarDate(Habit habit, @Nullable Calendar entryDate, boolean isToday, int progressCount) {
        // With no entry date the habit is not stored either, so habit stays null.
        if (entryDate != null) {
            this.date = entryDate.get(Calendar.DATE);
            this.year = entryDate.get(Calendar.YEAR);
            this.month = entryDate.get(Calendar.MONTH);
            this.habit = habit;
        } else {
            this.date = -1;
            this.year = -1;
            this.month = -1;
        }
        this.isToday = isToday;
        this.progressCount = progressCount;
        // A real date is never a label, even when its fields are -1.
        this.isDayOfWeekLabel = false;
    }

    /**
     * Constructor for creating a day of week label for the given habit.
     */
    public HabitCalendarDate(Habit habit, boolean isToday, String dayOfWeekLabel) {
        this.date = -1;
        this.year = -1;
        this.month = -1;
        this.isToday = isToday;
        this.progressCount = 0;
        this.isDayOfWeekLabel = true;
        this.ofDayOfWeekLabel = dayOfWeekLabel;
        // Unlike the weekDay constructor, this label also keeps a reference to its habit.
        this.habit = habit;
    }

    @NonNull
    @Override
    public String toString() {
        return "HabitCalendarDate:" +
                "\ndate " + date +
                "\nYear " + year +
                "\nMonth " + month +
                "\nisToday " + isToday + " " +
                "\nprogressCount " + progressCount + " " +
                "\nisDayOfWeekLabel " + isDayOfWeekLabel + " " +
                "\nofDayOfWeekLabel " + ofDayOfWeekLabel;
    }
}
