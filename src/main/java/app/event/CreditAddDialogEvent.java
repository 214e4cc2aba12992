package app.event;

/**
 * Asks the loans tab to show its lend or borrow chooser.
 */
public final class CreditAddDialogEvent {
}
