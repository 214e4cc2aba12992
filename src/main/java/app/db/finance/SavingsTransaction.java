package app.db.finance;

import java.util.Date;

/**
 * A row of SAVINGS_GOAL_TRANSACTION: a deposit to or withdrawal from a savings goal.
 */
public final class SavingsTransaction {
    public Long id;
    public String transactionType;
    public String savingGoalId;
    public Date transactionDate;
    public Double amount;
    public String notes;

    public SavingsTransaction() {
    }

    public SavingsTransaction(Long id, String transactionType, String savingGoalId, Date transactionDate, Double amount, String notes) {
        this.id = id;
        this.transactionType = transactionType;
        this.savingGoalId = savingGoalId;
        this.transactionDate = transactionDate;
        this.amount = amount;
        this.notes = notes;
    }

    /**
     * The name other versions of the app use for the transaction date.
     */
    public Date getDate() {
        return transactionDate;
    }

    public void setDate(Date value) {
        this.transactionDate = value;
    }

    /**
     * The names the deposit and withdrawal form uses for the transaction type and the goal.
     */
    public String getType() {
        return transactionType;
    }

    public void setType(String value) {
        this.transactionType = value;
    }

    public String getGoalId() {
        return savingGoalId;
    }

    public void setGoalId(String value) {
        this.savingGoalId = value;
    }
}
