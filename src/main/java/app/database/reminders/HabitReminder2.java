package app.database.reminders;

import java.util.Date;

/**
 * A row of TIMER_REMINDER: a reminder set for a focus timer.
 */
public final class HabitReminder2 {
    public long id;
    public String timerUuid;
    public Date reminderTime;
    public String message;
    public boolean isNotified;
    public boolean isCancelled;
    public boolean isScheduled;

    public HabitReminder2() {
    }

    public HabitReminder2(long id, String timerUuid, Date reminderTime, String message, boolean isNotified, boolean isCancelled, boolean isScheduled) {
        this.id = id;
        this.timerUuid = timerUuid;
        this.reminderTime = reminderTime;
        this.message = message;
        this.isNotified = isNotified;
        this.isCancelled = isCancelled;
        this.isScheduled = isScheduled;
    }
}
