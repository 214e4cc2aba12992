/*
 * Lets the user draw on a SignaturePad for a note and store the drawing. onCreate builds the
 * toolbar, an oval color indicator and a dialog holding a five-column color grid. onClear and
 * onSigned switch which toolbar buttons show as the pad empties or fills. saveSignature writes the
 * bitmap as a PNG through saveBitmapToFile and records the path, file name, owner and note ID in a
 * DataRecord through the note scribble DAO. Pressing back saves a non-empty drawing and then opens
 * AddNoteActivity for the same note ID.
 */
package org.quatevo.com.ui.views.productivity

import app.finance.ui2.ClickDispatcher as ClickAction
import app.adapters.ColorAdapter
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.view.Window
import android.widget.ImageView
import androidx.activity.y_2
import androidx.appcompat.app.AlertDialog
import androidx.emoji2.text.h_2
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.app.AppCompatActivity as ActivityHolder
import app.clicks.ClickDispatcher
import app.productivity.listeners.ScribbleColorSelectListener
import com.akexorcist.roundcornerprogressbar.ClickRouter as a_2
import com.github.gcacace.signaturepad.views.SignaturePad
import com.google.android.material.datepicker.q_2
import app.db.task.DataRecord
import clicks.ClickDispatcher as ClickHandler
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import app.auth.AppConstants
import app.auth.ThemeHelper
import app.auth.ColorUtils
import java.io.File
import java.io.FileOutputStream
import kotlin.random.Random

class ScribbleActivity : ActivityHolder(), SignaturePad.OnSignedListener {

    lateinit var signaturePad: SignaturePad
    lateinit var doneButton: ImageView
    lateinit var closeButton: ImageView
    lateinit var undoButton: ImageView
    lateinit var colorHolder: View
    lateinit var shareButton: ImageView
    lateinit var colorIndicator: View

    lateinit var selectColorDialog: AlertDialog

    lateinit var progressDialog: ProgressDialog

    /**
     * Set by saveSignature to the absolute path of the written PNG; it stays unchanged if the file
     * write throws.
     */
    var imagePath: String? = null
    /**
     * Holds the note_id_key extra, or -1 when the intent has none, and is passed back to
     * AddNoteActivity on back.
     */
    var noteId: Long = 0
    /**
     * Fixed when the activity is created, so repeated saves in one instance reuse this file name
     * and FileOutputStream overwrites the earlier image.
     */
    val fileName = "${System.currentTimeMillis()}.png"
    /**
     * Random for each activity instance and stored as the record's ownerId.
     */
    val ownerId = Random.nextLong()

    companion object {
        const val INITIAL_STATE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set after super.onCreate but before setContentView, so the layout inflated below uses
        // the chosen theme.
        val themeId = if (ThemeHelper.NightModeChecker.isNightMode(this)) {
            R.style.Theme_ScribbleBook_Dark // Apply the dark theme
        } else {
            R.style.Theme_ScribbleBook // Apply the light theme
        }

        setTheme(themeId)
        // Apply the saved locale from SharedPreferences
        val context = applicationContext
        y_2.u(context)
        setContentView(R.layout.activity_scribble)

        signaturePad = findViewById(R.id.signature_pad)
        doneButton = findViewById(R.id.done_button)
        undoButton = findViewById(R.id.undo_button)
        colorHolder = findViewById(R.id.color_holder)
        shareButton = findViewById(R.id.share_button)
        closeButton = findViewById(R.id.close_button)
        colorIndicator = findViewById(R.id.color_indicator)

        // Retrieve the note ID from the intent extras
        noteId = getIntent().getLongExtra("note_id_key", -1L)

        // The same drawable instance is handed to ScribbleColorSelectListener, so any change made
        // through that reference shows on colorIndicator; it starts black.
        val drawable = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(
                ResourcesCompat.getColor(
                    getResources(),
                    R.color.black, null
                )
            )
        }
        colorIndicator.background = drawable


        val dialogView = layoutInflater.inflate(R.layout.color_holder, null)
        val recyclerViewColors: RecyclerView = dialogView.findViewById(R.id.colorRecyclerView)

