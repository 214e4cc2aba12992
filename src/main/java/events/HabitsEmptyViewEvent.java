package events;

/**
 * Posted on the event bus when the habits board has no habit, and when habits are listed with guidance enabled; the board shows its first-run guide on the add button.
 */
public final class HabitsEmptyViewEvent {
}
