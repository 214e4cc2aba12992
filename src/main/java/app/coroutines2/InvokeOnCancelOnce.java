/*
 * Cancel handler that runs its wrapped function at most once, no matter how many times or from how
 * many threads it is invoked.
 */
package app.coroutines2;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import core.Marker;
import functions.Consumer2;

public final class InvokeOnCancelOnce extends CancelHandlerBase {
    /**
     * The field updater needs _invoked to be a volatile int with exactly this name; renaming or
     * retyping the field breaks its creation.
     */
    public static final AtomicIntegerFieldUpdater invokedUpdater = AtomicIntegerFieldUpdater.newUpdater(InvokeOnCancelOnce.class, "_invoked");
    /**
     * 0 until the first invocation, 1 afterwards; it is never reset.
     */
    private volatile int _invoked;
    public final Consumer2<Throwable, Marker> handler;

    @Override
    public final Object accept(Object obj) {
        invokeOnce((Throwable) obj);
        return Marker.INSTANCE;
    }

    @Override
    public final void invokeOnce(Throwable th) {
        // Only the caller whose compareAndSet moves 0 to 1 runs the handler. Later or concurrent
        // callers see 1 and return without calling it.
        if (invokedUpdater.compareAndSet(this, 0, 1)) {
            this.handler.accept(th);
        }
    }

    public InvokeOnCancelOnce(Consumer2<? super Throwable, Marker> consumer2) {
        this.handler = (Consumer2<Throwable, Marker>) consumer2;
    }
}
