package syncevents;

/**
 * Posted on the EventBus when the app-wide sync (SyncRunnable, auto-sync) starts.
 */
public final class AppWideSyncStartedEvent {
}
