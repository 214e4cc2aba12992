package app.db.finance;

/**
 * A row of BUDGET: a named spending limit, monthly or one-off, open or closed.
 */
public final class Budget {
    public long id;
    public String name;
    public double maximumAmount;
    public boolean isMonthly;
    public boolean isOpen;

    public Budget() {
    }

    public Budget(long id, String name, double maximumAmount, boolean isMonthly, boolean isOpen) {
        this.id = id;
        this.name = name;
        this.maximumAmount = maximumAmount;
        this.isMonthly = isMonthly;
        this.isOpen = isOpen;
    }

    /**
     * The names other versions of the app use: the amount is the maximum, and a periodic budget is
     * a monthly one.
     */
    public double getAmount() {
        return maximumAmount;
    }

    public void setAmount(double value) {
        this.maximumAmount = value;
    }

    public boolean isPeriodic() {
        return isMonthly;
    }

    public void setPeriodic(boolean value) {
        this.isMonthly = value;
    }

    /**
     * BUDGET stores no archived mark (a deleted budget leaves the table), so a budget is never
     * archived; open or closed is the separate choice isOpen.
     */
    public boolean isArchived() {
        return false;
    }

    /** The schema has no income budgets: every budget caps spending (type 1981 entries). */
    public boolean isIncome() {
        return false;
    }
}
