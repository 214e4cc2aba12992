/*
 * Binds each journal entry into a list card with its date and weekday, sticker, up to two tags,
 * title, description and a photo area. Every bind queries the journal image and tag DAOs by entry
 * id. With one photo, that image fills the photo area. With more, a first image keeps its designed
 * size and a nested RecyclerView driven by JournalImageAdapter2 shows the rest. loadImage follows
 * the same file rules as that adapter: it deletes the image row when the file is empty or absent
 * and otherwise posts a Picasso load. Clicks on a card reach the OnJournalClickListener given at
 * construction as adapter positions.
 */
package app.journal2

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.content.Context
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.y_2
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.auth.ThemeHelper.NightModeChecker
import app.auth.ViewAnimations
import app.db.journal.JournalEntry
import app.db.journal.JournalImage
import app.db.journal.Tag
import com.google.android.material.card.MaterialCardView
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.database.greendao.entites.wellness.journal.JournalImageDao
import org.quatevo.com.database.greendao.entites.wellness.journal.JournalTagDao
import androidx.core.content.ContextCompat
import com.squareup.picasso.Picasso
// create JournalViewHolder and bind data to views with setter methods
@SuppressLint("NotifyDataSetChanged")
class JournalListAdapter(@JvmField val context: Context, @JvmField val journalList: ArrayList<JournalEntry>, val onJournalClickedListener: OnJournalClickListener) : RecyclerView.Adapter<JournalListAdapter.JournalViewHolder>() {

    /**
     * A separate ArrayList, filled once in init with journalList's entries as they stood at
     * construction. Adding to or removing from journalList afterwards does not change it.
     */
    @JvmField val journalsCopy = ArrayList<JournalEntry>()

    init {
        journalsCopy.addAll(journalList)
    }

