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
}
