/*
 * Schedules one run, after delay in unit, of an ActionRunnable with kind 0 that holds executor,
 * task and handler as its three inputs. The returned ScheduledFuture can cancel it before it
 * starts.
 */
package executor;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class RunnableDelayedTask implements AsyncTaskHelper.Scheduler {
    public final VerificationCallback executor;
    public final Runnable task;
    public final long delay;
    public final TimeUnit unit;

    public RunnableDelayedTask(final VerificationCallback executor, final Runnable task, long delay, TimeUnit unit) {
        this.executor = executor;
        this.task = task;
        this.delay = delay;
        this.unit = unit;
    }

    @Override
    public final ScheduledFuture schedule(final AsyncResultHandler handler) {
        return executor.scheduledExecutor.schedule(new ActionRunnable(executor, task, handler, 0),
                delay, unit);
    }
}
