/*
 * Holds an hour and minute as an immutable value with equality, hashing and printing by all three
 * fields.
 */
package schedule;

public final class Time {
    public final int hours;
    public final int minutes;
    public final int seconds;

    /**
     * Seconds is always 0 from the only constructor, and hour and minutes are not range checked,
     * so Time(25, 70) is accepted.
     */
    public Time(int hour, int minutes) {
        this.hours = hour;
        this.minutes = minutes;
        this.seconds = 0;
    }


    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Time)) {
            return false;
        } else {
            Time that = (Time)other;
            if (this.hours != that.hours) {
                return false;
            } else if (this.minutes != that.minutes) {
                return false;
            } else {
                return this.seconds == that.seconds;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Example: Time(9, 30) hashes to 9*31+30 = 309, then 309*31+0 = 9579.
        int result = this.hours;
        result = result * 31 + this.minutes;

        result = result * 31 + this.seconds;
        return result;
    }

    @Override
    public final String toString() {
        return "Time(hours=" + this.hours + ", minutes=" + this.minutes + ", seconds=" + this.seconds + ")";
    }


}
