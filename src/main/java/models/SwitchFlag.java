/*
 * Immutable holder for a single enabled boolean set at construction.
 */
package models;

public final class SwitchFlag {
    public final boolean enabled;

    public SwitchFlag(boolean enabled) {
        this.enabled = enabled;
    }
}
