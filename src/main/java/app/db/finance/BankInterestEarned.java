package app.db.finance;

import java.util.Date;

/**
 * A row of BANK_INTEREST_EARNED: interest credited to a savings goal on a date.
 */
public final class BankInterestEarned {
    public String id;
    public Date entryDate;
    public String savingsGoalId;
    public Double amount;

    public BankInterestEarned() {
    }

    public BankInterestEarned(String id, Date entryDate, String savingsGoalId, Double amount) {
        this.id = id;
        this.entryDate = entryDate;
        this.savingsGoalId = savingsGoalId;
        this.amount = amount;
    }
}
