/*
 * Shows a form for creating or editing a savings goal. The form holds a name, notes, a target
 * amount, an account type, an optional bank interest rate and a horizontal list of attached
 * images. onCreate binds the views and, when a goal id extra is present, loads that goal and its
 * images from the DAOs; onStart may then overwrite the fields from a JSON draft extra. Images come
 * from the camera or gallery through openCamera or pickImageFromGallery, return in
 * onActivityResult and are stored at once by saveImage under savingsGoalId. saveSavingsGoal
 * validates input, writes the goal under that same id, records a create or update through
 * SavingsEntrySync and opens the detail screen.
 */
package org.quatevo.com.ui.views.finance

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast
import androidx.activity.y_2
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.app.AppCompatActivity as ActivityHolder
import app.clicks2.CaseClickListener
import com.akexorcist.roundcornerprogressbar.ClickRouter as a_2
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.android.gms.internal.measurement.a1_2
import com.google.android.material.snackbar.Snackbar
import dates.DateFormatter
import app.clicks.ClickDispatcher
import app.finance.sync.SavingsEntrySync
import app.finance.ui2.ImageAdapter
import androidx.core.view.WindowInsetsControllerCompat
import app.ui.listeners.ConfirmDialogListener
import app.ui.listeners.DialogCancelListener
import app.ui.listeners.NoOpIntSelectionListener
import app.ui.listeners.SavingsTypeListener
import services.ServiceLocator
import app.db.finance.SavingsGoal
import app.db.finance.SavingsGoalImage
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.database.greendao.entites.finance.SavingsGoalImageDao
import c2.TaskRunner
import app.auth.ThemeHelper
import java.io.File
import java.io.IOException
import java.util.Locale
import java.util.UUID

/**
 * The notifyDataSetChanged lint is suppressed because both the edit-mode image load and saveImage
 * refresh the whole adapter after changing imageList.
 */
@SuppressLint("NotifyDataSetChanged")
class SavingsFormActivity : ActivityHolder() {

    lateinit var goalImageView: View
    lateinit var nameEditText: EditText

    lateinit var closeImageView: View

    /**
     * Container for the interest-rate field; onCreate shows it for bank savings and hides it for
     * personal savings.
     */
    lateinit var bankInterestRateHolder: View

    lateinit var bankSavingsAccountRadio: RadioButton
    lateinit var personalSavingsAccountRadio: RadioButton

    lateinit var accountTypeRadioGroup: RadioGroup

    lateinit var notesEditText: EditText
    lateinit var targetAmountEditText: EditText
    lateinit var interestRateEditText: EditText
    lateinit var submitButton: Button

    /**
     * Written into bankInterestRate on every save. It keeps its loaded or default value unless
     * saveSavingsGoal parses the field for a bank goal, so a personal goal keeps its earlier rate.
     */
    var interestRate = 0.0
    /**
     * Target of the next camera or gallery pick, set by createImageFile; for gallery picks it is
     * replaced by the picked file. Its length tells onActivityResult whether the camera wrote
     * anything.
     */
    var imageFile: File? = null
    /**
     * Content URI for imageFile, handed to the camera app through EXTRA_OUTPUT.
     */
    var imageUri: Uri? = null

    lateinit var progressBar: ProgressBar
    lateinit var imageListRecyclerView: RecyclerView
    lateinit var imageListAdapter: ImageAdapter

