package event;

/**
 * Event posted after a community avatar and country were chosen.
 */
public final class CommunityAvatarLocationSelectedEvent {
}
