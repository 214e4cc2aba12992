package events;

/**
 * Posted on the event bus when all four time-of-day filters of the habits board found no habit; the board shows its no-data view.
 */
public final class HabitsEmptyEvent {
}
