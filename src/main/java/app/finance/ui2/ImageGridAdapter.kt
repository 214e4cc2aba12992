/*
 * Shows credit images as overlapping thumbnails, loaded from file paths with Picasso, and reports
 * the tapped image's position to a listener. Each bind makes the views visible, sets the
 * thumbnail's start margin by position, and either loads or clears the image.
 */
package app.finance.ui2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.db.finance.CreditImage
import org.quatevo.com.R
import java.io.File
import java.util.ArrayList

import com.squareup.picasso.Picasso
class ImageGridAdapter(
    private val context: Context,
    private val images: ArrayList<CreditImage>,
    private val listener: OnImageClickListener
) : RecyclerView.Adapter<ImageGridAdapter.ImageGridViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageGridViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_small_image_view, parent, false)
        return ImageGridViewHolder(view, listener)
    }

    override fun onBindViewHolder(holder: ImageGridViewHolder, position: Int) {
        val item = images[position]

        holder.container.visibility = View.VISIBLE
        holder.imageView.visibility = View.VISIBLE

        // The cast needs imageLayout to be the item's root view, whose params RecyclerView
        // supplies; params from any other parent make it throw.
        val params = holder.imageLayout.layoutParams as RecyclerView.LayoutParams

        // Every item after the first is pulled 100 pixels back over its neighbour. The first is
        // reset to 0 because a recycled holder may still carry the negative margin.
        if (position == 0) {
            params.marginStart = 0
        } else {
            params.marginStart = -100
        }

        // Assigning the params back requests a new layout with the changed margin.
        holder.imageLayout.layoutParams = params

        // For a null or empty path nothing is loaded, and the ImageView is cleared.
        if (!item.filePath.isNullOrEmpty()) {
            val file = File(item.filePath)
            Picasso.get()
                .load(file)
                .into(holder.imageView)
        } else {
            // Cancelling stops an earlier load for this recycled view from filling it after it has
            // been cleared.
            Picasso.get().cancelRequest(holder.imageView)
            holder.imageView.setImageDrawable(null)
        }
    }

    override fun getItemCount(): Int {
        return images.size
    }

    inner class ImageGridViewHolder(itemView: View, private val listener: OnImageClickListener) :
        RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val container: View = itemView.findViewById(R.id.item_image_container)
        val imageView: ImageView = itemView.findViewById(R.id.item_small_image_view)
        val imageLayout: View = itemView.findViewById(R.id.image_layout)

        init {
            container.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            // May pass NO_POSITION (-1) if the holder is no longer bound to an item.
            listener.onImageClicked(adapterPosition)
        }
    }

    interface OnImageClickListener {
        fun onImageClicked(index: Int)
    }
}
