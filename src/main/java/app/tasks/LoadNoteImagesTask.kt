/*
 * Fetches every NoteImage row whose NoteId equals the given note id. The list goes to
 * NoteImagesCallback on the thread that runs the task.
 */
package app.tasks

import android.content.Context
import app.db.task.NoteImage
import org.quatevo.com.ApplicationContext
import org.quatevo.com.database.greendao.entites.productivity.NoteImageDao

class LoadNoteImagesTask(
    val context: Context,
    val noteId: Long,
    val callback: NoteImagesCallback
) : Runnable {

    override fun run() {
        val noteImages: List<NoteImage> = (context.applicationContext as ApplicationContext).noteImageDao
            .queryBuilder()
            .where(NoteImageDao.Properties.NoteId.eq(noteId))
            .list()
        // A note with no images produces an empty list, and the callback is still invoked.
        callback.onImagesLoaded(noteImages)
    }

    interface NoteImagesCallback {
        fun onImagesLoaded(imageList: List<NoteImage>)
    }
}
