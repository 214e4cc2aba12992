/*
 * Base class for coroutine dispatchers that sit in a coroutine context under the
 * ContinuationInterceptor key. A lookup or removal matches on that base key, or on a subclass key
 * whose selector accepts this instance. interceptContinuation wraps a continuation in a
 * DispatchedContinuation bound to this dispatcher. releaseContinuation takes such a wrapper back
 * and detaches any cancellable continuation left in its reusable slot. Subclasses supply dispatch,
 * and isDispatchNeeded is false only for UnconfinedDispatcher.
 */
package app.coroutines2;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import app.threading.DispatchedContinuation;
import continuations.ContinuationImpl;
import coroutine.AbstractCoroutineContextElement;
import coroutine.AbstractCoroutineContextKey;
import coroutine.Continuation;
import coroutine.ContinuationInterceptor;
import coroutine.EmptyCoroutineContext;
import coroutine.SegmentCancelHandler;
import functions.Consumer2;
import jvm.Intrinsics;
import jvm.Lambda;
import symbols.Sentinels;

public abstract class AbstractDispatcher extends AbstractCoroutineContextElement implements ContinuationInterceptor {
    /**
     * Shared key whose base is the ContinuationInterceptor key, so a context can be searched for a
     * dispatcher specifically rather than any interceptor.
     */
    public static final Key Key = new Key();

    public static final class Key extends AbstractCoroutineContextKey<ContinuationInterceptor, AbstractDispatcher> {

        public Key() {
            // The base key lets get and minusKey match this key against an element registered
            // under ContinuationInterceptor's key, and KeySelector serves as the safe cast.
            super(ContinuationInterceptor.Key.Key, KeySelector.INSTANCE);
        }

        /**
         * Safe cast used by get and minusKey: it hands back the element typed as
         * AbstractDispatcher, or null for any other element, so a key lookup never yields a wrong
         * type.
         */
        public static final class KeySelector extends Lambda implements Consumer2<SegmentCancelHandler.Element, AbstractDispatcher> {
            public static final KeySelector INSTANCE = new KeySelector();

            @Override
            public final AbstractDispatcher accept(SegmentCancelHandler.Element element) {
                if (element instanceof AbstractDispatcher) {
                    return (AbstractDispatcher) element;
                }
                return null;
            }

            public KeySelector() {
                super(1);
            }
        }
    }

    @Override
    public final <E extends SegmentCancelHandler.Element> E get(SegmentCancelHandler.Key<E> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        if (key instanceof AbstractCoroutineContextKey) {
            AbstractCoroutineContextKey abstractKey = (AbstractCoroutineContextKey) key;
            SegmentCancelHandler.Key elementKey = this.key;
            Intrinsics.checkNotNullParameter(elementKey, "key");
            // The requested key is either this element's own key or its base key.
            if ((elementKey == abstractKey || abstractKey.topKey == elementKey)) {
                // The selector can still return null for an element that is not a dispatcher, in
                // which case the instanceof check fails and get falls through to return null.
                E e = (E) abstractKey.safeCast.accept(this);
                if (e instanceof SegmentCancelHandler.Element) {
                    return e;
                }
            }
        } else if (ContinuationInterceptor.Key.Key == key) {
            return (E) this;
        }
        return null;
    }

    @Override
    public final SegmentCancelHandler minusKey(SegmentCancelHandler.Key<?> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        if (key instanceof AbstractCoroutineContextKey) {
            AbstractCoroutineContextKey abstractKey = (AbstractCoroutineContextKey) key;
            SegmentCancelHandler.Key elementKey = this.key;
            Intrinsics.checkNotNullParameter(elementKey, "key");
            // Removal yields the empty context only when the key matches and the selector accepts
            // this element; otherwise the context, which is just this element, is returned
            // unchanged.
            if (((elementKey == abstractKey || abstractKey.topKey == elementKey) && ((SegmentCancelHandler.Element) abstractKey.safeCast.accept(this)) != null)) {
                return EmptyCoroutineContext.INSTANCE;
            }
        } else if (ContinuationInterceptor.Key.Key == key) {
            return EmptyCoroutineContext.INSTANCE;
        }
        return this;
    }

    @Override
    public String toString() {
        // Yields the runtime subclass's simple name, then '@', then the hex form DebugStrings
        // produces for this instance.
        return getClass().getSimpleName() + "@" + DebugStrings.hexAddress(this);
    }

    /**
     * Each subclass decides where and when block runs for the given context.
     */
    public abstract void dispatch(SegmentCancelHandler context, Runnable block);

    @Override
    public final DispatchedContinuation interceptContinuation(ContinuationImpl continuation) {
        // Each call makes a new wrapper pairing this dispatcher with the continuation;
        // releaseContinuation expects to receive these wrappers back.
        return new DispatchedContinuation<>(this, continuation);
    }

    @Override
    public final void releaseContinuation(Continuation<?> continuation) {
        // The cast requires a continuation produced by interceptContinuation; any other type
        // throws ClassCastException here.
        DispatchedContinuation dispatched = (DispatchedContinuation) continuation;
        AtomicReferenceFieldUpdater updater;
        // Wait while the reusable slot is claimed by another thread.
        do {
            updater = DispatchedContinuation.REUSABLE_UPDATER;
        } while (updater.get(dispatched) == Sentinels.CLAIMED);
        // After the spin the slot is read again; only a CancellableContinuationImpl is detached,
        // while null or any other value leaves nothing to do.
        Object reusable = updater.get(dispatched);
        CancellableContinuationImpl cancellable;
        if (reusable instanceof CancellableContinuationImpl) {
            cancellable = (CancellableContinuationImpl) reusable;
        } else {
            cancellable = null;
        }
        if (cancellable != null) {
            cancellable.detachChild();
        }
    }

    public boolean isDispatchNeeded() {
        // Every dispatcher except the unconfined one asks for a dispatch; subclasses may override
        // this.
        return !(this instanceof UnconfinedDispatcher);
    }

    public AbstractDispatcher() {
        // Registers the element under the ContinuationInterceptor key, the key that get and
        // minusKey compare against.
        super(ContinuationInterceptor.Key.Key);
    }
}
