package org.quatevo.com.eventsbus;

/**
 * Posted on the event bus when the billing client has finished connecting; the subscription plan screens then
 * query the plans' details.
 */
public final class BillingClientServiceConnectedEvent {
    private final boolean connected;

    public BillingClientServiceConnectedEvent() {
        this(true);
    }

    public BillingClientServiceConnectedEvent(boolean connected) {
        this.connected = connected;
    }

    public boolean isConnected() {
        return connected;
    }
}
