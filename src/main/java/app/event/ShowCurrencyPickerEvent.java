package app.event;

/**
 * Asks the finance hub to open the currency picker (currency chip, menu item, or no currency set yet).
 */
public final class ShowCurrencyPickerEvent {
}
