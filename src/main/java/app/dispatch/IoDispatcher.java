/*
 * Provides the IO dispatcher singleton, which forwards every dispatch to a delegate chosen once
 * during class initialization: either CpuDispatcher.instance itself or a LimitingDispatcher
 * wrapped around it. The parallelism is read from the "kotlinx.coroutines.io.parallelism" setting
 * and checked before use. It also serves as a plain Executor by dispatching commands with the
 * empty coroutine context, and it refuses to be closed.
 */
package app.dispatch;

import app.coroutines2.AbstractDispatcher;
import app.coroutines2.ExecutorDispatcher;
import app.threading.LimitingDispatcher;
import app.threading.ProcessorInfo;
import checks.Limits;
import config.ConfigReader;
import coroutine.EmptyCoroutineContext;
import coroutine.SegmentCancelHandler;

import java.util.concurrent.Executor;

public final class IoDispatcher extends ExecutorDispatcher implements Executor {
    public static final IoDispatcher instance;
    public static final AbstractDispatcher dispatcher;

    @Override // app.coroutines2.AbstractDispatcher
    public final void dispatch(SegmentCancelHandler context, Runnable block) {
        dispatcher.dispatch(context, block);
    }

    @Override
    public final void close() {
        // Closing always throws, because this singleton is shared.
        throw new IllegalStateException("Cannot be invoked on Dispatchers.IO".toString());
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable command) {
        // Commands run with EmptyCoroutineContext, so Executor callers go through the same
        // delegate as coroutine dispatches.
        dispatch(EmptyCoroutineContext.INSTANCE, command);
    }

    @Override
    public final String toString() {
        return "Dispatchers.IO";
    }

    static {
        IoDispatcher ioDispatcher = new IoDispatcher();
        instance = ioDispatcher;

        CpuDispatcher cpuDispatcher = CpuDispatcher.instance;
        int processorCount = ProcessorInfo.cpuCount;
        // The default is the larger of 64 and the processor count: 8 cores gives 64, and 96 cores
        // gives 96.
        int parallelism = ConfigReader.readInt("kotlinx.coroutines.io.parallelism", 64 >= processorCount ? 64 : processorCount, 0, 0, 12);
        cpuDispatcher.getClass();
        Limits.checkParallelism(parallelism);
        int limit = VerificationCallback.parallelismLimit;
        // Without a wrapper, IO work goes straight to the CPU dispatcher and gets no extra cap.
        AbstractDispatcher systemThreadsBound = cpuDispatcher;

        // only wrap the shared dispatcher when the requested parallelism is below the pool limit
        if (parallelism < limit) {
            Limits.checkParallelism(parallelism);
            systemThreadsBound = new LimitingDispatcher(cpuDispatcher, parallelism);
        }

        // Assigned once here, so the delegate cannot change after class initialization.
        dispatcher = systemThreadsBound;
    }

}
