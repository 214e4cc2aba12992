package app.db.finance;

import java.util.Date;

/**
 * A row of LOANS_ACCOUNT: money borrowed from a lender, with its terms and the income entry
 * that recorded it.
 */
public final class LoanAccount {
    public String id;
    public Long incomeEntryId;
    public String incomeIosEntryId;
    public String lenderName;
    public Double amount;
    public Integer paymentSchedule;
    public Double interest;
    public Date deadline;
    public String notes;

    public LoanAccount() {
    }

    public LoanAccount(String id, Long incomeEntryId, String incomeIosEntryId, String lenderName, Double amount, Integer paymentSchedule, Double interest, Date deadline, String notes) {
        this.id = id;
        this.incomeEntryId = incomeEntryId;
        this.incomeIosEntryId = incomeIosEntryId;
        this.lenderName = lenderName;
        this.amount = amount;
        this.paymentSchedule = paymentSchedule;
        this.interest = interest;
        this.deadline = deadline;
        this.notes = notes;
    }

    /**
     * The names other versions of the app use for the lender, the deadline, the interest, the payment
     * schedule and the key.
     */
    public String getName() {
        return lenderName;
    }

    public void setName(String value) {
        this.lenderName = value;
    }

    public Date getDueDate() {
        return deadline;
    }

    public void setDueDate(Date value) {
        this.deadline = value;
    }

    public Double getInterestRate() {
        return interest;
    }

    public void setInterestRate(Double value) {
        this.interest = value;
    }

    public Integer getPaymentType() {
        return paymentSchedule;
    }

    public void setPaymentType(Integer value) {
        this.paymentSchedule = value;
    }

    public String getUuid() {
        return id;
    }

    public void setUuid(String value) {
        this.id = value;
    }

    /**
     * The names the borrowing form and the SMS import use: the account key, the one date of the loan
     * (kept as its deadline) and the income entry that recorded the money borrowed.
     */
    public String getAccountId() {
        return id;
    }

    public void setAccountId(String value) {
        this.id = value;
    }

    public Date getDate() {
        return deadline;
    }

    public void setDate(Date value) {
        this.deadline = value;
    }

    public Date getStartDate() {
        return deadline;
    }

    public void setStartDate(Date value) {
        this.deadline = value;
    }

    public Long getEntryId() {
        return incomeEntryId;
    }

    public void setEntryId(Long value) {
        this.incomeEntryId = value;
    }

    public Long getFinanceEntryId() {
        return incomeEntryId;
    }

    public void setFinanceEntryId(Long value) {
        this.incomeEntryId = value;
    }

    public String getIosEntryId() {
        return incomeIosEntryId;
    }

    public void setIosEntryId(String value) {
        this.incomeIosEntryId = value;
    }
}
