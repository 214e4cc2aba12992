package org.quatevo.com.model;

/**
 * A reminder as the legacy v1 reminder service takes it (TaskReminderService): which task and
 * list it belongs to, its title, how many minutes from now it fires, the device's FCM token, and
 * whether it repeats.
 */
public class TaskReminderResource {
    private String uuid;
    private String taskUuid;
    private String taskListUuid;
    private String title;
    private long durationMinutes;
    private String fcmToken;
    private boolean recurring;

    public TaskReminderResource() {
    }

    public TaskReminderResource(boolean recurring) {
        this.recurring = recurring;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getTaskUuid() {
        return taskUuid;
    }

    public void setTaskUuid(String taskUuid) {
        this.taskUuid = taskUuid;
    }

    public String getTaskListUuid() {
        return taskListUuid;
    }

    public void setTaskListUuid(String taskListUuid) {
        this.taskListUuid = taskListUuid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getDurationMinutes() {
        return durationMinutes;
    }

    public void setDurationMinutes(long durationMinutes) {
        this.durationMinutes = durationMinutes;
    }

    public String getFcmToken() {
        return fcmToken;
    }

    public void setFcmToken(String fcmToken) {
        this.fcmToken = fcmToken;
    }

    public boolean isRecurring() {
        return recurring;
    }

    public void setRecurring(boolean recurring) {
        this.recurring = recurring;
    }

    @Override
    public String toString() {
        return "TaskReminderResource{uuid='" + uuid + "', taskUuid='" + taskUuid + "', taskListUuid='" + taskListUuid
                + "', title='" + title + "', durationMinutes=" + durationMinutes + ", recurring=" + recurring + '}';
    }
}
