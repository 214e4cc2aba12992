/*
 * Collects the amount, date, notes and photo attachments for a deposit to or a withdrawal from one
 * savings goal, either as a new savings transaction or by editing a stored one. onCreate picks the
 * layout from the transaction-type extra, binds the views, wires the click listeners and keypad,
 * and in edit mode fills the fields from the database record. Photos come from the camera or a
 * content picker through startActivityForResult. onActivityResult saves each photo as an image row
 * keyed by transactionId, then loadAttachments re-queries those rows on a background executor.
 * Because transactionId links the record, its image rows and that query, it is settled in onCreate
 * before any image can be attached.
 */
package org.quatevo.com.ui.views.finance

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.activity.y_2
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.finance.ui2.SavingsGoalImageAdapter
import androidx.appcompat.app.AppCompatActivity as ActivityHolder
import app.clicks2.CaseClickListener
import clicks.ClickDispatcher
import androidx.core.content.ContextCompat
import com.zenbemex.numberkeyboard.NumberKeyboard
import com.google.android.gms.internal.measurement.a1_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.button.MaterialButton
import com.google.android.material.datepicker.q_2
import com.google.android.material.snackbar.Snackbar

import dates.DateFormatter
import app.clicks.ClickDispatcher as IndexedClickListener
import app.db.finance.SavingsGoal
import app.db.finance.SavingsTransaction
import app.db.finance.SavingsTransactionImage
import app.util.DateUtils

import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import java.util.Random
import java.util.UUID
import java.util.concurrent.ThreadPoolExecutor

import kotlin.math.abs

import app.ui.listeners.AmountKeypadListener
import app.ui.listeners.NoOpIndexListener
import app.ui.listeners.SavingsAmountClickListener
import app.ui.listeners.SavingsFormClickListener

import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.database.greendao.entites.finance.SavingsTransactionImageDao

import query.SavingsTransactionImageQuery

import app.background2.TaskRunner

import app.auth.ThemeHelper

@SuppressLint("NotifyDataSetChanged")
class SavingsAmountFormActivity : ActivityHolder() {
    lateinit var backNavView: View
    lateinit var dateSelectionTextView: TextView
    lateinit var submitFormButton: MaterialButton
    lateinit var keyboard: NumberKeyboard
    lateinit var itemNameTextView: TextView
    lateinit var itemNameMetaTextView: TextView
    lateinit var inputEditText: TextView
    lateinit var dateSelectView: View
    lateinit var addNotesContainerView: View
    lateinit var bottomSheetView: View
    lateinit var bottomSheetBehavior: BottomSheetBehavior<*>
    lateinit var expenseNotesEditText: EditText
    lateinit var expenseNotesCancelView: View
    lateinit var expenseNotesSaveButton: MaterialButton
    lateinit var notesPreviewTextView: TextView
    lateinit var attachImageContainerView: View
    lateinit var progressBar: ProgressBar
    lateinit var imageAttachmentsCountTextView: TextView
    lateinit var selectedImageRecyclerView: RecyclerView
    lateinit var attachmentRecyclerViewAdapter: SavingsGoalImageAdapter
    /**
     * Shown in imageAttachmentsCountTextView; starts at 0, is replaced by a database count in edit
     * mode and grows by one per saved image.
     */
    var attachmentCount: Long = 0
    @JvmField
    var amountText = ""
    /**
     * Target file and content URI made by prepareImageUri; the camera writes through imageUri, and
     * onActivityResult reads imageFile's length to tell whether a photo arrived.
     */
    var imageFile: File? = null
    var imageUri: Uri? = null
    /**
     * Overwritten in onCreate from the intent extra and may become null. Kotlin's nullable equals
     * then returns false, so a missing extra is handled as a withdrawal.
     */
    var transactionType: String? = "savings_deposit"
    var savingsGoal: SavingsGoal? = null
    var savingsGoalId: String? = null
    /**
     * Fresh id for a new transaction; edit mode replaces it with the id from the intent, and every
     * saved image row points at this value.
     */
    var transactionId: Long = DateFormatter.generateId()
    @JvmField
    var selectedDate: Calendar = Calendar.getInstance()
    var transaction: SavingsTransaction? = null
    @JvmField
    var isNewTransaction: Boolean = false
    @JvmField
    var isDirty: Boolean = false
    /**
     * The list handed to the attachment adapter in onCreate.
     */
    @JvmField val imageAttachments: ArrayList<SavingsTransactionImage> = ArrayList()

