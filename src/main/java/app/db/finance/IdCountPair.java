package app.db.finance;

/**
 * Simple pair to store ID and count
 */
public final class IdCountPair {
    /**
     * Both fields stay 0 when built with the no-arg constructor.
     */
    public long androidId;
    public int count;

    public IdCountPair() {
    }

    public IdCountPair(long androidId, int count) {
        this.androidId = androidId;
        this.count = count;
    }

}
