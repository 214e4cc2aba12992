/*
 * Holder carrying one int category value, set once by the constructor.
 */
package app.event;

public final class ReflectionCategoryHolder {
    public final int category;

    public ReflectionCategoryHolder(int i) {
        this.category = i;
    }
}
