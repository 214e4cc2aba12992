/*
 * Declares a nested Subscriber callback that receives an Event<T> through onEvent.
 */
package callback;

public interface Subscribable<T> {
    interface Subscriber<T> { void onEvent(Event<T> event); }
}
