/*
 * Event carrying one boolean enabled flag, fixed when it is constructed.
 */
package app.event;

public final class EnabledEvent {
    public final boolean enabled;

    public EnabledEvent(boolean z) {
        this.enabled = z;
    }
}
