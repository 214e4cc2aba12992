package app.sms.importer

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.Telephony
import androidx.activity.y_2
import androidx.fragment.app.o_2
import app.auth.ViewAnimations
import app.db.finance.FinanceEntry
import app.db.finance.CreditRepayment
import app.db.finance.LoanAccount
import errors.ErrorLog
import c2.TaskRunner
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.database.greendao.entites.finance.LoansAccountDao
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.text.SimpleDateFormat
import java.util.UUID
import java.util.concurrent.ThreadPoolExecutor
import kotlin.random.Random

object SmsLoanImporter {

/**
 * Processes an individual SMS message and imports relevant loan data.
 *
 * @param context The application context.
 * @param id The ID of the SMS message.
 * @param body The body of the SMS message.
 * @param date The date the SMS message was sent.
 * @param existingImportIds The IDs of messages that were already imported.
 */
public fun importSmsMessage(context:Context, id:String, body:String, date:Date, existingImportIds:ArrayList<String>) {
    var listOfKeys = ArrayList<String>()

    //Sender code at the start of the message
    val seller = Regex("^[A-Z0-9]+").find(body)?.value ?: "unknown"

    //Content for the SMS message
    val content  = body

    //Derive if is the potential intermediary SMS message
    val isIntermediary = ((content.contains("approved and credited")))

    //Derive if the entry is a potential repayment entry
    val isRepayment = (content.contains("KCB Mobile Loan has been received for loan"))

    // context must itself be the ApplicationContext; any other Context type throws
    // ClassCastException here.
    val loanDao = (context as ApplicationContext).loansAccountDao

    // Only one account, with lender name "KCB Loan", is used. This lookup runs before the
    // duplicate check, so even skipped or unrecognized messages create it.
    val loans = loanDao.queryBuilder()
        .where(LoansAccountDao.Properties.LenderName.eq("KCB Loan"))
        .limit(1)
        .list()

    // A missing account is created with a zero balance and saved, and TaskRunner is then queued on
    // the shared executor.
    val loan = if (loans.isEmpty()) {
        // Create a new loan account
        val loanAccount = LoanAccount()
        loanAccount.id = UUID.randomUUID().toString()
        loanAccount.lenderName = "KCB Loan"
        loanAccount.amount = 0.0 // Initial balance
        loanAccount.notes = "KCB Loan Account" // Set a label
        loanAccount.interestRate = 0.0

        // Save the new loan account to the database
        (context.applicationContext as ApplicationContext).loansAccountDao.insertOrReplace(loanAccount)
        //Run the background task
        ((context.applicationContext as ApplicationContext).executorService as ThreadPoolExecutor).execute(
            TaskRunner(context.applicationContext, "Personal Finance")
        )
        loanAccount // Return the new loan account
    } else {
        // Loan account already exists, return the existing one
        loans.first()
    }


    // Messages whose id is already listed in existingImportIds are not parsed or stored again.
    if (!existingImportIds.contains(id)) {
        //Check is repayment message and parse the respective details accordingly otherwise ignore the message
        if (isRepayment) {
            // The amount needs a decimal point and no thousands separator. "payment of KES
            // 1500.00" matches, but "KES 1,500" does not, and the !! below then throws
            // NullPointerException.
            val amountPattern = "payment of KES (\\d+\\.\\d+)"
            // Match for amount
            val amountMatchAsRegexMatch = Regex(amountPattern).find(body)
            val bfFormatted: String = amountMatchAsRegexMatch?.groups?.get(1)?.value!!
            val repaymentAmount = bfFormatted.toDouble()


            //Put entries to the list
            val listOfEntries : ArrayList<FinanceEntry?> = ArrayList<FinanceEntry?>()

            //Declarations
            val ledgerId: Long = 3279L

            //Icons
            val paymentImageRes = ViewAnimations.getResourceName(context, R.drawable.finance_repayment_icon)

            val loanName = y_2.p(context, R.string.finance_loan_name)
            val salesCalendar =  Calendar.getInstance()
            salesCalendar.time = date

            //Entry date taken from the message date
            val entryDate = Calendar.getInstance()
            // Only the calendar date is copied from the message; the time of day stays at the
            // moment of import.
            entryDate[Calendar.MONTH] = salesCalendar[Calendar.MONTH]
            entryDate[Calendar.YEAR] = salesCalendar[Calendar.YEAR]
            entryDate[Calendar.DAY_OF_MONTH] = salesCalendar[Calendar.DAY_OF_MONTH]

            //Build the repayment entry
            val salesEntry = FinanceEntry()
            salesEntry.id = Random.nextLong()
            salesEntry.dataImportReferenceId = id
            salesEntry.name = "Loan Repayment"
            salesEntry.amount = repaymentAmount
            salesEntry.description = String.format(y_2.n(context), "%s %s", loan.lenderName, content)
            salesEntry.year = entryDate[Calendar.YEAR]
            // Calendar.MONTH is zero-based, so a March message stores 2.
            salesEntry.month = entryDate[Calendar.MONTH]
            salesEntry.date = entryDate.time
            salesEntry.typeId = 1981
            salesEntry.entryDateText = o_2.d(entryDate, "entryDate.time", context)
            salesEntry.iconName = paymentImageRes
            salesEntry.ledgerId = ledgerId

            //Add it to the list
            (context as ApplicationContext).intermediaryFinanceEntryDao.insertOrReplace(salesEntry)
            listOfEntries.add(salesEntry)

            //Link the entry to the loan account
            val creditRepayment = CreditRepayment()
            creditRepayment.id = UUID.randomUUID().toString()
            // financeEntryId ties this repayment to the finance entry above, and parentAccountId
            // ties it to the account.
            creditRepayment.financeEntryId = salesEntry.id
            creditRepayment.financeEntryIosUuid = "NO-IOS-ID"
            creditRepayment.parentAccountId = loan.id
            (context as ApplicationContext).creditRepaymentDao.insertOrReplace(creditRepayment)
            existingImportIds.add(id)

        } else if(isIntermediary){

            // Takes the first "KES" amount in the body, with up to two optional decimals: "KES
            // 5000" gives 5000 and "KES 5000.5" gives 5000.5.
            val amountPattern = "KES (\\d+(\\.\\d{1,2})?)"
            val datePattern = "\\b\\d{2}/\\d{2}/\\d{4}\\b"
            // Match for amount
            val amountMatchAsRegexMatch = Regex(amountPattern).find(body)
            val szAmountMatched = amountMatchAsRegexMatch?.groupValues?.getOrNull(1)
            val dateMatchAsRegexMatch = Regex(datePattern).find(body)
            val szDateMatched = dateMatchAsRegexMatch?.value
            // Extract the facility fee
            val facilityFeePattern = "facility fee of KES (\\d+(\\.\\d+)?)"
            val facilityFeeMatch = Regex(facilityFeePattern).find(body)
            // A body without a facility fee counts the fee as zero.
            val bfFormatted2: String? = facilityFeeMatch?.groups?.get(1)?.value
            val facilityFeeDouble = bfFormatted2?.toDouble() ?: 0.0

            // Calculate total loan amount
            val totalLoanAmount = szAmountMatched!!.toDouble() + facilityFeeDouble

            //Update the loan balance
            loan.amount = totalLoanAmount
            // When the message holds a date as two digits, two digits and four digits separated by
            // slashes, it becomes the loan's deadline.
            if (szDateMatched != null) {
                loan.deadline = szDateMatched.createDateFromString()
            }
            loanDao.insertOrReplace(loan)
            existingImportIds.add(id)
            return //Done cancel the processing

        }else{
            //Unknown form ERROR
            val errorLog = ErrorLog()
            errorLog.id = Random.nextLong();
            errorLog.errorBody = "Unexpected SMS Body: Skipped Processing"
            errorLog.body = body;
            (context as ApplicationContext).mPesaProcessingErrorDao.insertOrReplace(errorLog)
        }
    }
}

/**
 * Imports messages from the SMS inbox.
 */
public fun importInboxMessages(context:Context, existingImportIds:ArrayList<String>): ArrayList<String>
{
    // This is the same list object as existingImportIds, not a copy, so the caller gets back the
    // list it passed in.
    val listOfKeys: ArrayList<String> = existingImportIds
    //Get the Sms table URI
    val smsUri: Uri = Telephony.Sms.Inbox.CONTENT_URI

    // Define the filter for the specific sender ID
    val selection = "address = ?"
    // Only inbox messages whose address is exactly KIMISITU are read, newest first.
    val selectionArgs = arrayOf("KIMISITU")

    // Define the sort order
    val sortOrder = "date DESC"

    //Query the content provide to fetch all inbox sms
    val cursor:Cursor? = context.contentResolver.query(
        smsUri, // URI
        null, // Projection
        selection,
        selectionArgs,
        sortOrder
    )

    // If query result is not empty, read it and close it afterwards
    cursor?.use {
        with(it) {
            if (moveToFirst())
            {
                do
                {
                    //Message attributes

                    val idColumn: Int = getColumnIndexOrThrow("_id")
                    val bodyColumn: Int = getColumnIndexOrThrow("body")
                    val dateColumn: Int = getColumnIndexOrThrow("date")

                    //Define the extracted data as
                    val columnId = getString(idColumn)
                    val smsBody = getString(bodyColumn)
                    // The SMS provider stores date as milliseconds since the epoch.
                    val dateData:Long = getLong(dateColumn)
                    val date = Date(dateData)

                    // Failures are caught per message, so one bad body does not stop the rest of
                    // the inbox.
                    try
                    {
                        importSmsMessage(context, columnId, smsBody, date, listOfKeys)
                    }
                    catch (f:Exception)
                    {
                        val errorLog = ErrorLog()
                        errorLog.id = Random.nextLong();
                        val langCode = context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
                            .getString("global.locale.code.pref", null)
                        val locale = if (langCode == null) Locale.getDefault() else Locale(langCode)
                        // A null localizedMessage or message is printed as "null". The build type
                        // and version are joined with no separator.
                        errorLog.errorBody = String.format(
                            locale, "%s\n%s\n\n%s\n\n%s\nApp Version:%s%s", "Kimisitu",
                            f.localizedMessage, f.message, f.toString(), "release",
                            "2024.1.2.260"
                        )
                        errorLog.body = smsBody;
                        (context as ApplicationContext).mPesaProcessingErrorDao.insertOrReplace(errorLog)
                    }
                }
                while (moveToNext());
            }
        }
    }
    return listOfKeys
}

/** A date written day/month/year, as the loan messages give it (e.g. 05/03/2024). */
private fun String.createDateFromString(): Date = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).parse(this)!!
}
