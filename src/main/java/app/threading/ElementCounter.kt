package app.threading

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

// Yields the element itself when it is the only one found, else the running count.
object ElementCounter : (Any?, CoroutineContext.Element) -> Any? {
    /**
     * acc starts at 0. With no elements it stays 0, with one it becomes that element, and with
     * three it becomes 3. Once acc is an element, the next one counts as 1 + 1 = 2.
     */
    override fun invoke(acc: Any?, element: CoroutineContext.Element): Any? {
        val newCount = if (element is ThreadContextElement<*>) {
            val count = acc as? Int ?: 1
            if (count == 0) element else count + 1
        } else {
            acc
        }
        return newCount
    }
}
