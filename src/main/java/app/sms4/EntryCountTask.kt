/*
 * Reads the row count from the ApplicationContext's intermediaryFinanceEntryDao on the running
 * thread and passes it to the callback, if one is set.
 */
package app.sms4

import android.content.Context
import org.quatevo.com.ApplicationContext

class EntryCountTask(private val context: Context, private val callback: CountCallback?) : Runnable {

    interface CountCallback {
        fun onCounted(count: Long)
    }

    override fun run() {
        val dao = (context as ApplicationContext).intermediaryFinanceEntryDao
        val count = dao.count()
        callback?.onCounted(count)
    }
}
