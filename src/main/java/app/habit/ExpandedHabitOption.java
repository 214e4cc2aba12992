/*
 * Value type for a habit option whose equality covers all five fields, so two options with the
 * same id but different text are not equal.
 */
package app.habit;

import androidx.annotation.NonNull;

import java.util.Objects;

/**
 * A habit option with its image, time of day and tag.
 */
public final class ExpandedHabitOption {

    public final long id;
    public final String name;
    public final String imageFileName;
    public final String timeOfDay;
    public final String tag;

    public ExpandedHabitOption(long id, @NonNull String name, String imageFileName, @NonNull String timeOfDay, @NonNull String tag) {
        this.id = id;
        this.name = name;
        this.imageFileName = imageFileName;
        this.timeOfDay = timeOfDay;
        this.tag = tag;
    }

    @Override
    public int hashCode() {
        // The long id is folded to an int by XOR of its high and low halves, so id 1 gives 1, then
        // multiplied by 31. name, timeOfDay and tag are hashed directly and must be non-null,
        // while a null imageFileName adds 0.
        int result = (int) (id ^ id >>> 32) * 31;
        result = (result + name.hashCode()) * 31;
        result = (result + (imageFileName == null ? 0 : imageFileName.hashCode())) * 31;
        result = (result + timeOfDay.hashCode()) * 31;
        return tag.hashCode() + result;
    }

    @NonNull
    @Override
    public String toString() {
        return "ExpandedHabitOption(id=" + id + ", name=" + name + ", imageFileName=" + imageFileName
                + ", timeOfDay=" + timeOfDay + ", tag=" + tag + ')';
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ExpandedHabitOption)) return false;
        ExpandedHabitOption that = (ExpandedHabitOption) obj;
        if (id != that.id) return false;
        // Objects.equals accepts nulls on either side, matching the null handling in hashCode.
        if (!Objects.equals(name, that.name)) return false;
        if (!Objects.equals(imageFileName, that.imageFileName)) return false;
        if (!Objects.equals(timeOfDay, that.timeOfDay)) return false;
        if (!Objects.equals(tag, that.tag)) return false;
        return true;
    }

}
