/*
 * Event carrying a text string that stays writable after construction.
 */
package app.event;

public final class MutableTextEvent {
    public String text = "";

    public MutableTextEvent(String str) {
        this.text = str;
    }
}
