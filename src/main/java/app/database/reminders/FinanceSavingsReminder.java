package app.database.reminders;

import java.util.Date;

/**
 * A row of FINANCE_SAVINGS_REMINDER: a reminder set on a savings goal.
 */
public final class FinanceSavingsReminder {
    public Long id;
    public long savingsAccountId;
    public Date reminderTime;
    public String message;
    public boolean isNotified;
    public boolean isCancelled;
    public boolean isScheduled;

    public FinanceSavingsReminder() {
    }

    public FinanceSavingsReminder(Long id, long savingsAccountId, Date reminderTime, String message, boolean isNotified, boolean isCancelled, boolean isScheduled) {
        this.id = id;
        this.savingsAccountId = savingsAccountId;
        this.reminderTime = reminderTime;
        this.message = message;
        this.isNotified = isNotified;
        this.isCancelled = isCancelled;
        this.isScheduled = isScheduled;
    }
}
