package app.database.reminders;

/**
 * A row of FIRED_REMINDER: a reminder that went off on a date.
 */
public final class FiredReminder {
    public long id;
    public String date;
    public long reminderId;
    public long reminderType;
    public boolean fired;

    public FiredReminder() {
    }

    public FiredReminder(long id, String date, long reminderId, long reminderType, boolean fired) {
        this.id = id;
        this.date = date;
        this.reminderId = reminderId;
        this.reminderType = reminderType;
        this.fired = fired;
    }
}
