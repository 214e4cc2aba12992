/*
 * Computes a value from the wrapped provider once and returns it on every later get, using
 * double-checked locking over the volatile value field. The first call to finish stores the result
 * and drops the provider reference. If a nested get on the same thread stores a different value
 * while provider.get is running, the outer call throws, because the lock is reentrant.
 */
package inject;

import modules.ModuleProvider;
import provider.Provider;

public final class ScopedProvider<T> implements Provider<T> {
  public static final Object UNINITIALIZED = new Object();

  public volatile Object value = UNINITIALIZED;
  public volatile Provider<T> provider;

  public ScopedProvider(ModuleProvider provider) {
    this.provider = provider;
  }

  @Override
  @SuppressWarnings("unchecked")
  public final T get() {
    Object localValue = value;
    if (localValue == UNINITIALIZED) {
      synchronized (this) {
        localValue = value;
        if (localValue == UNINITIALIZED) {
          localValue = provider.get();
          Object v = value;
          if (v != UNINITIALIZED && v != localValue) {
            throw new IllegalStateException("Scoped provider was invoked recursively returning different results: "
                    + v + " & " + localValue + ". This is likely due to a circular dependency.");
          }
          value = localValue;
          provider = null;
        }
      }
    }
    return (T) localValue;
  }
}
