/*
 * Saves and restores thread state for a coroutine context's ThreadContextElements.
 * updateThreadContext returns a sentinel for none, one element's own state, or a TaskDateCallback
 * filled by ElementRestorer, and restoreThreadContext takes that result back.
 */
package app.threading

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/**
 * This sentinel is compared by identity, so restore does nothing when no elements were found.
 */
val noThreadElements = CrashReportSender("NO_THREAD_ELEMENTS", 0)

fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    if (oldState === noThreadElements) return

    if (oldState is TaskDateCallback) {
        // Restore the saved states in reverse order.
        var index = oldState.elements.size - 1
        if (index >= 0) {
            // Example: with two slots, index 1 is handled and then index 0, after which i becomes
            // -1 and the loop stops.
            while (true) {
                val i = index - 1
                oldState.elements[index]!!.L(oldState.values[index])
                if (i < 0) break
                index = i
            }
        }
    } else {
        // The cast requires the context to hold a ThreadContextElement.
        val threadContextElement = context.fold(null as ThreadContextElement<Any?>?, ElementFinder) as ThreadContextElement<Any?>
        threadContextElement.L(oldState)
    }
}

fun updateThreadContext(context: CoroutineContext, oldState: Any?): Any? {
    // A non-null oldState skips counting and is reused as the count or the single element.
    val countOrElement = oldState ?: context.fold<Any?>(0, ElementCounter)!!

    return if (countOrElement == 0) {
        noThreadElements
    } else {
        if (countOrElement is Int) {
            context.fold(TaskDateCallback(context, countOrElement), ElementRestorer)
        } else {
            (countOrElement as ThreadContextElement<Any?>).updateThreadContext(context)
        }
    }
}
