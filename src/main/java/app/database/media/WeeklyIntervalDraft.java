/*
 * Editable copy of a WeeklyInterval. Copying from an interval keeps its habit, name, day and
 * selected flag, but gives the draft a fresh random id instead of the interval's. The empty
 * constructor leaves the id null.
 */
package app.database.media;

import java.util.Random;

public final class WeeklyIntervalDraft {
    public Long id;
    public Long habitId;
    public String name;
    public int dayOfWeek;
    public boolean selected = true;

    public WeeklyIntervalDraft(
    ) {
    }
    public WeeklyIntervalDraft(Long id, Long habitId, String name, int dayOfWeek, boolean selected) {
        this.id = id;
        this.habitId = habitId;
        this.name = name;
        this.dayOfWeek = dayOfWeek;
        this.selected = selected;
    }

    public WeeklyIntervalDraft(WeeklyInterval from) {
        Random generator = new Random();
        id = Math.abs(generator.nextLong());
        habitId = from.habitId;
        name = from.name;
        dayOfWeek = from.dayOfWeek;
        selected = from.selected;
    }
}
