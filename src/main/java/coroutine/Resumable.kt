package coroutine

import kotlin.coroutines.CoroutineContext

// a computation that runs in a context and can be resumed with a result
interface Resumable<T> {
    fun context(): CoroutineContext

    /**
     * Takes Any? rather than T, so the result is not checked against T.
     */
    fun resume(result: Any?)
}
