package app.event;

/**
 * Posted after a past month's balance has been carried forward into the current month.
 */
public final class BalanceForwardingCompletedEvent {
}
