/*
 * Shows finance entry attachments as image thumbnails, either as an overlapping pile or, when
 * compact is true, in the simpler attachment layout. onBindViewHolder resolves each entry to a
 * local File by its sourceType and loads it with Picasso. When that file has no bytes, it deletes
 * the attachment record through the app's DAO instead. A tap on a thumbnail's container reaches
 * the listener with the row's adapter position.
 */
package app.finance.ui2

import android.content.Context
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.db.finance.FinanceEntryAttachment
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import com.squareup.picasso.Picasso
import java.io.File

class AttachmentAdapter(
    private val context: Context,
    private val attachmentList: ArrayList<FinanceEntryAttachment>,
    private val compact: Boolean,
    private val listener: OnAttachmentClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnAttachmentClickListener {
        fun onAttachmentClick(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = if (!compact) {
            LayoutInflater.from(context).inflate(R.layout.container_finance_entry_attachment, parent, false)
        } else {
            LayoutInflater.from(context).inflate(R.layout.container_finance_entry_attachment_simple, parent, false)
        }
        return AttachmentViewHolder(view, listener)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as AttachmentViewHolder
        val entry = attachmentList[position]

        // Adjust margins for the overlapping visual pile
        if (!compact) {
            // Only the non-compact layout is piled, and its parent must supply
            // RecyclerView.LayoutParams or the cast fails. Margins are in pixels: row 0 keeps 0,
            // and every later row starts 100 px back over the row before it.
            val params = holder.container.layoutParams as RecyclerView.LayoutParams
            if (position == 0) {
                params.marginStart = 0
            } else {
                params.marginStart = -100  // Overlap items
            }
            holder.container.layoutParams = params
        }

        // A recycled holder may still have a Picasso load running for its old row. Cancelling it
        // and clearing the image stops that picture from landing here, and leaves the thumbnail
        // blank on the early returns below.
        Picasso.get().cancelRequest(holder.thumbnail)
        holder.thumbnail.setImageDrawable(null)

        // A "uuid" entry resolves by file name under the app's Pictures directory. A "uri" entry
        // uses filePath as a full path. Any other sourceType leaves the row empty.
        val imageFile: File = when (entry.sourceType) {
            "uuid" -> {
                val filename = entry.fileName
                if (filename == null || filename.isEmpty()) return
                File(context.applicationContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES), filename)
            }
            "uri" -> {
                File(entry.filePath)
            }
            else -> return
        }

        // Drop attachments whose file is missing or empty
        if (imageFile.length() == 0.toLong()) {
            (context.applicationContext as ApplicationContext)
                .financeEntryAttachmentDao
                .delete(entry)
            // File.length() also returns 0 for a path that does not exist, so a missing file and
            // an empty file both end here.
            return
        }

        // Load image using local file
        Picasso.get().load(imageFile).into(holder.thumbnail)
    }

    override fun getItemCount(): Int = attachmentList.size

    inner class AttachmentViewHolder(view: View, private val listener: OnAttachmentClickListener) :
        RecyclerView.ViewHolder(view), View.OnClickListener {
        val thumbnail: ImageView = itemView.findViewById(R.id.item_small_image_view)
        val container: View = itemView.findViewById(R.id.image_layout)

        init {
            container.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            // adapterPosition can be RecyclerView.NO_POSITION (-1) if the tap comes while the item
            // is being removed or rebound, and it is passed on unchecked.
            listener.onAttachmentClick(adapterPosition)
        }
    }
}
