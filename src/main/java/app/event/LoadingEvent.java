/*
 * Event carrying one boolean loading flag, set once by the constructor.
 */
package app.event;

public final class LoadingEvent {
    public final boolean loading;

    public LoadingEvent(boolean z) {
        this.loading = z;
    }
}
