/*
 * Immutable pair of an integer id and a double value.
 */
package model2;

public final class IdValue {
    public final int id;
    public final double value;

    public IdValue(int id, double value) {
        this.id = id;
        this.value = value;
    }
}
