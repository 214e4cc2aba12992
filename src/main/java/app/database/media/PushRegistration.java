/*
 * Record tying a string identifier, a date and an integer code to a habit by habitId. The same
 * three stored fields are also reachable through several other getter and setter names. Each of
 * those names reads or writes one of those three fields, so no accessor keeps separate data.
 */
package app.database.media;

import java.util.Date;

public final class PushRegistration {
    public Long id;
    public Long habitId;
    public String pushId;
    public Date registeredAt;
    public int platformCode;

    public PushRegistration(Long id, Long habitId, Date registeredAt, int platformCode) {
        this.id = id;
        this.habitId = habitId;
        // This constructor never leaves pushId null; it stores the fixed string instead.
        this.pushId = "NO-IOS-ID";
        this.registeredAt = registeredAt;
        this.platformCode = platformCode;
    }

    /**
     * Same as the constructor above, but with pushId given explicitly.
     */
    public PushRegistration(Long id, Long habitId, String pushId, Date date, int platformCode) {
        this.id = id;
        this.habitId = habitId;
        this.pushId = pushId;
        this.registeredAt = date;
        this.platformCode = platformCode;
    }

    public PushRegistration() {}

    /**
     * The HABIT_PROGRESS names of the same fields: the habit's id on other devices, the day, and how
     * many times the habit was done that day.
     */
    public String getHabitIosUuid() {
        return pushId;
    }

    public void setHabitIosUuid(String value) {
        this.pushId = value;
    }

    public Date getHabitDate() {
        return registeredAt;
    }

    public void setHabitDate(Date value) {
        this.registeredAt = value;
    }

    public int getRecordedFrequency() {
        return platformCode;
    }

    /**
     * setRecordedFrequency, setDailyFrequency and setFrequency all write platformCode, so the last
     * call wins.
     */
    public void setRecordedFrequency(int value) {
        this.platformCode = value;
    }

    /**
     * Other names the habit widgets use for the day and the count.
     */
    public Date getDate() {
        return registeredAt;
    }

    public void setDate(Date value) {
        // setDate, setHabitDate and setProgressDate all overwrite registeredAt.
        this.registeredAt = value;
    }

    public Date getProgressDate() {
        return registeredAt;
    }

    public void setProgressDate(Date value) {
        this.registeredAt = value;
    }

    public int getDailyFrequency() {
        return platformCode;
    }

    public void setDailyFrequency(int value) {
        this.platformCode = value;
    }

    public int getFrequency() {
        return platformCode;
    }

    public void setFrequency(int value) {
        this.platformCode = value;
    }
}
