package app.event;

/**
 * Posted after the finance currency label (preference currency_label_pref) has been changed; open finance screens re-read the label and refresh their amounts.
 */
public final class CurrencyLabelChangeEvent {
}
