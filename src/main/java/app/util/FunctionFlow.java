/*
 * Stores a DataCollector as a Function2 that takes a collector and a continuation; the cast in the
 * constructor throws ClassCastException if the argument is not a Function2.
 */
package app.util;

import datastore.singleprocess.DataCollector;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class FunctionFlow<T> extends AbstractFlow<T> {
    public final Function2<FlowCollector<? super T>, Continuation<? super Unit>, Object> block;

    public FunctionFlow(DataCollector block) {
        this.block = (Function2<FlowCollector<? super T>, Continuation<? super Unit>, Object>) (Function2) block;
    }
}
