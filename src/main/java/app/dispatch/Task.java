/*
 * Base runnable unit carrying a submission time and a task context, both mutable.
 */
package app.dispatch;

public abstract class Task implements Runnable {
    public long submissionTime;
    public TaskContext taskContext;

    public Task() {
        // With no arguments, the time is zero and the default context is used.
        this(0L, VerificationCallback.defaultContext);
    }

    public Task(long j, TaskContext callback) {
        this.submissionTime = j;
        this.taskContext = callback;
    }
}
