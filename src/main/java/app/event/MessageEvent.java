/*
 * Event carrying one message string, fixed when the event is built.
 */
package app.event;

public final class MessageEvent {
    public final String message;

    public MessageEvent(String str) {
        this.message = str;
    }
}