    /**
     * Replaced as a whole in onCreate when editing and in onStart when a draft is given;
     * saveSavingsGoal copies the form into whichever instance is current.
     */
    @JvmField
    var savingsGoal: SavingsGoal = SavingsGoal()
    /**
     * The same list instance is given to ImageAdapter in onCreate, so items added here appear
     * after notifyDataSetChanged.
     */
    val imageList: ArrayList<SavingsGoalImage> = ArrayList()
    /**
     * A fresh random id for a new goal, overwritten by the extra when editing. Images saved before
     * the goal carry this id and stay linked because saveSavingsGoal stores the goal under it.
     */
    var savingsGoalId: String = UUID.randomUUID().toString()

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Only builds the path and URI and does not write the file, so its length stays 0 until the
     * camera fills it. The authority string must match a FileProvider declared in the manifest, or
     * getUriForFile throws IllegalArgumentException.
     */
    fun createImageFile() {

        val imageFileName = "${UUID.randomUUID()}.jpg"

        val storageDir: File? = applicationContext.getExternalFilesDir(
            Environment.DIRECTORY_PICTURES ?: Environment.DIRECTORY_DOCUMENTS
        )

        imageFile = File(storageDir, imageFileName)

        imageUri = FileProvider.getUriForFile(applicationContext, "org.quatevo.com.planner.fileProvider", imageFile!!)

    }

    /**
     * Stores the image row right away, whether or not the goal is ever saved, then appends it to
     * the shared list and refreshes the adapter.
     */
    fun saveImage(imageFile: File) {
        val image = SavingsGoalImage()
        image.imagePath = imageFile.absolutePath
        image.id = DateFormatter.generateId()
        image.savingsGoalId = savingsGoalId

        /// save image
        (applicationContext as ApplicationContext).savingsGoalImageDao.insert(image)

        imageList.add(image)

        imageListAdapter.notifyDataSetChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // Hides the progress bar shown by openCamera or pickImageFromGallery, whatever the
        // outcome.
        progressBar.visibility = View.GONE

        super.onActivityResult(requestCode, resultCode, data)

        /// check if the response is an image
        if ((imageFile?.length() ?: 0L) > 0) {
            // A camera capture counts only if the file at imageFile is non-empty. A cancelled
            // capture leaves it empty, and request 1233 then falls through with no effect.
            if (requestCode == 1233) {
                saveImage(imageFile!!)
                return
            }
        }

        if (requestCode == 1203) {

            // A null result intent shows a long snackbar with a retry action instead of saving
            // anything.
            if (data == null) {
                val snackbar = Snackbar.make(
                    findViewById<View>(R.id.activity_savings_form_layout),
                    resources.getString(R.string.finance_snackbar_no_image_chosen),
                    Snackbar.LENGTH_LONG
                )
                snackbar.setAction(
                    resources.getString(R.string.snackbar_action_retry),
                    ClickDispatcher(this, 15)
                )
                snackbar.setActionTextColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.snackbar_action_background
                    )
                )
                snackbar.show()
            } else {
                try {
                    val pickedFile = a1_2.s(applicationContext, data.data)
                    imageFile = pickedFile
                    // An empty picked file ends here without saving, and imageFile is left
                    // pointing at it.
                    if (pickedFile.length() < 1) return

                    imageFile = a1_2.s(applicationContext, data.data)
                    saveImage(pickedFile)

                } catch (e: IOException) {
                    // An IOException while reading the picked image is reported with a toast, and
                    // the list stays unchanged.
                    e.printStackTrace()
                    Toast.makeText(
                        applicationContext,
                        resources.getString(R.string.gallery_image_load_error),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }

        }
    }

    override fun onBackPressed() {
        var intent: Intent
        // The route depends on the origin extra, compared ignoring case. From the list fragment,
        // the stored custom account image is cleared and FinanceMainActivity opens on index 3;
        // from anywhere else, the detail screen opens for savingsGoalId. This activity finishes in
        // both cases.
        val savingsGoalKey = this.intent.getStringExtra("savings_goal_form_origin_key")
        if (savingsGoalKey != null
            && savingsGoalKey.equals(
                "savings_goal_form_origin_list_fragment",
                true
            )
        ) {

            /// clear the saved custom account image
            applicationContext.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE).edit()
                .putString("custom_savings_account_image_pref", null).apply()

            intent = Intent(applicationContext, FinanceMainActivity::class.java)
            intent.putExtra("fragment_index_key", 3)
        } else {
            intent = Intent(this, SavingsGoalDetailedActivity::class.java)
            intent.putExtra("savings_goal_id_key", savingsGoalId)
        }
        startActivity(intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be chosen before super.onCreate and setContentView so that the inflated
        // views use it.
        setTheme(if (!ThemeHelper.NightModeChecker.isNightMode(this)) R.style.AppTheme else R.style.AppTheme_Dark_NoActionBar)

        y_2.u(applicationContext)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_savings_form)

