package app.event;

/**
 * Event carrying a single double amount, fixed when the event is built.
 */
public final class DoubleEvent {
    public final double amount;

    public DoubleEvent(double d) {
        this.amount = d;
    }

    /** The amount, under the name the finance hub reads it by. */
    public double getReal() {
        return amount;
    }
}
