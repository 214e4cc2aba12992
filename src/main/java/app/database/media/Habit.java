/*
 * Data record for a habit: name, daily target, image and colour choices, dates, recorded count,
 * time of day and status. An instance also works as a Comparator that orders habits by
 * recordedFrequency, lowest first. toString prints every field except everyDayHabitStatus.
 */
package app.database.media;

import java.util.Comparator;
import java.util.Date;

public final class Habit implements Comparator {
    public Long id;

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

    public Habit(Long id, String name, int dailyFrequency, int imageId, String imageResName, int colorId, Date entryDate, Date lastRecordedDate, int recordedFrequency, String timeOfDay, String everyDayHabitStatus) {
        this.id = id;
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

    /**
     * Only the id is set; every other field keeps its Java default of null or zero.
     */
    public Habit(long l) {
        this.id = l;
    }
    public Habit() {};

    @Override
    public int compare(Object o1, Object o2) {
        int recordedFrequency1 = ((Habit) (o1)).recordedFrequency;
        int recordedFrequency2 = ((Habit) (o2)).recordedFrequency;
        // Both arguments are cast to Habit, so any other type throws ClassCastException; e.g.
        // frequencies 3 and 5 give a negative result, so the 3 sorts first.
        return Integer.valueOf(recordedFrequency1).compareTo(recordedFrequency2);
    }

    @Override
    public String toString() {
        return "Habit{" +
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
                '}';
    }

    /**
     * Accessors the habit screens call.
     */
    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getDailyFrequency() {
        return dailyFrequency;
    }

    public int getColorId() {
        return colorId;
    }

    public String getImageResName() {
        return imageResName;
    }

    /**
     * imageResName is the only field with a setter here; the others are written directly.
     */
    public void setImageResName(String imageResName) {
        this.imageResName = imageResName;
    }
}
