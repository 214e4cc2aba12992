/*
 * Links a subscriber object to one SubscriberMethod, with a volatile active flag that starts true
 * and is visible across threads.
 */
package app.events;

/**
 * Represents a subscription between a subscriber and its method
 */
public final class Subscription {
    public final Object subscriber;
    public final SubscriberMethod subscriberMethod;
    public volatile boolean active;

    public Subscription(Object subscriber, SubscriberMethod subscriberMethod) {
        this.subscriber = subscriber;
        this.subscriberMethod = subscriberMethod;
        this.active = true;
    }

    public boolean equals(Object other) {
        if (!(other instanceof Subscription)) {
            return false;
        }
        Subscription otherSubscription = (Subscription)other;
        // The subscriber is matched by identity and the method by key equality.
        return this.subscriber == otherSubscription.subscriber && this.subscriberMethod.equals(otherSubscription.subscriberMethod);
    }

    public int hashCode() {
        // Reads subscriberMethod.key directly, so buildKey must have run first or this throws
        // NullPointerException.
        return this.subscriber.hashCode() + this.subscriberMethod.key.hashCode();
    }

}