    override fun onCreateViewHolder(parent: ViewGroup, itemType: Int): JournalViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_journal_entry, parent, false)
        return JournalViewHolder(v, onJournalClickedListener);
    }



    /**
     * Visibilities are set on both sides of each condition because holders are recycled and would
     * otherwise keep the previous entry's state.
     */
    override fun onBindViewHolder(holder: JournalViewHolder, position: Int) {
        val journal = journalList[position]
        val date = journal.date
        // The pattern gives a two-digit day, an abbreviated month name in the default locale, a
        // four-digit year and a trailing comma. The result is used for the first date text and
        // again in the not-today branch below.
        val formattedDate = SimpleDateFormat("dd, MMM yyyy,", Locale.getDefault()).format(date)

        // Get day of week
        val calendar = Calendar.getInstance()
        calendar.time = date
        // Calendar numbers days from 1 for Sunday to 7 for Saturday, and the cases below follow
        // that order. dayDisplay keeps "N/A" only if no case matches.
        var dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
        var dayDisplay = "N/A"
        when (dayOfWeek){
            1 ->{
                dayDisplay = y_2.p(context, R.string.sunday)
            }
            2 ->{
                dayDisplay = y_2.p(context, R.string.monday)
            }
            3 ->{
                dayDisplay = y_2.p(context, R.string.tuesday)
            }
            4 ->{
                dayDisplay = y_2.p(context, R.string.wednesday)
            }
            5 ->{
                dayDisplay = y_2.p(context, R.string.thursday)
            }
            6 ->{
                dayDisplay = y_2.p(context, R.string.friday)
            }
            7 ->{
                dayDisplay = y_2.p(context, R.string.saturday)
            }
        }

        // get Images
        val journalImageDao = (context.applicationContext as ApplicationContext).journalImageDao
        // The images are queried fresh on each bind, so rows deleted by loadImage in an earlier
        // bind no longer appear. The first image goes to firstImageView and the rest go to the
        // nested adapter.
        val images = (journalImageDao.queryBuilder()
            .where(JournalImageDao.Properties.JournalId.eq(journal.id))
            .list()).toList()

        val stickerName = journal.stickerName

        // Falls back to R.drawable.sticker_positive when the entry has no sticker name or the
        // lookup for the name returns 0.
        var stickerResId = ViewAnimations.getResourceId(context,
            "drawable", stickerName ?: "sticker_positive"
        )
        if (stickerResId == 0){
            stickerResId = R.drawable.sticker_positive
        }

        var stickerImage = Picasso.get().load(stickerResId)
        stickerImage.into(holder.stickerImage)

        // get tags
        val journalTagDao = (context.applicationContext as ApplicationContext).journalTagDao
        // take(2) limits the tag links before names are compared. If both links point to tags with
        // the same name, only one card is shown, and a third distinct tag is never considered.
        var journalTags = journalTagDao.queryBuilder()
            .where(JournalTagDao.Properties.JournalId.eq(journal.id))
            .list().take(2)

        var tags = ArrayList<Tag>()
        for (journalTag in journalTags){
            // Links whose tag loads as null are skipped, so tags can end up shorter than
            // journalTags.
            val tag = (context.applicationContext as ApplicationContext).tagDao.load(journalTag.tagId)
            if (tag != null){
                var containsTag = false
                for (t in tags){
                    if (t.name .equals(tag.name)){
                        containsTag = true
                    }
                }
                if (containsTag == false){
                    tags.add(tag)
                }

            }
        }

        if (journalTags.isNotEmpty()){
            val tagsList = tags.toList()
            // Reached when links exist but none of their tags loaded; both cards are hidden, just
            // as when there are no links.
            if (tagsList.isEmpty()){
                holder.firstTagCard.visibility = View.GONE
                holder.secondTagCard.visibility = View.GONE
            }else {
                val firstTag = tagsList[0]
                holder.firstTagText.text = firstTag.name
                // The color resource is found by name. ContextCompat.getColor needs an existing
                // id, so colorResName must name a real color resource.
                var colorResId =
                    ViewAnimations.getResourceId(context, "color", firstTag.colorResName)
                var tagColor = ContextCompat.getColor(context, colorResId)
                holder.firstTagBackground.setBackgroundColor(tagColor)
                holder.firstTagCard.visibility = View.VISIBLE

                if (tagsList.size > 1) {
                    val secondTag = tagsList[1]
                    holder.secondTagText.text = secondTag.name
                    colorResId = ViewAnimations.getResourceId(
                        context,
                        "color", secondTag.colorResName
                    )
                    tagColor = ContextCompat.getColor(context, colorResId)
                    holder.secondTagBackground.setBackgroundColor(tagColor)
                    holder.secondTagCard.visibility = View.VISIBLE
                } else {
                    holder.secondTagCard.visibility = View.GONE
                }
            }

        } else {
            holder.firstTagCard.visibility = View.GONE
            holder.secondTagCard.visibility = View.GONE
        }

        val descriptionText = journal.description
        holder.titleText.text = journal.title
        holder.descriptionText.text = descriptionText
        holder.dateText.text = formattedDate
        holder.dayWeekText.text = dayDisplay

        // A null or empty description hides its text view, while the title is shown even when
        // empty.
        if (descriptionText == null || descriptionText.isEmpty()) {
            holder.descriptionText.visibility = View.GONE
        } else {
            holder.descriptionText.visibility = View.VISIBLE
        }


        // handle images
        if (images.isEmpty()) {
            holder.imagesContainer.visibility = View.GONE
        } else{
            val size = images.size
            val firstImageView = holder.firstImageView
            // With one image, the first container is stretched to MATCH_PARENT both ways and the
            // nested recycler is hidden.
            if (size == 1) {
                holder.imagesContainer.visibility = View.VISIBLE
                holder.firstImageContainer.visibility = View.VISIBLE
                holder.imagesRecycler.visibility = View.GONE

                loadImage(images[0], firstImageView)
                val layoutParams = holder.firstImageContainer.layoutParams
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                holder.firstImageContainer.layoutParams = layoutParams
            }
            else {
                holder.imagesContainer.visibility = View.VISIBLE
                holder.firstImageContainer.visibility = View.VISIBLE
                holder.imagesRecycler.visibility = View.VISIBLE
                val layoutParams = holder.firstImageContainer.layoutParams
                // Restores the size read from the inflated layout, because a recycled holder may
                // have been stretched by the single-image branch.
                layoutParams.width = holder.firstImageWidth
                layoutParams.height = holder.firstImageHeight
                holder.firstImageContainer.layoutParams = layoutParams
                // load first image
                loadImage(images[0], firstImageView)
            }
        }


        val imageAdapter = if (images.isNotEmpty()){
            // With 5 images the nested adapter gets images 2 to 5 (4 tiles) and overflowCount 0.
            // With 8 it gets 7 tiles and overflowCount 3. The else branch runs only for an empty
            // list, where the images container is already hidden.
            JournalImageAdapter2(context, images.subList(1, images.size), images.size - 5)
        }else {
            JournalImageAdapter2(context, images, 0)
        }
        // 2 or 3 images leave 1 or 2 tiles, laid out horizontally with 2 rows. Any other count
        // uses a vertical grid of 2 columns.
        if (images.size == 2 || images.size == 3){
             holder.imagesRecycler.layoutManager = GridLayoutManager(context, 2, GridLayoutManager.HORIZONTAL, false)

        }else{
            holder.imagesRecycler.layoutManager = GridLayoutManager(context, 2)
        }
         holder.imagesRecycler.adapter = imageAdapter

        // When no font name is saved, typefaces are not reset here, so a recycled holder keeps
        // whichever typeface it already had.
        val savedFontName = context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
            .getString("journal_font_pref", null)
        if (savedFontName != null){
            holder.dateText.typeface = Typeface.createFromAsset(context.assets, String.format(
                Locale.ENGLISH,
                "fonts/%s.ttf", savedFontName))
             holder.dayWeekText.typeface = Typeface.createFromAsset(context.assets, String.format(
                Locale.ENGLISH,
                "fonts/%s.ttf", savedFontName))
             holder.titleText.typeface = Typeface.createFromAsset(context.assets, String.format(
                Locale.ENGLISH,
                "fonts/%s.ttf", savedFontName))
             holder.descriptionText.typeface = Typeface.createFromAsset(context.assets, String.format(
                Locale.ENGLISH,
                "fonts/%s.ttf", savedFontName))
        }

        // Change the journal date color
        val currentDate = Date()
        val journalCalendar = Calendar.getInstance()
        journalCalendar.time = date
        val currentDateCalendar = Calendar.getInstance()
        currentDateCalendar.time = currentDate
        var journalDateColorResId: Int

        // Calendar fields are compared in the default time zone, so "today" means the same local
        // calendar day, not within the last 24 hours.
        val isSameDate = (journalCalendar.get(Calendar.YEAR) == currentDateCalendar.get(Calendar.YEAR)
                && journalCalendar.get(Calendar.MONTH) == currentDateCalendar.get(Calendar.MONTH)
                && journalCalendar.get(Calendar.DAY_OF_MONTH) == currentDateCalendar.get(Calendar.DAY_OF_MONTH))

        // For today, the date text switches from formattedDate to R.string.today, the weekday is
        // hidden, and the icon and date text turn red.
        if (isSameDate){
            journalDateColorResId = R.color.red
            holder.entryDateIcon.setColorFilter(ContextCompat.getColor(context, R.color.red))
            holder.dateText.text = y_2.p(context, R.string.today)
            holder.dayWeekText.visibility = View.GONE
        }else{
            holder.dayWeekText.visibility = View.VISIBLE
            holder.dateText.text = formattedDate
            // The icon's gray depends on night mode, but the weekday text uses LightestGray in
            // both modes.
            if (!NightModeChecker.isNightMode(context)){
                holder.entryDateIcon.setColorFilter(ContextCompat.getColor(context, R.color.LightMedGray))
            }
            else{
                holder.entryDateIcon.setColorFilter(ContextCompat.getColor(context, R.color.LightestGray))
            }
            journalDateColorResId = R.color.LightestGray
            holder.dayWeekText.setTextColor(ContextCompat.getColor(context, journalDateColorResId))
        }

        // Applied after both branches, so the date text color is set on every bind.
        holder.dateText.setTextColor(ContextCompat.getColor(context, journalDateColorResId))
    }

    override fun getItemCount(): Int {
        return journalList.size
    }

    /**
     * Returns early for a null image and for a "uuid" row with no file name. Types other than
     * "uuid" and "uri" leave the view untouched, so it keeps whatever it showed before.
     */
    fun loadImage(journalImage: JournalImage?, imageView: ImageView) {
        val view = imageView
        if (journalImage == null)
            return

        if (journalImage.type == "uuid"){
            val imageFileName = journalImage.imageFileName
            if (imageFileName == null || imageFileName.isEmpty())
                return
            val file = File(context
                .getExternalFilesDir(Environment.DIRECTORY_PICTURES), imageFileName)
            // File.length() is also 0 for an absent file. The image row is deleted right here,
            // during binding, and the view is cleared.
            if (file.length() == 0L){
                // Clearing is posted like a load, so it runs after any load posted earlier for
                // this recycled view, and cancelRequest stops a Picasso request still pending for
                // it.
                view.post {
                    Picasso.get().cancelRequest(view)
                    view.setImageDrawable(null)
                }
                // file is missing or empty
                val admin1Dao  =
                    (context.applicationContext as ApplicationContext).journalImageDao
                admin1Dao.delete(journalImage)
                return
            }
            view.post { Picasso.get().load(file).into(view) }
        }
        else if (journalImage.type == "uri"){
            val path = journalImage.absolutePath
            val file = File(path)
            if (file.length() == 0L){
                view.post {
                    Picasso.get().cancelRequest(view)
                    view.setImageDrawable(null)
                }
                // file is missing or empty
                val admin1Dao  =
                    (context.applicationContext as ApplicationContext).journalImageDao
                admin1Dao.delete(journalImage)
                return
            }
            view.post { Picasso.get().load(file).into(view) }
        }
    }

    /**
     * firstImageWidth and firstImageHeight are read at construction, before any bind changes
     * layoutParams, so they keep the layout's designed size for the multi-image case.
     */
    class JournalViewHolder(view: View, val onJournalClickedListener: OnJournalClickListener) : RecyclerView.ViewHolder(view) , View.OnClickListener{
        val titleText: TextView = view.findViewById(R.id.item_journal_title_text_view)
        val descriptionText: TextView = view.findViewById(R.id.item_journal_description_text_view)
        val firstTagText: TextView = view.findViewById(R.id.item_journal_tag_name_first_text_view)
        val imagesContainer: View = view.findViewById(R.id.item_journal_images_container)
        val firstImageContainer: View = view.findViewById(R.id.item_journal_first_image_container)
        val firstImageWidth: Int = firstImageContainer.layoutParams.width
        val firstImageHeight: Int = firstImageContainer.layoutParams.height
        val firstImageView: ImageView = view.findViewById(R.id.item_journal_first_image_view)
        val secondTagText: TextView = view.findViewById(R.id.item_journal_tag_name_second_text_view)
        val entryDateIcon: ImageView = view.findViewById(R.id.item_journal_entry_date_icon)
        val firstTagCard: MaterialCardView = view.findViewById(R.id.item_journal_tag_first_container_view)
        val secondTagCard: MaterialCardView = view.findViewById(R.id.item_journal_tag_second_container_view)
        val firstTagBackground: RelativeLayout = view.findViewById(R.id.journal_first_tag_background)
        val secondTagBackground: RelativeLayout = view.findViewById(R.id.journal_second_tag_background)
        val stickerImage: ImageView = view.findViewById(R.id.item_journal_listings_sticker_image_view)
        val dateText: TextView = view.findViewById(R.id.item_journal_date_text_view)
        val dayWeekText: TextView = view.findViewById(R.id.item_journal_day_week_text_view)
        val listingContainer: View = view.findViewById(R.id.item_journal_listing_container)
        val imagesRecycler: RecyclerView = view.findViewById(R.id.journal_images_recycler_view)

        init {
            // Both the card body and the nested recycler report clicks to the same onClick.
            listingContainer.setOnClickListener(this)
            imagesRecycler.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            // adapterPosition is RecyclerView.NO_POSITION (-1) when the holder is not bound to a
            // position, and the listener receives that value as it is.
            onJournalClickedListener.onJournalClicked(adapterPosition)
        }

    }

    /**
     * Receives the clicked card's adapter position, which indexes journalList.
     */
    interface OnJournalClickListener {
        fun onJournalClicked(adapterPosition: Int);
    }

}
