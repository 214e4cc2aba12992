/*
 * A plain data holder for one scheduled event: its times, name, subject, day, room, note, date,
 * people text, id and location. The values go in through the constructor or the setters and come
 * out through the getters, and the class never checks or converts them. The date is held twice:
 * once as the text in scheduleDate and once as a number in scheduleDateLong. Nothing in this class
 * keeps those two in step.
 */
package org.quatevo.com.model;

public class Schedule {

    /**
     * Every time, date and day value is stored as raw text, so ordering or comparing them is left
     * to the caller.
     */
    private String start_time_min;
    private String end_time_hr;
    private String event_name;
    private String subject;
    private String dayOfWeek;
    private String room;
    private String note;
    private String scheduleDate;
    private String peopleString;
    private String uuid;
    private ScheduleLocation eventLocation;

    /**
     * Separate from scheduleDate and never derived from it, so it stays 0 unless
     * setScheduleDateLong is called.
     */
    private long scheduleDateLong;

    /**
     * Leaves every reference field null and scheduleDateLong at 0.
     */
    public Schedule() {
    }

    /**
     * Sets nine of the fields; peopleString and uuid stay null and scheduleDateLong stays 0 until
     * their setters run.
     */
    public Schedule(String start_time_min, String end_time_hr, String event_name, String subject,
                    String dayOfWeek, String room, String note, String scheduleDate,
                    ScheduleLocation eventLocation) {
        this.start_time_min = start_time_min;
        this.end_time_hr = end_time_hr;
        this.event_name = event_name;
        this.subject = subject;
        this.dayOfWeek = dayOfWeek;
        this.room = room;
        this.note = note;
        this.scheduleDate = scheduleDate;
        this.eventLocation = eventLocation;
    }

    public long getScheduleDateLong() {
        return scheduleDateLong;
    }

    public void setScheduleDateLong(long scheduleDateLong) {
        this.scheduleDateLong = scheduleDateLong;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getPeopleString() {
        return peopleString;
    }

    public void setPeopleString(String peopleString) {
        this.peopleString = peopleString;
    }

    public String getStart_time_min() {
        return start_time_min;
    }

    public void setStart_time_min(String start_time_min) {
        this.start_time_min = start_time_min;
    }

    public String getEnd_time_hr() {
        return end_time_hr;
    }

    public void setEnd_time_hr(String end_time_hr) {
        this.end_time_hr = end_time_hr;
    }

    public String getEvent_name() {
        return event_name;
    }

    public void setEvent_name(String event_name) {
        this.event_name = event_name;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    public void setDayOfWeek(String dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public ScheduleLocation getEventLocation() {
        return eventLocation;
    }

    public void setEventLocation(ScheduleLocation eventLocation) {
        this.eventLocation = eventLocation;
    }

    public String getScheduleDate() {
        return scheduleDate;
    }

    public void setScheduleDate(String scheduleDate) {
        this.scheduleDate = scheduleDate;
    }

    /**
     * Leaves out uuid and scheduleDateLong. A null field prints as the text null, and
     * eventLocation is shown through its own toString without quotes.
     */
    @Override
    public String toString() {
        return "Schedule{" +
                "start_time_min='" + start_time_min + '\'' +
                ", end_time_hr='" + end_time_hr + '\'' +
                ", event_name='" + event_name + '\'' +
                ", subject='" + subject + '\'' +
                ", dayOfWeek='" + dayOfWeek + '\'' +
                ", room='" + room + '\'' +
                ", note='" + note + '\'' +
                ", scheduleDate='" + scheduleDate + '\'' +
                ", peopleString='" + peopleString + '\'' +
                ", eventLocation=" + eventLocation +
                '}';
    }
}
