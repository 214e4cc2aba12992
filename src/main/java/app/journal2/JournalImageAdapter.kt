/*
 * Shows a journal's images in a RecyclerView, one row per JournalImage in journalImageList.
 * Binding resolves each image to a file and loads it into the row, or deletes the record from the
 * journal image DAO when the file has no content. A tap on the image container reports the row's
 * position and isEditable to OnImageClickedListener. The remove button hands a ClickHandler this
 * adapter, and ClickHandler edits journalImageList directly, so the list is shared state between
 * the two classes.
 */
package app.journal2

import org.quatevo.com.R
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.db.journal.JournalImage
import org.quatevo.com.ApplicationContext
import java.io.File

/**
 * isEditable is never read here except to pass it unchanged to the listener on each image click.
 */
class JournalImageAdapter(
    val context: Context, val journalImageList: MutableList<JournalImage>, val isEditable: Boolean,
    val onImageClickedListener: OnImageClickedListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // journal image item layout
        val view = LayoutInflater.from(context).inflate(R.layout.item_journal_image, parent, false)
        return ImageViewHolder(view, onImageClickedListener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val imageViewHolder = holder as ImageViewHolder

        val journalImage = journalImageList[position]
        if (null != journalImage) {
            val imageView = imageViewHolder.imageView
            // Holders are reused, so the old picture is cleared before the new one is loaded.
            imageView.setImageDrawable(null)
            // A "uuid" image is a file named imageName in the app's external pictures directory. A
            // "uri" image is the file at absolutePath. Any other type leaves the row empty.
            if (journalImage.type == "uuid") {
                val imageName = journalImage.imageName
                if (imageName != null && imageName.isNotEmpty()) {
                    val file = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), imageName)
                    // File.length() returns 0 for a missing file as well as an empty one, so both
                    // cases delete the record.
                    if (file.length() != 0L) {
                        // The URI is set through post, so it runs later from the view's message
                        // queue rather than inside the bind call.
                        imageView.post { imageView.setImageURI(Uri.fromFile(file)) }
                    } else {
                        // the stored file is gone, so drop its record
                        (context.applicationContext as ApplicationContext).journalImageDao.delete(journalImage)
                    }
                }
            } else if (journalImage.type == "uri") {
                val uri = journalImage.absolutePath
                val file = File(uri)
                if (file.length() != 0L) {
                    imageView.post { imageView.setImageURI(Uri.fromFile(file)) }
                } else {
                    (context.applicationContext as ApplicationContext).journalImageDao.delete(journalImage)
                }
            }
        }
        // viewType 0 with this adapter and the bound JournalImage matches the casts ClickHandler
        // makes for that case. The position is the one known at bind time.
        imageViewHolder.removeButton.setOnClickListener(
            ClickHandler(
                position,
                0,
                this,
                journalImage
            )
        )
    }

    override fun getItemCount(): Int {
        return journalImageList.size
    }

    // interface to handle the onclick event(s)
    interface OnImageClickedListener {
        fun onImageClicked(position: Int, isEditable: Boolean)
    }

    // implementation of our ImageViewHolder.
    inner class ImageViewHolder(
        itemView: View,
        val onImageClickedListener: OnImageClickedListener
    ) :
        RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val imageView: ImageView
        val removeButton: ImageView

        init {
            // the image container takes the clicks, the image layout shows the picture
            val imageContainer = itemView.findViewById<View>(R.id.item_journal_image_container)
            imageView = itemView.findViewById(R.id.item_journal_image_layout)
            removeButton = itemView.findViewById(R.id.item_journal_remove_image_view)
            imageContainer.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            // adapterPosition is read at click time, so it follows moves made after binding.
            onImageClickedListener.onImageClicked(adapterPosition, isEditable)
        }
    }
}
