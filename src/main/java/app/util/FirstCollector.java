/*
 * Stores the first emitted value in resultRef, then throws AbortFlowException carrying itself,
 * which stops the upstream after one element; the code that catches it can recognise its own abort
 * by that owner.
 */
package app.util;

import app.flow.internal.AbortFlowException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Ref;

public final class FirstCollector implements FlowCollector<Object> {
    public final Ref.ObjectRef resultRef;

    public FirstCollector(Ref.ObjectRef resultRef) {
        this.resultRef = resultRef;
    }

    @Override // app.util.FlowCollector
    public final Object emit(Object obj, Continuation<? super Unit> continuation) {
        this.resultRef.element = obj;
        throw new AbortFlowException(this);
    }
}
