/*
 * Dispatcher that owns one CoroutineScheduler, built from its four constructor arguments, and
 * submits every block to it tagged with the default task context; the coroutine context argument
 * plays no part.
 */
package app.dispatch;

import app.coroutines2.ExecutorDispatcher;
import contexts.FixedTaskContext;
import coroutine.SegmentCancelHandler;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;

public class DefaultDispatcher extends ExecutorDispatcher {
    public final CoroutineScheduler scheduler;

    public DefaultDispatcher(int header, int fastPaths, long message, String callback) {
        // Each instance builds a separate scheduler, and CpuDispatcher reaches the holder's
        // instance through this field.
        this.scheduler = new CoroutineScheduler(header, fastPaths, message, callback);
    }

    @Override
    public final void dispatch(SegmentCancelHandler context, Runnable block) {
        AtomicLongFieldUpdater updater = CoroutineScheduler.r;
        FixedTaskContext defaultContext = VerificationCallback.defaultContext;
        this.scheduler.dispatch(block, defaultContext, false);
    }
}
