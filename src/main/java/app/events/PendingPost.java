/*
 * Carries one event and its subscription through a delivery queue, with a next link for chaining.
 * obtain reuses instances from a shared static list before allocating new ones.
 */
package app.events;

import java.util.ArrayList;

/**
 * A pending post posted to the EventBus. Used internally by EventBus.
 */
public final class PendingPost {

    public static final ArrayList pool = new ArrayList();
    public PendingPost next;
    public Object event;
    public Subscription subscription;

    public PendingPost(Object event, Subscription subscription) {
        this.event = event;
        this.subscription = subscription;
    }

    public static PendingPost obtain(Object event, Subscription subscription) {
        ArrayList pool = PendingPost.pool;
        synchronized(pool) {
            if (pool.size() > 0) {
                // Takes the last element so removal is constant time. The event, subscription and
                // next link are all overwritten, so nothing from the previous use carries over.
                PendingPost post = (PendingPost) pool.remove(pool.size() - 1);
                post.event = event;
                post.subscription = subscription;
                post.next = null;
                return post;
            }
        }
        return new PendingPost(event, subscription);
    }
}
