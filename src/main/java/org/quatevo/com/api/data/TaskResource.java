/*
 * Carries a task between the local database and the backend as a bean with getters and setters.
 * The no-argument constructor and setters let a bean mapper fill it from a response, while the
 * two-argument constructor copies a stored Task and wraps the given User in a UserResource as
 * owner. toString prints every field for logging.
 */
package org.quatevo.com.api.data;

import java.util.Date;

import org.quatevo.com.api.data.auth.UserResource;
import org.quatevo.com.database.greendao.entites.User;
import app.db.task.Task;
import org.quatevo.com.model.enums.CompletionStatus;

public class TaskResource {
    private String uuid;
    private String checklistUuid;
    private String title;
    private int priority;
    private CompletionStatus completionStatus;
    /**
     * Not set by the Task constructor, so a copied task keeps 0 here.
     */
    private int customColorId;
    private Date startTime;
    private Date endTime;
    /**
     * Task date as epoch milliseconds, taken from Date.getTime in the Task constructor.
     */
    private Long taskDateLong;
    private boolean recurring;
    private String notes;
    private UserResource owner;

    public TaskResource() {}

    public TaskResource(Task task, User user) {
        this.uuid = task.getUuid();
        this.checklistUuid = task.getChecklistUuid();
        this.title = task.getTitle();
        this.priority = task.getPriority();
        // The stored status string must match a CompletionStatus constant name exactly; any other
        // value throws IllegalArgumentException and null throws NullPointerException, so no
        // resource is built.
        this.completionStatus = CompletionStatus.valueOf(task.getCompletionStatus());
        this.startTime = task.getStartTime();
        this.endTime = task.getEndTime();
        // A task without a date throws NullPointerException here, unlike start and end times,
        // which are copied as they are, null included.
        this.taskDateLong = task.getTaskDate().getTime();
        this.recurring = task.getIsRecurringTask();
        this.notes = task.getNotes();
        // The owner comes from the user argument, not from the task.
        this.owner = new UserResource(user);
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getChecklistUuid() {
        return checklistUuid;
    }

    public void setChecklistUuid(String checklistUuid) {
        this.checklistUuid = checklistUuid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public CompletionStatus getCompletionStatus() {
        return completionStatus;
    }

    public void setCompletionStatus(CompletionStatus completionStatus) {
        this.completionStatus = completionStatus;
    }

    public int getCustomColorId() {
        return customColorId;
    }

    public void setCustomColorId(int customColorId) {
        this.customColorId = customColorId;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public Long getTaskDateLong() {
        return taskDateLong;
    }

    public void setTaskDateLong(Long taskDateLong) {
        this.taskDateLong = taskDateLong;
    }

    /**
     * With the is-prefixed getter, bean mappers see this as a boolean property named recurring.
     */
    public boolean isRecurring() {
        return recurring;
    }

    public void setRecurring(boolean recurring) {
        this.recurring = recurring;
    }

    public UserResource getOwner() {
        return owner;
    }

    public void setOwner(UserResource owner) {
        this.owner = owner;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    @Override
    public String toString() {
        // Lists notes before recurring, unlike the field order, and prints owner through string
        // concatenation.
        return "TaskResource{" +
                "uuid='" + uuid + '\'' +
                ", checklistUuid='" + checklistUuid + '\'' +
                ", title='" + title + '\'' +
                ", priority=" + priority +
                ", completionStatus=" + completionStatus +
                ", customColorId=" + customColorId +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", taskDateLong=" + taskDateLong +
                ", notes='" + notes + '\'' +
                ", recurring=" + recurring +
                ", owner=" + owner +
                '}';
    }
}
