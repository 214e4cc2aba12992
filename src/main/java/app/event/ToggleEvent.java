/*
 * Event carrying one boolean enabled flag, set once by the constructor.
 */
package app.event;

public final class ToggleEvent {

    public final boolean enabled;

    public ToggleEvent(boolean z) {
        this.enabled = z;
    }
}
