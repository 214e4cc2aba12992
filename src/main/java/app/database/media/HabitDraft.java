/*
 * Copy of a Habit that carries its own draft id plus a habitId pointing back to the source. The
 * constructor taking a Habit copies every field in. toHabit copies them back into a new Habit
 * whose id is habitId, so a round trip keeps the habit's identity and drops the draft id. Dates
 * are shared references, so mutating a Date in place affects both objects.
 */
package app.database.media;

import java.util.Date;

public final class HabitDraft {
    public Long id;
    public Long habitId;
    public String name;
    public int dailyFrequency;
    public int imageId;
    public String imageResName;
    public int colorId;
    public Date entryDate;
    public Date lastRecordedDate;
    public int recordedFrequency;

    public String timeOfDay;
    public String everyDayHabitStatus;

    public HabitDraft(Habit o, Long draftId) {
        // The caller supplies the draft id; the habit's own id goes into habitId, not id.
        id = draftId;
        habitId = o.id;
        name = o.name;
        dailyFrequency = o.dailyFrequency;
        imageId = o.imageId;
        imageResName = o.imageResName;
        colorId = o.colorId;
        entryDate = o.entryDate;
        lastRecordedDate = o.lastRecordedDate;
        recordedFrequency = o.recordedFrequency;
        timeOfDay = o.timeOfDay;
        everyDayHabitStatus = o.everyDayHabitStatus;
    }

    @Override
    public String toString() {
        // Unlike Habit.toString, this includes everyDayHabitStatus but leaves out habitId.
        return "HabitDraft{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", dailyFrequency=" + dailyFrequency +
                ", imageId=" + imageId +
                ", imageResName='" + imageResName + '\'' +
                ", colorId=" + colorId +
                ", entryDate=" + entryDate +
                ", lastRecordedDate=" + lastRecordedDate +
                ", recordedFrequency=" + recordedFrequency +
                ", timeOfDay='" + timeOfDay + '\'' +
                ", everyDayHabitStatus='" + everyDayHabitStatus + '\'' +
                '}';
    }

    /**
     * Built through the empty Habit constructor with each field set, so everyDayHabitStatus is
     * carried over too.
     */
    public Habit toHabit() {
        Habit habit = new Habit();
        habit.id = habitId;
        habit.name = name;
        habit.dailyFrequency = dailyFrequency;
        habit.imageId = imageId;
        habit.imageResName = imageResName;
        habit.colorId = colorId;
        habit.entryDate = entryDate;
        habit.lastRecordedDate = lastRecordedDate;
        habit.recordedFrequency = recordedFrequency;
        habit.timeOfDay = timeOfDay;
        habit.everyDayHabitStatus = everyDayHabitStatus;

        return habit;
    }

    /**
     * Leaves every field at null or zero.
     */
    public HabitDraft() {};

    public HabitDraft(Long id, Long habitId, String name, int dailyFrequency, int imageId, String imageResName, int colorId, Date entryDate, Date lastRecordedDate, int recordedFrequency, String timeOfDay, String everyDayHabitStatus) {
        this.id = id;
        this.habitId = habitId;
        this.name = name;
        this.dailyFrequency = dailyFrequency;
        this.imageId = imageId;
        this.imageResName = imageResName;
        this.colorId = colorId;
        this.entryDate = entryDate;
        this.lastRecordedDate = lastRecordedDate;
        this.recordedFrequency = recordedFrequency;
        this.timeOfDay = timeOfDay;
        this.everyDayHabitStatus = everyDayHabitStatus;
    }
}
