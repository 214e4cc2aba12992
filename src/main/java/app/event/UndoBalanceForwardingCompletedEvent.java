package app.event;

/**
 * Posted after a carried-forward balance has been undone; the month overview reloads.
 */
public final class UndoBalanceForwardingCompletedEvent {
}
