/*
 * Empties the trivia question table and then the trivia answer table, then calls
 * ClearDataCallback.onDataCleared on the same thread that ran the deletions.
 */
package finance.loaders

import android.content.Context
import org.quatevo.com.ApplicationContext

class ClearDataTask(
    private val context: Context,
    private val callback: ClearDataCallback
) : Runnable {


    override fun run() {

        (context.applicationContext as ApplicationContext)
            .triviaQuestionDao.deleteAll()

        (context.applicationContext as ApplicationContext)
            .triviaAnswerDao.deleteAll()


        callback.onDataCleared()
    }


    interface ClearDataCallback {

        fun onDataCleared()
    }
}
