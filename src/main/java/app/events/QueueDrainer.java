/*
 * Runnable that invokes EventBus subscribers for queued posts until the queue runs dry, and clears
 * its running flag however it exits.
 */
package app.events;

import java.util.logging.Level;

public final class QueueDrainer implements Runnable {
    public volatile boolean running;
    public final y1.a_2 queue = new y1.a_2();
    public final EventBus eventBus;

    public QueueDrainer(EventBus eventBus) {
        this.eventBus = eventBus;
    }

    public void run() {
        try {
            do {
                // A null from c() leads to one more try with b() under this object's lock; the
                // loop ends only if that also yields null.
                PendingPost pendingPost = queue.c();
                if (pendingPost == null) {
                    synchronized(this) {
                        pendingPost = this.queue.b();
                        if (pendingPost == null) {
                            return;
                        }
                    }
                }

                eventBus.invokeSubscriber(pendingPost);
            } while(true);
        } catch (InterruptedException e) {
            // The interruption is logged as a warning with the thread name, and the finally block
            // still resets running.
            eventBus.logger.logThrowable(Level.WARNING, Thread.currentThread().getName() + " was interruppted", e);
        } finally {
            running = false;
        }
    }
}
