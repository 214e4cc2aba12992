/*
 * Direct cancel handler. accept casts its argument to Throwable and passes it to invokeHandler,
 * which calls the wrapped function on every invocation without any guard against repeats.
 */
package app.coroutines2;

import core.Marker;
import functions.Consumer2;

public final class InvokeOnCancelDirect extends CancelHandlerDirect {
    public final Consumer2<Throwable, Marker> handler;

    @Override
    public final Object accept(Object obj) {
        invokeHandler((Throwable) obj);
        return Marker.INSTANCE;
    }

    @Override
    public final void invokeHandler(Throwable th) {
        this.handler.accept(th);
    }

    public InvokeOnCancelDirect(Consumer2<? super Throwable, Marker> consumer2) {
        this.handler = (Consumer2<Throwable, Marker>) consumer2;
    }
}
