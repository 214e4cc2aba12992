/*
 * Opens the journal form for a moment's photo bucket, passing the bucket title and a new random
 * journal id. At the same time, SaveBucketImagesTask on the application's executorService saves
 * the bucket's photos as journal image rows under that same id. The activity starts without
 * waiting for the task, which signals completion only by posting JournalImagesSavedEvent.
 */
package app.journal2

import android.content.Intent
import android.view.View
import org.quatevo.com.ApplicationContext
import org.quatevo.com.ui.views.wellness.journal.JournalFormActivity
import java.util.Random
import kotlin.math.abs
import moments.Moment

class PhotoBucketClickListener(val momentsAdapter: MomentsAdapter,
                               val photoBucket: Moment)
    : View.OnClickListener {

    override fun onClick(v: View?) {
        val journalId = abs(Random().nextLong())
        val context = momentsAdapter.context
        val intent = Intent(context, JournalFormActivity::class.java)
        intent.putExtra("journal_title_key", photoBucket.title)
        intent.putExtra("journal_id_key", journalId)
        // save photos in journal
        val applicationContext = context.applicationContext as ApplicationContext
        val executorService = applicationContext.executorService
        executorService.execute(SaveBucketImagesTask(momentsAdapter, photoBucket, journalId))

        context.startActivity(intent)
    }

}
