/*
 * Cancellation that records the collector whose flow was aborted, with a fixed message and no
 * captured stack trace.
 */
package app.flow.internal;

import app.util.FlowCollector;

import java.util.concurrent.CancellationException;

public final class AbortFlowException extends CancellationException {

    /** Collector whose flow was aborted */
    public final transient FlowCollector<?> collector;


    public AbortFlowException(FlowCollector<?> collector)
    {
        super("Flow was aborted, no more elements needed");
        this.collector = collector;
    }


    /** Overrides to omit unnecessary stacktraces */
    @Override
    public Throwable fillInStackTrace()
    {
        // Setting an empty trace instead of calling the parent skips the stack walk on each
        // construction.
        setStackTrace(new StackTraceElement[0]);
        return this;
    }

}
