package je;

/**
 * Event posted after a round of cloud sync finished; the landing screen reloads.
 */
public final class CloudSyncRoundCompletedEvent {
}
