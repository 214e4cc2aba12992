/*
 * Singleton dispatcher that ignores the coroutine context and submits each block to the scheduler
 * owned by DefaultDispatcherHolder.instance, tagged with the CPU task context from
 * VerificationCallback.
 */
package app.dispatch;

import app.coroutines2.AbstractDispatcher;
import contexts.FixedTaskContext;
import coroutine.SegmentCancelHandler;

public final class CpuDispatcher extends AbstractDispatcher {
    public static final CpuDispatcher instance = new CpuDispatcher();

    @Override // app.coroutines2.AbstractDispatcher
    public final void dispatch(SegmentCancelHandler context, Runnable block) {
        DefaultDispatcher defaultDispatcher = DefaultDispatcherHolder.instance;
        CoroutineScheduler coroutineScheduler = defaultDispatcher.scheduler;
        FixedTaskContext cpuContext = VerificationCallback.cpuContext;
        coroutineScheduler.dispatch(block, cpuContext, false);
    }
}
