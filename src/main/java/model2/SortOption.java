/*
 * Sort choice made of a name and an on/off status, with equality and hashing on both fields.
 */
package model2;

import kotlin.jvm.internal.Intrinsics;

public final class SortOption {
    public final String name;
    public final boolean status;


    public SortOption(String name, boolean status) {
        this.name = name;
        this.status = status;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SortOption)) return false;

        SortOption sortOption = (SortOption) other;
        if (!Intrinsics.areEqual(name, sortOption.name))
            return false;
        return status == sortOption.status;
    }

    @Override
    public int hashCode() {
        int result = name.hashCode();
        // true adds 1 and false adds 0, so a name hash h gives 31h + 1 when the status is on.
        result = 31 * result + (status ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "SortOption(" +
                "name=" + name +
                ", status=" + status +
                ')';
    }
}
