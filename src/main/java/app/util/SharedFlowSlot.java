/*
 * Tracks whether a slot is in use through _state, which is read and written through the static
 * field updater. allocateLocked returns false when the state is already non-null; otherwise it
 * claims the slot with DateUtils.NONE_STATE. clear frees the slot by setting null, and the get and
 * set in allocateLocked are separate steps, not one compare-and-set.
 */
package app.util;

import app.flow.internal.AbstractSharedFlowSlot;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class SharedFlowSlot extends AbstractSharedFlowSlot<AbstractSharedFlow<?>> {
    private volatile Object _state;

    public static final AtomicReferenceFieldUpdater stateUpdater = AtomicReferenceFieldUpdater.newUpdater(SharedFlowSlot.class, Object.class, "_state");

    @Override // app.flow.internal.AbstractSharedFlowSlot
    public final boolean allocateLocked(AbstractSharedFlow<?> abstractSharedFlow) {
        if (stateUpdater.get(this) != null) {
            return false;
        }
        stateUpdater.set(this, DateUtils.NONE_STATE);
        return true;
    }

    public final void clear(AbstractSharedFlow<?> abstractSharedFlow) {
        stateUpdater.set(this, null);
    }
}
