/*
 * Imports price-list text messages from one fixed sender into the local comparison product table.
 * importInboxSms walks the inbox newest first and passes each body to parseAndStore. parseAndStore
 * skips bodies already stored, extracts name-and-price pairs line by line, and writes them in a
 * single transaction. An error on one message is recorded as an ErrorLog row, and the walk
 * continues with the next message.
 */
package app.sms3

import android.content.Context
import android.provider.Telephony
import compare.CompareProduct
import errors.ErrorLog
import org.quatevo.com.ApplicationContext
import org.quatevo.com.database.greendao.entites.compare.CompareProductDao
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.random.Random

object QuickMartSmsImporter {
    
    /**
     * The context must be the ApplicationContext instance, because the DAOs are reached through a
     * cast that throws ClassCastException for any other context.
     */
    fun parseAndStore(context: Context, smsBody: String, date: Date) {
        val mPlannerApp = context as ApplicationContext
        
        // Skip SMS bodies that have already been stored
        val queryBuilder = mPlannerApp.compareProductDao.queryBuilder()
        val smsCheckQuery = queryBuilder.where(
            CompareProductDao.Properties.SmsBody.eq(smsBody)
        )
        
        // Every stored product keeps the full SMS body, so one matching row marks the whole
        // message as done. A message with no matching lines stores nothing and is parsed again on
        // each import.
        if (smsCheckQuery.count() > 0) {
            return // This exact price list has already been processed!
        }

        val products = ArrayList<CompareProduct>()
        // Product lines look like "<word> <word> <word>@<price>"
        val regex = Regex("(\\w+\\s\\w+)\\s(\\w+)\\@(\\d+)")

        val lines = smsBody.lines()
        for (line_content in lines) {
            // Lines containing # are skipped, so no line with that character can ever yield a
            // product.
            if (line_content.contains("STOP *456*9*5#") || line_content.contains("#")) {
                continue
            }

            // find takes the first match anywhere in the line. For example, Brand Milk 500ml@120
            // gives the name Brand Milk 500ml and the price 120.0, while a decimal price such as
            // 99.50 matches only up to 99.
            val matchResult = regex.find(line_content)

            if (matchResult != null) {
                val manufacturer = matchResult.groupValues[1]
                val suffix = matchResult.groupValues[2]
                val priceStr = matchResult.groupValues[3]

                val productName = "$manufacturer $suffix"

                // Each product gets a random id, the status PENDING SYNC, the message time
                // formatted with English-locale digits, and the full body used by the duplicate
                // check above.
                products.add(
                    CompareProduct(
                        Random.nextLong(),
                        productName,
                        priceStr.toDouble(),
                        "Quickmart",
                        "Default Location",
                        "KES",
                        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(date.time),
                        "PENDING SYNC",
                        smsBody
                    )
                )
            }
        }

        // All rows from one message are written in one transaction, so a failure stores none of
        // them.
        mPlannerApp.compareProductDao.insertOrReplaceInTx(products)
    }

    fun importInboxSms(context: Context) {
        val uri = Telephony.Sms.Inbox.CONTENT_URI
        val selection = "address = ?"
        val selectionArgs = arrayOf("QUICK_MART")
        // The query keeps only inbox rows from the sender address given in selectionArgs, newest
        // first.
        val sortOrder = "date DESC"

        val contentResolver = context.contentResolver
        val cursor = contentResolver.query(uri, null, selection, selectionArgs, sortOrder)

        // use closes the cursor even when a row throws, and a null cursor means nothing is
        // imported.
        cursor?.use {
            if (it.moveToFirst()) {
                do {
                    val bodyIndex = it.getColumnIndexOrThrow(Telephony.Sms.Inbox.BODY)
                    val dateIndex = it.getColumnIndexOrThrow(Telephony.Sms.Inbox.DATE)

                    val smsBody = it.getString(bodyIndex)
                    val timeStamp = it.getLong(dateIndex)
                    val date = Date(timeStamp)

                    // Errors are caught per message, so one bad body does not stop the rest of the
                    // inbox.
                    try {
                        parseAndStore(context, smsBody, date)
                    } catch (e: Exception) {
                        val errorLog = ErrorLog()
                        errorLog.id = Random.nextLong()
                        errorLog.body = smsBody
                        
                        val sharedPreferences = context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
                        val localeCode = sharedPreferences.getString("global.locale.code.pref", null)
                        val locale = localeCode?.let { Locale(it) } ?: Locale.getDefault()
                        // The log text combines the store label, the exception's localized
                        // message, plain message and string form, and a build label with the app
                        // version string.
                        val errorLogMessage = String.format(locale, "%s\n%s\n\n%s\n\n%s\nApp Version:%s%s", "Quickmart", e.localizedMessage, e.message, e.toString(), "release", "2024.1.2.260")
                        errorLog.errorBody = errorLogMessage
                        (context as ApplicationContext).mPesaProcessingErrorDao.insertOrReplace(errorLog)
                    }
                } while (it.moveToNext())
            }
        }
    }
}
