/*
 * Interface for objects that expose the coroutine context they belong to.
 */
package app.coroutines2;

import coroutine.SegmentCancelHandler;

public interface ContextProvider {

    SegmentCancelHandler getContext();
}
