package events;

/**
 * Posted on the event bus when the habits board found habits; the board hides its no-data view.
 */
public final class HabitsAvailableEvent {
}
