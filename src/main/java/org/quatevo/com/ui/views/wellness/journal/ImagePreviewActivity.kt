/*
 * Shows one image full screen, picked by the "origin_key" extra: finance entry, savings, lending,
 * borrowing and payment images come as file names or paths in extras, while note images, scribbles
 * and journal images are loaded by row id through the DAOs on ApplicationContext. onCreate builds
 * the view and reads the finance entry id, and onStart resolves the image file and hands it to
 * Picasso. onBackPressed checks the same origin_key again to start the screen the user came from,
 * forwarding ids that onCreate and onStart stored in fields, and then finishes this activity. Back
 * navigation therefore depends on onStart having already run for note and journal origins.
 */
package org.quatevo.com.ui.views.wellness.journal

import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.view.MenuItem
import android.view.View
import android.widget.ImageView

import androidx.activity.y_2
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowInsetsControllerCompat

import com.squareup.picasso.Picasso

import app.db.journal.JournalImage
import app.db.task.NoteImage

import app.auth.ThemeHelper

import java.io.File

import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.ui.views.finance.FinanceEntryDetailedActivity
import org.quatevo.com.ui.views.finance.LendingAccountDetailedActivity
import org.quatevo.com.ui.views.finance.LoanAccountDetailedActivity
import org.quatevo.com.ui.views.finance.SavingsGoalDetailedActivity
import org.quatevo.com.ui.views.productivity.AddNoteActivity

class ImagePreviewActivity : AppCompatActivity() {

    private lateinit var fullImageView: ImageView
    /**
     * Set in onStart from "journal_id_key" and forwarded to JournalFormActivity on back, so it
     * stays null when no journal image id was given.
     */
    private var journalId: Long? = null
    private var journalImage: JournalImage? = null
    /**
     * Row id of the note image, scribble or journal image being shown, where -1 means the intent
     * carried no id.
     */
    private var imageDbId: Long? = null

    private var noteImage: NoteImage? = null

    /**
     * Set in onStart for note origins and sent back to AddNoteActivity.
     */
    private var noteId: Long? = null
    /**
     * Replaced in onCreate by the intent value, which is -1 when the extra is missing.
     */
    private var financeEntryId: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {

        // The theme is applied before super.onCreate and setContentView, so the inflated layout
        // already uses the day or night style.
        setTheme(
            if (!ThemeHelper.NightModeChecker.isNightMode(this@ImagePreviewActivity))
                R.style.Theme_CreativeWorlds
            else R.style.Theme_CreativeWorlds_Dark
        )
        y_2.u(applicationContext)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_preview)

        fullImageView = findViewById(R.id.full_image_view)

