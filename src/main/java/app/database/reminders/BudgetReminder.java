package app.database.reminders;

import java.util.Date;

/**
 * A row of BUDGET_REMINDER: a reminder set on a budget.
 */
public final class BudgetReminder {
    public long id;
    public String budgetUuid;
    public Date reminderTime;
    public String message;
    public boolean isNotified;
    public boolean isCancelled;
    public boolean isScheduled;

    public BudgetReminder() {
    }

    public BudgetReminder(long id, String budgetUuid, Date reminderTime, String message, boolean isNotified, boolean isCancelled, boolean isScheduled) {
        this.id = id;
        this.budgetUuid = budgetUuid;
        this.reminderTime = reminderTime;
        this.message = message;
        this.isNotified = isNotified;
        this.isCancelled = isCancelled;
        this.isScheduled = isScheduled;
    }
}
