/*
 * Logging contract keyed by a java.util.logging Level, with a nested implementation that writes to
 * standard output.
 */
package app.events;

import java.util.logging.Level;

/**
 * Simple logger interface for events
 */
public interface Logger {
    void log(Level level, String message);
    void logThrowable(Level level, String message, Throwable throwable);

    /**
     * Console logger implementation
     */
    public static final class ConsoleLogger implements Logger {
        @Override
        public void log(Level level, String message) {
            System.out.println("[" + level + "] " + message);
        }

        @Override
        public void logThrowable(Level level, String message, Throwable throwable) {
            // Prints the same "[LEVEL] message" line as log, then the throwable's stack trace to
            // standard output rather than standard error.
            System.out.println("[" + level + "] " + message);
            throwable.printStackTrace(System.out);
        }
    }
}
