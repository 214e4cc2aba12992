/*
 * Runs a form that creates or edits one lending account: borrower name, amount, weekly or monthly
 * payment, optional interest, date, notes and attached images. onCreate binds the views and works
 * out the money still free to lend. It hands that figure to the save listener and, when the intent
 * carries an account id, fills the form from the stored account and its images. The camera and
 * gallery flows each prepare a fresh file and start an activity under its own request code.
 * onActivityResult turns the returned picture into a CreditImage row, stores it at once under the
 * current accountId and appends it to the list the adapter shows.
 */
package org.quatevo.com.ui.views.finance

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.activity.y_2
import androidx.core.content.FileProvider
import androidx.core.view.WindowInsetsControllerCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.akexorcist.roundcornerprogressbar.ClickRouter as a_2
import com.google.android.gms.internal.measurement.a1_2
import com.google.android.material.button.MaterialButton
import com.google.android.material.datepicker.q_2
import com.google.android.material.snackbar.Snackbar

import app.finance.ui2.ImageGridAdapter
import androidx.appcompat.app.AppCompatActivity as ActivityHolder
import clicks.ClickDispatcher
import app.db.finance.CreditImage
import app.db.finance.LendingAccount
import app.ui.listeners.LendingFormClickListener
import app.ui.listeners.LendingFormRadioListener
import app.ui.listeners.LendingSaveClickListener
import app.ui.listeners.NoOpItemListener
import app.auth.ThemeHelper

import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.UUID

import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.database.greendao.entites.finance.CreditImageDao
import org.quatevo.com.database.greendao.entites.finance.FinanceEntryDao

import androidx.appcompat.app.AlertDialog
/**
 * The annotation covers the whole-list notifyDataSetChanged calls in onCreate and saveImage, which
 * redraw every row after each append.
 */
@SuppressLint("NotifyDataSetChanged")
class LendingFormActivity : ActivityHolder() {

    companion object{
        const val defaultFlags = 0
        const val DEFAULT_STATE = 0
    }

    lateinit var interestCurrency: TextView
    lateinit var lendImageView: View
    lateinit var closeImageView: View
    lateinit var paymentTypeRadioGroup: RadioGroup
    lateinit var weeklyRadio: RadioButton
    lateinit var monthlyRadio: RadioButton
    lateinit var dateHolder: View
    lateinit var dateTextView: TextView
    lateinit var lendSubmitButton: MaterialButton
    lateinit var interestRadioGroup: RadioGroup
    lateinit var noInterestRadio: RadioButton
    lateinit var applyInterestRadio: RadioButton
    lateinit var interestEditText: EditText
    lateinit var creditInterestRateHolder: View
    lateinit var borrowerNameEditText: EditText
    lateinit var amountEditText: EditText
    lateinit var additionalNotesEditText: EditText
    lateinit var imageListRecyclerView: RecyclerView
    lateinit var imageListAdapter: ImageGridAdapter
    lateinit var progressBar: ProgressBar

    /**
     * Set by prepareImageUri before each launch; the camera writes into it through imageUri, and
     * onActivityResult reads its length to tell whether a picture arrived.
     */
    var imageFile : File? = null

    var imageUri: Uri? = null


    /**
     * Starts as an empty instance and is only replaced by the DAO load in edit mode.
     */
    var lendingAccount: LendingAccount = LendingAccount()
    lateinit var topUpDialog: AlertDialog

    /**
     * The adapter holds this same list, so each add here must be followed by notifyDataSetChanged
     * to show up.
     */
    val imageList = arrayListOf<CreditImage>()

    /**
     * A new random id for a fresh account, overwritten by the intent id in edit mode; saveImage
     * stamps whatever value it holds at that moment onto each image row.
     */
    var accountId = UUID.randomUUID().toString()

    var dialog: AlertDialog? = null

    @JvmField
    var calendar = Calendar.getInstance()

    /**
     * Begins as the current time; edit mode replaces it with the stored account date.
     */
    @JvmField
    var date = calendar.time