        // Build the dialog
        val builder = AlertDialog.Builder(this).apply {
            setView(dialogView)
        }

        selectColorDialog = builder.create()

        selectColorDialog.getWindow()?.let { window: Window ->
            h_2.g(
                0,
                window
            )
        }

        val colorPalette = AppConstants.colorPalette2
        val pastelColorsMutableList = ColorUtils.parseColors(colorPalette) as ArrayList<Int>
        val colorSelectionListener =
            ScribbleColorSelectListener(this, pastelColorsMutableList, drawable)
        // The adapter and the listener share one list, so both see the same colors in the same
        // positions.
        val colorAdapter = ColorAdapter(this, pastelColorsMutableList, colorSelectionListener)


        // Five columns, so twelve colors would lay out as rows of 5, 5 and 2.
        recyclerViewColors.layoutManager = GridLayoutManager(this, 5)
        recyclerViewColors.adapter = colorAdapter


        undoButton.setOnClickListener(q_2(this, 27))

        signaturePad.playSoundEffect(INITIAL_STATE)
        // Registers this activity for onStartSigning, onSigned and onClear, which drive the
        // toolbar state.
        signaturePad.setOnSignedListener(this)

        doneButton.setOnClickListener(ClickDispatcher(this, 28))

        colorHolder.setOnClickListener(ClickHandler(this, 28))

        closeButton.setOnClickListener(a_2(this, 24))

        shareButton.setOnClickListener(ClickAction(this, 23))

    }

    /**
     * When the pad is empty only close stays visible and undo is tinted triad2CompColor; done and
     * share are hidden because there is nothing to save.
     */
    override fun onClear() {
        closeButton.visibility = View.VISIBLE
        doneButton.visibility = View.GONE
        undoButton.setColorFilter(
            ContextCompat.getColor(this, R.color.triad2CompColor),
            PorterDuff.Mode.SRC_IN
        )
        shareButton.visibility = View.GONE
    }

    /**
     * Exactly undoes the visibility and tint changes made in onClear.
     */
    override fun onSigned() {
        undoButton.setColorFilter(
            ContextCompat.getColor(this, R.color.black),
            PorterDuff.Mode.SRC_IN
        )
        closeButton.visibility = View.GONE
        shareButton.visibility = View.VISIBLE
        doneButton.visibility = View.VISIBLE
    }


    override fun onStartSigning() {
    }

    fun saveSignature() {
        try {
            val signatureBitmap: Bitmap = signaturePad.signatureBitmap
            // If writing fails, saveBitmapToFile rethrows, the catch below prints it and no
            // DataRecord is inserted.
            imagePath = saveBitmapToFile(signatureBitmap)
            val noteScribbleEntry = DataRecord()
            noteScribbleEntry.ownerId = ownerId
            noteScribbleEntry.imageUrl = imagePath
            noteScribbleEntry.fileName = fileName
            // Read again from the intent rather than from the noteId field; both hold the same
            // value, -1 when the extra is missing.
            noteScribbleEntry.noteId = getIntent().getLongExtra("note_id_key", -1L)

            // Save the note scribble entry to the database
            val application: ApplicationContext = getApplicationContext() as ApplicationContext
            application.getNoteScribbleEntryDao().insertOrReplace(noteScribbleEntry)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun saveBitmapToFile(bitmap: Bitmap): String {
        // The image goes into the app's external files directory under fileName.
        val file = File(
            applicationContext.getExternalFilesDir(
                Environment.DIRECTORY_PICTURES ?: Environment.DIRECTORY_DOCUMENTS
            ), fileName
        )
        try {
            FileOutputStream(file).use { outputStream ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                outputStream.flush()
                outputStream.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }

        // The path is returned only when writing succeeded; a failure is passed on to the caller.
        return file.absolutePath
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onBackPressed() {
        // An empty pad is not saved; either way AddNoteActivity is started with noteId and this
        // activity is finished, rather than simply returning to the screen below it.
        if (!signaturePad.isEmpty) {
            saveSignature()
        }
        val intent = Intent(applicationContext, AddNoteActivity::class.java).apply {
            putExtra("note_id_key", noteId)
        }
        startActivity(intent)
        finish()
    }
}
