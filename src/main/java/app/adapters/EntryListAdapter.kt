/*
 * Shows notes as cards in a RecyclerView and reports taps on a card's container by adapter
 * position to an OnEntryClickListener. For each position, onBindViewHolder reads the note from
 * `notes`, formats its date into day-of-month, weekday and time text, and loads the note's images
 * through the application's NoteImageDao. Those images go into a horizontal nested list with its
 * own ImageAdapter. Binding also applies an optional font named in shared preferences, hides an
 * empty description or image strip, and gives the view-more icon an ItemMenuListener built from
 * the bound position and this adapter.
 */
package app.adapters

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.db.task.Note
import java.text.SimpleDateFormat
import java.util.Locale
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.database.greendao.entites.productivity.NoteImageDao

@SuppressLint("NotifyDataSetChanged")
class EntryListAdapter(
    activity: FragmentActivity,
    notesList: ArrayList<Note>,
    private val onEntryClickedListener: OnEntryClickListener
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val activity: Activity = activity

    /**
     * `notes` is the same list object as the constructor's `notesList`, not a copy, so changes the
     * caller makes to that list show up in getItemCount and onBindViewHolder once the adapter is
     * notified.
     */
    val notes: MutableList<Note> = notesList

    /**
     * Filled once in init with the elements `notesList` held at construction; later additions or
     * removals in `notes` do not reach it.
     */
    val notesCopy = ArrayList<Note>()

    class EntryViewHolder(
        view: View,
        private val entryClickedListener: OnEntryClickListener
    ): RecyclerView.ViewHolder(view), View.OnClickListener {

        private val listingContainer: View = itemView.findViewById(R.id.item_listing_container)
        val titleView: TextView = itemView.findViewById(R.id.item_title_text_view)
        val descriptionView: TextView = itemView.findViewById(R.id.item_description_text_view)
        val dateView: TextView = itemView.findViewById(R.id.item_date_text_view)
		val dayView: TextView = itemView.findViewById(R.id.item_day_text_view)

        val timeView: TextView = itemView.findViewById(R.id.item_time_text_view)
        val imagesRecycler: RecyclerView = itemView.findViewById(R.id.entry_images_recycler_view)
		val viewMoreIcon: ImageView = itemView.findViewById(R.id.view_more)

        init {
            // Only this container gets the holder's click listener, so the position callback fires
            // for taps on it and not for the view-more icon, which gets its own listener at bind
            // time.
            listingContainer.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            // The position is read when the tap happens, not at bind time; it can be
            // RecyclerView.NO_POSITION (-1) while the item is being removed.
            entryClickedListener.onEntryClicked(
                adapterPosition
            )
        }
    }

    interface OnEntryClickListener {
        fun onEntryClicked(entryPosition: Int)
	}

    init {
        notesCopy.addAll(notesList)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.entry_list_card_view, parent, false)
        return EntryViewHolder(view, onEntryClickedListener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val entryHolder: EntryViewHolder = holder as EntryViewHolder

        // Every other value in this method comes from this note or from a database lookup keyed by
        // its id.
        val note = notes[position]

        val currentSystemLocale = Locale.getDefault()
        // The formatters are created on each bind with the default locale. A note dated the 5th at
        // 2:07 pm shows "5" here and "14:07" from the "HH:mm" pattern.
        val dayOfMonthSdf = SimpleDateFormat(
            "d", currentSystemLocale
        )
        val timeSdf = SimpleDateFormat(
            "HH:mm", Locale.getDefault()
        )
		
        val dateObject = note.date
        val dayOfMonth = dayOfMonthSdf.format(dateObject)
        val time = timeSdf.format(dateObject)
        val noteId: Long = note.id

        // Runs a database query on every bind, selecting every NoteImage row whose NoteId equals
        // this note's id. An empty result leads to the image strip being hidden further down.
        val entryImages = (activity.applicationContext as ApplicationContext).noteImageDao.queryBuilder().where(
            NoteImageDao.Properties.NoteId.eq(noteId)
        ).list()
		
		val titleContent = note.title
		val noteContent = note.description
		
        entryHolder.titleView.text = titleContent
        entryHolder.descriptionView.text = noteContent
		
		// A null or empty description collapses its view with GONE, so it takes no space in the
		// card. It is made VISIBLE again otherwise because holders are reused and may still carry
		// GONE from an earlier note.
		if(noteContent.isNullOrEmpty()) {
			entryHolder.descriptionView.visibility =View.GONE
		} else {
			entryHolder.descriptionView.visibility = View.VISIBLE
		}
		
        entryHolder.dateView.text = dayOfMonth
		val dayOfWeek =
		SimpleDateFormat("EEE", Locale.getDefault()).format(dateObject).uppercase(Locale.ROOT)
		entryHolder.dayView.text = dayOfWeek
        entryHolder.timeView.text = time

        // A new ImageAdapter and layout manager are set on each bind, replacing whatever a
        // recycled holder still held from its previous note.
        val imageAdapter = ImageAdapter(
            activity, entryImages
        )

        val recyclerLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)

        entryHolder
        .imagesRecycler
        .layoutManager = recyclerLayoutManager

        entryHolder
        .imagesRecycler
        .adapter = imageAdapter

        // The font name is a bare file name under the assets' fonts folder: a stored "Roboto"
        // loads "fonts/Roboto.ttf". When no name is stored the views keep their current typeface.
        val prefs = activity.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
        val notePrefFontName = prefs.getString("note_font_pref", null)
		
		if(notePrefFontName != null) {
			//Set preferred font from preferences
			entryHolder
			.dateView.typeface = Typeface.createFromAsset(
				activity.assets,
				String.format(Locale.ENGLISH, "fonts/%s.ttf", notePrefFontName)
			)
			
			entryHolder
			.dayView.typeface = Typeface.createFromAsset(
				activity.assets,
				String.format(Locale.ENGLISH, "fonts/%s.ttf", notePrefFontName)
			)

			entryHolder
			.titleView.typeface = Typeface.createFromAsset(
				activity.assets,
				String.format(Locale.ENGLISH, "fonts/%s.ttf", notePrefFontName)
			)

			entryHolder
			.timeView.typeface = Typeface.createFromAsset(
				activity.assets,
				String.format(Locale.ENGLISH, "fonts/%s.ttf", notePrefFontName)
			)

			entryHolder
			.descriptionView.typeface = Typeface.createFromAsset(
				activity.assets,
				String.format(Locale.ENGLISH, "fonts/%s.ttf", notePrefFontName)
			)
			
		}
		
        // Visibility is set in both branches for the same reason as the description: a recycled
        // holder may carry the other state.
        if (entryImages.size == 0) {
            entryHolder
            .imagesRecycler
            .visibility = View.GONE
		} else {
            entryHolder
            .imagesRecycler
            .visibility = View.VISIBLE
		}
		
		// The position is fixed when this card is bound and passed with 0 and this adapter, so the
		// icon's listener keeps that number until the card is bound again.
		val listener: ItemMenuListener = ItemMenuListener(position, 0, this)

        entryHolder
        .viewMoreIcon
        .setOnClickListener(listener)
    }

    override fun getItemCount(): Int {
        return notes.size
    }

}
