package event;

/**
 * Event asking the productivity dashboard to close its bottom sheets.
 */
public final class HideBottomSheetsEvent {
}