    /**
     * Each call makes a new UUID-based .jpg name in the app's external pictures directory, so a
     * new photo never overwrites an earlier one. The authority string must match a FileProvider
     * declared in the manifest, or getUriForFile throws.
     */
    fun prepareImageUri() {
        val photoFilename = UUID.randomUUID().toString() + ".jpg"
        imageFile = File(
            applicationContext.getExternalFilesDir(
                Environment.DIRECTORY_PICTURES ?: Environment.DIRECTORY_DOCUMENTS
            ), photoFilename
        )
        imageUri = FileProvider.getUriForFile(applicationContext, "org.quatevo.com.planner.fileProvider", imageFile!!)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Hides the spinner that launchCamera and launchGalleryPicker show, whatever the outcome.
        progressBar.visibility = View.GONE
        super.onActivityResult(requestCode, resultCode, data)
        // A non-empty imageFile means the camera wrote a photo. A cancelled capture leaves the
        // file empty, so control falls through to the final reload.
        if (imageFile != null && imageFile!!.length() > 0) {
            if (requestCode == 1243) {
                val transactionImage =
                    SavingsTransactionImage()
                transactionImage.transactionId = transactionId
                transactionImage.imagePath = imageFile?.absolutePath
                // Image row ids are random longs; insertOrReplace overwrites any row that already
                // has the same id.
                transactionImage.id = Random().nextLong()
                (applicationContext as ApplicationContext).savingsTransactionImageDao.insertOrReplace(
                    transactionImage
                )
                attachmentCount++
                imageAttachmentsCountTextView.text = attachmentCount.toString()
                loadAttachments(transactionId)
                // Returns early because the reload just above already ran, which avoids a second
                // query.
                return
            }
        }
        if (requestCode == 1213) {
            // A null intent means the picker closed without a choice; the snackbar's action goes
            // to SavingsFormClickListener with index 0.
            if (data == null) {
                val snackbar =
                    Snackbar.make(
                        findViewById<View>(R.id.full_activity_root_layout),
                        resources.getString(R.string.no_image_selected),
                        Snackbar.LENGTH_LONG
                    )
                snackbar.setAction(
                    resources.getString(R.string.okay_button_text),
                    SavingsFormClickListener(this, 0)
                )
                snackbar.setActionTextColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.actionIconsTint
                    )
                )
                snackbar.show()
            } else {
                try {
                    // The file returned for the picked URI replaces imageFile, which discards the
                    // unused file name from prepareImageUri.
                    imageFile = a1_2.s(applicationContext, data.data)
                    // An empty file returns before any row is saved and also skips the final
                    // reload.
                    if (imageFile!!.length() < 1) {
                        return
                    }
                    val transactionImage =
                        SavingsTransactionImage()
                    transactionImage.transactionId = transactionId
                    transactionImage.imagePath = imageFile!!.absolutePath
                    transactionImage.id = Random().nextLong()
                    (applicationContext as ApplicationContext).savingsTransactionImageDao.insertOrReplace(
                        transactionImage
                    )
                    attachmentCount++
                    imageAttachmentsCountTextView.text = attachmentCount.toString()
                } catch (e: IOException) {
                    // On IOException a toast appears and control still reaches the reload below.
                    e.printStackTrace()
                    Toast.makeText(
                        applicationContext,
                        resources.getString(R.string.no_image_selected),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
        // Reached after a gallery pick, a cancelled or empty camera capture, or any other request
        // code, so the list always reflects the database.
        loadAttachments(transactionId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Picks the theme and layout; the theme must be set before setContentView so the inflated
        // views use it. Both branches set the same theme and differ only in layout.
        transactionType =
            intent.getStringExtra("savings_transaction_type_key")
        val layout: Int
        if (transactionType.equals("savings_deposit", true)) {
            setTheme(
                if (!ThemeHelper.isNightMode(this)) R.style.AppTheme else R.style.AppThemeDark
            )
            y_2.u(applicationContext)
            layout = R.layout.savings_amount_form_layout
        } else {
            setTheme(
                if (!ThemeHelper.isNightMode(this)) R.style.AppTheme else R.style.AppThemeDark
            )
            y_2.u(applicationContext)
            layout = R.layout.savings_amount_deduction_form_layout
        }
        setContentView(layout)

        //init dates
        selectedDate = Calendar.getInstance()

        //initialize view references from content-view
        dateSelectionTextView =
            findViewById(R.id.finance_input_date_text_view)
        submitFormButton =
            findViewById(R.id.finance_entry_save_button)
        keyboard =
            findViewById(R.id.finance_form_number_keyboard)
        itemNameTextView =
            findViewById(R.id.item_name_edit_text)
        itemNameMetaTextView =
            findViewById(R.id.item_name_text_view)
        inputEditText =
            findViewById(R.id.finance_input_amount_edit_text)
        dateSelectView =
            findViewById(R.id.dial_pad_date_select_view)
        backNavView =
            findViewById(R.id.finance_nav_arrow)
        resources.getStringArray(R.array.expense_tag_array)
        addNotesContainerView =
            findViewById(R.id.amount_form_option_notes_container_view)
        notesPreviewTextView =
            findViewById(R.id.finance_input_notes_text_view)
        bottomSheetView =
            findViewById(R.id.expense_notes_bottom_sheet_view)
        expenseNotesEditText =
            findViewById(R.id.expense_notes_action_edit_text)
        expenseNotesSaveButton =
            findViewById(R.id.expense_notes_save_button)
        expenseNotesCancelView =
            findViewById(R.id.expense_notes_sheet_cancel_button)
        attachImageContainerView =
            findViewById(R.id.amount_form_attach_image_container_view)
        progressBar =
            findViewById(R.id.amount_form_progressbar)
        imageAttachmentsCountTextView =
            findViewById(R.id.amount_form_images_attached_textview)
        selectedImageRecyclerView =
            findViewById(R.id.amount_form_selected_images_recyclerview)
        bottomSheetBehavior =
            BottomSheetBehavior.from(bottomSheetView)
        // The notes bottom sheet starts hidden until the notes container is tapped.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
        dateSelectionTextView.text = DateUtils.formatDateWithLocale(
            applicationContext,
            selectedDate.time
        )
        progressBar.visibility = View.GONE

        //set image attachment count intial value
        imageAttachmentsCountTextView.text =
            attachmentCount.toString()

        //set submit button text
        if (transactionType.equals("savings_deposit", true)) {
            submitFormButton.text = resources.getString(R.string.add_amount_text)
        } else {
            submitFormButton.text =
                resources.getString(R.string.withdraw_state)
        }
        // Attachment thumbnails ignore taps through NoOpIndexListener and scroll horizontally.
        attachmentRecyclerViewAdapter = SavingsGoalImageAdapter(
            applicationContext,
            imageAttachments,
            NoOpIndexListener()
        )
        selectedImageRecyclerView.layoutManager =
            LinearLayoutManager(
                applicationContext,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        selectedImageRecyclerView.adapter = attachmentRecyclerViewAdapter

        // Each view gets a listener class plus an index; the index picks the action inside that
        // class, so listeners that share a class stay apart by number.
        attachImageContainerView.setOnClickListener(
            SavingsAmountClickListener(this, 0)
        )
        expenseNotesSaveButton.setOnClickListener(
            CaseClickListener(this, 14)
        )
        expenseNotesCancelView.setOnClickListener(
            q_2(this, 14)
        )

        //add notes container view`
        addNotesContainerView.setOnClickListener(
            IndexedClickListener(this, 14)
        )

        //back navigation
        backNavView.setOnClickListener(
            ClickDispatcher(this, 17)
        )

        //select date
        dateSelectView.setOnClickListener(
            SavingsFormClickListener(this, 1)
        )

        submitFormButton.setOnClickListener(
            SavingsAmountClickListener(this, 1)
        )

        //page-keypad
        keyboard.setListener(AmountKeypadListener(this))

        //check if we're editing?
        val isEditMode =
            intent.getBooleanExtra("edit_mode_launch_key", false)
        // Edit launches must carry the stored transaction id. The -1 default finds no record, and
        // the !! on its date then throws.
        if (isEditMode) {
            isNewTransaction = false
            transactionId = intent.getLongExtra("transaction_id_passing_key", -1)

            //fetch data from db
            transaction =
                (applicationContext as ApplicationContext).savingsGoalTransactionDao.load(
                    transactionId
                )
            selectedDate.time = transaction?.date!!
            dateSelectionTextView.text = DateUtils.formatDateWithLocale(
                applicationContext,
                selectedDate.time
            )
            notesPreviewTextView.text = transaction?.notes

            //what about attachments?
            val imageQueryBuilder =
                (applicationContext as ApplicationContext).savingsTransactionImageDao.queryBuilder()
            imageQueryBuilder.where(
                SavingsTransactionImageDao.Properties.TransactionId.eq(
                    transactionId
                )
            )
            // The counter starts from the number of stored image rows for this transaction, so
            // later photos add to it.
            attachmentCount = imageQueryBuilder.count()
            imageAttachmentsCountTextView.text = attachmentCount.toString()

            //parse the amount text and refresh ui on amount input
            amountText += abs(transaction?.amount!!)
            val amountValue: Double = amountText.toDouble()
            // A locale code saved in shared preferences overrides the device locale for number
            // grouping and the decimal sign.
            val locale = applicationContext.getSharedPreferences(
                "org.aplus.planner.prefs",
                MODE_PRIVATE
            ).getString("global.locale.code.pref", null)
            inputEditText.text = String.format(
                if (locale == null) Locale.getDefault() else Locale(
                    locale
                ), "%,.2f", amountValue
            )
        } else {
            isNewTransaction = true
            transaction = SavingsTransaction()
            transaction!!.id = transactionId
            // A new record takes its type from the same extra that chose the layout.
            transaction?.transactionType =
                intent.getStringExtra("savings_transaction_type_key")
        }

        //who launched us dude?
        //we need to get the sender data bro
        savingsGoalId = intent.getStringExtra("savings_goal_id_key")
        savingsGoal =
            (applicationContext as ApplicationContext).savingsGoalDao.load(savingsGoalId)
        val actionTypeMeta =
            if (transaction?.transactionType.equals(
                    "savings_deposit",
                    true
                )
            ) resources.getString(R.string.add_amount_text) else resources.getString(
                R.string.general_withdrawal
            )
        itemNameTextView.text = savingsGoal?.name
        itemNameMetaTextView.text = actionTypeMeta
        itemNameMetaTextView.visibility = View.VISIBLE

        //attachments load bro
        loadAttachments(transactionId)
    }

    /**
     * Shows the spinner until onActivityResult hides it, and asks the camera app to write straight
     * into the prepared URI under request code 1243, which onActivityResult tests.
     */
    fun launchCamera() {
        progressBar.visibility = View.VISIBLE
        prepareImageUri()
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        startActivityForResult(cameraIntent, 1243)
    }

    /**
     * Opens a chooser over any image content under request code 1213; the result arrives as a
     * content URI in the returned intent.
     */
    fun launchGalleryPicker() {
        progressBar.visibility = View.VISIBLE
        prepareImageUri()
        val galleryIntent = Intent(Intent.ACTION_GET_CONTENT)
        galleryIntent.type = "image/*"
        startActivityForResult(
            Intent.createChooser(galleryIntent, resources.getString(R.string.chooser_menu_imports)),
            1213
        )
    }

    /**
     * Runs the image query on the application's shared executor. The callback hands the loaded
     * images to TaskRunner with code 10 through runOnUiThread, because view updates must run on
     * the main thread.
     */
    fun loadAttachments(transactionId: Long) {
        ((applicationContext as ApplicationContext).executorService as ThreadPoolExecutor).execute(
            SavingsTransactionImageQuery(this@SavingsAmountFormActivity, transactionId,
                object : SavingsTransactionImageQuery.SavingsTransactionImageCallback {
                    override fun onImagesLoaded(images: List<SavingsTransactionImage>) {
                        runOnUiThread(TaskRunner(10, this@SavingsAmountFormActivity, images))
                    }
                }
            )
        )
    }

    /**
     * Goes back by opening the goal's detail screen and finishing this form, so the detail screen
     * is rebuilt for the same goal id. The progress flag is true only when the type equals
     * "savings_withdrawal" ignoring case, and false for deposits or a null type.
     */
    override fun onBackPressed() {
        val savingsDetailIntent =
            Intent(this, SavingsGoalDetailedActivity::class.java)
        savingsDetailIntent.putExtra(
            "savings_goal_id_key",
            savingsGoalId
        )
        savingsDetailIntent.putExtra(
            "animate.withdraw.progress.key",
            transactionType.equals("savings_withdrawal", true)
        )
        startActivity(savingsDetailIntent)
        finish()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        progressBar.visibility = View.GONE
        // Only request 1252 with a granted first result opens the camera; every other result,
        // including other request codes or an empty grant array, shows the denial toast.
        if (requestCode == 1252 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            launchCamera()
        } else {
            Toast.makeText(
                applicationContext,
                resources.getString(R.string.camera_permission_denied_message),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    companion object {
        const val defaultOffset = 0
    }
}
