/*
 * Immutable notification record: message, description, the name of a drawable and a time. equals
 * compares all four fields, and hashCode folds the same four with factor 31 in the same order, so
 * equal records hash alike. toString labels the output "Notification".
 */
package model2;

import java.util.Date;
import kotlin.jvm.internal.Intrinsics;

public final class Notification2 {
    public final String message;
    public final String description;
    public final String drawableName;
    public final Date time;

    @Override
    public int hashCode() {
        int result = message.hashCode();
        result = 31 * result + description.hashCode();
        result = 31 * result + drawableName.hashCode();
        result = 31 * result + time.hashCode();
        return result;
    }

    public Notification2(String message, String description, String drawableName, Date time) {
        this.message = message;
        this.description = description;
        this.drawableName = drawableName;
        this.time = time;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Notification2)) return false;

        Notification2 notification2 = (Notification2) other;

        if (!Intrinsics.areEqual(message, notification2.message))
            return false;
        if (!Intrinsics.areEqual(description, notification2.description))
            return false;
        if (!Intrinsics.areEqual(drawableName, notification2.drawableName))
            return false;
        // Date.equals compares millisecond timestamps, so two Date objects for the same instant
        // count as equal.
        return Intrinsics.areEqual(time, notification2.time);
    }

    @Override
    public String toString() {
        return "Notification(" +
                "message=" + message +
                ", description=" + description +
                ", drawableName=" + drawableName +
                ", time=" + time +
                ')';
    }
}
