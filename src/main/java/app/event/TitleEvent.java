/*
 * Event carrying one title string, fixed when the event is built.
 */
package app.event;

public final class TitleEvent {
    public final String title;

    public TitleEvent(String str) {
        this.title = str;
    }
}
