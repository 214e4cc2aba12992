/*
 * Adapts an OutcomeReceiver callback to a coroutine continuation. A result resumes the
 * continuation directly, and an error resumes it with the value a1_2.m returns for that error. The
 * inherited AtomicBoolean, moved from false to true by compareAndSet, lets only the first outcome
 * resume the continuation, and later calls are ignored. toString reports whether an outcome has
 * arrived.
 */
package compat;

import android.os.OutcomeReceiver;

import app.coroutines2.CancellableContinuation;

import com.google.android.gms.internal.measurement.a1_2;

import coroutine.Continuation;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ContinuationOutcomeReceiver<R, E extends Throwable>
        extends AtomicBoolean
        implements OutcomeReceiver<R, E> {

    public ContinuationOutcomeReceiver(CancellableContinuation continuationVar) {
        super(false);
        this.continuation = continuationVar;
    }
    
    public final Continuation<R> continuation;

    @Override
    public final void onError(E e) {
        R resme;

        if(compareAndSet(false, true)) {
            resme = (R)a1_2.m(e);
            continuation.resumeWith(resme);
        }
    }

    @Override
    public final void onResult(R result) {
        if(compareAndSet(false, true)) {
            continuation.resumeWith(result);
        }
    }
    
    @Override
    public final String toString() {
        return "ContinuationOutcomeReceiver(outcomeReceived = " + get() + ')';
    }
}
