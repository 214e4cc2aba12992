package events;

/**
 * Posted on the event bus when the habits board found habits, for the time-of-day cards.
 */
public final class HabitsAvailableViewEvent {
}
