package app.event;

/**
 * Event posted when a premium-only action is allowed: the user has a promo subscription, a
 * one-off purchase or a monthly subscription.
 */
public final class PremiumAccessEvent {
}
