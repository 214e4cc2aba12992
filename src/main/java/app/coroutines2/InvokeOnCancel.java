/*
 * Cancel handler that hands the cancellation cause to a wrapped function on every call. accept
 * casts its argument to Throwable and returns Marker.INSTANCE.
 */
package app.coroutines2;

import core.Marker;
import functions.Consumer2;

public final class InvokeOnCancel extends CancelHandler {
	public final Consumer2<Throwable, Marker> handler;

	public InvokeOnCancel(Consumer2<? super Throwable, Marker> handler) {
		this.handler = (Consumer2<Throwable, Marker>) handler;
	}

	@Override
	public final Object accept(Object obj) {
		invoke((Throwable) obj);
		return Marker.INSTANCE;
	}

	@Override
	public final void invoke(Throwable th) {
		handler.accept(th);
	}

	@Override
	public final String toString() {
		// Gives text such as "InvokeOnCancel[SomeLambda@hex]", with the handler's class name and
		// this object's hex form.
		return "InvokeOnCancel[" + handler.getClass().getSimpleName() + "@" + DebugStrings.hexAddress(this) + "]";
	}
}
