package org.quatevo.com.ui.views.settings

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.db.finance.FinanceEntry
import app.finance.sync.IncomeExpenseSync
import app.util.DateUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.random.Random
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.ui.views.finance.FinanceMainActivity
import services.ServiceLocator

/**
 * Records one finance entry with the fields of the CSV template (date, account, category, amount,
 * description), the way the CSV import reads a row: a negative amount is an expense (1981), any
 * other an income (1991), in the CSV import category 413. The extra record_id_key is -1 for a new
 * record, or the id of the entry to change. After saving, the month of the record opens in the
 * finance overview.
 */
class AddFinanceRecordActivity : AppCompatActivity() {
    lateinit var dateEditText: EditText
    lateinit var accountEditText: EditText
    lateinit var categoryEditText: EditText
    lateinit var amountEditText: EditText
    lateinit var descriptionEditText: EditText
    lateinit var saveButton: Button
    var entry: FinanceEntry? = null
    private val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        title = getString(R.string.finance_record_title)
        val form = LinearLayout(this)
        form.orientation = LinearLayout.VERTICAL
        dateEditText = field(form, R.string.finance_record_date_hint, InputType.TYPE_NULL)
        accountEditText = field(form, R.string.finance_record_account_hint, InputType.TYPE_CLASS_TEXT)
        categoryEditText = field(form, R.string.finance_record_category_hint, InputType.TYPE_CLASS_TEXT)
        amountEditText = field(form, R.string.finance_record_amount_hint,
            InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED)
        descriptionEditText = field(form, R.string.finance_record_description_hint, InputType.TYPE_CLASS_TEXT)
        saveButton = Button(this)
        saveButton.text = getString(R.string.finance_record_save)
        form.addView(saveButton)
        val scrollView = ScrollView(this)
        scrollView.addView(form)
        setContentView(scrollView)

        dateEditText.isFocusable = false
        dateEditText.setText(dateFormat.format(Date()))
        dateEditText.setOnClickListener { pickDate() }
        saveButton.setOnClickListener { saveRecord() }

        val recordId = intent.getLongExtra("record_id_key", -1L)
        if (recordId != -1L) {
            val loaded = (applicationContext as ApplicationContext).financeEntryDao.load(recordId)
            entry = loaded
            if (loaded != null) {
                dateEditText.setText(dateFormat.format(loaded.entryDate ?: Date()))
                categoryEditText.setText(loaded.name)
                amountEditText.setText(loaded.amount.toString())
                descriptionEditText.setText(loaded.notes)
            }
        }
    }

    private fun field(form: LinearLayout, hint: Int, inputType: Int): EditText {
        val editText = EditText(this)
        editText.hint = getString(hint)
        editText.inputType = inputType
        form.addView(editText)
        return editText
    }

    private fun pickDate() {
        val calendar = Calendar.getInstance()
        try {
            calendar.time = dateFormat.parse(dateEditText.text.toString()) ?: Date()
        } catch (e: ParseException) {
            calendar.time = Date()
        }
        DatePickerDialog(this, { _, year, month, day ->
            val picked = Calendar.getInstance()
            picked.set(year, month, day)
            dateEditText.setText(dateFormat.format(picked.time))
        }, calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH]).show()
    }

    /**
     * An empty or non-numeric amount and an empty category are refused with an error on the
     * field; nothing is stored then.
     */
    fun saveRecord() {
        val amount = amountEditText.text.toString().replace(",", "").trim().toDoubleOrNull()
        if (amount == null) {
            amountEditText.error = getString(R.string.enter_valid_amount)
            amountEditText.requestFocus()
            return
        }
        val category = categoryEditText.text.toString().trim()
        if (category.isEmpty()) {
            categoryEditText.error = getString(R.string.error_name_required)
            categoryEditText.requestFocus()
            return
        }
        val date = try {
            dateFormat.parse(dateEditText.text.toString()) ?: Date()
        } catch (e: ParseException) {
            Date()
        }
        val calendar = Calendar.getInstance()
        calendar.time = date
        val account = accountEditText.text.toString().trim()
        val isNew = entry == null
        val record = entry ?: FinanceEntry().also { it.id = Random.nextLong() }
        record.amount = amount
        record.entryDate = date
        record.entryDateText = DateUtils.formatDateWithLocale(applicationContext, date)
        record.year = calendar[Calendar.YEAR]
        record.month = calendar[Calendar.MONTH]
        record.name = if (account.isEmpty()) category else "$category, $account"
        record.notes = descriptionEditText.text.toString()
        record.categoryId = 413L
        record.entryType = if (amount < 0) 1981 else 1991
        (applicationContext as ApplicationContext).financeEntryDao.insertOrReplace(record)
        val sync = IncomeExpenseSync(ServiceLocator.getFinanceSync(applicationContext))
        if (isNew) {
            sync.recordCreate(record.id, applicationContext)
        } else {
            sync.recordUpdate(record.id, applicationContext)
        }
        Toast.makeText(applicationContext, getString(R.string.entry_saved_toast), Toast.LENGTH_SHORT).show()
        val intent = Intent(applicationContext, FinanceMainActivity::class.java)
        intent.putExtra("finance_entry_date_key", SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(date))
        startActivity(intent)
        finish()
    }
}
