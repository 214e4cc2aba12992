/*
 * Lists a finance entry's attachment images as overlapping thumbnails, loaded from file paths with
 * Picasso, and reports the tapped position to a listener. Binding mirrors ImageGridAdapter but
 * leaves view visibility as it is.
 */
package app.finance.ui2

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.db.finance.FinanceEntryAttachment
import org.quatevo.com.R
import java.io.File

import com.squareup.picasso.Picasso
/**
 * The list is held as given, so the caller's changes appear once the adapter is notified.
 */
class ImageListAdapter(
    private val context: Activity,
    private val items: MutableList<FinanceEntryAttachment>,
    private val listener: OnImageClickListener
) : RecyclerView.Adapter<ImageListAdapter.ImageViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val view = LayoutInflater.from(context).inflate(
            R.layout.item_small_image_view,
            parent, false
        )
        return ImageViewHolder(view, listener)
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val item = items[position]

        // The cast needs imageLayout to be the item's root view; params from any other parent make
        // it throw.
        val params = holder.imageLayout.layoutParams as RecyclerView.LayoutParams

        // Items after the first overlap their neighbour by 100 pixels; resetting the first to 0
        // undoes a margin left on a recycled holder.
        if (position == 0) {
            params.marginStart = 0
        } else {
            params.marginStart = -100
        }

        holder.imageLayout.layoutParams = params

        // For a null or empty path nothing is loaded, and the ImageView is cleared.
        if (!item.filePath.isNullOrEmpty()) {
            val file = File(item.filePath)
            Picasso.get()
                .load(file)
                .into(holder.imageView)
        } else {
            // Cancelling keeps a pending load from an earlier bind from filling this cleared,
            // recycled view.
            Picasso.get().cancelRequest(holder.imageView)
            holder.imageView.setImageDrawable(null)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class ImageViewHolder(itemView: View, private val listener: OnImageClickListener) :
        RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val imageView: ImageView = itemView.findViewById(R.id.item_small_image_view)
        val imageLayout: View = itemView.findViewById(R.id.image_layout)

        init {
            // Clicks are taken only on the container, which is looked up here and not kept as a
            // field.
            val container = itemView.findViewById<View>(R.id.item_image_container)
            container.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            // Passes NO_POSITION (-1) if the holder is no longer bound to an item.
            listener.onImageClicked(adapterPosition)
        }
    }

    interface OnImageClickListener {
        fun onImageClicked(index: Int)
    }
}
