/*
 * Immutable value carrying a single enabled boolean given to its constructor.
 */
package models;

public final class ToggleFlag {
    public final boolean enabled;

    public ToggleFlag(boolean enabled) {
        this.enabled = enabled;
    }
}
