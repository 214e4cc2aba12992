/*
 * Groups tasks into upcoming, completed and overdue lists, and compares, hashes and prints them as
 * a value made of those three lists.
 */
package schedule;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.db.task.Task;

public final class AllTasks {
    public final List<Task> completedTasks;
    public final List<Task> overdueTasks;
    public final List<Task> upcomingTasks;


    /**
     * Stores the three lists as given, with no copy, so the caller's later changes to them change
     * this object's equality and hash.
     */
    public AllTasks(ArrayList upcomingTasks, ArrayList completedTasks, ArrayList overdueTasks) {

        this.upcomingTasks = upcomingTasks;
        this.completedTasks = completedTasks;
        this.overdueTasks = overdueTasks;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof AllTasks)) {
            return false;
        } else {
            AllTasks that = (AllTasks)other;


            // Lists are compared by contents in order, checking upcoming, then completed, then
            // overdue, and stopping at the first mismatch.
            if (!Intrinsics.areEqual(this.upcomingTasks, that.upcomingTasks)) {
                return false;
            } else if (!Intrinsics.areEqual(this.completedTasks, that.completedTasks)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.overdueTasks, that.overdueTasks);
            }
        }
    }

    @Override
    public final int hashCode() {

        // Example: with three empty lists each hashCode is 1, so the result is 1, then 1*31+1 =
        // 32, then 32*31+1 = 993.
        int result = this.upcomingTasks.hashCode();


        result = result * 31 + this.completedTasks.hashCode();

        result = result * 31 + this.overdueTasks.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "AllTasks(upcomingTasks=" + this.upcomingTasks + ", completedTasks=" + this.completedTasks + ", overdueTasks=" + this.overdueTasks + ")";
    }
}
