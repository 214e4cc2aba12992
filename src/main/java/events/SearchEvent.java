package events;

/**
 * Posted on the event bus when the text of a search box changes; the budget list subscribes to it.
 */
public final class SearchEvent {
}
