/*
 * Collects a borrowing record (lender, amount, weekly or monthly payments, interest, start date,
 * notes and attached photos). When it is started with a stored account id, it fills the form from
 * the database for editing. onCreate binds the views, sets the theme and status-bar style, and
 * formats the start date. It also hands the date, attach and submit clicks to listener objects,
 * each built from this activity and an int. Attaching a photo goes through prepareImageFile, which
 * sets the shared imageFile and imageUri, and then a camera or chooser intent. Its answer arrives
 * in onActivityResult, and addImage stores it both in the database and in imageList, which the
 * horizontal adapter shows. Going back opens the finance main screen or the account detail screen,
 * then finishes this one.
 */
package org.quatevo.com.ui.views.finance

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.activity.y_2
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.WindowInsetsControllerCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.akexorcist.roundcornerprogressbar.ClickRouter as a_2
import com.google.android.gms.internal.measurement.a1_2
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import app.auth.ThemeHelper
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID
import kotlin.random.Random
import androidx.appcompat.app.AppCompatActivity as ActivityHolder
import app.clicks.ClickDispatcher
import clicks.ClickDispatcher as ClickHandler
import app.db.finance.CreditImage
import app.db.finance.FinanceEntry
import app.db.finance.LoanAccount
import app.finance.sync.IncomeExpenseSync
import app.finance.ui2.ImageGridAdapter
import app.sync.ledger.SyncLedgerWriter
import app.ui.listeners.NoOpItemListener as NoOpIntCallbackB
import app.ui.listeners.RadioGroupCheckListener
import services.ServiceLocator
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.api.data.sync.finance.IncomeExpenseResource
import org.quatevo.com.database.greendao.entites.finance.CreditImageDao

/**
 * imageFile and imageUri are overwritten on each prepareImageFile call, so only one pending photo
 * capture is tracked at a time.
 */
@SuppressLint("NotifyDataSetChanged")
class BorrowingFormActivity : ActivityHolder() {

    /**
     * Target file of the latest prepareImageFile call. onActivityResult reads it for camera
     * results and replaces it with the picked file for gallery results.
     */
    private var imageFile: File? = null
    /**
     * Content Uri for imageFile from the FileProvider authority. It is passed to the camera as
     * EXTRA_OUTPUT so the photo is written into that file.
     */
    private var imageUri: Uri? = null
    lateinit var interestEditText: EditText
    private lateinit var imageListRecyclerView: RecyclerView
    private lateinit var interestCurrency: TextView
    private lateinit var borrowImageView: View
    private lateinit var borrowSubmitButton: MaterialButton
    private lateinit var imageListAdapter: ImageGridAdapter
    /**
     * Shared by reference with imageListAdapter, so every change must be followed by
     * notifyDataSetChanged for the grid to show it.
     */
    private val imageList = ArrayList<CreditImage>()

    lateinit var amountEditText: EditText
    lateinit var additionalNotesEditText: EditText
    lateinit var lenderNameEditText: EditText
    lateinit var borrowPaymentType: RadioGroup
    lateinit var weeklyRadio: RadioButton
    private lateinit var monthlyRadio: RadioButton
    lateinit var applyInterestRadio: RadioButton
    private lateinit var noInterestRadio: RadioButton

    /**
     * These defaults describe a new borrowing. onCreate swaps them for the stored account and its
     * income entry when editing.
     */
    var loanAccount: LoanAccount = LoanAccount()
    var incomeEntry: FinanceEntry = FinanceEntry()
    val calendar = Calendar.getInstance()
    /**
     * A fresh random id for a new account, replaced by the loan_account_id_key extra when editing.
     * Attached images are keyed by whichever value is current.
     */
    var accountId: String = UUID.randomUUID().toString()
    /**
     * A random long for a new income entry. When editing it becomes loanAccount.incomeEntryId, and
     * the iOS id below likewise comes from the account.
     */
    var incomeEntryId = Random.nextLong()
    var incomeIosEntryId = UUID.randomUUID().toString()

    private lateinit var dateHolder: View
    lateinit var dateTextView: TextView
    @JvmField
    var dateCalendar: Calendar = Calendar.getInstance()
    @JvmField
    var selectedDate: Date = dateCalendar.time
    lateinit var interestRadioGroup: RadioGroup
    private lateinit var closeImageView: View
    lateinit var progressBar: ProgressBar
    lateinit var interestRateHolder: View

