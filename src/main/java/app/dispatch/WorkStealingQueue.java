/*
 * Ring buffer of 128 task slots driven by producer and consumer indices that only increase, with
 * each slot found as index & 0x7f. offer writes to the next producer slot or returns the task when
 * 127 are queued. poll claims slots by compare-and-set on the consumer index. trySteal takes a
 * task from a given slot only if its blocking mode matches. A counter tracks the queued tasks
 * whose task mode is 1.
 */
package app.dispatch;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class WorkStealingQueue {

    private volatile int blockingTasksInBuffer;
    public final AtomicReferenceArray<Task> buffer;
    private volatile Object lastScheduledTask;
    private volatile int producerIndex;
    public static final AtomicReferenceFieldUpdater lastScheduledTaskUpdater = AtomicReferenceFieldUpdater.newUpdater(WorkStealingQueue.class, Object.class, "lastScheduledTask");
    public static final AtomicIntegerFieldUpdater producerIndexUpdater = AtomicIntegerFieldUpdater.newUpdater(WorkStealingQueue.class, "producerIndex");
    private volatile int consumerIndex;
    public static final AtomicIntegerFieldUpdater consumerIndexUpdater = AtomicIntegerFieldUpdater.newUpdater(WorkStealingQueue.class, "consumerIndex");
    public static final AtomicIntegerFieldUpdater blockingTasksInBufferUpdater = AtomicIntegerFieldUpdater.newUpdater(WorkStealingQueue.class, "blockingTasksInBuffer");

    public WorkStealingQueue() {
        this.buffer = new AtomicReferenceArray<>(128);
    }

    public final Task offer(Task task) {
        // buffer is full: hand the task back to the caller
        if (producerIndexUpdater.get(this) - consumerIndexUpdater.get(this) == 127) {
            return task;
        }
        // The counter is raised before the task is published, so a poll or steal that removes the
        // task cannot decrement first.
        if (task.taskContext.getTaskMode() == 1) {
            blockingTasksInBufferUpdater.incrementAndGet(this);
        }
        while (true) {
            // For example, producer index 130 maps to slot 2.
            int mask = producerIndexUpdater.get(this) & 0x7f;
            AtomicReferenceArray atomicReferenceArray = this.buffer;
            if (atomicReferenceArray.get(mask) == null) {
                // The task is written before producerIndex advances, so a poll that sees the new
                // index finds the slot filled.
                atomicReferenceArray.lazySet(mask, task);
                producerIndexUpdater.incrementAndGet(this);
                return null;
            }
            // A slot that is still set belongs to a consumer that has claimed the index but not
            // yet cleared it, so the producer yields and retries.
            Thread.yield();
        }
    }

    public final Task poll() {
        while (true) {
            AtomicIntegerFieldUpdater atomicIntegerFieldUpdater = consumerIndexUpdater;
            int i = atomicIntegerFieldUpdater.get(this);
            // Equal indices mean the queue is empty.
            if (i - producerIndexUpdater.get(this) == 0) {
                return null;
            }
            int mask = i & 0x7f;
            // Winning this compare-and-set claims index i; a loser rereads and retries.
            if (atomicIntegerFieldUpdater.compareAndSet(this, i, i + 1)) {
                AtomicReferenceArray atomicReferenceArray = this.buffer;
                Task task = (Task) atomicReferenceArray.getAndSet(mask, null);
                // A null slot means trySteal already took that task, so the loop moves on to the
                // next index.
                if (task != null) {
                    if (task.taskContext.getTaskMode() == 1) {
                        blockingTasksInBufferUpdater.decrementAndGet(this);
                    }
                    return task;
                }
            }
        }
    }

    public final Task trySteal(int i, boolean z) {
        int mask = i & 0x7f;
        AtomicReferenceArray atomicReferenceArray = this.buffer;
        Task task = (Task) atomicReferenceArray.get(mask);
        // The task is taken only when its blocking status (mode 1) equals z; otherwise null is
        // returned.
        if (task != null && (task.taskContext.getTaskMode() == 1) == z) {
            boolean z3 = false;
            while (true) {
                if (atomicReferenceArray.compareAndSet(mask, task, null)) {
                    z3 = true;
                    break;
                } else if (atomicReferenceArray.get(mask) != task) {
                    break;
                }
            }
            if (z3) {
                if (z) {
                    blockingTasksInBufferUpdater.decrementAndGet(this);
                }
                return task;
            }
        }
        return null;
    }
}
