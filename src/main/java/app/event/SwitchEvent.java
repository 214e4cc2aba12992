/*
 * Event carrying one boolean on flag, read directly or through isOn.
 */
package app.event;

public final class SwitchEvent {
    public final boolean on;

    public SwitchEvent(boolean z) {
        this.on = z;
    }

    public boolean isOn() {
        return on;
    }
}
