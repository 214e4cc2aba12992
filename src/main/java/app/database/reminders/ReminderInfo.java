/*
 * Describes a reminder by an int type, its time and message, and three state flags, with getters
 * for time and message.
 */
package app.database.reminders;

import java.util.Date;

public final class ReminderInfo {

    public long id;
    public Date reminderTime;
    public String message;
    public boolean isNotified;
    public boolean isCancelled;
    public boolean isScheduled;
    /**
     * Unlike in HabitReminder, id here is a primitive long, so it cannot be null and defaults to
     * 0.
     */
    public int type;

    public ReminderInfo() {
    }

    /**
     * Arguments arrive in the order type, id, message, time, unlike the field order; isNotified,
     * isCancelled and isScheduled stay false.
     */
    public ReminderInfo(int type, long reminderId, String message, Date reminderTime) {
        this.message = message;
        this.type = type;
        this.reminderTime = reminderTime;
        this.id = reminderId;
    }

    public ReminderInfo(long id, Date reminderTime, String message, boolean isNotified, boolean isCancelled, boolean isScheduled, int type) {
        this.id = id;
        this.reminderTime = reminderTime;
        this.message = message;
        this.isNotified = isNotified;
        this.isCancelled = isCancelled;
        this.isScheduled = isScheduled;
        this.type = type;
    }

    /**
     * Accessors the reminder loader calls.
     */
    public Date getReminderTime() {
        return reminderTime;
    }

    public String getMessage() {
        return message;
    }
}
