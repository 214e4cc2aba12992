package event;

/**
 * Event posted after the user's name changed.
 */
public final class UserNameUpdatedEvent {
}
