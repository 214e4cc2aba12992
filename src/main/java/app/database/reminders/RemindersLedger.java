/*
 * Records one scheduled reminder entry: which reminder and of what type, when it is set for, and
 * whether it has fired.
 */
package app.database.reminders;

public final class RemindersLedger {
    public long id;
    public int reminderType;
    /**
     * The schedule time is held twice, as a number and as text; the constructors set them
     * independently and nothing here checks that they agree.
     */
    public long scheduleTime;
    public String scheduledTimeText;
    public long reminderId;
    public boolean isFired;

    public RemindersLedger(long id, int reminderType, long scheduleTime, String scheduledTimeText, long reminderId, boolean isFired) {
        this.id = id;
        this.reminderType = reminderType;
        this.scheduleTime = scheduleTime;
        this.scheduledTimeText = scheduledTimeText;
        this.reminderId = reminderId;
        this.isFired = isFired;
    }

    public RemindersLedger() {
    }

    @Override
    public final String toString() {
        return "RemindersLedger{id=" + this.id + ", reminderType=" + this.reminderType + ", scheduleTime=" + this.scheduleTime + ", scheduledTimeText='" + this.scheduledTimeText + "', reminderId=" + this.reminderId + ", isFired=" + this.isFired + "}";
    }
}
