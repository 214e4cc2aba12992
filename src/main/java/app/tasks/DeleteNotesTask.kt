/*
 * Deletes every stored note whose title is null, one row at a time, and then reports through
 * DoneCallback. The query, the deletes and the callback all run on whichever thread executes run.
 */
package app.tasks

import android.content.Context
import app.db.task.Note
import org.quatevo.com.ApplicationContext
import org.quatevo.com.database.greendao.entites.productivity.NoteDao

class DeleteNotesTask(val context: Context, val callback: DoneCallback) :
    Runnable {
    override fun run() {
        val notes: List<Note> = (context.applicationContext as ApplicationContext).noteDao
            .queryBuilder()
            .where(NoteDao.Properties.Title.isNull())
            .list()
        for (note in notes) {
            (context.applicationContext as ApplicationContext).noteDao.delete(note)
        }
        // This is called after the loop even when no note matched, so the caller is always told
        // the work is finished.
        callback.onComplete()
    }

    interface DoneCallback {
        fun onComplete()
    }

}
