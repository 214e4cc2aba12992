package x9

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * Re-reads the job's cause and, for a reusable continuation, tries to hand it over through the
 * field behind DispatchedContinuation._reusableCancellableContinuation before cancelling directly.
 */
class j_2(@JvmField val o: h_2<*>) : c1_2() {

    override fun r(e: Throwable?) {
        // The cancellation cause is taken from the job, not from the argument
        val job = s()
        val continuation = o
        val cause = continuation.t(job)
        var postponed = false
        if (continuation.z()) {
            val dispatched = continuation.n as kotlinx.coroutines.internal.DispatchedContinuation<*>
            // A reusable continuation may take over the cancellation instead of being cancelled here
            while (true) {
                @Suppress("UNCHECKED_CAST")
                val updater = kotlinx.coroutines.internal.DispatchedContinuation.`_reusableCancellableContinuation$FU` as AtomicReferenceFieldUpdater<Any, Any?>
                val state = updater.get(dispatched)
                val claimed = d6.KotlinLibraryMembers.j
                if (state == claimed) {
                    var stored = false
                    while (true) {
                        // Retries only while the field still holds the marker. Any other value
                        // sends the outer loop back to re-read the state.
                        if (updater.compareAndSet(dispatched, claimed, cause)) {
                            stored = true
                            break
                        }
                        if (updater.get(dispatched) !== claimed) {
                            stored = false
                            break
                        }
                    }
                    if (!stored) {
                        continue
                    }
                } else if (state !is Throwable) {
                    var cleared = true
                    // compareAndSet compares by reference, so a value that is equal but not
                    // identical counts as changed.
                    while (!updater.compareAndSet(dispatched, state, null)) {
                        if (updater.get(dispatched) !== state) {
                            cleared = false
                            break
                        }
                    }
                    if (cleared) {
                        break
                    }
                    continue
                }
                // Reached when the cause was stored, or when a Throwable already sits in the
                // field. Either way this method does not cancel.
                postponed = true
                break
            }
        }
        if (!postponed) {
            continuation.m(cause)
            // z() is checked again after m(cause), not reused from the earlier check.
            if (!continuation.z()) {
                continuation.r()
            }
        }
    }

    override fun i(cause: Any?): Any? {
        // A non-null argument that is not a Throwable throws ClassCastException here.
        r(cause as Throwable?)
        return Unit
    }
}
