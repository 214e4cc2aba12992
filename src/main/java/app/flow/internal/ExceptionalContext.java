/*
 * Context that carries a Throwable next to another context and hands get, minusKey and fold
 * straight to that context.
 */
package app.flow.internal;

import coroutine.SegmentCancelHandler;

import functions.BinaryFunction;

public final class ExceptionalContext implements SegmentCancelHandler {

    public final Throwable exception;
    public final SegmentCancelHandler context;


    public ExceptionalContext(SegmentCancelHandler context, Throwable exception)
    {
        this.exception = exception;
        this.context = context;
    }


    @Override
    public <E extends Element> E get(Key<E> key) { return context.get(key); }

    @Override
    public SegmentCancelHandler plus(SegmentCancelHandler context) { return this.context.plus(context); }

    @Override
    public SegmentCancelHandler minusKey(Key<?> key) { return context.minusKey(key); }

    @Override
    public <R> R fold(R initial, BinaryFunction<? super R, ? super Element, ? extends R> operation) { return context.fold(initial, operation); }

}
