/*
 * Shared function object that calls emit on its first argument with the value and continuation, so
 * emit can be passed as a three-argument function.
 */
package app.flow.internal;

import app.util.FlowCollector;

import core.Marker;

import coroutine.Continuation;

import functions.TernaryFunction;

import runtime.FunctionReference;

public final class EmitReference extends FunctionReference implements TernaryFunction<FlowCollector<? super Object>, Object, Continuation<? super Marker>, Object> {

    public static final EmitReference INSTANCE;

    @Override
    public final Object invoke(FlowCollector<? super Object> p1, Object p2, Continuation<? super Marker> p3) {
        return p1.emit(p2, p3);
    }

    static {
        EmitReference var0 = new EmitReference();
        INSTANCE = var0;
    }

    public EmitReference() {
        // Tells FunctionReference the arity, the owner class, and the name and JVM descriptor of
        // the emit method that invoke calls.
        super(3, FlowCollector.class, "emit", "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);
    }
}
