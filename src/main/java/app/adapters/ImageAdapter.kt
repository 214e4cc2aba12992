/*
 * Shows a horizontal strip of note pictures in a RecyclerView, where each thumbnail after the
 * first overlaps the one before it. Each bind first resets the recycled holder. It then turns the
 * NoteImage into a file: a name inside the app's external pictures directory, or a full path. It
 * loads that file with Picasso. A record whose file reads as zero length is deleted through the
 * application's noteImageDao, and its row is left blank.
 */
package app.adapters

import android.app.Activity
import android.content.Context
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.db.task.NoteImage
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import com.squareup.picasso.Picasso
import java.io.File

class ImageAdapter(context: Activity, private val items: List<NoteImage?>) : RecyclerView.Adapter<ImageAdapter.ImageViewHolder>() {
    private val context: Context = context

    override fun onBindViewHolder(viewHolder: ImageViewHolder, position: Int) {
        val item = items[position]

        // Start by setting the margin
        var layoutParams = viewHolder.imageContainer.layoutParams as RecyclerView.LayoutParams
        // Margins here are in pixels, so position 0 gets 0 and every later position gets -100,
        // pulling each thumbnail 100 px over its left neighbour; the cast above only succeeds when
        // imageContainer is the item's root view.
        val sp = if (position == 0) 0 else -100
        layoutParams.marginStart = sp
        // Assigning the params back is what makes the new margin take effect on a recycled view.
        viewHolder.imageContainer.layoutParams = layoutParams

        // Drop any load still pending for the previous item and clear its picture.
        Picasso.get().cancelRequest(viewHolder.imageView)
        viewHolder.imageView.setImageDrawable(null)

        // A null item returns only after the reset above, so a recycled row never keeps the
        // previous picture.
        if (item == null) {
            return
        }

        // "uuid" items name a file in the app's external pictures directory, and "uri" items hold
        // a full path. Any other type, a null item or an empty file name leaves the view empty.
        val imageFile = if (item.type == "uuid") {
            val filename = item.fileName
            if (filename == null || filename.isEmpty()){
                return
            }
            val file = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), filename)
            // File.length() also returns 0 for a missing file, so a missing or empty picture both
            // remove the database record; the items list is not changed here.
            if (file.length() == 0L) {
                val applicationContext = context.applicationContext as ApplicationContext
                val imageDao = applicationContext.noteImageDao
                imageDao.delete(item)
                return
            }
            file
        } else {
            if (item.type == "uri"){
                val file = File(item.path)
                if (file.length() == 0L) {
                    // Image is empty.
                    val applicationContext = context.applicationContext as ApplicationContext
                    val imageDao = applicationContext.noteImageDao
                    imageDao.delete(item)
                    return
                }
                file
            } else {
                // Item is not of appropriate type
                return
            }
        }

        // Picasso loads asynchronously; the cancelRequest at the top stops a slower earlier load
        // from landing in this reused view.
        Picasso.get().load(imageFile).into(viewHolder.imageView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        // Inflating with attachToRoot false gives the view the parent's layout params while
        // leaving attachment to RecyclerView.
        val view = LayoutInflater.from(context).inflate(R.layout.image_item, parent, false)
        return ImageViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    inner class ImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView
        val imageContainer: View

        init {
            val container = view.findViewById<View>(R.id.item_image_container)
            imageView = view.findViewById(R.id.item_small_image_view)
            // imageContainer is the view whose start margin every bind rewrites.
            imageContainer = view.findViewById(R.id.image_layout)
        }
    }
}
