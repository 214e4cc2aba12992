/*
 * Lets the user pick or share a CSV file, parses its rows into finance entries, shows them in a
 * bottom-sheet preview, and can save an empty template for filling in. A Uri reaches importCsv by
 * three routes: a share intent handled in onCreate, the GetContent launcher, or onActivityResult
 * with importRequestCode. importCsv reads every line and skips the first as a header. It turns
 * each remaining row into its own DateEntryGroup in the entries list that backs the adapter, then
 * expands the sheet. The template route sends a create-document request with exportRequestCode,
 * and onActivityResult writes the header row that the parser skips.
 */
package org.quatevo.com.ui.views.settings

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowInsetsControllerCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.finance.ui2.DateGroupAdapter
import app.auth.ui.ClickDispatcher
import app.planner.ui.ActionClickListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.button.MaterialButton
import app.finance.groups.DateEntryGroup
import app.productivity.listeners.DialogButtonListener
import org.quatevo.com.R
import org.quatevo.com.ui.views.apps.RentaNorActivity
import app.db.finance.FinanceEntry
import app.auth.ThemeHelper
import app.util.DateUtils
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.random.Random

class CSVImportDataActivity : AppCompatActivity()  {
    private lateinit var importButton: MaterialButton
    private lateinit var bottomSheetView: View
    lateinit var bottomSheetBehaviour: BottomSheetBehavior<View>
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: DateGroupAdapter
    private lateinit var approveImportDataButton: MaterialButton
    private lateinit var downloadCsvTemplateButton: MaterialButton
    lateinit var progressBar: ProgressBar


    private lateinit var closeActionView: View
    private lateinit var closeBottomSheetActionView: View
    /**
     * Backs the adapter directly, so every change to it must be followed by an adapter notify
     * call; importCsv clears it before each parse and adds one group per parsed row.
     */
    val entries: ArrayList<DateEntryGroup> = ArrayList<DateEntryGroup>()

    /**
     * Request codes that onActivityResult compares against: 600 leads to writing the template
     * header, 700 to parsing the returned file.
     */
    private val exportRequestCode = 600
    @JvmField val importRequestCode = 700



    /**
     * ThemeHelper.applyTheme runs before super.onCreate and setContentView, so whatever it sets on
     * the activity is in place when the layout inflates.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        var themeHelper = ThemeHelper()
        themeHelper.applyTheme(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_import_csv_data)

        importButton = findViewById(R.id.import_data_csv_button)
        bottomSheetView = findViewById(R.id.financial_data_import_bottom_sheet_view)
        bottomSheetBehaviour = BottomSheetBehavior.from(bottomSheetView)
        recyclerView = bottomSheetView.findViewById(R.id.imported_entries_recycler_view)
        val title: TextView = bottomSheetView.findViewById(R.id.import_data_title)
        approveImportDataButton = findViewById(R.id.approve_import_button)

        progressBar = findViewById(R.id.progress_bar_import)
        closeActionView = findViewById(R.id.skip_import_view)


        closeBottomSheetActionView = findViewById(R.id.import_data_sheet_close_view)
        downloadCsvTemplateButton = findViewById(R.id.import_download_csv_template_button)



        recyclerView.layoutManager = LinearLayoutManager(applicationContext)
        adapter = DateGroupAdapter(applicationContext, this, entries)
        recyclerView.adapter = adapter
        // The preview sheet stays hidden until importCsv expands it after parsing.
        bottomSheetBehaviour.state = BottomSheetBehavior.STATE_HIDDEN

        closeActionView.setOnClickListener {
            finish()
        }


        // Picking a file needs premium (app.auth.ui.ClickDispatcher case 3).
        importButton.setOnClickListener(ClickDispatcher(this, 3))

        // Saving the previewed rows needs premium (app.planner.ui.ActionClickListener case 5).
        approveImportDataButton.setOnClickListener(ActionClickListener(this, 5))

        closeBottomSheetActionView.setOnClickListener {
            bottomSheetBehaviour.state = BottomSheetBehavior.STATE_HIDDEN
        }


        // Asks the system for a new document location with a suggested name; the chosen Uri comes
        // back to onActivityResult under exportRequestCode.
        downloadCsvTemplateButton.setOnClickListener {
            val downloadIntent =  Intent(Intent.ACTION_CREATE_DOCUMENT)
            downloadIntent.addCategory(Intent.CATEGORY_OPENABLE)
            downloadIntent.type = "text/csv"
            val fileName = "examplecorp_finance_import_tmplt.csv"
            downloadIntent.putExtra(Intent.EXTRA_SUBJECT, fileName)
            downloadIntent.putExtra(Intent.EXTRA_TITLE, fileName)
            startActivityForResult(downloadIntent, exportRequestCode)
        }

        // In light mode the status bar icons are switched to dark so they stay visible on a light
        // background.
        if(!ThemeHelper.NightModeChecker.isNightMode(this.applicationContext)) {
            WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true
        }

        // Get intent, action and MIME type
        var intent = intent
        val action = intent.action
        val type = intent.type
        // Handles this screen being the target of a share: only ACTION_SEND with MIME type
        // text/csv is parsed, and any other launch just shows the empty screen.
        if (Intent.ACTION_SEND == action && "text/csv" == type) {
            val uri: Uri?
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                uri = intent.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)
            } else {
                uri = intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
            }
            if (uri != null) {
                importCsv(uri)
            }
        }




    }

    /**
     * Registered as a property initializer, so it exists before the activity reaches STARTED, as
     * the Activity Result API requires; a null Uri means the picker was dismissed, and then
     * nothing is parsed.
     */
    val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(
            ActivityResultContracts.GetContent()
        ) { uri ->
            if (uri != null) importCsv(uri)
        }

