/*
 * Fixed-size block of atomically updated cells, chained to a previous segment through
 * ConcurrentSegment; cancelling a slot overwrites it with a marker.
 */
package app.semaphore;

import coroutine.SegmentCancelHandler;
import app.threading.ConcurrentSegment;
import app.threading.ResultState;

import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * Segment of semaphore cells. A cancelled cell is marked with
 * {@link SemaphoreConstants#CANCELLED}.
 */
public final class SemaphoreSegment extends ConcurrentSegment<SemaphoreSegment> {
    /**
     * The length is SEGMENT_SIZE, so valid indices run from 0 to SEGMENT_SIZE - 1. set throws
     * IndexOutOfBoundsException outside that range.
     */
    public final AtomicReferenceArray cells;

    public SemaphoreSegment(long id, SemaphoreSegment prev, int pointers) {
        super(id, prev, pointers);
        this.cells = new AtomicReferenceArray(SemaphoreConstants.SEGMENT_SIZE);
    }

    // Marks the cell as cancelled.
    @Override
    public final void markCancelled(int index, SegmentCancelHandler handler) {
        ResultState cancelled = SemaphoreConstants.CANCELLED;
        this.cells.set(index, cancelled);
        // Runs after the store, so the marker is already in place when the slot is reported as
        // cleaned.
        this.onSlotCleaned();
    }

    @Override
    public final int getSize() {
        return SemaphoreConstants.SEGMENT_SIZE;
    }

    @Override
    public final String toString() {
        return "SemaphoreSegment[" + "id=" + this.id + ", hashCode=" + this.hashCode() + ']';
    }
}
