package app.event;

/**
 * Event posted after tasks were added, changed or deleted, so the open task lists reload.
 */
public final class TasksChangedEvent {
}
