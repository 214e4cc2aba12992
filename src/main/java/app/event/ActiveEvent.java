package app.event;

/**
 * Event carrying an active flag, fixed when the event is constructed.
 */
public final class ActiveEvent {
    public final boolean active;

    public ActiveEvent(boolean z) {
        this.active = z;
    }

    /** The flag, under the name the finance home tab reads it by. */
    public boolean isActive() {
        return active;
    }
}
