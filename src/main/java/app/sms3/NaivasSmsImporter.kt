/*
 * Imports purchase lines from SMS messages sent by NAIVAS into CompareProduct rows tagged with the
 * Naivas store name. importInbox queries the inbox for that sender, newest first, and passes each
 * message's body and date to saveSmsPurchases. That method skips bodies already stored, matches
 * each line against a single pattern, and writes all rows from one message in a single
 * transaction. Exceptions from one message become ErrorLog entries, so the remaining messages are
 * still processed.
 */
package app.sms3

import android.annotation.SuppressLint
import android.content.Context
import android.database.Cursor
import android.provider.Telephony
import checks.ResponseChecks
import compare.CompareProduct
import errors.ErrorLog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.quatevo.com.ApplicationContext
import org.quatevo.com.database.greendao.entites.compare.CompareProductDao
import kotlin.random.Random
object NaivasSmsImporter {
    fun saveSmsPurchases(
        context: Context, body: String, date:Date
    ) {
        // Callers must pass the application object itself; the cast throws ClassCastException for
        // an Activity or any other Context.
        val applicationContext = context as ApplicationContext
        // An earlier row with the identical body means this message was imported before. Messages
        // that yield no rows leave no body behind, so they are re-parsed on each run.
        if (applicationContext.compareProductDao.queryBuilder().where(CompareProductDao.Properties.SmsBody.eq(body))
                .count() > 0
        ) {
            //SMS Purchases summary for this message already exists, skip
            return
        }
        val compareProducts: MutableList<CompareProduct> = ArrayList<CompareProduct>()
        // For a line such as 'Brown Bread 1@65', the groups are 'Brown Bread', '1' and '65'. find
        // returns only the first match in a line, so later matches on the same line are ignored.
        val pattern = Regex("(\\w+\\s\\w+)\\s(\\w+)\\@(\\d+)")
        val items = body.lines()
        for (i in items) {
            if (i.contains("STOP *456*9*5#", false)) {
                continue
            }
            if (i.contains("#", false)) {
                continue
            }
            val matchResult = pattern.find(i)

            if (matchResult != null) {
                val productQuantity = matchResult.groupValues[1]
                val productPrice = matchResult.groupValues[2]
                val productId = matchResult.groupValues[3]
                val productName: String =
                    ResponseChecks.combine(productQuantity, productPrice)
                // The id comes from Random, the date is formatted with the device time zone using
                // English digits, and the full body is kept so that the duplicate check above can
                // find it.
                compareProducts.add(
                    CompareProduct(
                        Random.Default.nextLong(),
                        productName,
                        productId.toDouble(),
                        "Naivas",
                        "Default Location",
                        "KES",
                        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(
                            date
                        ),
                        "PENDING SYNC",
                        body
                    )
                )
            }
        }
        // One transaction per message. When nothing matched, the list is empty and no rows are
        // written.
        applicationContext.compareProductDao.insertOrReplaceInTx(compareProducts)
    }

    @SuppressLint("Range")
    fun importInbox(context: Context) {
        val contentResolver = context.contentResolver
        // Reading the inbox needs READ_SMS. A failure here is not inside the per-message try, so
        // it propagates to the caller. Messages are ordered newest first.
        val cursor: Cursor? = contentResolver.query(
            Telephony.Sms.Inbox.CONTENT_URI,
            null,
            "address = ?",
            arrayOf("NAIVAS"),
            "date DESC"
        )
        // The cursor is closed by use on every exit path; when the query returns null, nothing
        // happens.
        cursor?.use {
            if (it.moveToFirst()) {
                do {
                    val messageBodyIndex = it.getColumnIndexOrThrow(Telephony.Sms.BODY)
                    val messageDateIndex = it.getColumnIndexOrThrow(Telephony.Sms.DATE)
                    val smsBody = it.getString(messageBodyIndex)
                    // Telephony DATE values are milliseconds since the epoch.
                    val date: Date = Date(it.getLong(messageDateIndex))
                    // Per-message catch: a bad message is logged and the loop continues with the
                    // next one.
                    try {
                        saveSmsPurchases(
                            context = context,
                            body = smsBody,
                            date = date)
                    } catch (exception: Exception) {
                        val errorLog = ErrorLog()
                        errorLog.id = Random.Default.nextLong()
                        errorLog.body = smsBody
                        val localeCode = context.getSharedPreferences("org.aplus.planner.prefs", 0)
                            .getString("global.locale.code.pref", null)
                        val locale: Locale = if (localeCode == null) Locale.getDefault() else Locale(localeCode)
                        // The sender label, the localized message, the raw message and the
                        // exception text are separated by newlines, followed by 'App Version:'
                        // with the build label and version appended back to back.
                        errorLog.details = String.format(locale,
                            "%s\n%s\n\n%s\n\n%s\nApp Version:%s%s",
                            "Naivas",
                            exception.localizedMessage,
                            exception.message,
                            exception.toString(),
                            "release",
                            "2024.1.2.260"
                        )
                        (context as ApplicationContext).mPesaProcessingErrorDao.insertOrReplace(
                            errorLog
                        )
                    }
                } while (it.moveToNext())
            }
        }
    }
}
