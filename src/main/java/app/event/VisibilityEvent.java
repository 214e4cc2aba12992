/*
 * Event carrying one boolean visible flag, set once by the constructor.
 */
package app.event;

public final class VisibilityEvent {
    public final boolean visible;

    public VisibilityEvent(boolean z) {
        this.visible = z;
    }
}
