package app.event;

/**
 * Asks the finance hub to show its quick add (income or expense) dialog.
 */
public final class ToggleFinanceAddDialogSheetEvent {
}
