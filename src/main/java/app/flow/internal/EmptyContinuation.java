/*
 * Shared continuation with an empty context whose resumeWith ignores every result, values and
 * failures alike.
 */
package app.flow.internal;

import coroutine.Continuation;

import coroutine.EmptyCoroutineContext;

import coroutine.SegmentCancelHandler;

public final class EmptyContinuation implements Continuation<Object> {

    public static final EmptyContinuation INSTANCE;

    static { INSTANCE = new EmptyContinuation(); }


    @Override
    public SegmentCancelHandler getContext() { return EmptyCoroutineContext.INSTANCE; }

    /**
     * Nothing is stored or rethrown.
     */
    @Override
    public void resumeWith(Object result) { }

}
