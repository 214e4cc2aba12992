/*
 * Immutable bundle of a thrown cause together with the event and the subscriber involved.
 */
package app.events;

/**
 * Holds information about subscriber failure
 */
public final class SubscriberFailure {
    public final Throwable cause;
    public final Object event;
    public final Object subscriber;

    public SubscriberFailure(Throwable cause, Object event, Object subscriber) {
        this.cause = cause;
        this.event = event;
        this.subscriber = subscriber;
    }
}
