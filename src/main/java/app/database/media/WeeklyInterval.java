/*
 * Record of one weekday entry for a habit, with a selected flag that starts true. It can be built
 * from a WeeklyIntervalDraft, copying every field including the id, or given a random id when
 * built empty.
 */
package app.database.media;

import java.util.Random;

public final class WeeklyInterval {
    public Long id;
    public Long habitId;
    public String name;
    public int dayOfWeek;
    public boolean selected = true;

    @Override
    public String toString() {
        return "WeeklyInterval{" +
                "id=" + id +
                ", habitId=" + habitId +
                ", name='" + name + '\'' +
                ", dayOfWeek=" + dayOfWeek +
                ", isSelected=" + selected +
                '}';
    }

    public WeeklyInterval(Long id, Long habitId, String name, int dayOfWeek, boolean isSelected) {
        this.id = id;
        this.habitId = habitId;
        this.name = name;
        this.dayOfWeek = dayOfWeek;
        this.selected = isSelected;
    }

    /**
     * The id stays null and selected stays true here.
     */
    public WeeklyInterval(String name, Long habitId, int dayOfWeek) {
        this.name = name;
        this.habitId = habitId;
        this.dayOfWeek = dayOfWeek;
    }

    public WeeklyInterval(WeeklyIntervalDraft from) {
        id = from.id;
        habitId = from.habitId;
        name = from.name;
        dayOfWeek = from.dayOfWeek;
        selected = from.selected;
    }

    public WeeklyInterval() {
        Random generator = new Random();
        // The id comes from a newly created Random, so it is not tied to any stored sequence.
        id = Math.abs(generator.nextLong());
    }

    /**
     * Accessor the reminder loader calls.
     */
    public int getDayOfWeek() {
        return dayOfWeek;
    }
}
