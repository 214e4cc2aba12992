package app.habit;

import app.database.media.Habit;

/**
 * Mutable pairing of a habit with a count; the empty constructor leaves count 0 and habit null.
 */
final public class HabitProgress {
    public int count;
    public Habit habit;

    public HabitProgress(int count, Habit habit) {
        this.count = count;
        this.habit = habit;
    }

    public HabitProgress() {};
}
