package app.util;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Receiving end of a Flow; emit follows the same suspend convention as collect.
 */
public interface FlowCollector<T> {
    /**
     * Collects the value emitted by the upstream.
     *
     * @param value the emitted value.
     */
    public Object emit(T value, Continuation<? super Unit> continuation);
}
