/*
 * Event carrying one boolean ready flag, set once by the constructor.
 */
package app.event;

public final class ReadyEvent {
    public final boolean ready;

    public ReadyEvent(boolean z) {
        this.ready = z;
    }
}
