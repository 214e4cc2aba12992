/*
 * Immutable holder of one enabled boolean supplied at construction time.
 */
package models;

public final class ToggleState {
    public final boolean enabled;

    public ToggleState(boolean enabled) {
        this.enabled = enabled;
    }
}
