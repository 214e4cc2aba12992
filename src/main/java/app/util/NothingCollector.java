/*
 * A collector whose emit always fails with NullPointerException, since throw null throws that, so
 * any emission to it ends the collection with that exception.
 */
package app.util;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class NothingCollector implements FlowCollector<Object> {
    @Override // app.util.FlowCollector
    public final Object emit(Object obj, Continuation<? super Unit> continuation) {
        throw null;
    }
}
