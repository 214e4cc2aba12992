/*
 * Pairs a task list with its count, kept as display text, for search results. Equality, hashing
 * and text are all built from both fields.
 */
package search;

import kotlin.jvm.internal.Intrinsics;

import app.db.task.TaskList;

import text.DateFormatter;

public final class TaskListItem {

    public final TaskList taskList;

    public final String taskCount;

    public TaskListItem(TaskList taskList, String taskCount) {
        // Only the count is checked. A null taskList is accepted here but makes hashCode throw.
        Intrinsics.checkNotNullParameter(taskCount, "taskCount");

        this.taskList = taskList;
        this.taskCount = taskCount;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof TaskListItem)) {
            return false;
        }

        TaskListItem o = (TaskListItem) obj;
        if (!Intrinsics.areEqual(this.taskList, o.taskList)) {
            return false;
        }

        return Intrinsics.areEqual(this.taskCount, o.taskCount);
    }

    public final int hashCode() {
        // Computes taskList's hash times 31 plus the count's hash, the same field order that
        // equals compares them in.
        return this.taskCount.hashCode() + (this.taskList.hashCode() * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("TaskListItem(tasklist=");
        sb.append(this.taskList);
        sb.append(", taskCount=");

        return DateFormatter.appendChar(sb, this.taskCount, ')');
    }
}