    /**
     * The progress bar is hidden first because both launchCamera and launchGalleryPicker show it
     * before leaving the screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        progressBar.visibility  = View.GONE
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled capture leaves the prepared file missing or empty, and File.length() returns
        // 0 for both, so only a written photo is saved.
        if(
            imageFile != null &&
            (imageFile!!.length()>0L) &&
            requestCode == 1233
        ){
            saveImage(imageFile!!)
        }else if(requestCode == 1203){
            when(data){
                null->{
                    val snackbar =
                        Snackbar.make(
                            findViewById<View>(R.id.lendingFormCL),
                            resources.getString(R.string.str_generic_error_msg_1),
                            Snackbar.LENGTH_LONG
                        )
                    snackbar.setAction(
                        resources.getString(R.string.rental_form_warning_removed_all_dismiss),
                        ClickDispatcher(this, 13),
                    )
                    snackbar.setActionTextColor(getApplicationContext()!!.getColor(R.color.red_toast))
                    snackbar.show()
                }
                else->try {
                    // The returned file replaces imageFile, and an empty result returns early
                    // without inserting anything.
                    val tempUri = a1_2.s(getApplicationContext()!!, data.data)
                    imageFile = tempUri
                    if(imageFile!!.length()<1L){
                        return
                    }
                    imageFile = a1_2.s(getApplicationContext()!!, data.data)
                    saveImage(tempUri)
                }catch (e:java.io.IOException){
                    e.printStackTrace()
                    Toast.makeText(
                        getApplicationContext()!!,
                        resources.getString(R.string.str_generic_error_msg_1),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is set after super.onCreate but before setContentView, so the layout is
        // inflated with the chosen light or dark style.
        setTheme(
            if (ThemeHelper.NightModeChecker.isDarkTheme(this)) {
                R.style.Theme_LendingForm_Dark
            } else {
                R.style.Theme_LendingForm
            }
        )
        y_2.u(getApplicationContext()!!)
        setContentView(R.layout.activity_lending_form)
        closeImageView = findViewById(R.id.activity_lend_form_close_view)
        interestCurrency = findViewById(R.id.interest_currency)
        borrowerNameEditText = findViewById(R.id.borrower_name_edit_text)
        imageListRecyclerView = findViewById(R.id.attach_image_list)
        progressBar = findViewById(R.id.lending_form_progress_bar)
        amountEditText = findViewById(R.id.amount_edit_text)
        paymentTypeRadioGroup = findViewById(R.id.payment_type_radio_group)
        weeklyRadio = findViewById(R.id.weekly_radio_button)
        lendImageView = findViewById(R.id.custom_credit_form_add_icon_image_view)
        monthlyRadio = findViewById(R.id.monthly_radio_button)
        interestEditText = findViewById(R.id.interest_edit_text)
        creditInterestRateHolder = findViewById(R.id.credit_interest_rate_holder)
        dateTextView = findViewById(R.id.date_text)
        additionalNotesEditText = findViewById(R.id.additional_notes_edit_text)
        lendSubmitButton = findViewById(R.id.lend_submit_button)
        interestRadioGroup = findViewById(R.id.interest_radio_group)
        applyInterestRadio = findViewById(R.id.apply_interest_radio_button)
        noInterestRadio = findViewById(R.id.no_interest_radio_button)
        dateHolder = findViewById(R.id.date_holder)
        closeImageView.setOnClickListener(
            a_2(this, 10)
        )
        // Missing preference gives an empty currency label.
        this.interestCurrency.text = getApplicationContext()!!
            .getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
            .getString("currency_label_pref", "")

        // Example: category entries of 500 and 300 give totalMoneyIn 800; accounts of 200 and 150
        // give totalMoneyOut 350, so remainingAmount is 450.
        var totalMoneyIn = 0.0
        var totalMoneyOut = 0.0

        // money available to lend: wallet entries of the lending category minus what is already lent out
        for(entry in (getApplicationContext()!!.applicationContext as ApplicationContext)
            .getFinanceEntryDao()
            .queryBuilder()
            .where(FinanceEntryDao.Properties.CategoryId.eq(2167L))
            .list()) {
            var qEntry = entry.amount
            totalMoneyIn = totalMoneyIn.plus(qEntry)
        }

        var lendingAccountList = (getApplicationContext()!!.applicationContext as ApplicationContext)
            .getLendingAccountDao()
            .queryBuilder()
            .list()

        // when editing from the detailed view, leave the edited account out of the total
        if(getIntent().getStringExtra("lending_form_origin_key").equals(
                "lending_form_origin_detailed_view",
                true
            )
            ){
            var tempList = arrayListOf<LendingAccount>()
            for(e in lendingAccountList){
                // Editing the 150 account from the example drops it here, so remainingAmount
                // becomes 800 − 200 = 600 and the edited amount can be reused.
                if(e.id != getIntent().getStringExtra("lending_account_id_key")){
                    tempList.add(e)
                }
            }
            lendingAccountList = tempList.toList()
        }

        lendingAccountList.forEach {
            totalMoneyOut = totalMoneyOut.plus(it.amount)
        }

        var remainingAmount = totalMoneyIn.minus(totalMoneyOut)


        // The images in this form are shown in a horizontal strip, and NoOpItemListener is passed
        // as the item listener.
        imageListAdapter = ImageGridAdapter(this, imageList, NoOpItemListener())
        imageListRecyclerView.adapter = imageListAdapter
        imageListRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        progressBar.visibility = View.GONE
        interestRadioGroup.setOnCheckedChangeListener(
            LendingFormRadioListener(this)
        )

        // A stored locale code overrides the device locale for the date text; without one the
        // default locale is used.
        val localeCode = getApplicationContext()!!
            .getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
            .getString("global.locale.code.pref", null)
        val locale = if (localeCode == null) Locale.getDefault() else Locale(localeCode)
        dateTextView.text =
            SimpleDateFormat("EEE, dd MMM yyyy", locale)
                .format(date)

        dateHolder.setOnClickListener(
            LendingFormClickListener(this, 0)
        )

        lendImageView.setOnClickListener(
            q_2(this, 9)
        )

        // remainingAmount is passed by value once, so images or entries added later on this screen
        // do not change the limit the listener receives.
        lendSubmitButton.setOnClickListener(
            LendingSaveClickListener(this, remainingAmount)
        )

        // In the light theme the status bar icons are switched to dark so they stay visible on a
        // light background.
        if(!ThemeHelper.NightModeChecker.isDarkTheme(getApplicationContext()!!)){

            val window: Window = this.window
            WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true

        }

        // intent from detailed view
        var intentAccountId = getIntent().getStringExtra("lending_account_id_key")
        // Edit mode needs a non-null, non-empty id; otherwise the random accountId from
        // construction is kept.
        if(intentAccountId != null && intentAccountId.isNotEmpty()){

            accountId = intentAccountId


            lendingAccount = (getApplicationContext()!! as ApplicationContext)
                .getLendingAccountDao()
                .load(accountId)

            borrowerNameEditText.setText(lendingAccount!!.borrowerName)
            amountEditText.setText(lendingAccount!!.amount.toString())

            date = lendingAccount!!.date

            // paymentType 0 selects weekly; null or any other value selects monthly.
            if(lendingAccount!!.paymentType != null && lendingAccount!!.paymentType == 0){
                weeklyRadio.isChecked = true
                monthlyRadio.isChecked = false
            }else{
                monthlyRadio.isChecked = true
                weeklyRadio.isChecked = false
            }

            // Only an interest of exactly 0.0 counts as no interest; any other value checks the
            // apply option and fills the rate field.
            if(lendingAccount!!.interest == 0.0){
                noInterestRadio.isChecked = true
                applyInterestRadio.isChecked = false

            }else{
                applyInterestRadio.isChecked = true
                noInterestRadio.isChecked = false
                interestEditText.setText(lendingAccount!!.interest.toString())
            }


            // The date text is formatted again because date was just replaced by the stored
            // account date.
            val editLocaleCode = getApplicationContext()!!
                .getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
                .getString("global.locale.code.pref", null)
            val editLocale = if (editLocaleCode == null) Locale.getDefault() else Locale(editLocaleCode)
            dateTextView.text = SimpleDateFormat(
                "EEE, dd MMM yyyy",
                editLocale
            ).format(date)

            (getApplicationContext()!! as ApplicationContext)
                .getCreditImageDao().queryBuilder().where(
                    CreditImageDao.Properties.AccountId.eq(accountId)
                ).list().forEach {
                    // Only images already linked to this account id are loaded, in query order,
                    // ahead of any picked later.
                    imageList.add(it)
                }

            imageListAdapter.notifyDataSetChanged()

            additionalNotesEditText.setText(lendingAccount!!.notes)

            lendSubmitButton.setText(resources.getString(R.string.rental_form_save_changes))


        }

    }

    /**
     * The row is inserted straight into the database, before the account itself is submitted, and
     * refers to the file by its absolute path.
     */
    fun saveImage(image: File){
        val creditImage = CreditImage()
        creditImage.imagePath = image.absolutePath
        creditImage.id = UUID.randomUUID().toString()
        creditImage.accountId = accountId
        (getApplicationContext()!! as ApplicationContext).getCreditImageDao().insert(
            creditImage
        )
        imageList.add(creditImage)
        imageListAdapter.notifyDataSetChanged()
    }

