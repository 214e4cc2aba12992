/*
 * A suspending stream: collect delivers each value to the given FlowCollector.
 */
package app.util;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface Flow<T> {
    public Object collect(FlowCollector<? super T> arg1, Continuation<? super Unit> arg2);
}
