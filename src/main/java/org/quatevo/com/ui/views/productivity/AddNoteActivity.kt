/*
 * Runs the screen for creating or editing one note and keeps every attachment tied to a single
 * note id. onCreate resolves that id from a stored "active note" preference, an intent extra, or a
 * new random value, then loads or creates the Note row. It fills shared lists that the adapters
 * display: voice notes are queried at once, while images, scribbles and task lists load on the
 * executor and are posted back to the UI thread. Camera and gallery results become NoteImage rows
 * in onActivityResult, and the chosen font is saved to preferences. onStop and onBackPressed reset
 * the active id to -1.
 */
package org.quatevo.com.ui.views.productivity

import app.adapters.NoteAudioListAdapter as NoteAudioAdapter
import app.adapters.NoteImageAdapter
import app.adapters.ScribbleListAdapter
import app.adapters.TaskAdapter
import app.adapters.TaskListAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.y_2
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.WindowInsetsControllerCompat
import androidx.emoji2.text.h_2
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DividerItemDecoration
import org.greenrobot.eventbus.EventBus
import androidx.appcompat.app.AppCompatActivity as ActivityHolder
import app.productivity.listeners.AddNoteDataCallback
import com.google.android.gms.internal.measurement.a1_2
import com.google.android.gms.internal.measurement.FontOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.card.MaterialCardView
import com.google.android.material.snackbar.Snackbar
import app.ui.listeners2.DialogButtonListener
import executor.DispatchRunnable2
import app.journal2.FontAdapter
import app.db.task.DataRecord
import app.db.task.Note
import app.db.task.NoteImage
import app.db.task.Task
import app.db.task.TaskList
import app.productivity.listeners.AddNoteClickListener
import app.productivity.listeners.AddNoteOptionsListener
import app.productivity.listeners.AddNoteTaskClickListener
import app.productivity.listeners.AddNoteDeleteDialogListener as AudioItemListener
import app.productivity.listeners.NoteActionListener
import app.productivity.listeners.NoteBodyTextWatcher
import app.productivity.listeners.AddNoteDataCallback as NoteImagesLoadedCallback
import app.productivity.listeners.NoteSaveListener
import app.productivity.listeners.AddNoteListCallback as NoteScribblesLoadedCallback
import app.productivity.listeners.NoteToolbarListener
import app.productivity.listeners.DialogButtonListener as PermissionDialogListener
import app.productivity.listeners.TitleTextWatcher
import model2.KeyValueOption
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.database.greendao.entites.productivity.NoteVoiceNoteDao
import org.quatevo.com.ui.views.wellness.journal.AudioCaptureActivity
import org.quatevo.com.ui.views.wellness.journal.ImagePreviewActivity
import app.prefs.AppPreferences
import app.tasks.ChecklistTasksLoader
import app.tasks.FilterNonEmptyTaskListsTask
import app.tasks.LoadNoteImagesTask
import app.tasks.LoadNoteScribblesTask
import app.auth.ThemeHelper
import java.io.File
import java.io.IOException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Random
import java.util.UUID

/**
 * Handles click callbacks for its own image, scribble, font and task-list adapters, plus the
 * filtered-task-list result. onCreate passes `this` to each of those adapters and to the filter
 * task.
 */
