package app.db.task;

import java.util.Date;

/**
 * A row of TIMER_SESSION: one focus timer session.
 */
public final class TimerSession {
    public String uuid;
    public String taskTitle;
    public Date startTime;
    public Date endTime;
    public boolean isEnded;
    public long sessionLengthMinutes;

    public TimerSession() {
    }

    public TimerSession(String uuid, String taskTitle, Date startTime, Date endTime, boolean isEnded, long sessionLengthMinutes) {
        this.uuid = uuid;
        this.taskTitle = taskTitle;
        this.startTime = startTime;
        this.endTime = endTime;
        this.isEnded = isEnded;
        this.sessionLengthMinutes = sessionLengthMinutes;
    }

    /**
     * Accessors the timer screens call; duration is the session length in minutes.
     */
    public String getUuid() {
        return uuid;
    }

    public void setUuid(String value) {
        this.uuid = value;
    }

    public String getTaskTitle() {
        return taskTitle;
    }

    public void setTaskTitle(String value) {
        this.taskTitle = value;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date value) {
        this.startTime = value;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date value) {
        this.endTime = value;
    }

    public boolean getIsEnded() {
        return isEnded;
    }

    public void setIsEnded(boolean value) {
        this.isEnded = value;
    }

    public long getSessionLengthMinutes() {
        return sessionLengthMinutes;
    }

    public void setSessionLengthMinutes(long value) {
        this.sessionLengthMinutes = value;
    }

    public long getDuration() {
        return sessionLengthMinutes;
    }
}
