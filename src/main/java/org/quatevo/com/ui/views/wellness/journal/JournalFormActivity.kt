/*
 * Shows one journal entry either read-only or as an editable form, backed by the app's DAOs for
 * entries, tags, audio recordings and images. onCreate picks the entry id: the value stored under
 * "active_journal_id_pref" first, then the intent extra, then a new random id. It then loads or
 * creates the row, fills the views and starts background loads for stickers and images. Later
 * changes arrive through helper listeners built with the activity and an integer, through adapter
 * callbacks, through EventBus events while registered, and through onActivityResult for camera and
 * gallery images. Back, home and onStop outside configuration changes write -1 under that key.
 */
package org.quatevo.com.ui.views.wellness.journal

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.activity.y_2
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.internal.measurement.a1_2
import com.google.android.gms.internal.measurement.FontOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar

import app.journal2.AudioAdapter
import app.journal2.FileImageLoader
import app.journal2.FontAdapter
import app.journal2.JournalImageAdapter
import app.journal2.StickerAdapter
import app.journal2.TagAdapter
import app.journal2.ViewImageLoader
import androidx.appcompat.app.AppCompatActivity as ActivityHolder
import app.util.DateUtils
import app.ui.listeners.ConfirmDialogListener
import app.ui.listeners.DialogCancelListener
import wellness.Emoji
import app.db.journal.JournalEntry
import app.db.journal.JournalImage
import app.db.journal.JournalTag
import app.db.journal.Tag
import app.event.IndexedValueEvent
import app.event.JournalImagesSavedEvent
import app.event.TaskTimeSelectedEvent
import androidx.core.view.WindowInsetsControllerCompat
import app.journal.CoverSheetCallback
import app.journal.JournalBodyWatcher
import app.journal.JournalDialogClickListener
import app.journal.JournalMediaClickListener
import app.journal.JournalNavClickListener
import app.journal.JournalPickerClickListener
import app.journal.JournalSaveClickListener
import app.journal.JournalSheetClickListener
import app.journal.JournalTitleWatcher
import app.journal.RecordDeleteDialogListener
import app.journal.StickerSelectListener
import app.journal.UiThreadListUpdater
import loaders.JournalImageLoader
import app.journal.loader.StickerListLoader
import model2.DrawableItem
import model2.KeyValueOption
import app.prefs.AppPreferences
import app.resources.TaskRunnable
import c2.TaskRunner
import app.auth.ThemeHelper.NightModeChecker
import app.auth.ViewAnimations as StickerResources

import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.database.greendao.entites.wellness.journal.AudioRecordingDao
import org.quatevo.com.database.greendao.entites.wellness.journal.JournalTagDao
import org.quatevo.com.ui.views.wellness.WellnessMainActivity

import java.io.File
import java.io.IOException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Random
import java.util.UUID
import java.util.concurrent.ThreadPoolExecutor
import kotlin.math.abs

/**
 * The three adapter interfaces let the tag, image and font lists call straight back into the
 * activity. The lint suppression covers the whole-list notifyDataSetChanged calls made after every
 * list change. Most other controls get helper listener objects constructed with this activity.
 */
