/*
 * Recycles up to four FindState scratch objects used while collecting subscriber methods.
 * obtainFindState hands out a pooled state or a new one. The caller fills it, and releaseFindState
 * copies out the collected methods, resets the state and parks it in a free slot. Both pool
 * methods synchronize on the shared array.
 */
package app.events;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public final class FindStatePool {
    public static final FindState[] pool = new FindState[4];
    public static final ConcurrentHashMap methodCache = new ConcurrentHashMap();

    public static ArrayList releaseFindState(FindState findState) {
        // The copy is taken before clearing, so the returned list survives the reset of the state
        // that will be reused.
        ArrayList subscriberMethods = new ArrayList(findState.subscriberMethods);

        findState.subscriberMethods.clear();
        findState.anyMethodByEventType.clear();
        findState.subscriberClassByMethodKey.clear();
        findState.methodKeyBuilder.setLength(0);
        findState.subscriberClass = null;
        findState.subscriberFound = false;

        // Store findState in pool for reuse
        FindState[] pool = FindStatePool.pool;
        synchronized (pool) {
            // If all four slots are occupied, the state is dropped and left to garbage collection.
            for(int i = 0; i < 4; ++i) {
                if (pool[i] == null) {
                    pool[i] = findState;
                    break;
                }
            }
        }

        return subscriberMethods;
    }

    public static FindState obtainFindState() {
        FindState[] pool = FindStatePool.pool;

        // Take a pooled FindState, or create a new one
        synchronized(pool) {
            for(int i = 0; i < 4; ++i) {
                FindState state = pool[i];
                if (state != null) {
                    pool[i] = null;
                    return state;
                }
            }
        }

        // When no slot holds a state, a fresh instance is created, so callers never receive null.
        return new FindState();
    }

    public static final class FindState {
        public final ArrayList subscriberMethods = new ArrayList();
        public final HashMap anyMethodByEventType = new HashMap();
        public final HashMap subscriberClassByMethodKey = new HashMap();
        public final StringBuilder methodKeyBuilder = new StringBuilder(128);
        public Class<?> subscriberClass;
        public boolean subscriberFound;

        /**
         * Keys the method as name>eventType and accepts it unless an earlier method with that key
         * came from a class that is not the same as, or a superclass of, this method's class.
         * Example: Sub.onEvent(E) recorded, then Base.onEvent(E): Sub is not assignable from Base,
         * so Base is rejected and Sub restored. Base first, then Sub, accepts Sub.
         */
        public boolean checkAdd(Class eventType, Method method) {
            StringBuilder methodKeyBuilder = this.methodKeyBuilder;
            methodKeyBuilder.setLength(0);
            methodKeyBuilder.append(method.getName());
            methodKeyBuilder.append('>').append(eventType.getName());
            String methodKey = methodKeyBuilder.toString();
            Class methodClass = method.getDeclaringClass();
            HashMap subscriberClassByMethodKey = this.subscriberClassByMethodKey;
            // put both returns the previous class and overwrites it; the rejected branch writes
            // the old class back so the map is unchanged.
            Class methodClassOld = (Class)subscriberClassByMethodKey.put(methodKey, methodClass);
            if (methodClassOld != null && !methodClassOld.isAssignableFrom(methodClass)) {
                subscriberClassByMethodKey.put(methodKey, methodClassOld);
                return false;
            } else {
                return true;
            }
        }
    }
}
