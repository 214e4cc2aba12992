package model2;

/**
 * A focus-session length split into parts, as the session-timer pickers set it. Stored as JSON in
 * the preferences (Jackson), so it keeps a no-argument constructor and plain fields.
 */
public final class DurationParts {
    public int days;
    public int hours;
    public int minutes;
    public int seconds;

    public DurationParts() {
    }

    public DurationParts(int hours, int minutes, int seconds) {
        this.hours = hours;
        this.minutes = minutes;
        this.seconds = seconds;
    }
}
