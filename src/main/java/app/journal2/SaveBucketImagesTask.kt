/*
 * Runs on the executor given by PhotoBucketClickListener and turns each photo of a moment into a
 * JournalImage row tied to the given journal id.
 */
package app.journal2

import com.google.android.gms.internal.measurement.a1_2
import app.db.journal.JournalImage
import app.event.JournalImagesSavedEvent
import org.greenrobot.eventbus.EventBus
import org.quatevo.com.ApplicationContext
import java.util.Random
import kotlin.math.abs
import moments.Moment

class SaveBucketImagesTask(val momentsAdapter: MomentsAdapter,
                           val photoBucket: Moment,
                           val journalId: Long) : Runnable {

    override fun run() {
        val context = momentsAdapter.context
        val applicationContext = context.applicationContext as ApplicationContext

        val journalImageDao = applicationContext.journalImageDao
        val images = photoBucket.photos
        for (photo in images) {
            val resourceFile = a1_2.s(context, photo.id)

            // skip photos whose file is missing or empty
            if (resourceFile.length() >= 1L) {
                val journalImage = JournalImage()
                val imageId = abs(Random().nextLong())
                journalImage.imageId = imageId
                journalImage.imageFileName = resourceFile.name
                journalImage.journalId = journalId
                journalImage.absolutePath = resourceFile.path
                // Stored as "uri" with a full path, so the journal adapters load it by
                // absolutePath rather than from the Pictures directory.
                journalImage.type = "uri"

                journalImageDao.insertOrReplace(journalImage)
                // The saved event fires only when the list's last photo is itself written, so if
                // that photo's file is empty no event is posted.
                if (images.indexOf(photo) == images.size - 1) {
                    EventBus.getDefault().post(JournalImagesSavedEvent())
                }
            }
        }
    }
}
