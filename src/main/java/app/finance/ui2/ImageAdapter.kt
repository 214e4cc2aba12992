/*
 * Binds a list of SavingsGoalImage records into RecyclerView rows, each loading the image file at
 * the record's path into a small ImageView with Picasso. Every row after the first gets a negative
 * start margin, so it overlaps the row before it. A tap on a row's container is passed to the
 * OnImageClickListener given at construction, as the holder's adapter position. The adapter keeps
 * a reference to the caller's list rather than a copy, so RecyclerView sees changes to that list
 * only after a notify call.
 */
package app.finance.ui2

import org.quatevo.com.R
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.db.finance.SavingsGoalImage
import java.io.File

import com.squareup.picasso.Picasso
class ImageAdapter(
    private val context: Context,
    private val images: ArrayList<SavingsGoalImage>,
    private val listener: OnImageClickListener
) : RecyclerView.Adapter<ImageAdapter.ImageViewHolder>() {

    interface OnImageClickListener {
        fun onImageClick(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        return ImageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_image, parent, false), listener)
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val image = images[position]
        holder.container.setVisibility(View.VISIBLE)
        holder.smallImageView.setVisibility(View.VISIBLE)
        val layout = holder.layout
        val layoutParams = layout.getLayoutParams() as RecyclerView.LayoutParams
        // The start margin is in pixels. Position 0 sits at 0, and every later position (1, 2, …)
        // is pulled 100 px back over its neighbour. Both branches must be set on each bind because
        // holders are recycled between positions.
        layoutParams.setMarginStart(if (position == 0) 0 else -100)
        layout.setLayoutParams(layoutParams)
        val imagePath = image.getImagePath()
        // A null or empty path loads nothing and clears the view.
        if (!imagePath.isNullOrEmpty()) {
            Picasso.get().load(File(imagePath)).into(holder.smallImageView)
        } else {
            // Cancelling first stops a load queued by an earlier binding of this recycled view
            // from filling the view after it has been cleared.
            Picasso.get().cancelRequest(holder.smallImageView)
            holder.smallImageView.setImageDrawable(null)
        }
    }

    override fun getItemCount(): Int = images.size

    inner class ImageViewHolder(view: View, private val listener: OnImageClickListener) : RecyclerView.ViewHolder(view), View.OnClickListener {
        val container: View = view.findViewById(R.id.item_image_container)
        val smallImageView: ImageView = view.findViewById(R.id.item_small_image_view)
        val layout: View = view.findViewById(R.id.image_layout)

        init {
            container.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            // adapterPosition is RecyclerView.NO_POSITION (-1) when the holder is not bound to a
            // position at the moment of the tap.
            listener.onImageClick(adapterPosition)
        }
    }
}
