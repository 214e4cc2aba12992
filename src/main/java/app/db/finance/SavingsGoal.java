/*
 * Mutable record of a savings goal: string id, name, type and notes, plus a target amount and bank
 * interest rate. It has a no-arg and a full constructor, a debug toString and getters for id and
 * name.
 */
package app.db.finance;

public final class SavingsGoal {
    public String id;
    public String name;
    /**
     * Boxed Double, so the target amount and the interest rate may be null; toString then prints
     * them as "null".
     */
    public Double targetAmount;
    public Double bankInterestRate;
    public String savingsType;
    public String notes;

    @Override
    public String toString() {
        return "SavingsGoal{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", targetAmount=" + targetAmount +
                ", bankInterestRate=" + bankInterestRate +
                ", savingsType='" + savingsType + '\'' +
                ", notes='" + notes + '\'' +
                '}';
    }

    public SavingsGoal() {}

    public SavingsGoal(String id, String name, Double targetAmount, Double bankInterestRate, String savingsType, String notes) {
        this.id = id;
        this.name = name;
        this.targetAmount = targetAmount;
        this.bankInterestRate = bankInterestRate;
        this.savingsType = savingsType;
        this.notes = notes;
    }

    /**
     * Accessors the savings screens call.
     */
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
