/*
 * Creates threads through the platform default factory. Each thread runs the given Runnable inside
 * a TaskRunnable that also holds this factory, and is named from namePrefix plus a counter.
 */
package executor;

import android.os.StrictMode;

import app.resources.TaskRunnable;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory implements ThreadFactory {
  public static final ThreadFactory DEFAULT_FACTORY = Executors.defaultThreadFactory();

  public final int priority;
  public final StrictMode.ThreadPolicy threadPolicy;
  public final String namePrefix;
  public final AtomicLong threadNumber = new AtomicLong();

  public NamedThreadFactory(
      String namePrefix, int priority, StrictMode.ThreadPolicy threadPolicy) {
    this.namePrefix = namePrefix;
    this.priority = priority;
    this.threadPolicy = threadPolicy;
  }

  @Override
  public Thread newThread(final Runnable r) {
    final ThreadFactory delegate = DEFAULT_FACTORY;
    final Runnable wrapped  =
        new TaskRunnable(3, this, r);
    final Thread thread = delegate.newThread(wrapped);
    // getAndIncrement gives each thread a distinct number, starting at 0, even under concurrent
    // calls: prefix "IO" gives "IO Thread #0", then "IO Thread #1". Locale.ROOT keeps the digits
    // ASCII.
    thread.setName(String.format(Locale.ROOT, "%s Thread #%d", namePrefix, threadNumber.getAndIncrement()));
    return thread;
  }
}
