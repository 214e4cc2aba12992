package app.db.finance;

/**
 * A row of BUDGET_EXPENSE: links a finance entry to the budget it is spent from.
 */
public final class BudgetExpense {
    public long id;
    public long budgetId;
    public long financeEntryId;

    public BudgetExpense() {
    }

    public BudgetExpense(long id, long budgetId, long financeEntryId) {
        this.id = id;
        this.budgetId = budgetId;
        this.financeEntryId = financeEntryId;
    }

    /**
     * The name other versions of the app use for the finance entry.
     */
    public long getEntryId() {
        return financeEntryId;
    }

    public void setEntryId(long value) {
        this.financeEntryId = value;
    }
}