class AddNoteActivity : ActivityHolder(),
    NoteImageAdapter.OnImageClickListener,
    ScribbleListAdapter.OnImageClickListener,
    FontAdapter.OnFontSelectedListener, FilterNonEmptyTaskListsTask.TaskListsCallback,
    TaskListAdapter.OnTaskListClickListener {

    /**
     * Views are bound in onCreate after setContentView; reading any of these lateinit fields
     * before that throws UninitializedPropertyAccessException.
     */
    lateinit var closeNoteForm: ImageView
    lateinit var scribbleImageView: ImageView
    lateinit var addTaskView: ImageView
    lateinit var saveButton: ImageView
    lateinit var dateTextView: TextView
    lateinit var titleEditText: EditText
    lateinit var noteBodyEditText: EditText
    lateinit var noteStyleView: ImageView
    lateinit var progressBar: ProgressBar
    lateinit var addImageView: ImageView
    /**
     * Built in onCreate from the task-list dialog layout, with one listener on each of its two
     * action views.
     */
    lateinit var alertDialog: AlertDialog


    lateinit var fontsRecyclerView: RecyclerView
    lateinit var taskListsRecyclerView: RecyclerView
    lateinit var taskListsAdapter: TaskListAdapter

    /**
     * Both bottom sheets start hidden, set in onCreate right after their behaviors are obtained.
     */
    lateinit var fontsBottomSheetBehavior: BottomSheetBehavior<*>
    lateinit var fontsBottomSheetView: View

    lateinit var taskListsBottomSheetBehavior: BottomSheetBehavior<*>
    lateinit var acceptFontsBottomSheetView: ImageView
    lateinit var fontsAdapter: FontAdapter
    /**
     * The adapter holds this same list, so each change here must be followed by
     * fontsAdapter.notifyDataSetChanged(). It is filled once in onCreate, and its selected flags
     * are rewritten in onFontSelected.
     */
    val fontOptions =  ArrayList<KeyValueOption>()
    lateinit var addAudioView: View
    lateinit var cameraAddView: View

    lateinit var capturedImagesRecyclerView: RecyclerView
    lateinit var noteTasksRecyclerView: RecyclerView
    lateinit var noteTasksAdapter: TaskAdapter

    lateinit var capturedAudioRecyclerView: RecyclerView
    lateinit var scribbleRecyclerView: RecyclerView

    lateinit var noteAudioListAdapter: NoteAudioAdapter

    lateinit var imagesListAdapter: NoteImageAdapter
    lateinit var scribbleListAdapter: ScribbleListAdapter

    lateinit var capturedAudioContainerView: View
    lateinit var capturedImagesContainerView: View
    lateinit var scribblesContainerView: View

    /**
     * prepareCaptureFile sets this before a camera or picker launch, and onActivityResult reads
     * it. The gallery branch replaces it with a different file.
     */
    var captureFile: File? = null
    var captureUri: Uri? = null

    /**
     * Holds the time the screen was created. It sets the first date label, which a stored note
     * date then overrides.
     */
    lateinit var currentDate: Calendar
    /**
     * Keys every child row (images, voice notes, scribbles) and the Note itself. Zero only until
     * onCreate resolves it; -1 is the "no active note" sentinel in preferences.
     */
    var noteId: Long = 0
    /**
     * Selects the checklist whose tasks loadTaskLists fetches. It stays empty until set from the
     * stored note or from a tapped task list.
     */
    var checklistUuid: String = ""

    var currentNote: Note? = null

    @JvmField val audioNotes = ArrayList<Any>()

    @JvmField val imageNotes = ArrayList<NoteImage>()

    /**
     * Shared with scribbleListAdapter. onImageClicked indexes into it, and onBackPressed checks
     * whether it is empty.
     */
    val scribbleNotes = ArrayList<DataRecord>()
    /**
     * Shared with taskListsAdapter. It is cleared in onCreate before the filter task runs, so the
     * list starts empty for each new activity.
     */
    @JvmField val tasklists = ArrayList<TaskList>()
    /**
     * Shared with noteTasksAdapter. onTaskListClick clears it before reloading tasks for the newly
     * chosen checklist.
     */
    val noteTasks = ArrayList<Task>()
    val noteTasklist = TaskList()

    companion object {
        const val ZERO_VALUE = 0

    }

    /**
     * The card view is ignored; position must be a valid index into tasklists. Clearing noteTasks
     * first means the old checklist's tasks are gone before the new load result arrives on the UI
     * thread.
     */
    override fun onTaskListClick(cardView: MaterialCardView?, position: Int) {
        noteTasks.clear()
        checklistUuid = tasklists[position].uuid
        loadTaskLists()
    }

    /**
     * Each font key maps to an asset path. For example, key "serif" becomes "fonts/serif.ttf".
     * Locale.ENGLISH keeps that path the same under any device locale. Typeface.createFromAsset
     * throws a RuntimeException if no such asset exists.
     */
    override fun onFontSelected(position: Int) {
        val selectedOption = fontOptions[position]

        noteBodyEditText.typeface = Typeface.createFromAsset(assets, String.format(
            Locale.ENGLISH, "fonts/%s.ttf", selectedOption.key))
        titleEditText.typeface = Typeface.createFromAsset(assets, String.format(
            Locale.ENGLISH, "fonts/%s.ttf", selectedOption.key))
        dateTextView.typeface = Typeface.createFromAsset(assets, String.format(
            Locale.ENGLISH, "fonts/%s.ttf", selectedOption.key))

        // Saving the key lets onCreate restore the same typeface the next time the form opens.
        // apply() writes asynchronously.
        applicationContext.getSharedPreferences(
            "org.aplus.planner.prefs", Context.MODE_PRIVATE
        )
            .edit()
            .putString("note_font_pref", selectedOption.key)
            .apply()

        // Matching is case-insensitive, and every option whose key equals the chosen one is
        // flagged. Two options with the same key would both show as selected.
        val iterator: Iterator<KeyValueOption> = fontOptions.iterator()
        while (iterator.hasNext()) {
            val fontOption = iterator.next()
            if (selectedOption.key.equals(fontOption.key, true)) {
                fontOption.selected = true
            } else {
                fontOption.selected = false
            }
        }

        fontsAdapter.notifyDataSetChanged()
    }

    /**
     * Opens the preview for a photo by its database id and passes the note id and an origin marker
     * along. The form then finishes, so coming back needs a new instance of this activity.
     */
    override fun onImageClick(position: Int) {
        val noteImage = imageNotes[position]
        val imageIntent = Intent(applicationContext, ImagePreviewActivity::class.java)

        imageIntent.putExtra("note_image_db_id", noteImage.id)

        imageIntent.putExtra("note_id_key", noteId)

        imageIntent.putExtra("is_scribble", false)

        imageIntent.putExtra("origin_key", "note_form_origin")
        startActivity(imageIntent)
        finish()
    }


    /**
     * Scribble version of onImageClick. It passes the record's localKey instead of a NoteImage id
     * and sets is_scribble to true; the form finishes afterwards here as well.
     */
    override fun onImageClicked(position: Int) {
        val scribbleRecord = scribbleNotes[position]

        val intent = Intent(applicationContext, ImagePreviewActivity::class.java)
        intent.putExtra("scribble_db_id", scribbleRecord.localKey)
        intent.putExtra("note_id_key", noteId)
        intent.putExtra("is_scribble", true)
        intent.putExtra("origin_key", "note_form_origin")
        startActivity(intent)

        finish()
    }

    /**
     * Names a fresh file with a random UUID plus ".jpg" in the app's external files directory, so
     * no capture overwrites another. The file is only named here, not created.
     */
    fun prepareCaptureFile() {
        captureFile = File(
            applicationContext.getExternalFilesDir(
                if (Environment.DIRECTORY_PICTURES  != null) Environment.DIRECTORY_PICTURES  else Environment.DIRECTORY_DOCUMENTS
            ),
            UUID.randomUUID().toString() + ".jpg"
        )


        // getUriForFile throws IllegalArgumentException when the file lies outside the paths
        // configured for that provider authority.
        captureUri = FileProvider.getUriForFile(
            applicationContext, "org.quatevo.com.planner.fileProvider",
            captureFile!!
        )
    }


    /**
     * Passes the note id and the current title, or "" when there is no note, to the recorder. The
     * form then finishes, just as with the image previews.
     */
    fun startAudioCapture() {
        progressBar.setVisibility(View.GONE)
        val id = noteId
        val str = currentNote?.title ?: ""
        val intent = Intent(applicationContext, AudioCaptureActivity::class.java)
        intent.putExtra("note_id_key", id)
        intent.putExtra("recording_title_key", str)
        intent.putExtra("audio_origin_activity_name_key", "note_origin_view_key")
        startActivity(intent)
        finish()
    }

    /**
     * The progress bar shown by launchCamera and launchImagePicker is hidden first for every
     * result, including cancellations.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        progressBar.setVisibility(View.GONE)
        super.onActivityResult(requestCode, resultCode, intent)
        // A cancelled camera leaves captureFile empty. The image picker also names a captureFile
        // that nothing writes, so its length is 0 and control falls through to the gallery check.
        val file = captureFile
        if (file != null) {
            val length = file.length()
            // 1233: photo taken with the camera into captureFile
            if (length > 0 && requestCode == 1233) {
                val noteImage = NoteImage()
                // A random id is used because the row is stored with insertOrReplace and there is
                // no database-generated key.
                noteImage.id = Math.abs(Random().nextLong())
                noteImage.fileName = captureFile?.name
                noteImage.noteId = noteId
                noteImage.path = captureFile?.name
                // Camera rows store only the file name as path and have source "uuid". Gallery
                // rows below store the full path and have source "uri".
                noteImage.source = "uuid"
                val dao = (applicationContext as ApplicationContext).noteImageDao
                dao.insertOrReplace(noteImage)
                capturedImagesContainerView.setVisibility(View.VISIBLE)
                // The row is added to the shared list only after it has been written. The
                // container is made visible because onCreate hides it until images exist.
                imageNotes.add(noteImage)
                imagesListAdapter.notifyDataSetChanged()
                return
            }
        }
        // 1203: image picked from the gallery
        if (requestCode == 1203) {
            // A null result intent shows a snackbar with an action instead of adding anything.
            if (intent == null) {
                val snackbar = Snackbar.make(findViewById(R.id.noteParentLayout), resources.getString(R.string.IDS_ERR_IMAGE_LOAD), 0)
                snackbar.setAction(
                    resources.getString(R.string.IDS_SNACK_BAR_FILE_SAVE_DIALOG_ACCEPT),
                    NoteSaveListener(this, 0)
                )
                snackbar.setActionTextColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.colorButtonAccept
                    )
                )
                snackbar.show()
                return
            }
            try {
                // The File returned by a1_2.s replaces captureFile. A zero-length result returns
                // silently, with no message.
                captureFile = a1_2.s(applicationContext, intent.data)
                val length = captureFile!!.length()
                if (length < 1) {
                    return
                }
                val noteImage = NoteImage()
                noteImage.id = Math.abs(Random().nextLong())
                noteImage.fileName = captureFile?.name
                noteImage.noteId = noteId
                noteImage.path = captureFile?.path
                noteImage.source = "uri"
                val dao = (applicationContext as ApplicationContext).noteImageDao
                dao.insertOrReplace(noteImage)
                capturedImagesContainerView.setVisibility(View.VISIBLE)
                imageNotes.add(noteImage)
                imagesListAdapter.notifyDataSetChanged()

            } catch (e: IOException) {
                // Failures are logged; nothing is added and an error message is shown.
                e.printStackTrace()
                // Only IOException is caught here.
                Toast.makeText(
                    applicationContext,
                    resources.getString(R.string.IDS_ERR_IMAGE_LOAD),
                    Toast.LENGTH_SHORT
                ).show()
            }

        }
    }


    /**
     * If the note has at least one attachment but no typed title, the stored note gets the default
     * title. A note with no attachments keeps whatever title it has.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (!audioNotes.isEmpty() || !imageNotes.isEmpty() || !scribbleNotes.isEmpty()) {
            if (titleEditText.text.toString().length == 0) {
                val noteDao = (applicationContext as ApplicationContext).noteDao
                val note = noteDao.load(noteId) as Note?
                if (note != null) {
                    note.title = getString(R.string.IDS_DEFAULT_NOTE_TITLE)

                  val dao = (applicationContext as ApplicationContext).noteDao
                    dao.insertOrReplace(note)
                }
            }
        }

        // Resetting to -1 makes the next onCreate pick its note from the intent or create a new
        // one, instead of reusing this note.
        applicationContext.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
            .edit()
            .putLong("active_note_id_pref", -1)
            .apply()

        // Returns to the dashboard and requests fragment index 2.
        val intent = Intent(applicationContext, MainProductivityDashboardActivity::class.java)

        intent.putExtra("dashboard_fragment_index_key", 2)

        startActivity(intent)
        finish()
    }

    /**
     * Order matters here: the theme must be set before setContentView, views must be bound before
     * adapters are attached, and noteId must be resolved before any load or loader task uses it.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)


        val isDarkMode = ThemeHelper.NightModeChecker.isNightMode(this)

        if (!isDarkMode) {
            setTheme(R.style.AppTheme_Light_Note_NoActionBar)
        } else {
            setTheme(R.style.AppTheme_Dark_Note_NoActionBar)
        }
        y_2.u(applicationContext)
       setContentView(R.layout.content_note_add)
        closeNoteForm = findViewById(R.id.close_note_form)
        saveButton = findViewById(R.id.note_form_save_fab)
        scribbleImageView = findViewById(R.id.scribble_image_view)
        dateTextView = findViewById(R.id.date_text_view)

        progressBar = findViewById(R.id.generic_note_form_progress_bar)
        titleEditText = findViewById(R.id.note_title_edit_text)
        noteBodyEditText = findViewById(R.id.note_body_edit_text)
        addImageView = findViewById(R.id.note_add_image_view)
        addTaskView = findViewById(R.id.note_add_task)
              findViewById<View>(R.id.note_form_container_view)
        noteTasksRecyclerView = findViewById(R.id.note_form_tasks_recycler_view)

        addAudioView = findViewById(R.id.note_form_add_audio_view)
        capturedAudioContainerView = findViewById(R.id.note_form_audio_files_card_view)

        scribblesContainerView = findViewById(R.id.note_form_scribble_card_view)

        capturedImagesContainerView = findViewById(R.id.note_form_capture_photos_card_view)
        capturedAudioRecyclerView = findViewById(R.id.note_form_audio_files_recycler_view)
        capturedImagesRecyclerView = findViewById(R.id.note_form_captured_images_recycler_view)

        scribbleRecyclerView = findViewById(R.id.note_form_scribble_recycler_view)

        findViewById<View>(R.id.note_edit_action_toolbar)

        cameraAddView = findViewById(R.id.note_camera_add_view)
        noteStyleView = findViewById(R.id.note_add_style_view)

            fontsRecyclerView = findViewById(R.id.font_options_recycler_view)
        fontsBottomSheetView = findViewById(R.id.font_selection_actions_bottom_sheet)
        // Both bottom sheets start hidden. Their STATE_HIDDEN only takes effect if the layout lets
        // them hide.
        val taskListsBottomSheetView = findViewById<View>(R.id.tasklist_selection_actions_bottom_sheet)
        taskListsBottomSheetBehavior =
            BottomSheetBehavior.from(taskListsBottomSheetView)
        fontsBottomSheetBehavior = BottomSheetBehavior.from(fontsBottomSheetView)
        fontsBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
        taskListsBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
        acceptFontsBottomSheetView = findViewById(R.id.accept_font_bottom_sheet_action)

        taskListsRecyclerView = findViewById(R.id.tasks_list_recycler_view)


        // The adapter receives the same tasklists instance, so results added to it later appear
        // after a notify.
        taskListsAdapter = TaskListAdapter(tasklists, this, this)
        taskListsRecyclerView.setAdapter(taskListsAdapter)

        taskListsRecyclerView.setLayoutManager(
            LinearLayoutManager(
                this@AddNoteActivity
            )
        )
        noteTasksRecyclerView.setLayoutManager(
            LinearLayoutManager(
                applicationContext
            )
        )
        // noteTasks is passed by reference. Task loads change the displayed rows through this
        // list.
        noteTasksAdapter = TaskAdapter(applicationContext, noteTasks)
        noteTasksRecyclerView.setAdapter(noteTasksAdapter)



        val layoutInflater = layoutInflater
        val dialogTasksListView = layoutInflater.inflate(R.layout.layout_task_list_dialog, null)

        val proceedButton = dialogTasksListView.findViewById<View>(R.id.expense_action_view)

        dialogTasksListView.findViewById<View>(R.id.income_action_view)
            .setOnClickListener(AddNoteTaskClickListener(this, 0))

        proceedButton.setOnClickListener(NoteActionListener(this, 0))
        val dialogBuilder =  AlertDialog.Builder(this)
        dialogBuilder.setView(dialogTasksListView)
        alertDialog = dialogBuilder.create()

        val dialogWindow = alertDialog.window
        if (dialogWindow != null) {
            h_2.g(0, dialogWindow)
        }
        currentDate = Calendar.getInstance()
        // All three attachment containers start hidden. Each one is shown only once its list has
        // content: audio after the query below, images when a photo is added.
        capturedImagesContainerView.setVisibility(View.GONE)
        capturedAudioContainerView.setVisibility(View.GONE)
        scribblesContainerView.setVisibility(View.GONE)

        noteAudioListAdapter = NoteAudioAdapter(audioNotes, AudioItemListener(this))
        capturedAudioRecyclerView.setAdapter(noteAudioListAdapter)
        capturedAudioRecyclerView.setLayoutManager(LinearLayoutManager(applicationContext))
        capturedAudioRecyclerView.addItemDecoration(DividerItemDecoration(applicationContext, DividerItemDecoration.VERTICAL))
        scribbleRecyclerView.addItemDecoration(DividerItemDecoration(applicationContext, DividerItemDecoration.VERTICAL))

        // The font grid uses 5 columns when the tablet resource flag is true and 3 otherwise.
        if (resources.getBoolean(R.bool.isTablet)) {

            fontsRecyclerView.setLayoutManager(GridLayoutManager(applicationContext, 5))
        } else {

            fontsRecyclerView.setLayoutManager(
                GridLayoutManager(
                    applicationContext,
                    3
                )
            )
        }

        fontsAdapter = FontAdapter(applicationContext, true, fontOptions, this)
        fontsRecyclerView.setAdapter(fontsAdapter)

        imagesListAdapter =
            NoteImageAdapter(applicationContext, imageNotes, this)
        scribbleListAdapter = ScribbleListAdapter(applicationContext, scribbleNotes, this)

        capturedImagesRecyclerView.setAdapter(imagesListAdapter)
        scribbleRecyclerView.setAdapter(scribbleListAdapter)

        scribbleRecyclerView.setLayoutManager(LinearLayoutManager(applicationContext))
        capturedImagesRecyclerView.setLayoutManager(GridLayoutManager(applicationContext, 3))

        // Pattern: hour without padding, AM/PM marker, full month name, two-digit day, year. The
        // label first uses the device locale, then a stored locale code if one exists.
        val format: DateFormat = SimpleDateFormat("h:mma, MMMM dd, yyyy", Locale.getDefault())

        dateTextView.setText(format.format(currentDate.time))

        val str: String? = AppPreferences.getString(applicationContext, "global.locale.code.pref", null)

        if (str != null) {
            dateTextView.setText(
                SimpleDateFormat("h:mma, MMMM dd, yyyy", Locale(str)).format(
                    currentDate.time
                )
            )
        }

        val intent = intent

        intent.getBooleanExtra("view_in_detailed", false)

        // A stored active id takes priority. Otherwise the intent's note id is used. If neither
        // exists, a random id starts a new note and is stored so later code can find it.
        noteId = AppPreferences.getLong(applicationContext, "active_note_id_pref", -1)

        // No note is being edited yet: use the one passed in, or start a new one
        if (noteId == -1L) {

            val passedNoteId = intent.getLongExtra("note_id_key", -1)

            noteId = if (passedNoteId == -1L) Math.abs(Random().nextLong()) else passedNoteId

            AppPreferences.putLong(applicationContext, "active_note_id_pref", noteId)
        }

        // When opened from task creation, the checklist uuid extra is written into the stored
        // note. A missing extra stores null.
        val origin = intent.getBooleanExtra("create_task_origin", false)

        if (origin) {

            val noteDao = (applicationContext as ApplicationContext).noteDao

            val note = (noteDao.load(noteId)) as Note?
            if (note != null) {
                val checklistUuidExtra: String? = intent.getStringExtra("fcm_checklist_uuid")

                note.checklistUuid = checklistUuidExtra
                noteDao.insertOrReplace(note)
            }
        }


        // Several listener classes are shared between views and told apart only by the int passed
        // with the activity.
        cameraAddView.setOnClickListener(AddNoteClickListener(this, 0))


               titleEditText.addTextChangedListener(TitleTextWatcher(this))

        noteBodyEditText.addTextChangedListener(NoteBodyTextWatcher(this))

        closeNoteForm.setOnClickListener(NoteToolbarListener(this, 0))

        // The save button uses NoteSaveListener with 1, while the snackbar action in
        // onActivityResult uses the same class with 0.
        saveButton.setOnClickListener(NoteSaveListener(this, 1))
        acceptFontsBottomSheetView.setOnClickListener(AddNoteTaskClickListener(this, 1))
        acceptFontsBottomSheetView.setColorFilter(
            ContextCompat.getColor(
                this@AddNoteActivity,
                R.color.emoji_icons_active_tint
            )
        )

        noteStyleView.setOnClickListener(AddNoteOptionsListener(this, 1))
        scribbleImageView.setOnClickListener(NoteActionListener(this, 1))

        addAudioView.setOnClickListener(AddNoteClickListener(this, 1))

        addTaskView.setOnClickListener(NoteToolbarListener(this, 1))
        addImageView.setOnClickListener(AddNoteOptionsListener(this, 0))


        // Dark status bar icons on the light theme
        if (!ThemeHelper.NightModeChecker.isNightMode(
                applicationContext
            )
        ) {

            val activityWindow: Window = window
            val insetsController =
                WindowInsetsControllerCompat(activityWindow, window.getDecorView())

            insetsController.isAppearanceLightStatusBars = true
        }


        // Clearing the list before starting the filter task means only this run's results fill it.
        // The results arrive through onFiltered.
        tasklists.clear()

        val executorService =
            (applicationContext as ApplicationContext).executorService

        val dao =
            (applicationContext as ApplicationContext).taskDao

        val filterNonEmptyTaskListsTask =
            FilterNonEmptyTaskListsTask(applicationContext, dao, this)

        executorService.execute(filterNonEmptyTaskListsTask)

        val noteDao =
            (applicationContext as ApplicationContext).noteDao

        // A missing note is created and saved at once, so the loader tasks and later updates find
        // a row under noteId. The save button is made visible only in that new-note case.
        currentNote = noteDao.load(noteId) as Note?

        if (currentNote == null) {

            val date = Date()
            currentNote = Note(
                noteId,
                date
            )

            noteDao.insertOrReplace(currentNote)

            saveButton.setVisibility(View.VISIBLE)
        } else {

           // An existing note's checklist uuid decides which tasks loadTaskLists fetches below;
           // null becomes "".
           checklistUuid = currentNote?.checklistUuid ?:""
        }


        // The voice notes for this note are loaded synchronously on the main thread, newest first
        // by created date.
        val voiceNotes = (applicationContext as ApplicationContext).noteVoiceNoteDao
            .queryBuilder()
            .where(NoteVoiceNoteDao.Properties.NoteId.eq(noteId))
            .orderDesc(NoteVoiceNoteDao.Properties.CreatedDate)
            .list()

      audioNotes.addAll(voiceNotes)
        noteAudioListAdapter.notifyDataSetChanged()

        if (!audioNotes.isEmpty()) {

           capturedAudioContainerView.setVisibility(View.VISIBLE)
        }

        // Image rows load on the executor. The callback wrapper around this activity receives
        // them.
        val imagesExecutorService =
            (applicationContext as ApplicationContext).executorService

        val loadNoteImagesTask = LoadNoteImagesTask(
            applicationContext,
            noteId,
            NoteImagesLoadedCallback(this)
        )

        imagesExecutorService.execute(loadNoteImagesTask)

        // Reloads the note so currentNote holds the stored row, including any checklist uuid
        // written above.
        val note = (applicationContext as ApplicationContext).noteDao.load(noteId) as Note?

        currentNote = note

        val title: String = note?.title ?: ""

        titleEditText.setText(title)

        noteBodyEditText.setText(currentNote?.body?:"")

        if (currentNote?.date != null) {

            val calendar = currentNote?.date

            // A stored locale code such as "fr" becomes Locale("fr"); without a stored code the
            // device default is used.
            val default =
                if (applicationContext.getSharedPreferences(
                        "org.aplus.planner.prefs",
                        Context.MODE_PRIVATE
                    )
                        .getString("global.locale.code.pref", null) == null
                ) Locale.getDefault() else Locale(
                    applicationContext.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
                        .getString("global.locale.code.pref", null)
                )

            dateTextView.setText(
                SimpleDateFormat("h:mma, MMMM dd, yyyy", default).format(
                    calendar!!.getTime()
                )
            )

            val activeLocaleCode = applicationContext.getSharedPreferences(
                "org.aplus.planner.prefs",
                Context.MODE_PRIVATE
            )
                .getString("global.locale.code.pref", null)

            if (activeLocaleCode != null) {

                val day = currentNote?.date
                dateTextView.setText( (if (day == null) null else SimpleDateFormat(
                        "h:mma, MMMM dd, yyyy",
                        Locale(activeLocaleCode)
                    ).format(day.time)) )
            }
        }


        // The options returned by FontOptions.c() are appended once per activity instance, and the
        // adapter is notified afterwards.
        val options = FontOptions.c()

        fontOptions.addAll(options)

        fontsAdapter.notifyDataSetChanged()

        val scribblesExecutorService =
            (applicationContext as ApplicationContext).executorService

        // Scribbles load on the executor, like images, and reach the activity through the callback
        // wrapper.
        val loadNoteScribblesTask = LoadNoteScribblesTask(
            applicationContext,
            noteId,
            NoteScribblesLoadedCallback(this)
        )

        scribblesExecutorService.execute(loadNoteScribblesTask)

        // Runs with whatever checklistUuid holds now: the note's value or "".
        loadTaskLists()

        // Restores the font chosen in onFontSelected for the body, title and date. The same
        // asset-path rule and missing-asset exception apply.
        val noteFont =
            applicationContext
                .getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
                .getString("note_font_pref", null)

        if (noteFont != null) {

            noteBodyEditText.setTypeface(
                Typeface.createFromAsset(assets, String.format(
                    Locale.ENGLISH,
                    "fonts/%s.ttf",
                    noteFont
                ))
            )

            titleEditText.setTypeface(
                Typeface.createFromAsset(assets, String.format(
                    Locale.ENGLISH,
                    "fonts/%s.ttf",
                    noteFont
                ))
            )

            dateTextView.setTypeface(
                Typeface.createFromAsset(assets, String.format(
                    Locale.ENGLISH,
                    "fonts/%s.ttf",
                    noteFont
                ))
            )
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
      // An empty grantResults, as on a cancelled request, skips both audio branches.
      progressBar.setVisibility(View.GONE)
        // 1201: audio recording permission, 1232: camera permission
        if (requestCode == 1201 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            startAudioCapture()
        } else if (requestCode == 1201 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_DENIED) {
            val notifyDialog =
                 AlertDialog.Builder(this@AddNoteActivity)



            notifyDialog.setTitle(resources.getString(R.string.IDS_NOTIFY_ALARM_DIALOG_TITLE))

            notifyDialog.setMessage(resources.getString(R.string.IDS_NOTIFY_ALARM_DIALOG_MSG))

            notifyDialog.setPositiveButton(
                resources.getString(R.string.IDS_SNACK_BAR_BUTTON_EXIT),
              PermissionDialogListener(this, 0)
            )

            notifyDialog.setNegativeButton(
                resources.getString(R.string.IDS_CANCEL),
                DialogButtonListener(1)
            )

            notifyDialog.setIcon(
                ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_clock_checked))

            notifyDialog.create().show()
        } else if (requestCode == 1232 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            launchCamera()
        } else {
            Toast.makeText(
                applicationContext,
                resources.getString(R.string.IDS_ERR_CAMERA_UNSUPPORTED),
                Toast.LENGTH_SHORT
            ).show()
        }
    }


    /**
     * The active id is cleared on every stop, including when this screen launches the camera, the
     * picker or another activity.
     */
    override fun onStop() {
        super.onStop()

        applicationContext.getSharedPreferences(
            "org.aplus.planner.prefs",

            Context.MODE_PRIVATE
        )
            .edit()
            .putLong("active_note_id_pref", -1)
            .apply()
    }


    /**
     * Unregistering happens only here, as the counterpart to registering in onStart. Failures are
     * ignored.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            EventBus.getDefault().unregister(this)
        } catch (e: Exception) {
        }
    }


    /**
     * Registration with the default EventBus happens on each start. Exceptions are printed and
     * otherwise ignored.
     */
    override fun onStart() {
        super.onStart()
        try {
            EventBus.getDefault().register(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Called from the executor thread. Work is handed to the UI thread through DispatchRunnable2
     * with code 12 before any view is touched.
     */
    override fun onFiltered(filteredTasks: ArrayList<TaskList>) {
        runOnUiThread(DispatchRunnable2(12, filteredTasks, this))
    }


    /**
     * Shows the progress bar, which onActivityResult hides. The "output" extra tells the camera
     * app to write the full image into captureUri, and request code 1233 routes the result to the
     * camera branch.
     */
    fun launchCamera() {

        progressBar.setVisibility(View.VISIBLE)
        prepareCaptureFile()

        val cameraIntent =
            Intent("android.media.action.IMAGE_CAPTURE")

        cameraIntent.putExtra("output", captureUri)

        startActivityForResult(cameraIntent, 1233)
    }

    /**
     * Uses a GET_CONTENT chooser for any image type. Request code 1203 routes the picked result to
     * the gallery branch.
     */
    fun launchImagePicker() {

        progressBar.setVisibility(View.VISIBLE)

        prepareCaptureFile()

        val imageIntent =
            Intent("android.intent.action.GET_CONTENT")

        imageIntent.type = "image/*"

        startActivityForResult(
            Intent.createChooser(
                imageIntent,
                resources.getString(R.string.IDS_TITLE_SELECT_IMAGE)
            ), 1203
        )
    }

    /**
     * The loader captures checklistUuid at call time, so later changes need another call, as
     * onTaskListClick makes. onLoaded runs off the main thread and posts the tasks to the UI
     * thread through DispatchRunnable with code 15.
     */
    fun loadTaskLists() {
        val executorService =
            (applicationContext as ApplicationContext).executorService

            val checklistTasksCallback =
                object : ChecklistTasksLoader.ChecklistTasksCallback {
                    override fun onLoaded(tasks: List<Task>) {
                        val addNoteActivity: Activity = this@AddNoteActivity
                        val runnable =
                            app.dispatch2.DispatchRunnable(15, tasks, addNoteActivity)
                        addNoteActivity.runOnUiThread(runnable)
                    }
                }
        val taskLoader = ChecklistTasksLoader(
            (applicationContext as ApplicationContext).taskDao,
            checklistUuid,
            checklistTasksCallback
        )
        executorService.execute(taskLoader)
    }

}
