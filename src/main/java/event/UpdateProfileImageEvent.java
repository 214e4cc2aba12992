package event;

/**
 * Event posted after the profile picture changed.
 */
public final class UpdateProfileImageEvent {
}
