/*
 * Holds one habit reminder as a mutable record with public fields. It converts from a
 * HabitReminderDraft field by field, and HabitReminderDraft converts back, so the two classes must
 * keep the same seven fields. The getters give callers the habit id, message and time.
 */
package app.database.reminders;

import java.util.Date;

public final class HabitReminder {
    public Long id;
    public long habitId;
    public Date reminderTime;
    public String message;
    public boolean isNotified;
    public boolean isCancelled;
    public boolean isScheduled;

    public HabitReminder(Long id, long habitId, Date reminderTime, String message, boolean isNotified, boolean isCancelled, boolean isScheduled) {
        this.id = id;
        this.habitId = habitId;
        this.reminderTime = reminderTime;
        this.message = message;
        this.isNotified = isNotified;
        this.isCancelled = isCancelled;
        this.isScheduled = isScheduled;
    }
    /**
     * Boxes id into the Long field and sets habitId to -1 to mark no habit; the three flags keep
     * their default false.
     */
    public HabitReminder(long id, String message, Date reminderTime) {
        this.id = id;
        this.habitId = -1;
        this.message = message;
        this.reminderTime = reminderTime;
    }


    /**
     * The Date and message references are shared with the draft, so changing the draft's Date
     * object also changes this one.
     */
    public HabitReminder(HabitReminderDraft model) {
       this.id = model.id;
       this.habitId = model.habitId;
       this.reminderTime = model.reminderTime;
       this.message = model.message;
       this.isNotified = model.isNotified;
       this.isCancelled = model.isCancelled;
       this.isScheduled = model.isScheduled;
    }

    public HabitReminder() {

    }

    @Override
    public final String toString() {
        return "HabitReminder{id=" + this.id + ", habitId=" + this.habitId + ", reminderTime=" + this.reminderTime + ", message='" + this.message + "', isNotified=" + this.isNotified + ", isCancelled=" + this.isCancelled + ", isScheduled=" + this.isScheduled + "}";
    }

    /**
     * Accessors the reminder loader calls.
     */
    public long getHabitId() {
        return habitId;
    }

    public String getMessage() {
        return message;
    }

    public Date getReminderTime() {
        return reminderTime;
    }
}