    /**
     * The request codes tell apart the answers arriving in onActivityResult and
     * onRequestPermissionsResult.
     */
    companion object {
        const val DEFAULT_FLAG = 0
        private const val OPEN_GALLERY_REQUEST_CODE = 1203
        private const val CAMERA_PERMISSION_REQUEST_CODE = 1232
        private const val START_CAMERA_REQUEST_CODE = 1233
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is chosen before setContentView so the layout inflates with the night or day
        // styles.
        if (ThemeHelper.NightModeChecker.isNightMode(this)) {
            setTheme(R.style.AppTheme_Dark)
        } else {
            setTheme(R.style.AppTheme)
        }
        y_2.u(applicationContext)
        setContentView(R.layout.activity_lend_form_layout)

        closeImageView = findViewById(R.id.activity_lend_form_close_view)
        interestCurrency = findViewById(R.id.interest_currency)
        lenderNameEditText = findViewById(R.id.borrower_name_edit_text)
        imageListRecyclerView = findViewById(R.id.attach_image_list)
        progressBar = findViewById(R.id.borrowing_form_progress_bar)

        amountEditText = findViewById(R.id.amount_edit_text)
        borrowPaymentType = findViewById(R.id.payment_type_radio_group)
        weeklyRadio = findViewById(R.id.weekly_radio_button)
        borrowImageView = findViewById(R.id.custom_borrow_form_add_icon_image_view)
        monthlyRadio = findViewById(R.id.monthly_radio_button)
        interestEditText = findViewById(R.id.interest_edit_text)
        interestRateHolder = findViewById(R.id.credit_interest_rate_holder)
        dateTextView = findViewById(R.id.date_text)
        additionalNotesEditText = findViewById(R.id.additional_notes_edit_text)
        borrowSubmitButton = findViewById(R.id.borrow_submit_button)
        interestRadioGroup = findViewById(R.id.interest_radio_group)
        applyInterestRadio = findViewById(R.id.apply_interest_radio_button)
        noInterestRadio = findViewById(R.id.no_interest_radio_button)
        dateHolder = findViewById(R.id.date_holder)
        closeImageView.setOnClickListener {
            onBackPressed()
        }
        // Shows the currency label saved in the shared preferences next to the interest field, or
        // no text when none is saved.
        interestCurrency.text = applicationContext.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE).getString("currency_label_pref", "")
        // The adapter gets a listener that does nothing, so tapping an attached image has no
        // effect here.
        imageListAdapter = ImageGridAdapter(this, imageList, NoOpIntCallbackB())
        imageListRecyclerView.adapter = imageListAdapter
        imageListRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        progressBar.visibility = View.GONE
        // Listen for changes in the radio button group selection
        interestRadioGroup.setOnCheckedChangeListener(RadioGroupCheckListener(this, 0))

        // Uses the locale code saved under global.locale.code.pref, or the device default when
        // none is saved. With a code such as "fr", the date reads as a French weekday
        // abbreviation, two-digit day, short month and four-digit year.
        val applicationContext: Context = applicationContext
        val sharedPreferences: SharedPreferences = applicationContext.getSharedPreferences(
            "org.aplus.planner.prefs",
            Context.MODE_PRIVATE)
        val savedLocaleCode: String? = sharedPreferences.getString(
            "global.locale.code.pref",
            null)
        var savedLocale: Locale?

        // Load the locale with the saved locale code or system default
        if (savedLocaleCode == null) {
            savedLocale = Locale.getDefault()
        } else {
            savedLocale = Locale(savedLocaleCode)
        }

        val dateFormat = SimpleDateFormat("EEE, dd MMM yyyy", savedLocale)
        val formattedDate: String = dateFormat.format(selectedDate)
        dateTextView.text = formattedDate
        // Date, attach and submit clicks are delegated to separate listener objects, each given
        // this activity and a distinct int.
        dateHolder.setOnClickListener(ClickDispatcher(
            this,
            4))

        borrowImageView.setOnClickListener(ClickHandler(
            this,
            7))

        // Button click dispatcher
        borrowSubmitButton.setOnClickListener(a_2(
            this,
            5))

        if (!ThemeHelper.NightModeChecker.isNightMode(this.applicationContext)) {
            val windowInsetsControllerCompat = WindowInsetsControllerCompat(
                window,
                window.decorView
            )

            // Use dark status bar icons on the light theme
            windowInsetsControllerCompat.isAppearanceLightStatusBars = true
        }

