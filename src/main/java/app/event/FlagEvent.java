/*
 * Event carrying a single boolean flag, set once by the constructor.
 */
package app.event;

public final class FlagEvent {
    public final boolean flag;

    public FlagEvent(boolean z) {
        this.flag = z;
    }
}
