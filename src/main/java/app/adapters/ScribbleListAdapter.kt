/*
 * Shows scribble images from DataRecord entries in a RecyclerView and reports taps on a card's
 * container by adapter position to an OnImageClickListener. onBindViewHolder treats each record's
 * `notes` field as a file path. It loads that file into the card with Picasso. If the file is
 * missing or empty, it deletes the record through the application's noteScribbleEntryDao and
 * blanks the image.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.db.task.DataRecord
import java.io.File
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import com.squareup.picasso.Picasso
class ScribbleListAdapter(
    private val context: Context,
    scribbleList: ArrayList<DataRecord>,
	private val onImageClickedListener: OnImageClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Holds the same list object passed to the constructor, so getItemCount follows whatever the
     * caller does to that list.
     */
    private val scribbles: MutableList<DataRecord> = scribbleList

    class ScribbleViewHolder(
        view: View,
        private val onImageClickedListener: OnImageClickListener
    ): RecyclerView.ViewHolder(view), View.OnClickListener {

        val imageView: ImageView = itemView.findViewById(R.id.item_scribble_layout)
        private val scribbleContainer: View = itemView.findViewById(R.id.item_scribble_container)

        init {
            scribbleContainer.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            // Uses the holder's position at the moment of the tap, which can be
            // RecyclerView.NO_POSITION (-1) while the item is being removed.
            onImageClickedListener.onImageClicked(
                adapterPosition
            )
        }
    }
	
	interface OnImageClickListener {
        fun onImageClicked(entryPosition: Int)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(
            R.layout.list_scribble_card_view, parent, false
        )
		
		val imageClickListener = onImageClickedListener
        return ScribbleViewHolder(view, imageClickListener);
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast fails if a holder of another type reaches this adapter; onCreateViewHolder only
        // ever creates ScribbleViewHolder.
        val holderView = holder as ScribbleViewHolder?

        val scribble = scribbles[position]

        scribble?.let{
            val imageFile = File(it.notes)

            // File.length() returns 0 both for a file that does not exist and for one with no
            // bytes, so either case removes the record from the database.
            if(imageFile.length() == 0L) {
                //Delete record from db

                (context.applicationContext as ApplicationContext).noteScribbleEntryDao.delete(it)
                // Cancelling first stops an earlier Picasso load into this recycled ImageView from
                // finishing later and replacing the null drawable set next.
                Picasso.get().cancelRequest(holderView!!.imageView)
                holderView.imageView.setImageDrawable(null)

            } else {
				// Picasso reads the file asynchronously and puts it into the holder's ImageView
				// when it is done.
				Picasso
				.get()
				.load(imageFile)
				.into(holderView!!.imageView)
			}

        }

    }

    override fun getItemCount(): Int {
        return scribbles.size
    }
}