    /**
     * Request code 1233 is the one onActivityResult checks, together with a non-empty imageFile,
     * to save a camera photo.
     */
    public fun launchCamera(){
        progressBar.visibility = View.VISIBLE
        prepareImageUri()
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(
            MediaStore.EXTRA_OUTPUT,
            imageUri
        )
        startActivityForResult(
            intent,
            1233
        )
    }

    fun prepareImageUri(){
        // A random name per call keeps each capture from overwriting an earlier picture.
        val filePath = UUID.randomUUID().toString()+".jpg"
        imageFile = File(
            getApplicationContext()!!.getExternalFilesDir(
                // use pictures directory if available documents directory if not
                Environment.DIRECTORY_PICTURES ?: Environment.DIRECTORY_DOCUMENTS
            ),
            filePath
        )
        // The authority string must equal the FileProvider authority declared for the app, or
        // getUriForFile throws IllegalArgumentException.
        imageUri = FileProvider.getUriForFile(getApplicationContext()!!, "org.quatevo.com.planner.fileProvider", imageFile!!)
    }

    /**
     * The gallery result comes back as a Uri in data, and onActivityResult then replaces the file
     * prepared here; request code 1203 selects that branch.
     */
    public fun launchGalleryPicker(){
        progressBar.visibility = View.VISIBLE
        prepareImageUri()
        var galleryIntent = Intent( Intent.ACTION_GET_CONTENT)
        galleryIntent.type = "image/*"
        var chooser = Intent.createChooser(
            galleryIntent,
            resources.getString(
                R.string.select_image
            )
        )
        startActivityForResult(
            chooser,
            1203
        )
    }

    /**
     * From the credit main fragment, back returns to FinanceMainActivity with fragment index 2;
     * from any other origin it opens the detailed view for the current accountId.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        var intent: Intent
        if(getIntent().getStringExtra("lending_form_origin_key").equals("origin_credit_main_fragment", true)){
            intent = Intent(getApplicationContext()!!, FinanceMainActivity::class.java)
            intent.putExtra("fragment_index_key", 2)
        }else{
            intent = Intent(this, LendingAccountDetailedActivity::class.java)
            intent.putExtra("lending_account_id_key", accountId)
        }
        startActivity(intent)
        finish()
    }

    /**
     * Only request 1232 with a first grant of PERMISSION_GRANTED starts the camera; a denial, an
     * empty result or any other request code shows the camera permission toast.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        progressBar.visibility  = View.GONE
        if( (requestCode==1232)
            &&
            grantResults.isNotEmpty()
            &&
            (grantResults[0] == PackageManager.PERMISSION_GRANTED)
        ){
            launchCamera()
        }else{
            Toast.makeText(
                getApplicationContext()!!,
                resources.getString(R.string.str_error_camera_permissions),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
