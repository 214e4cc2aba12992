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
}
