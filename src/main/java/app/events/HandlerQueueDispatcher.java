/*
 * Delivers queued events on a Looper's thread. enqueue adds a pooled PendingPost and, if no pass
 * is scheduled, sends one handler message. handleMessage then invokes subscribers until the queue
 * is empty or ten milliseconds have passed. If time runs out, it posts another message so the
 * looper can serve other work between passes.
 */
package app.events;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

public final class HandlerQueueDispatcher extends Handler {
    public final y1.a_2 queue = new y1.a_2();
    public final int maxMillis;
    public boolean scheduled;
    public final EventBus owner;

    public HandlerQueueDispatcher(EventBus owner, Looper looper) {
        super(looper);
        this.owner = owner;
        this.maxMillis = 10;
    }

    public void enqueue(Object event, Subscription subscription) {
        PendingPost pendingPost = PendingPost.obtain(event, subscription);
        synchronized(this) {
            queue.a(pendingPost);

            // The flag stops a second message from being sent while a pass is already pending.
            if (!scheduled) {
                scheduled = true;
                if (!this.sendMessage(obtainMessage())) {
                    throw new MessagePostException("Could not send handler message");
                }
            }
        }
    }

    public void handleMessage(Message message) {
        boolean rescheduled = false;

        try {
            long started = SystemClock.uptimeMillis();

            do {
                PendingPost pendingPost = queue.b();
                if (pendingPost == null) {
                    // Rechecking under the same lock as enqueue means a post arriving now is
                    // either taken here or finds scheduled false and sends a new message.
                    synchronized(this) {
                        pendingPost = queue.b();
                        if (pendingPost == null) {
                            scheduled = false;
                            return;
                        }
                    }
                }

                owner.invokeSubscriber(pendingPost);
            } while(SystemClock.uptimeMillis() - started < (long)maxMillis);

            // Reached only when the time budget ran out. For example, subscribers taking 3 ms each
            // stop the pass after the fourth (12 ms is at least 10), and the rest wait for the
            // next message.
            if (!sendMessage(obtainMessage())) {
                throw new MessagePostException("Could not send handler message");
            }

            rescheduled = true;
        } finally {
            // If invokeSubscriber throws, rescheduled stays false, so the next enqueue starts a
            // new pass.
            scheduled = rescheduled;
        }
    }
}
