package events;

/**
 * Posted on the event bus after a batch of filtered habits reaches the habits board; the board redraws its four lists.
 */
public final class HabitsUpdatedEvent {
}
