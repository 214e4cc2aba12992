/*
 * Unchecked exception that the handler dispatcher throws when sendMessage fails, optionally
 * wrapping a LinkageError cause.
 */
package app.events;

public class MessagePostException extends RuntimeException {
    public MessagePostException(String message) {
        super(message);
    }

    public MessagePostException(String message, LinkageError e) {
        super(message, e);
    }
}
