/*
 * Holds the shared marker states and sizes used by the semaphore segments, all fixed once when the
 * class loads.
 */
package app.semaphore;

import config.ConfigReader;
import app.threading.ResultState;

/**
 * Constants used by {@link SemaphoreSegment}.
 */
public final class SemaphoreConstants {
    public static final ResultState BROKEN;
    /**
     * CANCELLED is the value SemaphoreSegment.markCancelled writes into a cell.
     */
    public static final ResultState CANCELLED;
    public static final ResultState PERMIT;
    public static final ResultState TAKEN;
    public static final int MAX_SPIN_CYCLES;

    /**
     * Read once, so every SemaphoreSegment created in the process has the same cell count, and
     * getSize agrees with the array length.
     */
    public static final int SEGMENT_SIZE;

    // The sizes are read from configuration properties, falling back to the given defaults.
    static {
        PERMIT = new ResultState("PERMIT", 0);
        TAKEN = new ResultState("TAKEN", 0);
        BROKEN = new ResultState("BROKEN", 0);
        CANCELLED = new ResultState("CANCELLED", 0);
        MAX_SPIN_CYCLES = ConfigReader.readIntProperty(
                "kotlinx.coroutines.semaphore.maxSpinCycles",
                100, 0, 0,
                12
        );

        SEGMENT_SIZE = ConfigReader.readIntProperty(
                "kotlinx.coroutines.semaphore.segmentSize",
                16, 0, 0,
                12
        );
    }
}
