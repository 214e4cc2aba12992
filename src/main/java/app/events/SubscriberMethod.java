/*
 * Describes one subscriber method: its reflected Method, event type, ThreadMode, priority and
 * sticky flag. Equality compares a lazily built string key of declaring class, method name and
 * event type, while the hash uses the Method's own hash.
 */
package app.events;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.ThreadMode;

public final class SubscriberMethod {
    public final boolean sticky;
    public final Method method;
    public final ThreadMode threadMode;
    public final Class<?> eventType;
    public final int priority;
    public String key;

    public SubscriberMethod(Method method, Class<?> eventType, ThreadMode threadMode, int priority, boolean sticky) {
        this.method = method;
        this.threadMode = threadMode;
        this.eventType = eventType;
        this.priority = priority;
        this.sticky = sticky;
    }

    /**
     * Synchronized so concurrent equals calls build the key only once. For Foo.onEvent(Bar) the
     * key is "Foo#onEvent(Bar" with fully qualified names and no closing parenthesis.
     */
    public synchronized void buildKey() {
        if (key == null) {
            StringBuilder builder = new StringBuilder(64);
            builder.append(method.getDeclaringClass().getName());
            builder.append('#').append(method.getName());
            builder.append('(').append(eventType.getName());
            key = builder.toString();
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (other instanceof SubscriberMethod) {
            // Both keys are built on demand before comparing, so equals works even if buildKey was
            // never called.
            buildKey();
            SubscriberMethod otherSubscriberMethod = (SubscriberMethod) other;
            otherSubscriberMethod.buildKey();
            return key.equals(otherSubscriberMethod.key);
        } else {
            return false;
        }
    }

    /**
     * Method.hashCode depends on the declaring class and method name, both part of the key, so
     * objects with equal keys hash alike.
     */
    @Override public int hashCode() {
        return method.hashCode();
    }
}