        nameEditText = findViewById(R.id.goal_form_name_edit_text)
        goalImageView = findViewById(R.id.custom_goal_form_add_icon_image_view)
        submitButton = findViewById(R.id.custom_goal_form_submit_button)

        targetAmountEditText = findViewById(R.id.goal_form_amount_edit_text)
        notesEditText = findViewById(R.id.goal_form_notes_edit_text)
        progressBar = findViewById(R.id.savings_goal_form_progress_bar)

        imageListRecyclerView = findViewById(R.id.add_savings_goal_image_list)

        closeImageView = findViewById(R.id.activity_savings_form_close_view)

        bankSavingsAccountRadio = findViewById(R.id.add_savings_goal_form_bank_savings_radio)
        personalSavingsAccountRadio = findViewById(R.id.add_savings_goal_form_personal_savings_radio)
        accountTypeRadioGroup = findViewById(R.id.add_savings_goal_form_radio_group)
        interestRateEditText = findViewById(R.id.add_savings_goal_interest_rate_form)
        bankInterestRateHolder = findViewById(R.id.bank_savings_interest_rate_holder)



        accountTypeRadioGroup.setOnCheckedChangeListener(SavingsTypeListener(this))

        imageListAdapter = ImageAdapter(this, imageList, NoOpIntSelectionListener())

        closeImageView.setOnClickListener(a_2(this, 14))

        imageListRecyclerView.adapter = imageListAdapter
        imageListRecyclerView.layoutManager =
            LinearLayoutManager(applicationContext, RecyclerView.HORIZONTAL, false)

        progressBar.visibility = View.GONE

        goalImageView.setOnClickListener(financeui.ClickDispatcher(this, 11))
        submitButton.setOnClickListener(CaseClickListener(this, 15))

