/*
 * Schedules work in two stages: after delay in unit, executor.scheduledExecutor runs a
 * SubmitCallable, which hands callable and handler to executor.backgroundExecutor. The returned
 * ScheduledFuture completes once that work is submitted, and its value is the background Future,
 * not the callable's result.
 */
package executor;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class CallableDelayedTask implements AsyncTaskHelper.Scheduler {
    public final VerificationCallback executor;
    public final Callable callable;
    public final long delay;
    public final TimeUnit unit;

    public CallableDelayedTask(final VerificationCallback executor, final Callable callable, long delay, TimeUnit unit) {
        this.executor = executor;
        this.callable = callable;
        this.delay = delay;
        this.unit = unit;
    }

    @Override
    public final ScheduledFuture schedule(final AsyncResultHandler handler) {
        return executor.scheduledExecutor.schedule(
                new SubmitCallable(executor, callable, handler), delay, unit);
    }
}
