package app.event;

/**
 * Asks the loans tab to close its add action sheet.
 */
public final class AddActionBottomEvent {
}