        // In day mode, the status bar icons are switched to their light-bar appearance so they
        // stay visible on a light background.
        if (!ThemeHelper.NightModeChecker.isNightMode(applicationContext)) {
            val decorView = this.window.decorView
            val window: Window = this.window
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowInsetsControllerCompat(window, decorView)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                WindowInsetsControllerCompat(window, decorView)
            } else {
                WindowInsetsControllerCompat(window, decorView)
            }).isAppearanceLightStatusBars = true
        }

        val savingsGoalKey: String? = intent.getStringExtra("savings_goal_id_key")

        // Only a non-null, non-empty id switches the form into edit mode; otherwise the random
        // savingsGoalId and the empty goal remain.
        if (savingsGoalKey != null && savingsGoalKey.isNotEmpty()) {
            savingsGoalId = savingsGoalKey

            savingsGoal =
                (applicationContext as ApplicationContext).savingsGoalDao.load(savingsGoalId)

            nameEditText.setText(savingsGoal.name)
            notesEditText.setText(savingsGoal.notes)

            // Carries the stored rate into interestRate, so a save without touching the field
            // writes the same value back.
            interestRate = savingsGoal.bankInterestRate.toDouble()

            val prefs = applicationContext.getSharedPreferences(
                "org.aplus.planner.prefs",
                Context.MODE_PRIVATE
            )
            val currentLocaleCode =
                prefs.getString("global.locale.code.pref", null)
            val locale = currentLocaleCode?.let { Locale(it) }
                ?: Locale.getDefault()

            // Two decimals with grouping in the US form, e.g. 12345.5 shows as "12,345.50";
            // getTargetAmount strips the commas back out on save.
            val formattedNumber = String.format(Locale.US, "%,.2f", savingsGoal.targetAmount)

            targetAmountEditText.setText(formattedNumber)

            /// load image list
            val imageQueryBuilder =
                (applicationContext as ApplicationContext).savingsGoalImageDao.queryBuilder()
                    .where(SavingsGoalImageDao.Properties.SavingsGoalId.eq(savingsGoalId))

            val images = imageQueryBuilder.list()
            imageList.addAll(images)

            imageListAdapter.notifyDataSetChanged()


            val accountType = savingsGoal.savingsType
            // A null or personal_savings type selects the personal radio and normalises the stored
            // type. Any other value is treated as bank savings: for example "BANK_SAVINGS" becomes
            // "bank_savings" and the rate field is shown with the stored rate.
            if (accountType == null || accountType.equals(
                    "personal_savings",
                    true
                )
            ) {
                personalSavingsAccountRadio.isChecked = true
                bankSavingsAccountRadio.isChecked = false
                savingsGoal.savingsType = "personal_savings"

                bankInterestRateHolder.visibility = View.GONE
            } else {
                bankSavingsAccountRadio.isChecked = true
                personalSavingsAccountRadio.isChecked = false
                savingsGoal.savingsType = "bank_savings"
                val interest = savingsGoal.bankInterestRate
                interestRateEditText.setText(interest.toString())

                bankInterestRateHolder.visibility = View.VISIBLE


            }

            // The button label switches to the update text only in edit mode.
            submitButton.text = resources.getString(R.string.finance_form_update_text)

        }
    }

    /**
     * Runs after onCreate and on every restart; a draft extra is applied once and then removed,
     * overwriting both savingsGoal and the fields loaded from the database. A malformed draft is
     * only logged and the form stays as it was.
     */
    override fun onStart() {
        super.onStart()


        val savingsGoalKey: String? = intent.getStringExtra("savings_goal_draft_key")
        intent.removeExtra("savings_goal_draft_key")

        if (savingsGoalKey != null) {

            try {

                // Jackson builds a new SavingsGoal from the JSON, so fields absent from the draft
                // take their defaults. Any id in the draft is replaced by savingsGoalId at save
                // time.
                savingsGoal = ObjectMapper().readValue(savingsGoalKey, SavingsGoal::class.java)

                nameEditText.setText(savingsGoal.name)
                notesEditText.setText(savingsGoal.notes)

                // Uses the plain Double text, so 12345.5 shows as "12345.5" without grouping. A
                // zero or negative amount leaves the field as onCreate set it.
                if (savingsGoal.targetAmount.toDouble() > 0) {
                    targetAmountEditText.setText(savingsGoal.targetAmount.toString())
                }

            } catch (e: JsonProcessingException) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Validation runs in this order: name, then bank interest rate (only when checkInterest is
     * true), then target amount. Each failure returns before anything is written. Malformed
     * numbers in the rate or target field reach the NumberFormatException handler, which shows a
     * toast.
     */
    fun saveSavingsGoal(checkInterest: Boolean) {

        try {
            val name = nameEditText.text.toString()

            /// validate input
            if (name.length == 0) {

                val errorText: String = resources.getString(R.string.error_name_required)

                val toast: Toast = Toast.makeText(
                    applicationContext,
                    errorText,
                    Toast.LENGTH_LONG
                )
                toast.show()

                nameEditText.error = resources.getString(R.string.error_name_required)
                nameEditText.requestFocus()

                return

            }

            // The type is read from savingsGoal rather than from the radio buttons, so it is
            // whatever was last stored there.
            val accountType = savingsGoal.savingsType

            if (accountType != null && checkInterest && accountType.equals(
                    "bank_savings",
                    true
                )
            ) {

                val message = resources.getString(R.string.include_bank_interest_rate)

                // An empty rate field opens a dialog instead of saving and returns at once. The
                // positive button's ConfirmDialogListener receives this activity.
                if (interestRateEditText.text.toString().length == 0) {

                    val builder: AlertDialog.Builder = AlertDialog.Builder(this)

                    val currentLocaleCode: String? = applicationContext.getSharedPreferences(
                        "org.aplus.planner.prefs",
                        Context.MODE_PRIVATE
                    ).getString("global.locale.code.pref", null)

                    val locale: Locale = if (currentLocaleCode != null) {
                        Locale(currentLocaleCode)
                    } else {
                        Locale.getDefault()
                    }

                    // message is used as a format string, with the literal "%s %%" as its
                    // argument.
                    val stringLocalizedFormat: String =
                        String.format(locale, message, "%s %%")

                    builder.setTitle(stringLocalizedFormat)
                    builder.setMessage(builder.getContext().getText(R.string.interest_rate_missing_title))

                    builder.setPositiveButton(
                        resources.getString(R.string.dialog_finish_title),
                        ConfirmDialogListener(this, 0)
                    )

                    builder.setNegativeButton(
                        resources.getString(R.string.dialog_cancel_title),
                        DialogCancelListener(0)
                    )

                    builder.create().show()

                    return
                } else {
                    interestRate = interestRateEditText.text.toString().toDouble()
                }
            }

            // These fields are copied before the target-amount check, so a failure below leaves
            // them changed in memory but not stored.
            savingsGoal.id = savingsGoalId
            savingsGoal.name = name
            savingsGoal.notes = notesEditText.text.toString()
            savingsGoal.bankInterestRate = interestRate

            if (targetAmountEditText.text.toString().length == 0) {
                targetAmountEditText.requestFocus()
                targetAmountEditText.error = resources.getString(R.string.savings_error)

                return
            }


            savingsGoal.targetAmount = getTargetAmount()

            (applicationContext as ApplicationContext).savingsGoalDao.insertOrReplace(savingsGoal)

            /// check if its an update
            if (intent.getStringExtra("savings_goal_id_key") != null) {
                SavingsEntrySync(ServiceLocator.getFinanceSync(applicationContext)).recordUpdateForObject(
                    applicationContext,
                    savingsGoal.id
                )
            } else {
                (applicationContext as ApplicationContext).executorService.execute(
                    TaskRunner(
                        applicationContext, "Personal Finance"
                    )
                )
                SavingsEntrySync(ServiceLocator.getFinanceSync(applicationContext)).recordCreateForObject(
                    applicationContext,
                    savingsGoal.id
                )
            }

            Toast.makeText(
                applicationContext,
                resources.getString(R.string.savings_code_text),
                Toast.LENGTH_LONG
            ).show()

            // Opens the detail screen for the saved id and finishes this form, so going back does
            // not return to it.
            val intent = Intent(this, SavingsGoalDetailedActivity::class.java)
            intent.putExtra("savings_goal_id_key", savingsGoalId)
            startActivity(intent)
            finish()
        } catch (numberFormatException: NumberFormatException) {
            numberFormatException.printStackTrace()
            Toast.makeText(
                applicationContext,
                resources.getString(R.string.savings_error),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    fun openCamera() {
        // The bar stays visible until onActivityResult or onRequestPermissionsResult hides it.
        // 1233 is the request code that onActivityResult matches for camera results.
        progressBar.visibility = View.VISIBLE
        createImageFile()
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        startActivityForResult(intent, 1233)
    }

    fun getTargetAmount(): Double {
        val str: String =
            targetAmountEditText.text.toString().replace(",", "")
        return str.replace(" ", "")
            .toDouble()
    }

    fun pickImageFromGallery() {
        progressBar.visibility = View.VISIBLE
        // createImageFile runs here too, leaving an empty imageFile that the camera length check
        // in onActivityResult skips. 1203 marks gallery results.
        createImageFile()
        // Launch the image picker
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*"
        startActivityForResult(
            Intent.createChooser(intent, resources.getString(R.string.global_select_image)),
            1203
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returns true for every item, so all menu selections count as handled, but only the home
        // item does anything.
        if (item.itemId == android.R.id.home) onBackPressed()
        return true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        progressBar.visibility = View.GONE

        // Only request code 1232 with a granted first result opens the camera. A denial, an empty
        // result array or any other request code shows the no-permission toast.
        if (requestCode == 1232 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera()
        } else {
            Toast.makeText(
                applicationContext, resources.getString(R.string.global_no_permission),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