    /**
     * Reads the whole file first and only then touches entries, so a failure to open or read the
     * stream returns early and leaves the previous preview and sheet state as they were.
     */
    private fun importCsv(uri: Uri) {
        val toastText = resources.getString(R.string.import_csv_please_wait)
        Toast.makeText(
            applicationContext,
            toastText,
            Toast.LENGTH_LONG
        ).show()

        val lines = ArrayList<String>()

        var inputStream: InputStream? = null
        try {
            inputStream = contentResolver.openInputStream(uri)
            val streamReader = InputStreamReader(inputStream)
            val reader = BufferedReader(streamReader)

            // Discards the first line as a header, matching the header row the template writes; a
            // file without a header loses its first data row.
            reader.readLine()

            var line: String?
            while (reader.readLine().also { line = it } != null) {
                line?.let { lines.add(it) }
            }

            reader.close()
        } catch (e: Exception) {
            e.printStackTrace()
            return
        } finally {
            // Closes the underlying stream even when reading throws; runCatching swallows any
            // error from closing a stream that is already closed.
            runCatching { inputStream?.close() }
        }

        // A file read again replaces the preview, so its rows are stored once.
        entries.clear()
        adapter.notifyDataSetChanged()
        // Any failure on a row, such as too few columns or an unparseable amount or date, is
        // caught below, so that row is skipped and the rest still load.
        for (l in lines) {
            try {
                var parts = l.split(",")
                // A quoted field lets an amount carry thousands separators: for the row
                // d,Cash,Food,"-1,250.50" the text between the first two quotes, -1,250.50,
                // becomes the amount, while unquoted rows use the fourth comma field; only columns
                // one to four are read.
                val quoteFirstIndex = l.indexOf('"')
                val quoteSecondIndex = l.indexOf('"', quoteFirstIndex + 1)
                var amount: String? = null
                if(quoteFirstIndex != -1 && quoteSecondIndex != -1){
                    amount = l.substring(quoteFirstIndex+1, quoteSecondIndex)
                }

                val dateStr = parts[0]
                val accountStr = parts[1]
                val categoryStr = parts[2]
                val amountStr = amount?: parts[3]

                val amountInNumeric = amountStr.replace(",", "").toDouble()


                // convert the line into a finance entry
                val entry = FinanceEntry()


                // Ids are random 64-bit values, not checked against existing entries.
                entry.id = Random.nextLong()
                entry.amount = amountInNumeric

                // Dates must be day/month/year separated by slashes; text SimpleDateFormat cannot
                // parse throws a ParseException and skips the row.
                var dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
                entry.date = dateFormat.parse(dateStr) ?: Date()
                entry.formattedDate = DateUtils.formatDateWithLocale(this.applicationContext, Date())
                entry.title = "$categoryStr, $accountStr"
                entry.iconRes = R.drawable.baseline_file_upload_24

                // fixed category and transaction type ids for imported entries
                entry.categoryId = 413L
                // The sign picks the transaction type: -1250.50 gets 1981, while zero or positive
                // amounts get 1991.
                if(amountInNumeric < 0){
                    entry.transactionType = 1981
                }else{
                    entry.transactionType = 1991
                }








                // Year, month and the formatted date are derived from the parsed date through a
                // Calendar; Calendar.MONTH is zero-based, so March is stored as 2.
                val cal: Calendar = Calendar.getInstance()

                cal.time = entry.date
                entry.year = cal.get(Calendar.YEAR)
                entry.month = cal[Calendar.MONTH]

                entry.formattedDate =
                    DateUtils.formatDateWithLocale(this.applicationContext, cal.time)

                // This local list shadows the field; each row gets its own single-entry
                // DateEntryGroup, so two rows on the same day appear as two groups.
                val entries = arrayListOf(entry)
                val day = DateEntryGroup(entries, cal.get(Calendar.DAY_OF_MONTH), cal.time)
                this.entries.add(day)
                adapter.notifyDataSetChanged()

            } catch (e: Exception) {
                e.printStackTrace()
            }


        }

        // The sheet opens even when no row parsed, showing an empty list.
        bottomSheetBehaviour.state = BottomSheetBehavior.STATE_EXPANDED

    }

