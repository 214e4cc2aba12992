/*
 * Exposes one cached thread pool created when the class loads; every instance's executor field
 * refers to that same pool.
 */
package app.events;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Holds a shared cached thread pool
 */
public class ExecutorHolder {
    public static final ExecutorService sharedExecutor = Executors.newCachedThreadPool();
    
    public final ExecutorService executor = sharedExecutor;
}
