package app.flow.internal;

import app.util.FlowCollector;

import core.Marker;

import coroutine.Continuation;

import functions.TernaryFunction;

/**
 * Exposes the one EmitReference instance under the FlowCollector<Object> signature. The object is
 * the same, only its static type differs.
 */
public final class EmitFunctionHolder {

    // cast through the raw type, the reference accepts any collector
    public static final TernaryFunction<FlowCollector<Object>, Object, Continuation<? super Marker>, Object> emitFunction
            = (TernaryFunction<FlowCollector<Object>, Object, Continuation<? super Marker>, Object>) (TernaryFunction) EmitReference.INSTANCE;
}