    /**
     * Builds a dialog with a title, a message and an OK button that only dismisses it.
     */
    fun showImportSuccessDialog(){
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.success))
        builder.setMessage(getString(R.string.import_csv_successfully))


        builder.setPositiveButton(resources.getString(R.string.ok)) { dialog, _ ->
            dialog.dismiss()
        }


        val dialog: AlertDialog = builder.create()
        dialog.show()
    }

    /**
     * resultCode is not compared; each branch proceeds only when the returned Intent and its Uri
     * are non-null.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if(requestCode == exportRequestCode){

            if(data != null){
                val currentUri = data.data
                if(currentUri != null){
                    // openOutputStream can return null, in which case nothing is written but the
                    // tip dialog still appears.
                    var outputStream: OutputStream? = contentResolver.openOutputStream(currentUri)
                    if(outputStream != null){
                        outputStream.use {
                            // Writes six columns; importCsv reads only the first four, so currency
                            // and description are ignored on import.
                            it.write("date,account,category,amount,currency,description\n".toByteArray())
                        }
                    }
                    outputStream?.close()

                    val builder: AlertDialog.Builder = AlertDialog.Builder(this)
                    builder.setTitle(resources.getString(R.string.tip))
                    builder.setMessage(getString(R.string.csv_export_tip))


                    // Proceed opens AddFinanceRecordActivity with -1 under record_id_key and
                    // closes this screen.
                    builder.setPositiveButton(getString(R.string.proceed)
                    ) { dialog, which ->
                        val toRecordData =  Intent(applicationContext, AddFinanceRecordActivity::class.java)
                        toRecordData.putExtra("record_id_key", (-1).toLong())
                        startActivity(toRecordData)
                        finish()
                    }


                    builder.setNegativeButton(getString(R.string.later), DialogButtonListener(this, 2))

                    val dialog: AlertDialog = builder.create()
                    dialog.show()
                }
            }
        }else if(requestCode == importRequestCode){
            if(data != null){
                val csvUri = data.data
                if(csvUri != null){


                    // The picked file is read and its rows previewed; it is not written to.
                    importCsv(csvUri)
                }
            }
        }

    }

    /**
     * Back always opens RentaNorActivity and finishes this screen, instead of returning to
     * whatever launched it.
     */
    override fun onBackPressed() {
        startActivity(Intent(applicationContext, RentaNorActivity::class.java))
        finish()
    }

    companion object {
        /** Value of the companion reads in the click listeners (app.planner.ui.ClickDispatcher). */
        const val DEFAULT_VALUE = 0
    }
}
