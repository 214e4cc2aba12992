/*
 * Fetches the DataRecord rows from noteScribbleEntryDao whose NoteId equals the given note id. The
 * list goes to NoteScribblesCallback on the thread that runs the task.
 */
package app.tasks

import android.content.Context
import app.db.task.DataRecord
import org.quatevo.com.ApplicationContext
import org.quatevo.com.database.greendao.entites.productivity.NoteScribbleEntryDao

class LoadNoteScribblesTask(
    val context: Context,
    val noteId: Long,
    val callback: NoteScribblesCallback
) : Runnable {

    override fun run() {
        val scribbleList: List<DataRecord> = (context.applicationContext as ApplicationContext).noteScribbleEntryDao
            .queryBuilder()
            .where(NoteScribbleEntryDao.Properties.NoteId.eq(noteId))
            .list()
        // A note with no scribble entries produces an empty list, and the callback is still made.
        callback.onScribblesLoaded(scribbleList)
    }

    interface NoteScribblesCallback {
        fun onScribblesLoaded(scribbleList: List<DataRecord>)
    }
}
