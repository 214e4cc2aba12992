package app.event;

/**
 * Event posted after the task form saved a task.
 */
public final class TaskSavedEvent {
}
