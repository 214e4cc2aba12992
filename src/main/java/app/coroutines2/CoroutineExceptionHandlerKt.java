/*
 * Sends an exception to the CoroutineExceptionHandler held in the context when there is one, and
 * otherwise to the fallback handling.
 */
package app.coroutines2;

import com.google.android.gms.internal.measurement.a1_2;

import coroutine.SegmentCancelHandler;

public final class CoroutineExceptionHandlerKt {
	public static final void handleCoroutineException(SegmentCancelHandler context, Throwable exception) {
		try {
			CoroutineExceptionHandler handler = context.get(CoroutineExceptionHandler.Key.Key);
			if (handler != null) {
				handler.handleException(context, exception);
				return;
			}
		} catch (Throwable t) {
			// If the handler throws anything other than the exception it was given, a
			// RuntimeException wrapping the handler's failure replaces it before the fallback
			// runs. A rethrow of the same exception passes on as it is.
			if (exception != t) {
				RuntimeException runtimeException = new RuntimeException("Exception while trying to handle coroutine exception", t);
				a1_2.c(runtimeException, exception);
				exception = runtimeException;
			}
			a1_2.w(context, exception);
			return;
		}
		// No handler in the context: use the fallback handling.
		a1_2.w(context, exception);
	}
}
