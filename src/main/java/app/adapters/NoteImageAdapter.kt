/*
 * Shows a note's pictures in a RecyclerView and reports taps on a thumbnail back through
 * OnImageClickListener. Each bind cancels any pending Picasso load and clears the holder's
 * picture. It then resolves the NoteImage to a file, by name in the external pictures directory or
 * by full path, and loads it. A record whose file is missing or empty is deleted from
 * noteImageDao, and its row stays blank.
 */
package app.adapters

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

class NoteImageAdapter(private val context: Context, private val noteImageList: ArrayList<NoteImage>, private val onImageClickedListener: OnImageClickListener) : RecyclerView.Adapter<NoteImageAdapter.NoteImageViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NoteImageViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.note_image_item, parent, false)
        return NoteImageViewHolder(view, onImageClickedListener)
    }

    override fun onBindViewHolder(holder: NoteImageViewHolder, position: Int) {
        val item = noteImageList[position]

        // This return comes before the cancel and clear below, so for a null item the holder keeps
        // whatever it last showed.
        if (item == null) {
            return
        }

        Picasso.get().cancelRequest(holder.imageView)
        holder.imageView.setImageDrawable(null)

        val imageFile = if (item.type == "uuid") {
            val filename = item.fileName
            if (filename == null || filename.isEmpty()){
                return
            }
            val file = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), filename)
            // A zero length covers both an empty file and one that does not exist; the record is
            // deleted but noteImageList still holds it.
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

        // Loads asynchronously into the view; the cancelRequest earlier in this bind keeps an
        // older load from overwriting it.
        Picasso.get().load(imageFile).into(holder.imageView)
    }

    override fun getItemCount(): Int {
        return noteImageList.size
    }

    /**
     * The holder is its own click listener, registered on the thumbnail container rather than on
     * the ImageView.
     */
    inner class NoteImageViewHolder(view: View, private val onImageClickedListener: OnImageClickListener) : RecyclerView.ViewHolder(view), View.OnClickListener {
        val imageView: ImageView

        init {
            imageView = view.findViewById(R.id.item_note_image_layout)
            val container: View = view.findViewById(R.id.note_image_thumbnail_container)
            container.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            // adapterPosition can be RecyclerView.NO_POSITION (-1) while the holder is being
            // removed, and it is passed on unchanged.
            onImageClickedListener.onImageClick(adapterPosition)
        }
    }

    /**
     * Implemented by the host to react to a tapped picture by its position in noteImageList.
     */
    interface OnImageClickListener {
        fun onImageClick(position: Int)
    }
}
