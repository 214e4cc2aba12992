package app.event;

/**
 * Event carrying an active flag, fixed when the event is constructed.
 */
public final class ActiveEvent {
    public final boolean active;

    public ActiveEvent(boolean z) {
        this.active = z;
    }
}
