/*
 * Schedules a DispatchRunnable built from executor, task and handler to start after initialDelay
 * and then every period, measured from each start. With initialDelay 1 and period 5 in seconds,
 * runs start at 1, 6 and 11. A run longer than the period delays the next one rather than
 * overlapping it.
 */
package executor;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class FixedRateTask implements AsyncTaskHelper.Scheduler {
    public final VerificationCallback executor;
    public final Runnable task;
    public final long initialDelay; 
    public final long period; 
    public final TimeUnit unit;

    public FixedRateTask(final VerificationCallback executor, final Runnable task, long initialDelay, long period, TimeUnit unit) {
        this.executor = executor;
        this.task = task;
        this.initialDelay = initialDelay;
        this.period = period;
        this.unit = unit;
    }

    @Override
    public final ScheduledFuture schedule(final AsyncResultHandler handler) {
        return executor.scheduledExecutor.scheduleAtFixedRate(
                new DispatchRunnable( executor, task, handler, 0),
                initialDelay, period, unit);
    }
}