        // A null or empty extra keeps the fresh defaults for a new borrowing. Otherwise the extra
        // must name a stored account, and its linked income entry and ids replace the random ones.
        val accountIdTemp: String? = intent.getStringExtra("loan_account_id_key")
        if (!accountIdTemp.isNullOrEmpty()) {
            accountId = accountIdTemp
            loanAccount = (this.applicationContext as ApplicationContext).loansAccountDao.load(accountId)
            incomeEntry = (this.applicationContext as ApplicationContext).financeEntryDao.load(loanAccount.incomeEntryId)
            incomeEntryId = loanAccount.incomeEntryId
            incomeIosEntryId = loanAccount.incomeIosEntryId
            lenderNameEditText.setText(loanAccount.lenderName)
            amountEditText.setText(loanAccount.amount.toString())
            selectedDate = loanAccount.startDate

            // A null paymentType or any value other than 0 checks monthly; for example 1 gives
            // monthly, and only 0 gives weekly.
            val tempPaymentType = loanAccount.paymentType
            if (tempPaymentType == null) {
                monthlyRadio.isChecked = true
                weeklyRadio.isChecked = false
            } else if (tempPaymentType == 0) {
                weeklyRadio.isChecked = true
                monthlyRadio.isChecked = false
            } else {
                monthlyRadio.isChecked = true
                weeklyRadio.isChecked = false
            }

            // An exact 0.0 rate checks no interest and leaves the rate field empty. A rate such as
            // 7.5 checks apply interest and writes "7.5" into the field.
            val interestRate = loanAccount.interestRate
            if (interestRate == 0.0) {
                noInterestRadio.isChecked = true
                applyInterestRadio.isChecked = false
            } else {
                applyInterestRadio.isChecked = true
                noInterestRadio.isChecked = false
                interestEditText.setText(loanAccount.interestRate.toString())
            }

            // The date is formatted again because selectedDate now holds the stored start date
            // instead of the creation time.
            val applicationContext: Context = applicationContext
            val sharedPreferences: SharedPreferences = applicationContext.getSharedPreferences(
                "org.aplus.planner.prefs",
                Context.MODE_PRIVATE)
            val savedLocaleCode: String? = sharedPreferences.getString(
                "global.locale.code.pref",
                null)
            val savedLocale: Locale?

            // Load the locale with the saved locale code or system default
            if (savedLocaleCode == null) {
                savedLocale = Locale.getDefault()
            } else {
                savedLocale = Locale(savedLocaleCode)
            }
            val dateFormat = SimpleDateFormat("EEE, dd MMM yyyy", savedLocale)
            val formattedDate: String = dateFormat.format(selectedDate)
            dateTextView.text = formattedDate

            // Reloads every image row saved under this account id, including ones attached during
            // earlier edits, into the adapter's list.
            val storedImages: List<CreditImage> = (this.applicationContext as ApplicationContext).creditImageDao.queryBuilder().where(
                CreditImageDao.Properties.AccountId.eq(accountId)).list()
            imageList.addAll(storedImages)
            imageListAdapter.notifyDataSetChanged()
            additionalNotesEditText.setText(loanAccount.notes)
            // The submit button reads as an update when an existing account is being edited.
            borrowSubmitButton.text = resources.getString(R.string.update)
        }
    }

    /**
     * Writes the entry first and only then records the create for sync, so the ledger refers to a
     * row that exists locally. insertOrReplace overwrites an entry with the same id instead of
     * adding a second one.
     */
    fun saveIncomeEntry(financeEntry: FinanceEntry) {
        val daoSession = (applicationContext.applicationContext as ApplicationContext).financeEntryDao
        daoSession.insertOrReplace(financeEntry)
        val service = ServiceLocator.getFinanceSync(this.applicationContext)
        val update: SyncLedgerWriter<FinanceEntry, IncomeExpenseResource> = IncomeExpenseSync(service)
        update.recordCreate(financeEntry.id.toLong(), applicationContext.applicationContext)
    }

    /**
     * Shows the progress bar until onActivityResult hides it. prepareImageFile runs here too, but
     * a gallery result later replaces imageFile with the picked file.
     */
    fun pickImageFromGallery() {
        progressBar.visibility = View.VISIBLE
        prepareImageFile()
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*"
        startActivityForResult(Intent.createChooser(
            intent,
            this.resources.getString(R.string.select_image)),
            OPEN_GALLERY_REQUEST_CODE)
    }

    /**
     * Called directly or from onRequestPermissionsResult once camera permission has been granted.
     */
    fun launchCamera() {
        progressBar.visibility = View.VISIBLE
        //Calling this method to create a Uri
        prepareImageFile()
        //Open the camera to take a photo
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        //set the photo output to be a Uri
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        startActivityForResult(intent, START_CAMERA_REQUEST_CODE)
    }

    /**
     * Builds a unique name such as a random UUID plus .jpg in the app's own external pictures
     * directory. FileProvider.getUriForFile throws if the file lies outside the paths configured
     * for that authority.
     */
    private fun prepareImageFile() {
        val fileName = UUID.randomUUID().toString() + ".jpg"
        val directoryType: String = if (Environment.DIRECTORY_PICTURES == null) {
            // Fall back to the documents directory when the pictures one is unavailable
            Environment.DIRECTORY_DOCUMENTS
        } else {
            Environment.DIRECTORY_PICTURES
        }
        val storageDir = this.applicationContext.getExternalFilesDir(directoryType)
        imageFile = File(storageDir, fileName)
        imageUri = FileProvider.getUriForFile(this.applicationContext, "org.quatevo.com.planner.fileProvider", imageFile!!)
    }

    /**
     * The progress bar is hidden first, so it disappears for every result, including cancelled
     * pickers.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        progressBar.visibility = View.GONE
        super.onActivityResult(requestCode, resultCode, data)
        // A camera shot has filled imageFile, so its length is above 0 and it is attached. A
        // cancelled camera leaves the file empty, and the next check then returns because the code
        // is not the gallery one.
        if (imageFile != null && imageFile!!.length() > 0 && requestCode == START_CAMERA_REQUEST_CODE) {
            addImage(imageFile!!)
            return
        }
        // Any request code other than gallery or a successful camera shot is ignored.
        if (requestCode != OPEN_GALLERY_REQUEST_CODE) {
            return
        }
        // No data means nothing was picked, so a snackbar reports it and nothing is attached. Its
        // action button has an empty click body.
        if (data == null) {
            val snackbar = Snackbar.make(
                findViewById(R.id.drawer_layout),
                this.resources.getString(R.string.no_image_picked_toast_msg),
                Snackbar.LENGTH_LONG
            )
            snackbar.setAction(this.resources.getString(R.string.permission_open_settings_toast)) {
            }
            snackbar.setActionTextColor(
                ContextCompat.getColor(
                    this.applicationContext, R.color.snackbar_action_text_color)
                )
            snackbar.show()
            return
        }
        // An IOException while reading the picked image is caught and shown as a short error
        // toast, and nothing is attached.
        try {
            //getting the actual path of the image
            val file = a1_2.s(this.applicationContext, data.data)
            // A picked file with length 0 is dropped without a message.
            imageFile = file
            // Ignore empty files
            if (imageFile!!.length() < 1) {
                return
            }
            imageFile = a1_2.s(this.applicationContext, data.data)
            addImage(file)
        } catch (e: IOException) {
            e.printStackTrace()
            Toast.makeText(
                this.applicationContext,
                this.resources.getString(R.string.gallery_image_load_error),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Each image row is written to the database as soon as it is attached, before the form is
     * submitted. It carries a new UUID and the current accountId, which is how onCreate finds it
     * again later.
     */
    private fun addImage(file: File) {
        val image: CreditImage = CreditImage()
        image.imagePath = file.absolutePath
        image.id = UUID.randomUUID().toString()
        image.accountId = accountId
        (this.applicationContext as ApplicationContext).creditImageDao.insert(image)
        imageList.add(image)
        imageListAdapter.notifyDataSetChanged()
    }

    /**
     * super.onBackPressed runs first, then one of two screens is started explicitly and this
     * activity finishes.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val originTag = intent.getStringExtra("loan_form_origin_key")
        var intent1: Intent? = null
        // The comparison ignores case. A missing origin extra yields null, which never equals the
        // tag, so it opens the account detail screen with the current accountId. The finance main
        // screen is opened with fragment index 2 instead when the tag matches.
        if (originTag.equals("origin_credit_main_fragment", true)) {
            intent1 = Intent(applicationContext, FinanceMainActivity::class.java)
            intent1.putExtra("fragment_index_key", 2)
        } else {
            intent1 = Intent(this, LoanAccountDetailedActivity::class.java)
            intent1.putExtra("loan_account_id_key", accountId)
        }
        startActivity(intent1)
        finish()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        progressBar.visibility = View.GONE
        // Camera launch needs this request code, a non-empty result array and the first permission
        // granted. A denial or an empty result shows the permission-denied toast.
        if (CAMERA_PERMISSION_REQUEST_CODE == requestCode && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            launchCamera()
        } else {
            Toast.makeText(
                this.applicationContext,
                this.resources.getString(R.string.permission_denied_toast_message),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
