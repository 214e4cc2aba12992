package events;

/**
 * Posted on the event bus once all four time-of-day filters of the habits board have reported; the board hides its loading bar.
 */
public final class HabitsLoadedEvent {
}