@SuppressLint("NotifyDataSetChanged")
class JournalFormActivity : ActivityHolder(),
    TagAdapter.OnTagCloseListener,
    JournalImageAdapter.OnImageClickedListener,
    FontAdapter.OnFontSelectedListener {
    // Files
    var selectedEmoji: String? = null
    /**
     * The entry row for activeJournalId. onCreate assigns it from the DAO, or creates and inserts
     * a new JournalEntry when none exists, and reloads it from the DAO after the tags are read.
     * onTimeSetEvent writes its date back through insertOrReplace.
     */
    @JvmField var currentJournal: JournalEntry? = null
    /**
     * Target file for a camera shot, set by createImageFile before each launch. onActivityResult
     * treats a non-empty file here as a successful capture. For gallery picks it is replaced by
     * the file that a1_2.s returns for the picked uri.
     */
    var pendingImageFile: File? = null
    /**
     * FileProvider content uri for pendingImageFile, passed to the camera intent as EXTRA_OUTPUT
     * so the camera app writes the full image into that file.
     */
    var pendingImageUri: Uri? = null

    // UI
    var isReadView: Boolean = false
    /**
     * Every view field is bound by findViewById in onCreate right after setContentView; reading
     * one earlier throws UninitializedPropertyAccessException.
     */
    lateinit var timeTextView: TextView
    lateinit var dateTextView: TextView
    /**
     * The title and body edit texts pair with titleFormTextView and journalFormTextView. Edit mode
     * shows the edit texts and read mode shows the text views. onCreate writes the same stored
     * strings into both halves of each pair.
     */
    lateinit var titleEditText: EditText
    lateinit var journalBodyEditText: EditText
    lateinit var selectedStickerImageView: ImageView
    lateinit var addEmojiImageView: ImageView
    lateinit var addImageView: ImageView
    lateinit var addAudioView: View
    lateinit var addTagView: View
    /**
     * Both calendars start at the moment of onCreate. Only selectedJournalTime changes afterwards,
     * in onTimeSetEvent, and its full timestamp, date part included, becomes the entry's date.
     */
    lateinit var selectedJournalDate: Calendar
    lateinit var selectedJournalTime: Calendar
    lateinit var capturedAudioContainerView: View
    lateinit var capturedImagesContainerView: View
    lateinit var capturedAudioRecyclerView: RecyclerView
    /**
     * The first grid takes up to four images after the lead image. addCapturedImage sends every
     * later image to the second grid, whose four-column layout is fixed.
     */
    lateinit var firstCapturedImagesRecyclerView: RecyclerView
    lateinit var secondCapturedImagesRecyclerView: RecyclerView
    lateinit var tagsRecyclerView: RecyclerView
    /**
     * Shown by launchCamera and launchGallery. Hidden again at the start of onActivityResult, in
     * onRequestPermissionsResult and in openAudioMetadata.
     */
    lateinit var progressBar: ProgressBar
    lateinit var saveButton: TextView
    lateinit var closeActionView: View
    lateinit var fontsRecyclerView: RecyclerView
    lateinit var fontsBottomSheetView: View
    lateinit var acceptFontsBottomSheetView: View
    lateinit var changeFontActionView: View
    lateinit var cameraAddView: View
    lateinit var journalFormTextView: TextView
    lateinit var titleFormTextView: TextView
    /**
     * The edit and delete actions are visible only in read mode; the edit action's click handler
     * is attached in onStart, not in onCreate.
     */
    lateinit var editJournalActionView: View
    lateinit var deleteJournalActionView: View
    lateinit var journalEditToolsBar: View
    lateinit var writeItDownTitleTextView: TextView
    lateinit var emojiSelectorBottomSheetView: View
    lateinit var emojiSelectionListRecyclerView: RecyclerView
    lateinit var bottomSheetCoverView: View
    /**
     * The lead image slot: the first added image goes into firstImageView inside this container
     * rather than into either list. Its remove view is wired to JournalSaveClickListener with 0.
     */
    lateinit var firstImageRemoveView: ImageView
    lateinit var firstImageContainer: View
    lateinit var firstImageView: ImageView

    // Adapters
    lateinit var journalAudioListAdapter: AudioAdapter
    /**
     * onImageClicked indexes firstImageList when isFirstList is true. That is the list handed to
     * the adapter built with true; secondImageList goes to the adapter built with false.
     */
    lateinit var firstImagesListAdapter: JournalImageAdapter
    lateinit var secondImagesListAdapter: JournalImageAdapter
    lateinit var fontsAdapter: FontAdapter
    lateinit var emojiSelectionAdapter: StickerAdapter
    lateinit var tagListAdapter: TagAdapter

    /**
     * Both sheets are hidden in onCreate. The emoji sheet is expanded only by showEmojiSheet, and
     * it reports state changes to a CoverSheetCallback.
     */
    lateinit var emojiSelectorBottomSheetBehaviour: BottomSheetBehavior<*>
    lateinit var fontsBottomSheetBehavior: BottomSheetBehavior<*>

    // model
    val emojiList = ArrayList<DrawableItem>()
    /**
     * Backing list of tagListAdapter. containsTag keeps repeated names out of it both when tags
     * load in onCreate and when they arrive by event.
     */
    @JvmField val journalTags = ArrayList<Tag>()
    /**
     * Holds whatever the AudioRecordingDao query returns, newest first. Its size also decides in
     * onStart whether an untitled entry gets the recording title.
     */
    @JvmField val journalAudioList = ArrayList<Any>()
    /**
     * Mutated by addCapturedImage and read by index in onImageClicked, so the click index refers
     * to this list's current contents.
     */
    val firstImageList: MutableList<JournalImage> = ArrayList()
    val secondImageList: MutableList<JournalImage> = ArrayList()
    val fontList = ArrayList<KeyValueOption>()

    /**
     * Null until addCapturedImage places the first image; while it is null, the next image fills
     * the lead slot instead of a list. Within this class it is only assigned there.
     */
    @JvmField var firstCapturedImage: JournalImage? = null
    /**
     * 0 before onCreate, and -1 means no stored id. A new entry gets abs of a random long. The id
     * keys the entry row, the tag links, the audio recordings and the images.
     */
    @JvmField var activeJournalId: Long = 0

    /**
     * Opens ImagePreviewActivity with the clicked image's database id, the journal id and an
     * origin tag. It then finishes this form, so the form is not left on the back stack beneath
     * the preview.
     */
    override fun onImageClicked(index: Int, isFirstList: Boolean) {
        // index must be in range for the chosen list, or the get throws IndexOutOfBoundsException.
        val image: JournalImage = if (isFirstList) {
            firstImageList[index]
        } else {
            secondImageList[index]
        }
        val imagePreviewActivityIntent = Intent(
            applicationContext,
            ImagePreviewActivity::class.java
        )
        imagePreviewActivityIntent.putExtra("journal_image_db_id", image.imageId)
        imagePreviewActivityIntent.putExtra("journal_id_key", activeJournalId)
        imagePreviewActivityIntent.putExtra("origin_key", "journal_form_origin")
        startActivity(imagePreviewActivityIntent)
        finish()
    }

    /**
     * Places a newly stored image. The first call fills the lead slot at full width and height.
     * Later calls shrink the lead container to 164 dp and append to firstImageList while it holds
     * fewer than four, so that list caps at four. Once it has four, every further image goes to
     * secondImageList. Passing null throws at the !! on whichever branch runs.
     */
    fun addCapturedImage(image: JournalImage?) {
        capturedImagesContainerView.visibility = View.VISIBLE
        // add image here.
        if (firstCapturedImage == null) {
            firstImageContainer.visibility = View.VISIBLE
            val containerWidth = ViewGroup.LayoutParams.MATCH_PARENT
            val containerHeight = ViewGroup.LayoutParams.MATCH_PARENT
            val params = firstImageContainer.layoutParams
            params.width = containerWidth
            params.height = containerHeight
            firstImageContainer.setLayoutParams(params)
            // firstCapturedImage is set even when loadCapturedImage returns early for a missing
            // name, an empty file or an unknown type, so the lead slot counts as taken either way.
            loadCapturedImage(image!!, firstImageView)
            firstCapturedImage = image
        } else {
            if (firstImageList.size < 4) {
                capturedImagesContainerView.visibility = View.VISIBLE
                // 164 dp in pixels using the system display density, e.g. 164 × 2.75 = 451 px
                // after toInt truncates.
                val containerWidth =
                    (164 * Resources.getSystem().displayMetrics.density).toInt()
                val containerHeight = ViewGroup.LayoutParams.MATCH_PARENT
                val params = firstImageContainer.layoutParams
                params.width = containerWidth
                params.height = containerHeight
                firstImageContainer.setLayoutParams(params)
                firstImageList.add(image!!)
                // The size is checked after the add. With 1 or 2 images the grid has two rows and
                // scrolls horizontally; with 3 or 4 it becomes a two-column vertical grid. The two
                // conditions never both hold, and a new layout manager is set on each call.
                if (firstImageList.size > 2) {
                    firstCapturedImagesRecyclerView.setLayoutManager(GridLayoutManager(this, 2))
                }
                if (firstImageList.size < 3) {
                    firstCapturedImagesRecyclerView.setLayoutManager(
                        GridLayoutManager(
                            this,
                            2,
                            GridLayoutManager.HORIZONTAL,
                            false
                        )
                    )
                }
                firstImagesListAdapter.notifyDataSetChanged()
            } else {
                // secondImageList has no cap here; its grid's layout manager is set once in
                // onCreate and never swapped.
                secondImageList.add(image!!)
                secondImagesListAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Builds, but does not create on disk, a uniquely named .jpg path in the app's external
     * Pictures directory, plus its FileProvider uri. FileProvider.getUriForFile throws
     * IllegalArgumentException when that directory is not covered by the provider's path
     * configuration for the authority.
     */
    fun createImageFile() {
        val imageFileName = UUID.randomUUID().toString() + ".jpg"
        val storageDir = applicationContext.getExternalFilesDir(
            Environment.DIRECTORY_PICTURES
                ?: Environment.DIRECTORY_DOCUMENTS
        )
        val imageFile = File(
            storageDir,
            imageFileName
        )
        pendingImageFile = imageFile
        pendingImageUri = FileProvider.getUriForFile(applicationContext, "org.quatevo.com.planner.fileProvider", imageFile)
    }

    /**
     * Matches by name only, so two tags with different ids but equal names count as the same. The
     * loop visits every element without stopping early, and an empty list returns false.
     */
    fun containsTag(tag: Tag): Boolean {
        var res = false
        for (tagItem in journalTags) {
            if (tagItem.name == tag.name) res = true
        }
        return res
    }

    /**
     * Removes the tag at the adapter position from the shown list only. This method writes nothing
     * to JournalTagDao, unlike the 1921 branch of onJournalTagEvent, which deletes the stored link
     * rows.
     */
    override fun onTagCloseClicked(position: Int) {
        journalTags.removeAt(position)
        tagListAdapter.notifyDataSetChanged()
    }

    /**
     * A fresh target file is made for every launch. onActivityResult treats the result as a camera
     * shot only when the request code is 1233 and pendingImageFile is non-empty.
     */
    fun launchCamera() {
        progressBar.setVisibility(View.VISIBLE)
        createImageFile()
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, pendingImageUri)
        startActivityForResult(
            intent, 1233
        )
    }

    /**
     * createImageFile runs here too, so pendingImageFile points at a new path that nothing writes
     * to. Its length stays 0, the camera branch in onActivityResult is skipped, and the 1203
     * branch handles the pick.
     */
    fun launchGallery() {
        progressBar.setVisibility(View.VISIBLE)
        createImageFile()
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*"
        startActivityForResult(
            Intent.createChooser(
                intent,
                resources.getString(R.string.choose_picture)
            ),
            1203
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is chosen before super.onCreate and setContentView so the inflated views pick
        // up the day or night variant.
        setTheme(
            if (!NightModeChecker.isNightMode(this)) R.style.JournalActivityTheme else R.style.JournalActivityTheme_Night
        )
        y_2.u(applicationContext)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_journal_form)
        timeTextView = findViewById(R.id.journal_time_text_view)
        dateTextView = findViewById(R.id.journal_date_text_view)
        titleEditText = findViewById(R.id.journal_title_edit_text)
        journalBodyEditText = findViewById(R.id.journal_body_edit_text)
        selectedStickerImageView = findViewById(R.id.journal_emoji_view)
        addEmojiImageView = findViewById(R.id.journal_add_emoji_view)
        addImageView = findViewById(R.id.journal_add_image_view)
        findViewById<View>(R.id.journal_form_container_view)
        addAudioView = findViewById(R.id.journal_form_add_audio_view)
        addTagView = findViewById(R.id.journal_form_tag_view)
        capturedAudioContainerView = findViewById(R.id.journal_form_audio_files_card_view)
        capturedImagesContainerView = findViewById(R.id.journal_form_capture_photos_card_view)
        capturedAudioRecyclerView = findViewById(R.id.journal_form_audio_files_recycler_view)
        firstCapturedImagesRecyclerView = findViewById(R.id.journal_form_images_recycler_view_first)
        secondCapturedImagesRecyclerView = findViewById(R.id.journal_form_images_recycler_view_second)
        tagsRecyclerView = findViewById(R.id.journal_form_tags_recycler_view)

        // Progress bar
        progressBar = findViewById(R.id.generic_journal_form_progress_bar)

        saveButton = findViewById(R.id.journal_form_save_fab)
        closeActionView = findViewById(R.id.journal_form_close_action_view)
        fontsRecyclerView = findViewById(R.id.font_options_recycler_view)
        fontsBottomSheetView = findViewById(R.id.font_selection_actions_bottom_sheet)
        acceptFontsBottomSheetView = findViewById(R.id.accept_font_bottom_sheet_action)
        changeFontActionView = findViewById(R.id.journal_add_font_view)
        cameraAddView = findViewById(R.id.journal_camera_add_view)

        journalFormTextView = findViewById(R.id.journal_body_text_view)
        titleFormTextView = findViewById(R.id.journal_title_text_view)
        // edit CTA
        editJournalActionView = findViewById(R.id.journal_edit_action_view)
        deleteJournalActionView = findViewById(R.id.journal_delete_action_view)
        // font bottom sheet.
        fontsBottomSheetBehavior = BottomSheetBehavior.from(fontsBottomSheetView)
        journalEditToolsBar = findViewById(R.id.journal_edit_action_toolbar)
        writeItDownTitleTextView = findViewById(R.id.edit_action_text_view)
        emojiSelectorBottomSheetView = findViewById(R.id.emoji_selection_bottom_sheet)
        emojiSelectionListRecyclerView = findViewById(R.id.emoji_list_recycler_view)
        bottomSheetCoverView = findViewById(R.id.journal_form_bottom_sheet_cover)

        // captured image.
        firstImageRemoveView = findViewById(R.id.journal_form_first_image_remove_view)
        firstImageContainer = findViewById(R.id.journal_form_first_image_container)
        firstImageView = findViewById(R.id.journal_form_first_image_view)

        emojiSelectorBottomSheetBehaviour =
            BottomSheetBehavior.from(emojiSelectorBottomSheetView)
        // Five font columns on large screens, three otherwise; the emoji sheet below uses six and
        // five.
        val fontsListGridLayoutManager: GridLayoutManager =
            if (resources.getBoolean(R.bool.is_large_screen)) {
                GridLayoutManager(applicationContext, 5)
            } else {
                GridLayoutManager(applicationContext, 3)
            }
        fontsRecyclerView.setLayoutManager(fontsListGridLayoutManager)
        fontsAdapter = FontAdapter(
            applicationContext, false,
            fontList, this
        )
        fontsRecyclerView.setAdapter(fontsAdapter)
        tagListAdapter = TagAdapter(
            applicationContext, journalTags,
            this
        )

        // make it horizontal linear custom item adapter.
        tagsRecyclerView.setLayoutManager(LinearLayoutManager(applicationContext, LinearLayoutManager.HORIZONTAL, false))
        tagsRecyclerView.setAdapter(tagListAdapter)

        // Both start at the current moment. The date and time texts built from them are replaced
        // further down once the stored entry has a date.
        selectedJournalTime = Calendar.getInstance()
        selectedJournalDate = Calendar.getInstance()

        // hide captured images and audio until they are loaded.
        capturedImagesContainerView.setVisibility(View.GONE)
        capturedAudioContainerView.setVisibility(View.GONE)

        // time.
        timeTextView.setText(DateUtils.formatTime12h(applicationContext, selectedJournalTime))

        // initialize date time textView.
        val todayFormat = "dd MMMM.yyyy"
        // Pattern "dd MMMM.yyyy" gives a two-digit day, the full month name, a dot and the
        // four-digit year. The month name follows the device locale here, or the stored app locale
        // code below when one is set.
        val defaultLocale = Locale.getDefault()
        val formatter: DateFormat = SimpleDateFormat(todayFormat, defaultLocale)
        dateTextView.setText(formatter.format(selectedJournalDate.time))
        val appLocale =
            AppPreferences.getString(applicationContext, "global.locale.code.pref", null)
        // A stored code such as "fr" rebuilds the text with that Locale, so month names follow the
        // app's chosen language rather than the device's.
        if (appLocale != null) {
            val appDefaultLocale = Locale(appLocale)
            val appLocaleFormatter: DateFormat = SimpleDateFormat(todayFormat, appDefaultLocale)
            dateTextView.setText(appLocaleFormatter.format(selectedJournalDate.time))
        }

        // Delete requests from audio rows go to a RecordDeleteDialogListener that holds this
        // activity.
        journalAudioListAdapter = AudioAdapter(
            journalAudioList,
            RecordDeleteDialogListener(this)
        )
        capturedAudioRecyclerView.setAdapter(journalAudioListAdapter)
        capturedAudioRecyclerView.setLayoutManager(
            LinearLayoutManager(
                applicationContext, LinearLayoutManager.VERTICAL, false
            )
        )
        capturedAudioRecyclerView.addItemDecoration(DividerItemDecoration(applicationContext, DividerItemDecoration.VERTICAL))

        firstImagesListAdapter = JournalImageAdapter(
            applicationContext, firstImageList, true,
            this
        )
        secondImagesListAdapter = JournalImageAdapter(
            applicationContext,
            secondImageList,
            false,
            this
        )
        firstCapturedImagesRecyclerView.setAdapter(firstImagesListAdapter)
        secondCapturedImagesRecyclerView.setAdapter(secondImagesListAdapter)
        // Only this second grid gets its layout here; addCapturedImage sets the first grid's
        // layout manager each time it adds to that list.
        secondCapturedImagesRecyclerView.setLayoutManager(GridLayoutManager(this, 4))

        // add in bottom sheet dialogue of JournalFormActivity.
        emojiSelectionAdapter = StickerAdapter(
            applicationContext, emojiList,
            StickerSelectListener(this)
        )
        emojiSelectionListRecyclerView.setAdapter(emojiSelectionAdapter)
        val sheetListGridLayoutManager: GridLayoutManager =
            if (resources.getBoolean(R.bool.is_large_screen)) {
                GridLayoutManager(applicationContext, 6)
            } else {
                GridLayoutManager(applicationContext, 5)
            }
        emojiSelectionListRecyclerView.setLayoutManager(sheetListGridLayoutManager)
        // Start Loading journal details here.
        activeJournalId = AppPreferences.getLong(
            applicationContext,
            "active_journal_id_pref",
            -1L
        )
        if (activeJournalId == -1L) {
            val intent = getIntent()
            activeJournalId = intent.getLongExtra("journal_id_key", -1L)
            if (activeJournalId == -1L) {
                // no journal id was passed, hence create one.
                activeJournalId = abs(Random().nextLong())
            }
            AppPreferences.putLong(applicationContext, "active_journal_id_pref", activeJournalId)
        }

        // Each helper listener gets this activity plus an integer, and one class serves several
        // controls. For example, JournalDialogClickListener takes 0 on the camera button, 1 on
        // delete and 2 on the tag button, so the integer alone tells those controls apart.
        cameraAddView.setOnClickListener(
            JournalDialogClickListener(
                this,
                0
            )
        )
        deleteJournalActionView.setOnClickListener(
            JournalDialogClickListener(
                this,
                1
            )
        )
        titleEditText.addTextChangedListener(
            JournalTitleWatcher(this)
        )
        // The fonts sheet always starts hidden. isReadView still has its initial false here,
        // because read or edit mode is decided further down, so the emoji sheet is hidden on every
        // onCreate as well.
        fontsBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
        if (!isReadView) {
            // hide bottom sheet.
            emojiSelectorBottomSheetBehaviour.setState(BottomSheetBehavior.STATE_HIDDEN)
        }
        acceptFontsBottomSheetView.setOnClickListener(
            JournalPickerClickListener(
                this,
                1
            )
        )
        changeFontActionView.setOnClickListener(
            JournalSheetClickListener(
                this,
                1
            )
        )
        closeActionView.setOnClickListener(
            JournalNavClickListener(
                this,
                1
            )
        )
        journalBodyEditText.addTextChangedListener(
            JournalBodyWatcher(this)
        )
        saveButton.setOnClickListener(
            JournalSaveClickListener(
                this,
                1
            )
        )
        addAudioView.setOnClickListener(
            JournalMediaClickListener(
                this,
                2
            )
        )
        addTagView.setOnClickListener(
            JournalDialogClickListener(
                this,
                2
            )
        )
        dateTextView.setOnClickListener(
            JournalPickerClickListener(
                this,
                2
            )
        )
        addImageView.setOnClickListener(
            JournalSheetClickListener(
                this,
                2
            )
        )
        timeTextView.setOnClickListener(
            JournalPickerClickListener(
                this,
                0
            )
        )
        selectedStickerImageView.setOnClickListener(
            JournalSheetClickListener(
                this,
                0
            )
        )
        addEmojiImageView.setOnClickListener(
            JournalNavClickListener(
                this,
                0
            )
        )
        // The callback is attached to the emoji sheet only; showEmojiSheet makes
        // bottomSheetCoverView visible alongside the expanded sheet.
        emojiSelectorBottomSheetBehaviour.addBottomSheetCallback(
            CoverSheetCallback(
                this
            )
        )
        firstImageRemoveView.setOnClickListener(
            JournalSaveClickListener(
                this,
                0
            )
        )
        firstImageContainer.setOnClickListener(
            JournalMediaClickListener(
                this,
                1
            )
        )
        // On the day theme, setAppearanceLightStatusBars(true) gives the status bar dark icons to
        // suit the light background.
        if (!NightModeChecker.isNightMode(applicationContext)) {
            val decorView: View = window.decorView
            val sdkVersion = Build.VERSION.SDK_INT
            val insetsController = if (sdkVersion >= Build.VERSION_CODES.R) {
                WindowInsetsControllerCompat(window, decorView)
            } else if (sdkVersion >= Build.VERSION_CODES.O) {
                WindowInsetsControllerCompat(window, decorView)
            } else {
                WindowInsetsControllerCompat(window, decorView)
            }
            insetsController.setAppearanceLightStatusBars(true)
        }
        // No stored row means a new entry. It is inserted at once with the current date, so the
        // tag links, recordings and images keyed by activeJournalId have a row to belong to, and
        // the edit layout is shown.
        currentJournal =
            (applicationContext as ApplicationContext)
                .journalDao
                .load(activeJournalId) as JournalEntry?
        if (currentJournal == null) {
            isReadView = false
            currentJournal =
                JournalEntry(activeJournalId, Date())
            (applicationContext as ApplicationContext)
                .journalDao
                .insertOrReplace(currentJournal)
            saveButton.setVisibility(View.VISIBLE)
            journalBodyEditText.setVisibility(View.GONE)
            writeItDownTitleTextView.setVisibility(View.VISIBLE)
            editJournalActionView.setVisibility(View.GONE)
            deleteJournalActionView.setVisibility(View.GONE)
            journalBodyEditText.setVisibility(View.VISIBLE)
            titleEditText.setVisibility(View.VISIBLE)
            journalFormTextView.setVisibility(View.GONE)
            titleFormTextView.setVisibility(View.GONE)
            journalEditToolsBar.setVisibility(View.VISIBLE)
        } else {
            // An existing entry opens in read mode unless the intent explicitly passes false for
            // "journal_launched_in_read_view", because the extra defaults to true. The local
            // isReadView shadows the field, so the field is set through this.isReadView.
            val intent = getIntent()
            val isReadView: Boolean =
                intent.getBooleanExtra("journal_launched_in_read_view", true)
            if (isReadView) {
                this.isReadView = true
                writeItDownTitleTextView.setVisibility(View.GONE)
                editJournalActionView.setVisibility(View.VISIBLE)
                deleteJournalActionView.setVisibility(View.VISIBLE)
                journalBodyEditText.setVisibility(View.GONE)
                titleEditText.setVisibility(View.GONE)
                journalFormTextView.setVisibility(View.VISIBLE)
                titleFormTextView.setVisibility(View.VISIBLE)
                saveButton.setVisibility(View.GONE)
                journalEditToolsBar.setVisibility(View.GONE)
            } else {
                this.isReadView = false
                saveButton.setVisibility(View.VISIBLE)
                journalBodyEditText.setVisibility(View.GONE)
                writeItDownTitleTextView.setVisibility(View.VISIBLE)
                editJournalActionView.setVisibility(View.GONE)
                deleteJournalActionView.setVisibility(View.GONE)
                journalBodyEditText.setVisibility(View.VISIBLE)
                titleEditText.setVisibility(View.VISIBLE)
                journalFormTextView.setVisibility(View.GONE)
                titleFormTextView.setVisibility(View.GONE)
                journalEditToolsBar.setVisibility(View.VISIBLE)
            }
        }
        // getting passed data
        selectedEmoji = intent.getStringExtra("journal_emoji_key")
        val journalTitle = intent.getStringExtra("journal_title_key")
        val journalBody = intent.getStringExtra("journal_body_key")
        var emojiDrawable: Drawable? = null
        emojiDrawable = ContextCompat.getDrawable(
            applicationContext,
            StickerResources.getDrawableId(applicationContext, selectedEmoji)
        )
        if (emojiDrawable != null) {
            selectedStickerImageView.setVisibility(View.VISIBLE)
            selectedStickerImageView.setImageDrawable(emojiDrawable)
        }

        if (journalTitle != null) {
            titleEditText.setText(journalTitle)
            titleFormTextView.setText(journalTitle)
        }

        if (journalBody != null) {
            journalBodyEditText.setText(journalBody)
            journalFormTextView.setText(journalBody)
        }

        // showing fonts
        fontList.addAll(FontOptions.c())
        fontsAdapter.notifyDataSetChanged()
        // The sticker list loads on the application's shared executor with a UiThreadListUpdater
        // for this activity. The cast throws ClassCastException if executorService is not a
        // ThreadPoolExecutor.
        val executorService =
            (applicationContext as ApplicationContext)
                .executorService
        (executorService as ThreadPoolExecutor).execute(
            StickerListLoader(
                this, UiThreadListUpdater(this)
            )
        )

        // Recordings linked to this journal id, newest CreatedDate first. The audio card stays
        // hidden when the query returns nothing.
        val queryBuilder =
            (applicationContext as ApplicationContext)
                .audioRecordingDao
                .queryBuilder()
        queryBuilder.where(
            AudioRecordingDao
                .Properties.JournalID.eq(
                    activeJournalId
                )
        )
        queryBuilder.orderDesc(
            AudioRecordingDao.Properties.CreatedDate
        )
        val audioRecordings = queryBuilder.list()
        journalAudioList.addAll(audioRecordings)
        journalAudioListAdapter.notifyDataSetChanged()
        if (!journalAudioList.isEmpty()) {
            capturedAudioContainerView.setVisibility(View.VISIBLE)
        }
        // Images load asynchronously, so at this point the image card is still hidden and both
        // image lists are empty.
        loadCapturedImages()

        // Each JournalTag row links this journal to a tag id. A tag id with no Tag row is skipped,
        // and a tag whose name is already listed is not added twice, which also hides repeated
        // link rows written by onJournalTagEvent.
        val builder = (applicationContext as ApplicationContext)
            .journalTagDao
            .queryBuilder()
        builder.where(
            JournalTagDao.
            Properties.JournalId.eq(activeJournalId)
        )
        for (temp in builder.list()) {
            val tag =
                temp as JournalTag
            // search for tag.
            val tempTag: Tag? =
                (applicationContext as ApplicationContext)
                    .tagDao.load(tag.tagId) as Tag?
            if (tempTag != null) {
                if (!containsTag(tempTag)) {
                    journalTags
                        .add(tempTag)
                }
                tagListAdapter.notifyDataSetChanged()
            }
        }
        // Loading journal details here.
        if (currentJournal != null) {
            try {
                emojiDrawable = ContextCompat.getDrawable(
                    applicationContext,
                    StickerResources.getDrawableId
                        (applicationContext, currentJournal?.emoji)
                )
            } catch (e: Exception) {
                emojiDrawable = ContextCompat.getDrawable(
                    applicationContext,
                    R.drawable.circle_placeholder
                )
            } finally {
                selectedEmoji = currentJournal?.emoji
            }
            if (emojiDrawable != null) {
                selectedStickerImageView.setImageDrawable(emojiDrawable)
                selectedStickerImageView.setVisibility(View.VISIBLE)
            }
        }
        // Reloaded from the DAO before filling the views. A null title or body becomes an empty
        // string in both the edit and the read view.
        currentJournal = (applicationContext as ApplicationContext)
            .journalDao.load(activeJournalId) as JournalEntry?
        val storedTitle: String =
            if (currentJournal?.title == null) ""
            else currentJournal?.title!!
        titleFormTextView.setText(storedTitle)
        titleEditText.setText(
            if (currentJournal?.title == null) "" else currentJournal?.title
        )
        journalBodyEditText.setText(
            if (currentJournal?.body == null) "" else currentJournal?.body
        )
        journalFormTextView.setText(
            if (currentJournal?.body == null) "" else currentJournal?.body
        )
        // The action bar shows the stored title, or the journal string when the title is null; an
        // empty title is shown as it is.
        if (supportActionBar != null) {
            val supportActionBar = supportActionBar
            supportActionBar?.setTitle(
                if (currentJournal?.title == null) getResources().getString(R.string.journal) else currentJournal?.title
            )
        }
        // A stored date replaces the time and date texts built from the onCreate moment. The time
        // here uses DateUtils.formatTime rather than formatTime12h, and selectedJournalTime itself
        // is not moved to the stored date.
        if (currentJournal?.date != null) {
            val currentDay: Date = currentJournal?.date ?: Date()
            timeTextView.setText(DateUtils.formatTime(applicationContext, currentDay))
            val journalDate: Date? = currentJournal?.date
            val dateString: String? =
                if (journalDate == null) {
                    null
                } else {
                    SimpleDateFormat(
                        "dd MMMM.yyyy", Locale.getDefault()
                    ).format(
                        journalDate
                    )
                }
            dateTextView.setText(dateString)
            // The locale override is read here straight from shared preferences, under the same
            // "global.locale.code.pref" key that the earlier block read through AppPreferences.
            val localeCode =
                applicationContext.getSharedPreferences(
                    "org.aplus.planner.prefs",
                    MODE_PRIVATE
                ).getString(
                    "global.locale.code.pref",
                    null
                )
            if (localeCode != null) {
                val journalDate2: Date? = currentJournal?.date
                val dateString2: String? =
                    if (journalDate2 == null) {
                        null
                    } else {
                        val appDefaultLocale = Locale(localeCode)
                        SimpleDateFormat(
                            "dd MMMM.yyyy", appDefaultLocale
                        ).format(
                            journalDate2
                        )
                    }
                dateTextView.setText(dateString2)
            }
        }
        // With the extra absent or true, showEmojiSheet runs, but it expands the sheet only when
        // isReadView is false and no title extra was passed. So a brand-new entry opened without a
        // title gets the sticker sheet. An existing entry in read mode does not, and neither does
        // any launch with the extra set to false.
        if (intent.getBooleanExtra("journal_launched_in_read_view", true)) {
            showEmojiSheet()
        }

        // Showing fonts preference.
        val selectedJournalFont =
            applicationContext.getSharedPreferences(
                "org.aplus.planner.prefs",
                MODE_PRIVATE
            ).getString(
                "journal_font_pref",
                null
            )
        // The stored key names an asset under fonts/ with a .ttf suffix, e.g. key "abc" loads
        // "fonts/abc.ttf". It is applied to both views of the title pair and of the body pair.
        if (selectedJournalFont != null) {
            val fontName = String.format(
                Locale.ENGLISH, "fonts/%s.ttf", *arrayOf(selectedJournalFont)
            )
            journalFormTextView.setTypeface(Typeface.createFromAsset(assets, fontName))
            journalBodyEditText.setTypeface(Typeface.createFromAsset(assets, fontName))
            titleFormTextView.setTypeface(Typeface.createFromAsset(assets, fontName))
            titleEditText.setTypeface(Typeface.createFromAsset(assets, fontName))
        }
    }

    @Subscribe
    fun onJournalTagEvent(journalTagEvent: IndexedValueEvent) {
        val value = journalTagEvent.value
        val index = journalTagEvent.index
        if (index == 1920) {
            // containsTag guards only the in-memory list. The JournalTag insert below runs every
            // time with a new random id, so adding an already listed tag again stores another link
            // row for it.
            if (!containsTag(value)) journalTags.add(value)
            tagListAdapter.notifyDataSetChanged()
            // save the tag here.
            val journalTag = JournalTag(
                abs(
                    Random()
                        .nextLong()
                ), value.id, activeJournalId
            )
            (applicationContext as ApplicationContext)
                .journalTagDao
                .insertOrReplace(journalTag)
        } else if (index == 1921) {
            // The in-memory removal relies on Tag.equals through List.remove. The stored side
            // deletes every link row whose tag id and journal id both match, so all repeats of
            // that tag for this journal are removed.
            journalTags.remove(value)
            tagListAdapter.notifyDataSetChanged()
            // get the tag and delete tag.
            val builder = (applicationContext as ApplicationContext)
                .journalTagDao
                .queryBuilder()
            // The delete query matches link rows on tag id within this journal.
            builder.where(
                JournalTagDao
                    .Properties.TagId.eq(
                        value.id
                    ),
                JournalTagDao
                    .Properties.JournalId.eq(
                        activeJournalId
                    )
            )
            for (temp in builder.list()) {
                val tag =
                    temp as JournalTag
                (applicationContext as ApplicationContext)
                    .journalTagDao.delete(tag)
            }
        }
    }

    /**
     * Applies the chosen font file to all four title and body views and saves its key as
     * "journal_font_pref" for the next onCreate. It then marks as selected only the options whose
     * key equals it ignoring case. index must be valid for fontList.
     */
    override fun onFontSelected(index: Int) {
        val clickedItem = fontList[index]
        val selectedFont: String = clickedItem.key
        val fontName = String.format(
            Locale.ENGLISH, "fonts/%s.ttf", *arrayOf(selectedFont)
        )
        journalFormTextView.setTypeface(Typeface.createFromAsset(assets, fontName))
        journalBodyEditText.setTypeface(Typeface.createFromAsset(assets, fontName))
        titleFormTextView.setTypeface(Typeface.createFromAsset(assets, fontName))
        titleEditText.setTypeface(Typeface.createFromAsset(assets, fontName))
        val sharedPreferencesEditor = applicationContext
            .getSharedPreferences(
                "org.aplus.planner.prefs",
                MODE_PRIVATE
            ).edit()
        sharedPreferencesEditor.putString(
            "journal_font_pref",
            selectedFont
        ).apply()
        for (option in fontList) {
            option.selected = selectedFont.equals(option.key, ignoreCase = true)
        }
        fontsAdapter.notifyDataSetChanged()
    }

    /**
     * A null selectedTime keeps the current selectedJournalTime, which is the onCreate moment
     * unless an earlier event replaced it. That value is still formatted and written as the
     * entry's date.
     */
    @Subscribe
    fun onTimeSetEvent(timeSelectedEvent: TaskTimeSelectedEvent) {
        val newTime = timeSelectedEvent.selectedTime
        if (newTime != null) {
            selectedJournalTime = newTime
        }
        val timeStr = DateUtils.formatTime12h(applicationContext, selectedJournalTime)
        timeTextView.setText(timeStr)
        val journal = currentJournal
        if (journal != null) {
            journal.date = selectedJournalTime.time
            (applicationContext as ApplicationContext)
                .journalDao
                .insertOrReplace(currentJournal)
        }
    }

    /**
     * resultCode is never checked; success is judged by what actually arrived. The progress bar is
     * hidden first for every request code.
     */
    override fun onActivityResult(
        requestCode: Int, resultCode: Int,
        data: Intent?
    ) {
        progressBar.setVisibility(View.GONE)
        super.onActivityResult(requestCode, resultCode, data)
        // A camera result counts only when the target file now has bytes. A cancelled capture
        // leaves it empty, so the check fails, and since 1233 is not 1203 nothing else runs.
        if (pendingImageFile != null && pendingImageFile!!.length() > 0) {
            if (requestCode == 1233) {
                // Camera images are stored with type "uuid". loadCapturedImage then finds the file
                // by imageFileName in the Pictures directory and does not read absolutePath for
                // that type.
                val journalImage =
                    JournalImage()
                journalImage.imageId =
                    abs(Random().nextLong())
                journalImage.imageFileName = pendingImageFile?.name
                journalImage.journalId = activeJournalId
                journalImage.absolutePath = pendingImageFile?.name
                journalImage.type = "uuid"
                (applicationContext as ApplicationContext)
                    .journalImageDao
                    .insertOrReplace(journalImage)
                addCapturedImage(journalImage)
                return
            }
        }

        // A cancelled gallery pick also lands here with data null, which shows the snackbar.
        // Duration 0 is Snackbar.LENGTH_LONG, and the retry action is a JournalMediaClickListener
        // with 0.
        if (requestCode == 1203) {
            if (data == null) {
                val snackbar = Snackbar.make(
                    findViewById<View>(R.id.journal_parent_scroll_view),
                    resources.getString(R.string.gallery_image_load_error),
                    0
                )
                snackbar.setAction(
                    resources.getString(R.string.try_again_msg),
                    JournalMediaClickListener(
                        this,
                        0
                    )
                )
                snackbar.setActionTextColor(
                    ContextCompat.getColor(applicationContext, R.color.wellness)
                )
                snackbar.show()
            } else {
                // Gallery images are stored with type "uri" and the full path, which
                // loadCapturedImage reads back through absolutePath. An empty resulting file
                // returns with no row and no message. An IOException or NullPointerException while
                // getting or reading the file shows the load-error toast.
                try {
                    pendingImageFile =
                        a1_2.s(applicationContext, data.data)
                    val length = pendingImageFile!!.length()
                    if (length < 1) {
                        return
                    }
                    val journalImage =
                        JournalImage()
                    journalImage.imageId =
                        abs(Random().nextLong())
                    journalImage.imageFileName = pendingImageFile?.name
                    journalImage.journalId = activeJournalId
                    journalImage.absolutePath = pendingImageFile?.path
                    journalImage.type = "uri"
                    (applicationContext as ApplicationContext)
                        .journalImageDao
                        .insertOrReplace(journalImage)
                    addCapturedImage(journalImage)
                } catch (ex: IOException) {
                    ex.printStackTrace()
                    Toast.makeText(
                        applicationContext, resources.getString(R.string.gallery_image_load_error),
                        Toast.LENGTH_SHORT
                    ).show()
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                    Toast.makeText(
                        applicationContext, resources.getString(R.string.gallery_image_load_error),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    /**
     * Writes -1 under "active_journal_id_pref" so the next onCreate does not reopen this entry. It
     * then starts WellnessMainActivity on dashboard index 0 and finishes, without calling the
     * superclass back handling.
     */
    override fun onBackPressed() {
        // reset the last editing ID.if present.
        applicationContext.getSharedPreferences("org.aplus.planner.prefs", MODE_PRIVATE)
            .edit()
            .putLong("active_journal_id_pref", -1L)
            .apply()
        val intent = Intent(this, WellnessMainActivity::class.java)
        intent.putExtra("dashboard_fragment_index_key", 0)
        startActivity(intent)
        finish()
    }

    /**
     * The home button takes the same exit as onBackPressed. The method returns true for every
     * item, so no menu item reaches the superclass handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            // reset the last editing ID.if present.
            applicationContext.getSharedPreferences("org.aplus.planner.prefs", MODE_PRIVATE)
                .edit()
                .putLong("active_journal_id_pref", -1L)
                .apply()
            val intent = Intent(this, WellnessMainActivity::class.java)
            intent.putExtra("dashboard_fragment_index_key", 0)
            startActivity(intent)
            finish()
        }
        return true
    }

    /**
     * Granted request 1232 launches the camera. An empty grantResults, which Android delivers when
     * a request is interrupted, falls through every branch to the generic denied toast. So do a
     * denied camera request and any other request code.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(
            requestCode, permissions, grantResults
        )
        progressBar.setVisibility(View.GONE)
        // Code 1201 is the audio permission.
        if (requestCode == 1201 && grantResults.isNotEmpty()
            && grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) {
            openAudioMetadata()
        } else if (requestCode == 1201
            && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_DENIED
        ) {
            // A denied audio request shows a dialog built from the audio denial strings; its
            // buttons use ConfirmDialogListener with 5 and DialogCancelListener with 2.
            val dialogBuilder = AlertDialog.Builder(this)
            val dialogTitle = resources.getString(R.string.audio_permission_denied_dialog_msg)
            dialogBuilder.setTitle(dialogTitle)
            dialogBuilder.setMessage(resources.getString(R.string.audio_permission_denied_dialog_details))
            dialogBuilder.setPositiveButton(
                resources.getString(R.string.okay),
                ConfirmDialogListener(
                    this,
                    5
                )
            )
            dialogBuilder.setNegativeButton(
                resources.getString(R.string.cancel),
                DialogCancelListener(
                    2
                )
            )
            dialogBuilder.setIcon(ContextCompat.getDrawable(applicationContext, R.drawable.audio_icon))
            dialogBuilder.create().show()
        } else if (requestCode == 1232 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            launchCamera()
        } else {
            Toast.makeText(
                applicationContext, resources.getString(R.string.permission_denied),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Runs on every start, not only the first. The registration check keeps repeated starts from
     * registering twice. Emojis are seeded, a TaskRunner is queued, and the edit click listener is
     * set again, replacing the previous one.
     */
    override fun onStart() {
        super.onStart()
        try {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
            seedEmojis()
            // An entry with recordings but an empty title field gets the recording string as its
            // title, both in the read view and in the stored row. The edit text stays empty, so
            // this runs again on each start until a title is typed.
            if (journalAudioList.size > 0 && titleEditText
                    .text.toString().length == 0
            ) {
                // update title.
                val journal =
                    (applicationContext as ApplicationContext)
                        .journalDao
                        .load(activeJournalId) as JournalEntry?
                if (journal != null) {
                    titleFormTextView.setText(getString(R.string.recording))
                    journal.title = getString(R.string.recording)
                    (applicationContext as ApplicationContext)
                        .journalDao
                        .insertOrReplace(journal)
                }
            }
        } catch (ex: Exception) {
            // Any exception from registering, seeding or the title update is only logged, so the
            // TaskRunner and the edit listener below are still set up.
            ex.printStackTrace()
        }
        // The TaskRunner gets this activity and the "Journaling" label, and is queued on the
        // shared executor each time the screen starts.
        val executorService = applicationContext
            .applicationContext as ApplicationContext
        (executorService.executorService as ThreadPoolExecutor).execute(TaskRunner(this, "Journaling"))
        // The edit action turns the read view into the edit layout with isReadView false.
        editJournalActionView.setOnClickListener {
        writeItDownTitleTextView.setVisibility(View.VISIBLE)
        journalBodyEditText.setVisibility(View.VISIBLE)
        journalFormTextView.setVisibility(View.GONE)
        titleFormTextView.setVisibility(View.GONE)
        editJournalActionView.setVisibility(View.GONE)

        titleEditText.setVisibility(View.VISIBLE)
        deleteJournalActionView.setVisibility(View.GONE)
        saveButton.setVisibility(View.VISIBLE)
        // requestFocus puts the cursor in the title; callOnClick runs a click listener only if one
        // is attached to titleEditText.
        titleEditText.requestFocus()
        titleEditText.callOnClick()
        journalEditToolsBar.setVisibility(View.VISIBLE)
        this.isReadView = false
        }
    }

    override fun onStop() {
        super.onStop()
        // Clears the active id whenever the screen stops, including right after openAudioMetadata
        // stores it, except when the screen is only being recreated for a configuration change.
        if (!isChangingConfigurations) {
            applicationContext.getSharedPreferences("org.aplus.planner.prefs", MODE_PRIVATE)
                .edit()
                .putLong("active_journal_id_pref", -1L)
                .apply()
        }
    }

    /**
     * Unregistering happens only here, not in onStop, so events such as JournalImagesSavedEvent
     * still reach a form that is stopped but not destroyed. Any exception from unregister is
     * swallowed.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            EventBus.getDefault().unregister(this)
        } catch (ex: Exception) {
        }
    }

    /**
     * Resets the emoji table whenever it holds fewer than 50 rows. Every row is deleted and a
     * fixed set of 99 rows is written, with ids 1 to 6 and 8 to 100. Once seeded, later starts
     * skip the block until the count drops below 50 again. It is called from onStart, so these
     * writes run on the main thread.
     */
    fun seedEmojis() {
        if ((applicationContext as ApplicationContext)
                .emojiStorageDao.count() < 50
        ) {
            val dao = (applicationContext as ApplicationContext)
                .emojiStorageDao
            dao.deleteAll()
            dao.insertOrReplace(Emoji(1L, "Happy Face", "\ud83d\ude00"))
            dao.insertOrReplace(Emoji(2L, "Smiling Face", "\u263a\ufe0f"))
            dao.insertOrReplace(Emoji(3L, "Sad but Relieved Face", "\ud83d\ude25"))
            dao.insertOrReplace(Emoji(4L, "Worried Face", "\ud83d\ude1f"))
            dao.insertOrReplace(Emoji(5L, "Pensive Face", "\ud83d\ude14"))
            dao.insertOrReplace(Emoji(6L, "Loudly Crying Face", "\ud83d\ude2d"))
            dao.insertOrReplace(Emoji(8L, "Angry Face", "\ud83d\ude20"))
            dao.insertOrReplace(Emoji(9L, "Pouting Face", "\ud83d\ude21"))
            dao.insertOrReplace(Emoji(10L, "Confused Face", "\ud83d\ude15"))
            dao.insertOrReplace(Emoji(11L, "Exploding Head", "\ud83e\udd2f"))
            dao.insertOrReplace(Emoji(12L, "Astonished Face", "\ud83d\ude32"))
            dao.insertOrReplace(Emoji(13L, "Face with Open Mouth", "\ud83d\ude2e"))
            dao.insertOrReplace(Emoji(14L, "Smiling Face with Hearts", "\ud83e\udd70"))
            dao.insertOrReplace(Emoji(15L, "Yawning Face", "\ud83e\udd71"))
            dao.insertOrReplace(Emoji(16L, "Santa Claus", "\ud83c\udf85"))
            dao.insertOrReplace(Emoji(17L, "Nerd Face", "\ud83e\udd13"))
            dao.insertOrReplace(Emoji(18L, "Smiling Face with Sunglasses", "\ud83d\ude0e"))
            dao.insertOrReplace(Emoji(19L, "Sleeping Face", "\ud83d\ude34"))
            dao.insertOrReplace(Emoji(20L, "Face with Thermometer", "\ud83e\udd12"))
            dao.insertOrReplace(Emoji(21L, "Thinking Face", "\ud83e\udd14"))
            dao.insertOrReplace(Emoji(22L, "Hugging Face", "\ud83e\udd17"))
            dao.insertOrReplace(Emoji(23L, "Face with Hand Over Mouth", "\ud83e\udd2d"))
            dao.insertOrReplace(Emoji(24L, "Smiling Face with Halo", "\ud83d\ude07"))
            dao.insertOrReplace(Emoji(25L, "Baby Angel", "\ud83d\udc7c"))
            dao.insertOrReplace(Emoji(26L, "Pile of Poo", "\ud83d\udca9"))
            dao.insertOrReplace(Emoji(27L, "Speak-No-Evil Monkey", "\ud83d\ude4a"))
            dao.insertOrReplace(Emoji(28L, "Hear-No-Evil Monkey", "\ud83d\ude49"))
            dao.insertOrReplace(Emoji(29L, "Man Supervillain", "\ud83e\uddb9\u200d\u2642\ufe0f"))
            dao.insertOrReplace(Emoji(30L, "Woman Supervillain", "\ud83e\uddb9\u200d\u2640\ufe0f"))
            dao.insertOrReplace(Emoji(31L, "Smiling Face with Horns", "\ud83d\ude08"))
            dao.insertOrReplace(Emoji(32L, "Partying Face", "\ud83e\udd73"))
            dao.insertOrReplace(Emoji(33L, "Owl", "\ud83e\udd89"))
            dao.insertOrReplace(
                Emoji(
                    34L,
                    "Folded Hands: Light Skin Tone",
                    "\ud83d\ude4f\ud83c\udffb"
                )
            )
            dao.insertOrReplace(Emoji(35L, "Broken Heart", "\ud83d\udc94"))
            dao.insertOrReplace(Emoji(36L, "Soccer Ball", "\u26bd"))
            dao.insertOrReplace(Emoji(37L, "Fire", "\ud83d\udd25"))
            dao.insertOrReplace(
                Emoji(
                    38L,
                    "Rolling on the Floor Laughing\nEmoji Meaning",
                    "\ud83e\udd23"
                )
            )
            dao.insertOrReplace(Emoji(39L, "Cat with Tears of Joy", "\ud83d\ude39"))
            dao.insertOrReplace(Emoji(40L, "Christmas Tree", "\ud83c\udf84"))
            dao.insertOrReplace(Emoji(41L, "Red Heart", "\u2764\ufe0f"))
            dao.insertOrReplace(Emoji(42L, "Camping", "\ud83c\udfd5\ufe0f"))
            dao.insertOrReplace(Emoji(43L, "Zany Face", "\ud83e\udd2a"))
            dao.insertOrReplace(Emoji(44L, "Flushed Face", "\ud83d\ude33"))
            dao.insertOrReplace(Emoji(45L, "Grinning Cat", "\ud83d\ude3a"))
            dao.insertOrReplace(Emoji(46L, "", "\ud83d\ude38"))
            dao.insertOrReplace(Emoji(47L, "", "\ud83d\udc4b"))
            dao.insertOrReplace(Emoji(48L, "", "\ud83e\udd1a"))
            dao.insertOrReplace(Emoji(49L, "", "\ud83d\udd96"))
            dao.insertOrReplace(Emoji(50L, "", "\ud83d\udc4a"))
            dao.insertOrReplace(Emoji(51L, "", "\u270a"))
            dao.insertOrReplace(Emoji(52L, "", "\ud83e\udd18"))
            dao.insertOrReplace(Emoji(53L, "", "\ud83d\udc85"))
            dao.insertOrReplace(Emoji(54L, "", "\u26bd"))
            dao.insertOrReplace(Emoji(55L, "", "\ud83c\udfc6"))
            dao.insertOrReplace(Emoji(56L, "", "\ud83e\udd45"))
            dao.insertOrReplace(Emoji(57L, "", "\u26f7\ufe0f"))
            dao.insertOrReplace(Emoji(58L, "", "\ud83c\udf28\ufe0f"))
            dao.insertOrReplace(Emoji(59L, "", "\ud83c\udfc5"))
            dao.insertOrReplace(Emoji(60L, "", "\ud83e\udd47"))
            dao.insertOrReplace(Emoji(61L, "", "\ud83e\udd49"))
            dao.insertOrReplace(Emoji(62L, "", "\ud83c\udfc8"))
            dao.insertOrReplace(Emoji(63L, "", "\ud83d\udce3"))
            dao.insertOrReplace(Emoji(64L, "", "\ud83c\udf7f"))
            dao.insertOrReplace(Emoji(65L, "", "\ud83c\udf55"))
            dao.insertOrReplace(Emoji(66L, "", "\ud83d\udcfa"))
            dao.insertOrReplace(Emoji(67L, "", "\u2603\ufe0f"))
            dao.insertOrReplace(Emoji(68L, "", "\ud83e\udd76"))
            dao.insertOrReplace(Emoji(69L, "", "\ud83d\udc9c"))
            dao.insertOrReplace(Emoji(70L, "", "\ud83e\udde1"))
            dao.insertOrReplace(Emoji(71L, "", "\ud83d\udc99"))
            dao.insertOrReplace(Emoji(72L, "", "\ud83e\udd0d"))
            dao.insertOrReplace(Emoji(73L, "", "\ud83d\udda4"))
            dao.insertOrReplace(Emoji(74L, "", "\ud83d\udc76"))
            dao.insertOrReplace(Emoji(75L, "", "\ud83d\udc75"))
            dao.insertOrReplace(Emoji(76L, "", "\ud83e\udd30"))
            dao.insertOrReplace(Emoji(77L, "", "\ud83d\udc68\u200d\ud83d\udc69\u200d\ud83d\udc67"))
            dao.insertOrReplace(Emoji(78L, "", "\ud83c\udf3c"))
            dao.insertOrReplace(Emoji(79L, "", "\ud83d\udc84"))
            dao.insertOrReplace(Emoji(80L, "", "\ud83d\udcda"))
            dao.insertOrReplace(Emoji(81L, "", "\ud83d\udcd3"))
            dao.insertOrReplace(Emoji(82L, "", "\ud83d\udcbb"))
            dao.insertOrReplace(Emoji(83L, "", "\ud83c\udf52"))
            dao.insertOrReplace(Emoji(84L, "", "\ud83c\udf51"))
            dao.insertOrReplace(Emoji(85L, "", "\ud83e\udd5e"))
            dao.insertOrReplace(Emoji(86L, "", "\ud83c\udf46"))
            dao.insertOrReplace(Emoji(87L, "", "\ud83e\udde0"))
            dao.insertOrReplace(Emoji(88L, "", "\ud83e\udd5c"))
            dao.insertOrReplace(Emoji(89L, "", "\ud83d\udca6"))
            dao.insertOrReplace(Emoji(90L, "", "\ud83e\udd11"))
            dao.insertOrReplace(Emoji(91L, "", "\ud83c\udfc3"))
            dao.insertOrReplace(Emoji(92L, "", "\ud83c\udfea"))
            dao.insertOrReplace(Emoji(93L, "", "\ud83c\udfec"))
            dao.insertOrReplace(Emoji(94L, "", "\ud83c\udf81"))
            dao.insertOrReplace(Emoji(95L, "", "\ud83d\udcb0"))
            dao.insertOrReplace(Emoji(96L, "", "\ud83d\udcb5"))
            dao.insertOrReplace(Emoji(97L, "", "\ud83d\udcb8"))
            dao.insertOrReplace(Emoji(98L, "", "\ud83d\udcb3"))
            dao.insertOrReplace(Emoji(99L, "", "\ud83e\uddfe"))
            dao.insertOrReplace(Emoji(100L, "", "\ud83d\uded2"))
        }
    }

    /**
     * Finds the file for an image row by its type and posts a loader to the view. Rows of type
     * "uuid" use imageFileName inside the Pictures directory, and rows of type "uri" use
     * absolutePath; any other type returns. A zero length, which File.length also reports for a
     * missing file, deletes the row from journalImageDao and returns without loading.
     */
    fun loadCapturedImage(
        journalImage: JournalImage,
        journalImageView: ImageView
    ) {
        val imageLoader: Runnable
        if (journalImage.type == "uuid") {
            val name = journalImage.imageFileName
            // A null or empty name returns without deleting the row, unlike the empty-file case
            // below.
            if (name == null || name.length <= 0) {
                return
            }
            val imageFile = File(
                getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                name
            )
            if (imageFile.length() == 0L) {
                (applicationContext as ApplicationContext)
                    .journalImageDao
                    .delete(journalImage)
                return
            }
            imageLoader = ViewImageLoader(
                journalImageView,
                imageFile,
                1
            )
        } else if (journalImage.type == "uri") {
            val absolutePath = journalImage.absolutePath
            val imageFile = File(absolutePath)
            if (imageFile.length() == 0L) {
                // remove the image from DB.
                (applicationContext as ApplicationContext)
                    .journalImageDao
                    .delete(journalImage)
                return
            }
            imageLoader = FileImageLoader(
                journalImageView,
                imageFile,
                1
            )
        } else {
            return
        }
        // View.post runs the loader on the main thread; if the view is not attached yet, it runs
        // once the view attaches.
        journalImageView.post(imageLoader)
    }

    /**
     * Stores the active id under "active_journal_id_pref", then opens AudioMetadataActivity with
     * the journal id, an origin tag and a title. The title is the entry's title, or, when it is
     * null, the current weekday name from pattern "EEEE" in the device locale. The form finishes
     * afterwards.
     */
    fun openAudioMetadata() {
        val applicationContext = applicationContext
        applicationContext.getSharedPreferences("org.aplus.planner.prefs", MODE_PRIVATE)
            .edit()
            .putLong("active_journal_id_pref", activeJournalId)
            .apply()
        progressBar.setVisibility(View.GONE)
        val journalId = activeJournalId
        val title = currentJournal?.title
        val date = SimpleDateFormat(
            "EEEE", Locale.getDefault()
        ).format(
            Calendar.getInstance().time
        )
        val audioMetadataActivityIntent = Intent(
            applicationContext,
            AudioMetadataActivity::class.java
        )
        audioMetadataActivityIntent.putExtra(
            "journal_id_key",
            journalId
        )
            .putExtra("audio_origin_activity_name_key", "journal_origin_view_key")
            .putExtra("title.key", title ?: date)
        startActivity(audioMetadataActivityIntent)
        finish()
    }

    @Subscribe
    fun onJournalImagesSavedEvent(event: JournalImagesSavedEvent) {
        // Each saved-images event starts another background load through loadCapturedImages.
        loadCapturedImages()
    }

    /**
     * JournalImageLoader reads the images for activeJournalId on the shared executor and hands
     * them to the callback. The callback posts a TaskRunnable with code 13, the activity and the
     * list through runOnUiThread, so the view changes run on the main thread.
     */
    fun loadCapturedImages() {
        val executor = (
            applicationContext as ApplicationContext
            ).executorService
        (executor as ThreadPoolExecutor).execute(
            JournalImageLoader(
                applicationContext,
                activeJournalId,
                object : JournalImageLoader.ImagesCallback {
                    override fun onImagesLoaded(images: List<JournalImage>) {
                        val activity: Activity = this@JournalFormActivity
                        activity.runOnUiThread(
                            TaskRunnable(
                                13,
                                activity, images
                            )
                        )
                    }
                })
        )
    }

    // Opens the sticker selector for a journal that is being written without a passed title.
    fun showEmojiSheet() {
        if (!isReadView && intent.getStringExtra("journal_title_key") == null) {
            emojiSelectorBottomSheetBehaviour.setState(BottomSheetBehavior.STATE_EXPANDED)
            bottomSheetCoverView.setVisibility(View.VISIBLE)
            return
        }
    }

    companion object {
        /**
         * Both constants are 0, and REQUEST_CODE is defined from DEFAULT_FLAG, so the two always
         * match.
         */
        const val DEFAULT_FLAG: Int = 0
        // The image loaders read the companion under this name.
        const val REQUEST_CODE: Int = DEFAULT_FLAG
    }
}
