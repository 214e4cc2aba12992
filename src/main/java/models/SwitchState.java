/*
 * Immutable holder for one enabled boolean fixed when it is constructed.
 */
package models;

public final class SwitchState {
    public final boolean enabled;

    public SwitchState(boolean enabled) {
        this.enabled = enabled;
    }
}
