package events;

/**
 * Posted on the event bus once the details of every subscription plan have been queried; the subscription plan
 * screen then hides its spinner and shows the legal text.
 */
public final class AllSubscriptionOptionsLoadedEvent {
}
