/*
 * Reads SMS inbox messages from the sender "KCB Loan" and turns them into loan records.
 * importKcbMessages walks the messages newest first and passes each one to processSms. processSms
 * finds or creates the single KCB loan account, skips ids already imported, then classifies the
 * body. Repayment texts become a finance entry plus a CreditRepayment linked to the account.
 * Approval texts update the account's amount and start date, and anything else is logged as an
 * ErrorLog. An exception from processSms is caught per message and stored as an ErrorLog, so one
 * bad message does not stop the rest.
 */
package app.sms5

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.Telephony
import androidx.activity.y_2
import androidx.fragment.app.o_2
import app.db.finance.FinanceEntry
import errors.ErrorLog
import app.db.finance.CreditRepayment
import app.db.finance.LoanAccount
import app.auth.ViewAnimations
import parser.MessageParser
import c2.TaskRunner
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.database.greendao.entites.finance.LoansAccountDao
import kotlin.random.Random
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.ThreadPoolExecutor
import java.util.regex.Pattern

object SmsImporter {

    /**
     * `context` itself must be the ApplicationContext instance, because both the error path here
     * and processSms cast it directly rather than calling applicationContext.
     */
    fun importKcbMessages(context: Context, existingImportIds: ArrayList<String>): ArrayList<String> {
        val result = ArrayList<String>()
        val contentResolver: ContentResolver = context.getContentResolver()
        val uri: Uri = Telephony.Sms.Inbox.CONTENT_URI // Import from inbox

        // Query the content resolver to fetch SMS messages
        val cursor: Cursor? = contentResolver.query(
            uri,
            null, // Fetch all columns
            "address = ?", // Filter by sender address
            arrayOf("KCB Loan"), // Argument for the filter
            "date DESC" // Sort by date in descending order (latest messages first)
        )

        // Check if cursor is not null and process the messages
        if (cursor != null) {
            cursor.use {
                if (it.moveToFirst()) { // Check if there are messages
                    do {
                        val idIndex = it.getColumnIndexOrThrow(Telephony.Sms._ID)
                        val bodyIndex = it.getColumnIndexOrThrow(Telephony.Sms.BODY)
                        val dateIndex = it.getColumnIndexOrThrow(Telephony.Sms.DATE)

                        val columnId = it.getString(idIndex) // Get the message ID
                        val smsBody = it.getString(bodyIndex) // Get the message body
                        val dateMillis = it.getLong(dateIndex) // Get the date in milliseconds
                        val date = Date(dateMillis) // Convert milliseconds to Date object

                        // The catch covers everything processSms throws, including the
                        // NullPointerException from `!!` when an expected amount is missing from
                        // the body.
                        try {
                            // Process each SMS message to extract loan details
                            processSms(context, columnId, smsBody, date, existingImportIds)
                        } catch (exception: Exception) {

                            val error = ErrorLog()

                            val systemLocale = Locale.getDefault()
                            // The locale for the error text comes from the
                            // "global.locale.code.pref" preference when it is set, and from the
                            // system default otherwise.
                            val language = context.getSharedPreferences(
                                "org.aplus.planner.prefs",
                                Context.MODE_PRIVATE
                            )
                                .getString(
                                    "global.locale.code.pref", null
                                );
                            val locale =
                                if (language == null) systemLocale else Locale(language);

                            error.id = Random.Default.nextLong();
                            error.body = smsBody;
                            // Stores the raw SMS body and, in errorBody, the "KCB Loans" label,
                            // the localized message, the plain message and the exception's
                            // toString, followed by build labels. The row is written with a random
                            // id via mPesaProcessingErrorDao.
                            error.errorBody = String.format(
                                locale,
                                "%s\n%s\n\n%s\n\n%s\nApp Version:%s%s",
                                "KCB Loans",
                                exception.localizedMessage,
                                exception.message,
                                exception.toString(),
                                "release",
                                "2024.1.2.260"
                            );

                            (context as ApplicationContext).mPesaProcessingErrorDao.insertOrReplace(error)
                        }

                    } while (it.moveToNext()) // Move to the next message
                }
            }
        }

        return result
    }

