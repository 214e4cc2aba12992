/*
 * Event carrying two ints, an index and a count, set at construction.
 */
package app.event;

public final class IndexPairEvent {
    public final int index;
    public final int count;

    public IndexPairEvent(int i, int i2) {
        this.index = i;
        this.count = i2;
    }
}