        val closeImageView: View = findViewById(R.id.image_preview_exit_view)
        // Closing goes through onBackPressed, so it opens the origin screen instead of just
        // popping this one.
        closeImageView.setOnClickListener {
            onBackPressed()
        }
        financeEntryId = intent.getLongExtra("finance_entry_id_key", -1)
        // Dark status bar icons while the light theme is active
        if (!ThemeHelper.NightModeChecker.isNightMode(applicationContext)) {
            val insetsController = WindowInsetsControllerCompat(
                window,
                window.decorView
            )
            insetsController.setAppearanceLightStatusBars(true)
        }
    }

    override fun onStart() {
        super.onStart()

        // A nullable equals with ignoreCase true returns false when origin_key is absent, so a
        // missing key skips every named branch and ends in the journal branch.
        if (intent.getStringExtra("origin_key").equals("finance_detailed_origin", true)) {

            val imageFileName = intent.getStringExtra("finance_detailed_image_file_name")
            val imageUrl = intent.getStringExtra("finance_detailed_image_path")

            val imageType = intent.getStringExtra("finance_detailed_image_attachment")

            // "uuid" means the file name is relative to the app's external Pictures folder, and
            // "uri" means the path extra is used directly; any other type loads nothing.
            if ( imageType == "uuid" ) {

                if ( imageFileName == null || imageFileName.isEmpty() ) {

                    return

                }

                val retrievedImageFile = File(
                    getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                    imageFileName
                )

                // File.length() returns 0 both for an empty file and for a file that does not
                // exist, so in either case the view stays blank.
                if ( retrievedImageFile.length() == 0L ) {

                    return

                }

                Picasso.get().load(retrievedImageFile).into(fullImageView)

            }

            else if ( imageType == "uri" ) {

                val imageFile = File(imageUrl)

                if ( imageFile.length() == 0L ) {

                    return

                }

                Picasso.get().load(imageFile).into(fullImageView)

            }

        }

        else if (intent.getStringExtra("origin_key").equals("origin_savings", true)) {

            // The savings, lending, borrowing and payment branches differ only in the extra they
            // read; each loads the path when it is non-empty and does not check that the file
            // exists.
            val imagePath = intent.getStringExtra("savings_image_file_url_key")

            if ( imagePath != null && imagePath.isNotEmpty() ) {

                val imageFile = File(imagePath)

                Picasso.get().load(imageFile).into(fullImageView)

            }

        }

        else if (intent.getStringExtra("origin_key").equals("origin_lending_account", true)) {

            val imagePath = intent.getStringExtra("lending_image_file_url_key")

            if ( imagePath != null && imagePath.isNotEmpty() ) {

                val imageFile = File(imagePath)

                Picasso.get().load(imageFile).into(fullImageView)

            }

        }

        else if (intent.getStringExtra("origin_key").equals("origin_borrowing_account", true)) {

            val imagePath = intent.getStringExtra("borrowing_image_file_url_key")

            if ( imagePath != null && imagePath.isNotEmpty() ) {

                val imageFile = File(imagePath)

                Picasso.get().load(imageFile).into(fullImageView)

            }

        }
        else if (intent.getStringExtra("origin_key").equals("origin_loan_payments", true)) {

            val imagePath = intent.getStringExtra("loan_payment_image_file_url_key")

            if ( imagePath != null && imagePath.isNotEmpty() ) {

                val imageFile = File(imagePath)

                Picasso.get().load(imageFile).into(fullImageView)

            }

        }

        else if (intent.getStringExtra("origin_key").equals("origin_lending_payments", true)) {

            val imagePath = intent.getStringExtra("lending_payment_image_file_url_key")

            if ( imagePath != null && imagePath.isNotEmpty() ) {

                val imageFile = File(imagePath)

                Picasso.get().load(imageFile).into(fullImageView)

            }

        }

        else if ( intent.getStringExtra("origin_key").equals("note_form_origin", true) ) {

                // is_scribble chooses which extra holds the id, and either defaults to -1.
                imageDbId = if (! intent.getBooleanExtra("is_scribble", false) ) {

                    intent.getLongExtra("note_image_db_id", -1)

                } else {

                    intent.getLongExtra("scribble_db_id", -1)

                }

            // With no id, onBackPressed already starts the origin screen and finishes this one.
            if ( imageDbId == -1L ) {

                    onBackPressed()

                    finish()

            } else {

                noteId = intent.getLongExtra("note_id_key", -1)

                if (! intent.getBooleanExtra("is_scribble", false) ) {

                // A null row leaves noteImage null and the view empty.
                val retrievedNoteImage = (applicationContext as ApplicationContext).noteImageDao.load(imageDbId)
                noteImage = retrievedNoteImage

                if ( retrievedNoteImage != null ) {

                    // The same uuid and uri rule as the finance branch applies here, using the
                    // stored type, file name and absolute path of the row.
                    if (retrievedNoteImage.type == "uuid" ) {

                        val retrievedImageFileName = retrievedNoteImage.imageFileName

                        if ( retrievedImageFileName == null || retrievedImageFileName.isEmpty() ) {

                            return

                        }

                        val retrievedImageFile = File(
                            getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                            retrievedImageFileName
                        )

                        Picasso.get().load(retrievedImageFile).into(fullImageView)

                    }

                    else if (retrievedNoteImage.type == "uri" ) {

                        val imageFilePath = retrievedNoteImage.absolutePath
                        val imageFile = File(imageFilePath)
                        Picasso.get().load(imageFile).into(fullImageView)

                    }

                }

            } else {

                // For scribbles, the row's notes field is read as the image file path, and !!
                // throws when no row has this id.
                val retrievedScribble = (applicationContext as ApplicationContext).noteScribbleEntryDao.load(
                    imageDbId)!!

                val scribbleFile = File(retrievedScribble.notes)

                Picasso.get().load(scribbleFile).into(fullImageView)

                }

            }

        }

        else {

            // This branch also catches any unrecognized or missing origin_key, which is then
            // treated as a journal image.
            imageDbId = intent.getLongExtra("journal_image_db_id", -1)

            if ( imageDbId == -1L ) {

                onBackPressed()

                finish()

            } else {

                journalId = intent.getLongExtra("journal_id_key", -1)

                // A null row leaves the view empty but journalId is still set, so back still
                // returns to the journal form.
                val retrievedJournalImage = (applicationContext as ApplicationContext).journalImageDao.load(imageDbId)
                journalImage = retrievedJournalImage

                if ( retrievedJournalImage != null ) {

                    if (retrievedJournalImage.type == "uuid" ) {

                        val retrievedImageFileName = retrievedJournalImage.imageFileName

                        if ( retrievedImageFileName == null || retrievedImageFileName.isEmpty() ) {

                            return

                        }

                        val retrievedImageFile = File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), retrievedImageFileName)

                        Picasso.get().load(retrievedImageFile).into(fullImageView)

                    }

                    else if (retrievedJournalImage.type == "uri" ) {

                        val imageFilePath = retrievedJournalImage.absolutePath
                        val imageFile = File(imageFilePath)
                        Picasso.get().load(imageFile).into(fullImageView)

                    }

                }

            }

        }

    }

    override fun onBackPressed() {

        // The when branches mirror the onStart dispatch by origin_key; the first case-insensitive
        // match wins and anything else returns to the journal form.
        val intent = when {
            getIntent().getStringExtra("origin_key").equals(
                "origin_savings", true) -> {
                val intent = Intent(this@ImagePreviewActivity, SavingsGoalDetailedActivity::class.java)
                // The savings goal id is read and forwarded as a String extra, unchanged from the
                // incoming intent.
                intent.putExtra("savings_goal_id_key",
                    getIntent().getStringExtra("savings_goal_id_key"))
                intent
            }
            getIntent().getStringExtra("origin_key").equals(
                "origin_lending_account", true) -> {
                // Lending account origins are reopened without forwarding any extras.
                Intent(this@ImagePreviewActivity, LendingAccountDetailedActivity::class.java)
            }
            getIntent().getStringExtra("origin_key").equals(
                "origin_borrowing_account", true) -> {
                val intent = Intent(this@ImagePreviewActivity, LoanAccountDetailedActivity::class.java)
                intent.putExtra("borrowing_account_id_key",
                    getIntent().getStringExtra("borrowing_account_id_key"))
                intent
            }
            // Loan payment images return to the loan account screen with the same borrowing
            // account id as the borrowing account origin.
            getIntent().getStringExtra("origin_key").equals(
                "origin_loan_payments", true) -> {
                val intent = Intent(this@ImagePreviewActivity, LoanAccountDetailedActivity::class.java)
                intent.putExtra("borrowing_account_id_key",
                    getIntent().getStringExtra("borrowing_account_id_key"))
                intent
            }
            getIntent().getStringExtra("origin_key").equals(
                "origin_lending_payments", true) -> {
                val intent = Intent(this@ImagePreviewActivity, LendingAccountDetailedActivity::class.java)
                intent.putExtra("lending_account_id_key",
                    getIntent().getStringExtra("lending_account_id_key"))
                intent
            }
            getIntent().getStringExtra("origin_key").equals(
                "note_form_origin", true) -> {
                val intent = Intent(this@ImagePreviewActivity, AddNoteActivity::class.java)
                // noteId is null when onStart did not reach the note branch, for example when it
                // ended early on a missing id.
                intent.putExtra("note_id_key", noteId)
                intent
            }
            getIntent().getStringExtra("origin_key").equals(
                "finance_detailed_origin", true) -> {
                // Every budget, date and type extra the finance detail screen received is copied
                // back so it can be rebuilt in the same state; missing ones default to -1, 0.0,
                // false or null.
                val intent = Intent(applicationContext, FinanceEntryDetailedActivity::class.java)
                intent.putExtra("finance_entry_id_key", financeEntryId)
                intent.putExtra("budget_id_if_any_key", getIntent().getLongExtra("budget_id_if_any_key", -1))
                intent.putExtra("finance_entry_date_key", getIntent().getStringExtra("finance_entry_date_key"))
                intent.putExtra("budget_maximum_amount_key", getIntent().getDoubleExtra("budget_maximum_amount_key", 0.0))
                intent.putExtra("origin_activity_name_key", getIntent().getStringExtra("origin_activity_name_key"))
                intent.putExtra("finance_entry_is_income_type", getIntent().getBooleanExtra("finance_entry_is_income_type", false))
                intent
            }
            else -> {
                val intent = Intent(applicationContext, JournalFormActivity::class.java)
                intent.putExtra("journal_id_key", journalId)
                intent
            }
        }

        // Finishing after starting the origin screen keeps this preview out of the back stack.
        startActivity(intent)
        finish()
    }
    
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // The toolbar home button uses the same origin-based navigation, and every item is
        // reported as handled.
        if (item.itemId == android.R.id.home) {

            onBackPressed()

        }

        return true

    }

}
