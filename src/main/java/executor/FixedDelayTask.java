/*
 * Schedules task, wrapped with executor and handler in a g_2, to run after initialDelay and then
 * period after each run ends. With initialDelay 1, period 5 in seconds and runs taking 2 seconds,
 * runs start at 1, 8 and 15. A period of 0 or less makes scheduleWithFixedDelay throw
 * IllegalArgumentException.
 */
package executor;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class FixedDelayTask implements AsyncTaskHelper.Scheduler {
    public final VerificationCallback executor;
    public final Runnable task;
    public final long initialDelay;
    public final long period;
    public final TimeUnit unit;

    public FixedDelayTask(final VerificationCallback executor, final Runnable task, long initialDelay, long period, TimeUnit unit) {
        this.executor = executor;
        this.task = task;
        this.initialDelay = initialDelay;
        this.period = period;
        this.unit = unit;
    }

    @Override
    public final ScheduledFuture schedule(final AsyncResultHandler handler) {
        return executor.scheduledExecutor.scheduleWithFixedDelay(
                new androidx.emoji2.text.g_2(executor, task, handler, 1),
                initialDelay, period, unit);
    }
}
