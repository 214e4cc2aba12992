package app.db.finance;

import java.util.Date;

/**
 * A row of LENDING_ACCOUNT: money lent to a borrower, with its terms.
 */
public final class LendingAccount {
    public String id;
    public String borrowerName;
    public Double amount;
    public Integer paymentSchedule;
    public Double interest;
    public Date deadline;
    public String notes;

    public LendingAccount() {
    }

    public LendingAccount(String id, String borrowerName, Double amount, Integer paymentSchedule, Double interest, Date deadline, String notes) {
        this.id = id;
        this.borrowerName = borrowerName;
        this.amount = amount;
        this.paymentSchedule = paymentSchedule;
        this.interest = interest;
        this.deadline = deadline;
        this.notes = notes;
    }

    /**
     * The names other versions of the app use for the borrower, the deadline, the payment schedule and
     * the amount lent.
     */
    public String getName() {
        return borrowerName;
    }

    public void setName(String value) {
        this.borrowerName = value;
    }

    public Date getDueDate() {
        return deadline;
    }

    public void setDueDate(Date value) {
        this.deadline = value;
    }

    public Integer getPaymentType() {
        return paymentSchedule;
    }

    public void setPaymentType(Integer value) {
        this.paymentSchedule = value;
    }

    public Double getPrincipal() {
        return amount;
    }

    public void setPrincipal(Double value) {
        this.amount = value;
    }

    /**
     * The names the lending form uses: its one date is the deadline, its interest is the interest amount.
     */
    public Date getDate() {
        return deadline;
    }

    public void setDate(Date value) {
        this.deadline = value;
    }

    public Double getInterestRate() {
        return interest;
    }

    public void setInterestRate(Double value) {
        this.interest = value;
    }
}
