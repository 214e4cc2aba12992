/*
 * Fold step that, for each ThreadContextElement, calls updateThreadContext with the holder's
 * context and stores the returned state and the element in the next slot, advancing index.
 */
package app.threading

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

object ElementRestorer : (TaskDateCallback, CoroutineContext.Element) -> TaskDateCallback {
    override fun invoke(holder: TaskDateCallback, element: CoroutineContext.Element): TaskDateCallback {
        if (element is ThreadContextElement<*>) {
            val updatedState = element.updateThreadContext(holder.context)
            val i = holder.index
            holder.values[i] = updatedState
            holder.index = i + 1
            holder.elements[i] = element
        }
        return holder
    }
}
