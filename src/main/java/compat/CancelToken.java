/*
 * Records a one-shot cancellation and passes it to a registered listener and a platform
 * CancellationSignal. cancel() sets canceled and cancelling under the monitor and calls both of
 * them outside the lock. It then clears cancelling and wakes waiters, even when one of those calls
 * throws. setOnCancelListener waits out that window, and a listener set after cancellation runs at
 * once on the caller's thread.
 */
package compat;

import android.os.CancellationSignal;

@Deprecated
public final class CancelToken {

	public boolean canceled;
	public OnCancelListener listener;
	public CancellationSignal signal;
	public boolean cancelling;

	public final void setOnCancelListener(OnCancelListener onCancelListener)
	{
			synchronized(this) {
				// wait until a running cancel() has finished notifying
				while(cancelling) {
					try {
						this.wait();
					} catch (InterruptedException e) {
					
					}
				}
				
				// Re-registering the current listener returns early, so it does not run a second
				// time.
				if(listener == onCancelListener) {
					return;
				}
				
				listener = onCancelListener;
				if(!canceled || onCancelListener == null) {
					return;
				}
			}
			onCancelListener.onCancel();
	}

	public interface OnCancelListener {

		void onCancel();
	}
	
	/*
	 * cancels the operation and sends a signal to the underlying provider that it should cancel the current operation
	 */
	
	public final void cancel() {
		OnCancelListener cancelListener;
		CancellationSignal cancellationSignal;
		synchronized (this) {
			// Repeat calls return here, so the listener and the signal are notified at most once.
			if(this.canceled) {
				return;
			}
			
			this.canceled = true;
			this.cancelling = true;
			cancelListener = this.listener;
			cancellationSignal = this.signal;
		}
		try {
			if(cancelListener != null) {
				cancelListener.onCancel();
			}
			
			if(cancellationSignal != null) {
				cancellationSignal.cancel();
			}
		}
		catch (Throwable e) {
			synchronized (this) {
				this.cancelling = false;
				this.notifyAll();
			}
			
			throw e;
		}
			
		synchronized (this) {
			this.cancelling = false;
			this.notifyAll();
			return;
		}
	}
}
