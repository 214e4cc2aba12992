/*
 * Task that wraps a plain Runnable, together with the submission time and task context it inherits
 * from Task.
 */
package app.dispatch;

import app.coroutines2.DebugUtils;

public final class RunnableTask extends Task {
    public final Runnable block;

    @Override
    public final String toString() {
        Runnable runnable = this.block;
        StringBuilder stringBuilder = new StringBuilder("Task[");
        stringBuilder.append(runnable.getClass().getSimpleName());
        stringBuilder.append('@');
        // toString output takes the form "Task[Name@hex, time, context]", and the hex part comes
        // from DebugUtils.hexHashCode.
        stringBuilder.append(DebugUtils.hexHashCode(runnable));
        stringBuilder.append(", ");
        stringBuilder.append(this.submissionTime);
        stringBuilder.append(", ");
        stringBuilder.append(this.taskContext);
        stringBuilder.append(']');
        return stringBuilder.toString();
    }

    public RunnableTask(Runnable block, long submissionTime, TaskContext taskContext) {
        super(submissionTime, taskContext);
        this.block = block;
    }

    @Override
    public final void run() {
        try {
            this.block.run();
        } finally {
            TaskContext taskContext = this.taskContext;
            taskContext.afterTask();
        }
    }
}
