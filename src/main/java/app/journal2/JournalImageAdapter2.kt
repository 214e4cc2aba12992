/*
 * Shows the extra photos of one journal entry as small tiles in a nested grid, with a count
 * overlay on one tile. Each bind resolves the JournalImage to a file, either by name in the app's
 * external Pictures directory or by its stored absolute path. It then posts a Picasso load onto
 * the tile's ImageView. A missing or empty file instead deletes that row through the journal image
 * DAO and clears the tile. overflowCount is supplied by the caller and is not derived from
 * journalImageList here.
 */
package app.journal2

import android.content.Context
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.db.journal.JournalImage
import java.io.File
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import com.squareup.picasso.Picasso
/**
 * overflowCount is shown as a number on the tile at position 3 when it is positive.
 * JournalListAdapter passes the total image count minus 5. So 7 images give a 6-tile list with "2"
 * on the fourth tile, while 3 images give -2 and no overlay.
 */
class JournalImageAdapter2(val context: Context,
                           val journalImageList: List<JournalImage>,
                           val overflowCount: Int) : RecyclerView.Adapter<JournalImageAdapter2.ImageViewHolder>(){


    class ImageViewHolder(v: View) : RecyclerView.ViewHolder(v){
        val imageView: ImageView = v.findViewById(R.id.item_journal_image_layout)
        val overlayContainer: View = v.findViewById(R.id.item_journal_overlay_container)
        val overlayCountText: TextView = v.findViewById(R.id.item_journal_overlay_count)
        private val imagesContainer: View = v.findViewById(R.id.item_journal_image_container)
        val overlayView: View = v.findViewById(R.id.item_journal_overlay_view)

    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val journalImage = journalImageList[position]
        if (journalImage != null){
            if (journalImage.type == "uuid"){
                val imageFileName = journalImage.imageFileName
                if (imageFileName != null && imageFileName.isNotEmpty()) {
                    val file = File(context
                        .getExternalFilesDir(Environment.DIRECTORY_PICTURES), imageFileName)
                    // The row is deleted while journalImageList still holds it, so the tile stays
                    // in this grid but is left blank.
                    if (file.length() == 0L){
                        // file is missing or empty
                        val admin1Dao  =
                            (context.applicationContext as ApplicationContext).journalImageDao
                        admin1Dao.delete(journalImage)
                        val imageView = holder.imageView
                        // Cancelling before clearing keeps an earlier load into this recycled tile
                        // from later replacing the cleared drawable.
                        imageView.post {
                            Picasso.get().cancelRequest(imageView)
                            imageView.setImageDrawable(null)
                        }
                    } else {
                        val imageView = holder.imageView
                        imageView.post { Picasso.get().load(file).into(imageView) }
                    }
                }
            }
            else if (journalImage.type == "uri"){
                // "uri" rows, such as those written by SaveBucketImagesTask, are found by their
                // full path, and imageFileName is not used.
                val path = journalImage.absolutePath
                val file = File(path)
                if (file.length() == 0L){
                    // file is missing or empty
                    val admin1Dao  =
                        (context.applicationContext as ApplicationContext).journalImageDao
                    admin1Dao.delete(journalImage)
                    val imageView = holder.imageView
                    imageView.post {
                        Picasso.get().cancelRequest(imageView)
                        imageView.setImageDrawable(null)
                    }
                } else {
                    val imageView = holder.imageView
                    imageView.post { Picasso.get().load(file).into(imageView) }
                }
            }
        }


        // set overlay number of photos
        val overlayView = holder.overlayView
        val overlayContainer = holder.overlayContainer

        // The else branch hides both overlay views, so a recycled tile that once showed the count
        // does not keep it.
        if (this.overflowCount > 0 && position == 3) {
            val overlayCount = this.overflowCount
            holder.overlayCountText.text = overlayCount.toString()
            overlayContainer.visibility = View.VISIBLE
            overlayView.visibility = View.VISIBLE
        } else {
            overlayContainer.visibility = View.GONE
            overlayView.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        return ImageViewHolder(LayoutInflater.from(context).
            inflate(R.layout.item_journal_entry_image, parent, false))
    }

    override fun getItemCount(): Int {
        return journalImageList.size
    }
}