    /**
     * Takes an SMS row id, body and send date, and does all its writes through the
     * ApplicationContext DAOs. Ids found in existingImportIds cause an early return after the
     * account lookup.
     */
    fun processSms(
        context: Context,
        id: String,
        body: String,
        date: Date,
        existingImportIds: ArrayList<String>
    ) {

        val pTransactionCode = Pattern.compile("^[A-Z0-9]+")
        val transactionMatcher = pTransactionCode.matcher(body)

        val transactionCodeMatch = transactionMatcher.find()

        val transactionCode = if(transactionCodeMatch) transactionMatcher.group() else "unknown"

        // Classification is by plain substring. Repayment is tested first below, so a body
        // containing both phrases is handled as a repayment.
        val isApproved = body.contains("approved and credited")
        val isLoanPayment = body.contains("KCB Mobile Loan has been received for loan")

        val applicationContext = context as ApplicationContext
        // Takes at most one account whose LenderName equals "KCB Loan"; the first row returned is
        // the one used.
        val candidates = applicationContext
        .loansAccountDao
        .queryBuilder()
        .where(
            LoansAccountDao.Properties.LenderName.eq("KCB Loan")
        ).limit(1)
        .list()

        // A new account starts with amount 0.0 and today as start date. It is inserted, and then a
        // TaskRunner for "Personal Finance" is queued on the application's executor.
        val loanAccount = if (candidates.isEmpty()) {
            //Create a new loan account

            val newLoanAccount = LoanAccount()
            newLoanAccount.uuid = UUID.randomUUID().toString()
            newLoanAccount.name = "KCB Loan"
            newLoanAccount.amount = 0.0
            newLoanAccount.notes = "KCB Loan Account"
            newLoanAccount.startDate = Date()

            (context.applicationContext as ApplicationContext).loansAccountDao.insertOrReplace(
                newLoanAccount
            )

            val executorService: ExecutorService =
                (context.applicationContext as ApplicationContext).executorService
            val taskRunner = TaskRunner(context.applicationContext, "Personal Finance")
            (executorService as ThreadPoolExecutor).execute(taskRunner)

            newLoanAccount
        }else {
            candidates.first()
        }

        // The account lookup or creation above happens before this check, so it runs even for a
        // message that was already imported.
        if(existingImportIds.contains(id)) {
            return;
        }

        // The amount pattern takes the first "KES" figure in the body with up to two decimals:
        // "KES 5000.50" yields "5000.50" in group 1. The fee and repayment patterns require a
        // decimal point, so "KES 400" without decimals does not match them.
        val amount = "KES (\\d+(\\.\\d{1,2})?)"
        val date_regex = "\\b\\d{2}/\\d{2}/\\d{4}\\b"
        val facility_fee_amount = "facility fee of KES (\\d+\\.\\d+)"
        val repayment_amount = "payment of KES (\\d+\\.\\d+)"

        if(isLoanPayment) {

            val pRepaidAmount = Pattern.compile(repayment_amount)
            val amountMatcher = pRepaidAmount.matcher(body)

            val amountMatch = amountMatcher.find()

            // With "payment of KES 1500.00" in the body the amount is 1500.0; with no match `!!`
            // throws, and the caller logs the message as an error.
            val amountPaid = (if(amountMatch) amountMatcher.group(1) else null)!!.toDouble()
            val lastPaymentDate = Date()

            // The account's startDate becomes the processing time, not the SMS date.
            loanAccount.startDate = lastPaymentDate
            applicationContext.loansAccountDao.insertOrReplace(loanAccount)

            val entries = ArrayList<FinanceEntry>()

            val newEntry = FinanceEntry()
            val remoteId = Random.Default.nextLong()
            val entryIcon = ViewAnimations.getResourceName(context, R.drawable.ic_entry_loan_payment)
            val loanRepaymentCategoryName = y_2.p(context, R.string.entry_type_loan_repayment_name)
            // Starts from the current time, then copies year, month and day from the SMS date, so
            // the entry keeps today's time of day on the message's calendar date.
            val entryCalendar = Calendar.getInstance()

            val entryTransactionDate = Calendar.getInstance()
            entryTransactionDate.time = date

            entryCalendar[Calendar.MONTH] = entryTransactionDate[Calendar.MONTH]
            entryCalendar[Calendar.YEAR] = entryTransactionDate[Calendar.YEAR]
            entryCalendar[Calendar.DAY_OF_MONTH] = entryTransactionDate[Calendar.DAY_OF_MONTH]

            newEntry.id = Random.Default.nextLong()
            // Records the SMS row id, the same kind of value that existingImportIds is checked
            // against.
            newEntry.dataImportReferenceId = id
            newEntry.title = "Loan Repayment"
            newEntry.amount = amountPaid
            newEntry.description = String.format(y_2.n(context), "%s %s", loanAccount.name,body)
            newEntry.year = entryCalendar[Calendar.YEAR]
            newEntry.month = entryCalendar[Calendar.MONTH]
            newEntry.date = entryCalendar.time
            newEntry.type = 1981
            newEntry.entryDateText = o_2.d(entryCalendar, "entryDate.time", context)
            newEntry.iconName = entryIcon
            newEntry.categoryId = 3279L
            newEntry.ledgerId = 3279L

            applicationContext.intermediaryFinanceEntryDao.insertOrReplace(newEntry)

            entries.add(newEntry)

            // Links the repayment to the new entry by its id and to the account by uuid.
            val newCreditRepayment = CreditRepayment()
            newCreditRepayment.id = UUID.randomUUID().toString()
            newCreditRepayment.financeEntryId = newEntry.id
            newCreditRepayment.deviceId = "NO-IOS-ID"
            newCreditRepayment.loanUuid = loanAccount.uuid

            applicationContext
            .creditRepaymentDao
            .insertOrReplace(newCreditRepayment)

            return
        }else if(isApproved) {

            val pAmount = Pattern.compile(amount)
            val amountMatcher = pAmount.matcher(body)

            val amountMatch = amountMatcher.find()

            // Like the repayment amount, a missing match makes `!!` throw, which the caller turns
            // into an ErrorLog.
            val facilityAmount = (if(amountMatch) amountMatcher.group(1) else null)!!.toDouble()

            val pFacilityFee = Pattern.compile(facility_fee_amount)
            val feeMatcher = pFacilityFee.matcher(body)

            val feeMatch = feeMatcher.find()

            val feeAmount = (if(feeMatch) feeMatcher.group(1) else null)!!.toDouble()
            // With "KES 5000.50" first in the body and "facility fee of KES 400.00", the account
            // amount becomes 5400.5.
            val totalFacilityAmount = facilityAmount + feeAmount


            val pDate = Pattern.compile(date_regex)
            val dateMatcher = pDate.matcher(body)

            val dateMatch = dateMatcher.find()

            val startDateText =  if(dateMatch) dateMatcher.group() else null

            // Today is the start date unless the body has a dd/dd/dddd token. In that case the
            // first such token is parsed by MessageParser.parseDate and replaces it.
            loanAccount.startDate = Date()
            loanAccount.amount = totalFacilityAmount

            if(startDateText != null) {
                loanAccount.startDate = MessageParser.parseDate(startDateText)
            }

            applicationContext.loansAccountDao.insertOrReplace(loanAccount)


        }else {

            // Bodies matching neither phrase are not imported; they are stored with a fixed
            // message so they can be inspected later.
            val errorLog = ErrorLog();
            errorLog.id = Random.Default.nextLong();
            errorLog.body = body;
            errorLog.errorBody = "Unexpected SMS Body: Skipped Processing";
            
            applicationContext.mPesaProcessingErrorDao.insertOrReplace(errorLog);

        }

    }

}
