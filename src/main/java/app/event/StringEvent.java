/*
 * Event carrying one string value, fixed when the event is built.
 */
package app.event;

public final class StringEvent {
    public final String value;

    public StringEvent(String value) {
        this.value = value;
    }
}
