/*
 * Shows a dialog for picking journal tags: it lists the tags handed in by the form activity,
 * suggests names drawn from every stored tag, and lets the user type a name and choose a color.
 * The init block fills the plain fields during construction. onCreate then looks up every view,
 * wires the adapters and listeners, re-reads each passed tag from TagDao into selectedTags and
 * loads all tag names into existingTags. Tapping a listed tag opens a popup menu whose handler
 * receives this dialog and that tag. setTagColor updates tagColorName and the input's text color
 * together.
 */
package app.tags

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.HorizontalScrollView
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.db.journal.Tag
import app.journal2.TagAdapter2
import androidx.core.content.ContextCompat
import app.auth.ViewAnimations
import menus.TagMenuItemClickListener
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.database.greendao.entites.wellness.journal.TagDao
import org.quatevo.com.ui.views.wellness.journal.JournalFormActivity
import androidx.appcompat.view.SupportMenuInflater

/**
 * The dialog is also the click listener of its TagAdapter2, so taps on list rows come back to
 * onTagClick with the row position.
 */
@SuppressLint("NotifyDataSetChanged")
class JournalTagPickerDialog(activity: JournalFormActivity, selectedTagIds: ArrayList<Tag>) : Dialog(activity),
    TagAdapter2.OnTagClickListener {
    /**
     * Holds the activity passed to the constructor; every use of context in this class reads this
     * field.
     */
    private val context: Context
    /**
     * Tags shown in the list; it stays empty until onCreate re-queries each passed tag by id.
     */
    val selectedTags: ArrayList<Tag>
    /**
     * Tags passed in by the caller; only their ids are read, in onCreate.
     */
    private var selectedTagIds: List<Tag>
    /**
     * Names offered as suggestions; onCreate adds the name of every stored tag, so a repeated name
     * appears more than once.
     */
    val existingTags: ArrayList<String>
    lateinit var tagsDialogAdapter: TagAdapter2
    private lateinit var existingTagsSuggestionsAdapter: ArrayAdapter<String>
    lateinit var selectedTagsRecyclerView: RecyclerView
    lateinit var tagNameAutoCompleteEditText: AutoCompleteTextView
    lateinit var submitNewTagView: View
    lateinit var doneCloseView: View
    lateinit var colorCodesHorizontalScrollView: HorizontalScrollView
    lateinit var colorViewBlue: View
    lateinit var colorViewBlue200: View
    lateinit var colorViewBlue300: View
    lateinit var colorViewRed: View
    lateinit var colorViewRed200: View
    lateinit var colorViewRed300: View
    lateinit var colorViewGreen: View
    lateinit var colorViewGreen200: View
    lateinit var colorViewGreen300: View
    lateinit var colorViewOrange: View
    lateinit var colorViewOrange200: View
    lateinit var colorViewOrange300: View
    lateinit var colorViewPurple: View
    lateinit var colorViewPurple200: View
    lateinit var colorViewPurple300: View
    lateinit var colorViewPink: View
    lateinit var colorViewPink200: View
    lateinit var colorViewPink300: View
    lateinit var colorViewYellow: View
    lateinit var colorViewYellow200: View
    lateinit var colorViewYellow300: View
    lateinit var colorViewBrown: View
    lateinit var colorViewBrown200: View
    lateinit var colorViewBrown300: View
    lateinit var colorViewCyan: View
    lateinit var colorViewCyan200: View
    lateinit var colorViewCyan300: View
    lateinit var colorViewGrey: View
    /**
     * Starts as "tag_cyan_300" from init; onCreate replaces it with the name for R.color.black,
     * and setTagColor replaces it on each color choice.
     */
    var tagColorName: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.custom_tag_dialog)
        // Each lookup uses !!, so a layout missing one of these ids makes onCreate throw a
        // NullPointerException rather than leave a lateinit field unset.
        selectedTagsRecyclerView = findViewById<RecyclerView>(R.id.recycler_tags_new)!!
        tagNameAutoCompleteEditText = findViewById<AutoCompleteTextView>(R.id.auto_complete_tag)!!
        submitNewTagView = findViewById<View>(R.id.journal_tag_submit_view)!!
        doneCloseView = findViewById<View>(R.id.icon_done)!!
        colorCodesHorizontalScrollView =
            findViewById<HorizontalScrollView>(R.id.horizontal_scroll_color_codes)!!
        colorViewBlue = findViewById<View>(R.id.item_color_tag_blue)!!
        colorViewBlue200 = findViewById<View>(R.id.item_color_tag_blue_200)!!
        colorViewBlue300 = findViewById<View>(R.id.item_color_tag_blue_300)!!
        colorViewRed = findViewById<View>(R.id.item_color_tag_red)!!
        colorViewRed200 = findViewById<View>(R.id.item_color_tag_red_200)!!
        colorViewRed300 = findViewById<View>(R.id.item_color_tag_red_300)!!
        colorViewGreen = findViewById<View>(R.id.item_color_tag_green)!!
        colorViewGreen200 = findViewById<View>(R.id.item_color_tag_green_200)!!
        colorViewGreen300 = findViewById<View>(R.id.item_color_tag_green_300)!!
        colorViewOrange = findViewById<View>(R.id.item_color_tag_orange)!!
        colorViewOrange200 = findViewById<View>(R.id.item_color_tag_orange_200)!!
        colorViewOrange300 = findViewById<View>(R.id.item_color_tag_orange_300)!!
        colorViewPurple = findViewById<View>(R.id.item_color_tag_purple)!!
        colorViewPurple200 = findViewById<View>(R.id.item_color_tag_purple_200)!!
        colorViewPurple300 = findViewById<View>(R.id.item_color_tag_purple_300)!!
        colorViewPink = findViewById<View>(R.id.item_color_tag_pink)!!
        colorViewPink200 = findViewById<View>(R.id.item_color_tag_pink_200)!!
        colorViewPink300 = findViewById<View>(R.id.item_color_tag_pink_300)!!
        colorViewYellow = findViewById<View>(R.id.item_color_tag_yellow)!!
        colorViewYellow200 = findViewById<View>(R.id.item_color_tag_yellow_200)!!
        colorViewYellow300 = findViewById<View>(R.id.item_color_tag_yellow_300)!!
        colorViewBrown = findViewById<View>(R.id.item_color_tag_brown)!!
        colorViewBrown200 = findViewById<View>(R.id.item_color_tag_brown_200)!!
        colorViewBrown300 = findViewById<View>(R.id.item_color_tag_brown_300)!!
        colorViewCyan = findViewById<View>(R.id.item_color_tag_cyan)!!
        colorViewCyan200 = findViewById<View>(R.id.item_color_tag_cyan_200)!!
        colorViewCyan300 = findViewById<View>(R.id.item_color_tag_cyan_300)!!
        colorViewGrey = findViewById<View>(R.id.item_color_tag_grey)!!

        /* Initialize the dialog with existing entries. */tagsDialogAdapter = TagAdapter2(context, this, selectedTags)
        // The ArrayAdapter wraps the existingTags list itself, so names added to that list further
        // down appear once notifyDataSetChanged runs.
        existingTagsSuggestionsAdapter = ArrayAdapter(
            context.applicationContext, android.R.layout.simple_spinner_dropdown_item,
            existingTags
        )
        tagNameAutoCompleteEditText.setAdapter(existingTagsSuggestionsAdapter)
        selectedTagsRecyclerView.setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false))
        selectedTagsRecyclerView.setAdapter(tagsDialogAdapter)

        /* Initialize the color view details. */
        tagColorName = ViewAnimations.getResourceName(context, R.color.black)
        // The color strip starts hidden, so its color views cannot be tapped until it is made
        // visible.
        colorCodesHorizontalScrollView.setVisibility(View.GONE)
        colorCodesHorizontalScrollView.smoothScrollBy(0, 5)


        /* Set click listeners. */doneCloseView.setOnClickListener(ReminderOptionListener(this, 0))
        tagNameAutoCompleteEditText.addTextChangedListener(TagNameWatcher(this))
        submitNewTagView.setOnClickListener(TagDialogActionListener(this, 0))

        /* Set click listeners for tag color views */colorViewRed.setOnClickListener(
            SortOptionListener(
                this,
                0
            )
        )
        // Each color view gets a listener built from this dialog and a small integer; the listener
        // class and the integer vary per view, and no two views, the done and submit views
        // included, share the same class and integer pair.
        colorViewRed200.setOnClickListener(ExportOptionListener(this, 1))
        colorViewRed300.setOnClickListener(ViewOptionListener(this, 3))
        colorViewBlue.setOnClickListener(
            ReminderOptionListener(
                this,
                4
            )
        )
        colorViewBlue200.setOnClickListener(TagDialogActionListener(this, 4))
        colorViewBlue300.setOnClickListener(ExportOptionListener(this, 3))
        colorViewGreen.setOnClickListener(
            SortOptionListener(
                this,
                4
            )
        )
        colorViewGreen200.setOnClickListener(FilterOptionListener(this, 4))
        colorViewGreen300.setOnClickListener(ViewOptionListener(this, 4))
        colorViewOrange.setOnClickListener(
            ReminderOptionListener(
                this,
                5
            )
        )
        colorViewOrange200.setOnClickListener(FilterOptionListener(this, 0))
        colorViewOrange300.setOnClickListener(ViewOptionListener(this, 0))
        colorViewPurple.setOnClickListener(
            ReminderOptionListener(
                this,
                1
            )
        )
        colorViewPurple200.setOnClickListener(TagDialogActionListener(this, 1))
        colorViewPurple300.setOnClickListener(ExportOptionListener(this, 0))
        colorViewPink.setOnClickListener(
            SortOptionListener(
                this,
                1
            )
        )
        colorViewPink200.setOnClickListener(FilterOptionListener(this, 1))
        colorViewPink300.setOnClickListener(ViewOptionListener(this, 1))
        colorViewYellow.setOnClickListener(
            ReminderOptionListener(
                this,
                2
            )
        )
        colorViewYellow200.setOnClickListener(TagDialogActionListener(this, 2))
        colorViewYellow300.setOnClickListener(SortOptionListener(this, 2))
        colorViewBrown.setOnClickListener(FilterOptionListener(this, 2))
        colorViewBrown200.setOnClickListener(ViewOptionListener(this, 2))
        colorViewBrown300.setOnClickListener(
            ReminderOptionListener(
                this,
                3
            )
        )
        colorViewCyan.setOnClickListener(TagDialogActionListener(this, 3))
        colorViewCyan200.setOnClickListener(ExportOptionListener(this, 2))
        colorViewCyan300.setOnClickListener(SortOptionListener(this, 3))
        colorViewGrey.setOnClickListener(FilterOptionListener(this, 3))
        // Focus is requested here and again 100 ms after onStart.
        tagNameAutoCompleteEditText.requestFocus()


        // callOnClick runs the view's click listener if one is set and returns false otherwise;
        // this class sets no click listener on this view.
        tagNameAutoCompleteEditText.callOnClick()
        /*
         * Load existing tags.
         */
        for (oneTag in selectedTagIds) {
            // Each passed tag is looked up by id: an id with no row adds nothing, and a tag passed
            // twice is added twice. For ids 3 then 7, the rows with id 3 come first and those with
            // id 7 follow, which fixes the positions onTagClick later indexes.
            selectedTags.addAll(
                (context.applicationContext as ApplicationContext).getTagDao().queryBuilder()
                    .where(TagDao.Properties.Id.eq(oneTag.id)).list()
            )
            // This call sits inside the loop, so the list adapter is told to redraw once per
            // passed tag.
            tagsDialogAdapter.notifyDataSetChanged()
        }
        // loadAll reads every Tag row, and the names are appended in the order it returns them.
        for (tag in (context.applicationContext as ApplicationContext).getTagDao().loadAll()) {
            existingTags.add(tag.name)
        }
        existingTagsSuggestionsAdapter.notifyDataSetChanged()
    }

    /**
     * Processing tag selected by user.
     */
    override fun onTagClick(view: View?, position: Int) {
        // position indexes selectedTags directly, so it must match a current row; an out-of-range
        // value throws IndexOutOfBoundsException.
        val selectedTagForProcessing = selectedTags[position]
        showTagSelectMenu(view, position, selectedTagForProcessing)
    }

    private fun showTagSelectMenu(
        view: View?, position: Int,
        selectedTagForProcessing: Tag?
    ) {
        // A null anchor cannot host a PopupMenu, so the tap is ignored.
        if (view == null) return
        val popMenu = PopupMenu(context, view)
        // The menu handler receives this dialog and the tapped Tag, not its position.
        popMenu.setOnMenuItemClickListener(TagMenuItemClickListener(this, selectedTagForProcessing))
        SupportMenuInflater(context)
            .inflate(R.menu.menu_journaltag_popup, popMenu.menu)
        popMenu.show()
    }

    /**
     * Just focus on the input textbox.
     */
    override fun onStart() {
        super.onStart()
        // The focus request runs on the UI thread 100 ms after onStart. Dialog calls onCreate
        // before onStart, so the lateinit views are already set when this line runs.
        colorCodesHorizontalScrollView.postDelayed({ tagNameAutoCompleteEditText.requestFocus() }, 100)
    }

    /**
     * tagColor must be a color resource id, not a color value; ContextCompat.getColor resolves it
     * and throws Resources.NotFoundException for an unknown id.
     */
    fun setTagColor(tagColor: Int) {
        tagColorName = ViewAnimations.getResourceName(context, tagColor)
        tagNameAutoCompleteEditText.setTextColor(ContextCompat.getColor(context, tagColor))
    }

    companion object {
        const val DEFAULT_COLOR_VALUE = 0
    }

    /**
     * Kotlin runs this block during construction, before onCreate, so the non-lateinit fields are
     * set here even though the block sits at the end of the class.
     */
    init {
        context = activity
        selectedTags = ArrayList<Tag>()
        this.selectedTagIds = ArrayList<Tag>()
        existingTags = ArrayList<String>()
        tagColorName = "tag_cyan_300"
        this.selectedTagIds = selectedTagIds
    }
}
