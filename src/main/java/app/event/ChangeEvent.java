/*
 * Event carrying one boolean changed flag, fixed at construction time.
 */
package app.event;

public final class ChangeEvent {

    public final boolean changed;

    public ChangeEvent(boolean z) {
        this.changed = z;
    }
}
