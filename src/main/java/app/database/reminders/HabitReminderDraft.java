/*
 * Mirrors HabitReminder field for field as a mutable record; its second constructor builds one
 * from a HabitReminder but swaps in a given habit id.
 */
package app.database.reminders;

import java.util.Date;

public final class HabitReminderDraft {
    public Long id;
    public long habitId;
    public Date reminderTime;
    public String message;
    public boolean isNotified;
    public boolean isCancelled;
    public boolean isScheduled;

    public HabitReminderDraft(Long id, long habitId, Date reminderTime, String message, boolean isNotified, boolean isCancelled, boolean isScheduled) {
        this.id = id;
        this.habitId = habitId;
        this.reminderTime = reminderTime;
        this.message = message;
        this.isNotified = isNotified;
        this.isCancelled = isCancelled;
        this.isScheduled = isScheduled;
    }


    /**
     * habitId comes from the argument, not from model, and is unboxed into a long, so a null
     * habitId throws NullPointerException.
     */
    public HabitReminderDraft(HabitReminder model, Long habitId) {
       this.id = model.id;
       this.habitId = habitId;
       this.reminderTime = model.reminderTime;
       this.message = model.message;
       this.isNotified = model.isNotified;
       this.isCancelled = model.isCancelled;
       this.isScheduled = model.isScheduled;
    }

    public HabitReminderDraft() {

    }

}
