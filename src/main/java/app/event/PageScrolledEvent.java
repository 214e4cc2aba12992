package app.event;

/**
 * Event posted when the productivity dashboard's pager scrolls.
 */
public final class PageScrolledEvent {
}
