/*
 * Context element that receives uncaught coroutine exceptions. The lookup in
 * handleCoroutineException finds it through the singleton Key.
 */
package app.coroutines2;

import java.lang.reflect.InvocationTargetException;

import coroutine.SegmentCancelHandler;

public interface CoroutineExceptionHandler extends SegmentCancelHandler.Element {

    final class Key implements SegmentCancelHandler.Key<CoroutineExceptionHandler> {
        public static final Key Key = new Key();
    }

    void handleException(SegmentCancelHandler segmentCancelHandler, Throwable th) throws IllegalAccessException, InvocationTargetException;
}
