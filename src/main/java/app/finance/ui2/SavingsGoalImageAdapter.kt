/*
 * Binds SavingsTransactionImage records into item_image rows, loading the file at each record's
 * imagePath with Picasso. Rows after the first overlap the row before through a negative start
 * margin. A tap on a row's container reports the holder's adapter position to the
 * OnImageClickListener. The list is read by index on each bind and its size is the item count, so
 * any change to it needs the adapter to be notified.
 */
package app.finance.ui2

import org.quatevo.com.R
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.db.finance.SavingsTransactionImage
import java.io.File

import com.squareup.picasso.Picasso
class SavingsGoalImageAdapter(
    private val context: Context,
    private val savingsGoalImages: List<SavingsTransactionImage>,
    private val listener: OnImageClickListener
) : RecyclerView.Adapter<SavingsGoalImageAdapter.ImageViewHolder>() {

    interface OnImageClickListener {
        fun onImageClick(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        return ImageViewHolder(
            LayoutInflater.from(context).inflate(R.layout.item_image, parent, false),
            listener
        )
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val image = savingsGoalImages[position]
        holder.container.setVisibility(View.VISIBLE)
        holder.smallImageView.setVisibility(View.VISIBLE)
        val layout = holder.layout
        val layoutParams = layout.getLayoutParams() as RecyclerView.LayoutParams
        // The margin is in pixels: 0 for position 0 and -100 for every later one. It is set on
        // each bind because holders move between positions.
        layoutParams.setMarginStart(if (position == 0) 0 else -100)
        layout.setLayoutParams(layoutParams)
        val imagePath = image.imagePath
        // A null or empty path cancels any load still pending for this recycled view and clears
        // it, so an earlier row's image is not left showing.
        if (!imagePath.isNullOrEmpty()) {
            val imageLoader = Picasso.get()
            imageLoader.load(File(imagePath)).into(holder.smallImageView)
        } else {
            Picasso.get().cancelRequest(holder.smallImageView)
            holder.smallImageView.setImageDrawable(null)
        }
    }

    override fun getItemCount(): Int = savingsGoalImages.size

    inner class ImageViewHolder(view: View, private val listener: OnImageClickListener) :
        RecyclerView.ViewHolder(view), View.OnClickListener {
        val container: View
        val smallImageView: ImageView
        val layout: View

        init {
            container = view.findViewById(R.id.item_image_container)
            smallImageView = view.findViewById(R.id.item_small_image_view)
            layout = view.findViewById(R.id.image_layout)
            container.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            // Reports RecyclerView.NO_POSITION (-1) if the holder has no position when tapped.
            listener.onImageClick(adapterPosition)
        }
    }
}
