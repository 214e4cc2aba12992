/*
 * Runs a single inbox scan under a class-wide lock: it checks READ_SMS, fills the importedIds list
 * from both finance DAOs, walks the messages of four sender addresses one at a time, and then
 * calls the remaining importers. Every parser and importer receives the same importedIds list
 * object, so the stored reference IDs are what they all get to check against. In the four sender
 * loops, a parse error on one message is written to the processing-error DAO and the loop goes on
 * to the next message. The returned entries are joined into one list in a fixed order and passed
 * to the optional callback once the last three importers have run.
 */
package app.sms4

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.provider.Telephony
import androidx.core.content.ContextCompat
import errors.ErrorLog
import app.prefs.AppPreferences
import app.sms2.FulizaSmsProcessor
import app.sms2.LoanAccounts
import app.sms2.MpesaKenyaSmsImporter
import app.sms2.MpesaSmsParser
import app.sms2.MpesaTanzaniaSmsImporter
import app.mpesa.SmsTransactionParser
import app.sms3.CoolMartSmsImporter
import app.sms3.NaivasSmsImporter
import app.sms3.QuickMartSmsImporter
import app.sms.importer.SmsLoanImporter
import app.sms5.AbsaSmsImporter
import app.sms5.AfrimoneySmsImporter
import app.sms5.CoopBankSmsParser
import app.sms5.EcoBankSmsParser
import app.sms5.EquityBankSmsImporter
import app.sms5.FamilyBankSmsImporter
import app.sms5.IngSmsImporter
import app.sms5.KcbSmsImporter
import app.sms5.NbkSmsImporter
import app.sms5.NcbaSmsImporter
import app.sms5.OrangeMoneySmsImporter
import app.sms5.SbmSmsImporter
import app.sms5.StanbicSmsImporter
import app.sms5.StandardCharteredSmsImporter
import sms2.SmsTransactionImporter
import org.quatevo.com.ApplicationContext
import org.quatevo.com.database.greendao.entites.finance.FinanceEntryDao
import sms.MpesaSmsImporter
import java.util.Date
import java.util.Locale
import kotlin.random.Random

/**
 * Scans the SMS inbox for the supported mobile-money and bank senders and
 * passes the combined results of the importers to the callback. Import
 * reference IDs that are already stored are collected first and handed to
 * every importer.
 */
class SmsImportTask(private val context: Context, private val callback: ImportCallback?) : Runnable {

    /**
     * Receives the joined results; it is called only when the permission check passes, so a
     * missing READ_SMS permission produces no callback at all.
     */
    interface ImportCallback {
        fun onImported(entries: ArrayList<Any>)
    }

    /**
     * Holds the reference IDs from both DAOs and is passed by reference to every parser and
     * importer below; it belongs to the instance and is never cleared, so running the same
     * instance twice appends the IDs again.
     */
    private val importedIds = ArrayList<String>()

    // One scan at a time: NewSMSBroadcastReceiver starts two, and each must see what the other stored.
    override fun run() = synchronized(SmsImportTask::class.java) { scanInbox() }

    /**
     * Runs only while run() holds the class lock, so the queries, DAO reads and importer calls of
     * two SmsImportTask runs never overlap.
     */
    private fun scanInbox() {
        val hasSmsPermission = ContextCompat.checkSelfPermission(
                context, Manifest.permission.READ_SMS
        ) == PackageManager.PERMISSION_GRANTED

        // Without READ_SMS, onboarding is completed with false and the method returns before any
        // DAO read or inbox query.
        if (!hasSmsPermission) {
            AppPreferences.completeMpesaOnboarding(context, false)
            return
        }

        // 1. Collect IDs already imported so we can skip duplicates
        val appContext = context as ApplicationContext
        // appContext comes from a cast that throws ClassCastException unless the context passed in
        // is the ApplicationContext; every DAO in this method is reached through it.
        val intermediary = appContext.intermediaryFinanceEntryDao.loadAll()
        val existingIntermediaryIds = ArrayList<String>(intermediary.size)
        for (e in intermediary) {
            existingIntermediaryIds.add(e.dataImportReferenceId)
        }

        // Only finance entries with a non-null DataImportReferenceId are fetched, while the
        // intermediary rows above are taken without a filter.
        val dataImportFilter = FinanceEntryDao.Properties.DataImportReferenceId.isNotNull()
        val imported = appContext.financeEntryDao.queryBuilder().where(dataImportFilter).list()
        val existingFinanceIds = ArrayList<String>(imported.size)
        for (e in imported) {
            existingFinanceIds.add(e.dataImportReferenceId)
        }

        // Intermediary IDs go in first, then finance IDs; duplicates are not removed, so an ID
        // stored in both DAOs appears twice.
        importedIds.addAll(existingIntermediaryIds)
        importedIds.addAll(existingFinanceIds)

        // Gathers every collected entry in onResult order and becomes the list the callback
        // receives.
        val importers = ArrayList<Any>()

        // 2. Per-network raw SMS parsers
        val mpesaKenyaEntries = ArrayList<Any>()
        // Matches the sender address "MPESA" exactly and returns messages newest first; a null
        // cursor skips the block, and use closes the cursor even if the loop throws.
        context.contentResolver.query(
                Telephony.Sms.Inbox.CONTENT_URI, null,
                "address = ?", arrayOf("MPESA"), "date DESC"
        )?.use { mpesa ->
            if (mpesa.moveToFirst()) {
                // moveToFirst returns false on an empty cursor, so this loop runs only when at
                // least one message exists.
                do {
                    // getColumnIndexOrThrow sits outside the try below, so a missing body or date
                    // column throws out of the whole scan instead of being logged.
                    val body = mpesa.getString(mpesa.getColumnIndexOrThrow("body"))
                    val ts = Date(mpesa.getLong(mpesa.getColumnIndexOrThrow("date")))

                    // contains with ignoreCase false is case-sensitive, so "Failed" does not match
                    // "failed"; the separate "Transaction failed" check covers that lowercase
                    // form. A body that matches any phrase is dropped without an error log.
                    val shouldSkip = (body.contains("An MPESA transaction is currently underway.", false)
                            || body.contains("you do not have sufficient funds", false)
                            || body.contains("your Fuliza M-PESA mini statement", false)
                            || body.contains("Transaction failed", false)
                            || body.contains("Dear customer, you do not have sufficient funds", false)
                            || body.contains("Failed", false)
                            || body.contains("KCB M-PESA loan", false))


                    if (!shouldSkip) {
                        try {
                            // Bodies containing "Fuliza M-PESA" go to the Fuliza processor with
                            // the account from LoanAccounts.getOrCreateFulizaAccount, fetched
                            // again for each such message; all other bodies go to MpesaSmsParser.
                            // For example, a Fuliza body with "your Fuliza M-PESA mini statement"
                            // never gets here because the skip check above already dropped it.
                            if (!body.contains("Fuliza M-PESA", false)) {
                                mpesaKenyaEntries.addAll(MpesaSmsParser.parseMpesaSms(this.context, body, ts, importedIds))
                            } else {
                                mpesaKenyaEntries.addAll(
                                        FulizaSmsProcessor.processFulizaSms(
                                                this.context, body, ts, importedIds,
                                                LoanAccounts.getOrCreateFulizaAccount(this.context)
                                        )
                                )
                            }
                        } catch (fulizaEx: Exception) {
                            // Any exception while parsing one message is recorded and the loop
                            // continues with the next message; each failure gets a fresh
                            // Random.nextLong() as its ErrorLog id.
                            val log = ErrorLog()
                            log.id = Random.nextLong()
                            log.smsBody = body
                            // The locale only affects String.format; with no stored code the
                            // device default is used, otherwise Locale(code) is built from the
                            // stored code as it stands.
                            val sp = context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
                            val code = sp.getString("global.locale.code.pref", null)
                            val loc = if (code == null) Locale.getDefault() else Locale(code)
                            // Details hold the source label and localizedMessage on adjacent
                            // lines, then message and toString() after blank lines, then "App
                            // Version:" followed directly by "release" and the version string with
                            // no separator between them.
                            val detail = String.format(
                                    loc,
                                    "%s\n%s\n\n%s\n\n%s\nApp Version:%s%s",
                                    "MPESA Kenya", fulizaEx.localizedMessage, fulizaEx.message,
                                    fulizaEx.toString(), "release", "2024.1.2.260"
                            )
                            log.details = detail
                            (context as ApplicationContext).mPesaProcessingErrorDao.insertOrReplace(log)
                        }
                    }
                } while (mpesa.moveToNext())
            }
        }

        // Works like the loop above for sender "M-PESA" with the same skip phrases, but the branch
        // is inverted: bodies without "Fuliza M-PESA" go to the Tanzania parser.
        val mpesaTanzaniaEntries = ArrayList<Any>()
        context.contentResolver.query(
                Telephony.Sms.Inbox.CONTENT_URI, null,
                "address = ?", arrayOf("M-PESA"), "date DESC"
        )?.use { mpesa ->
            if (mpesa.moveToFirst()) {
                do {
                    val body = mpesa.getString(mpesa.getColumnIndexOrThrow("body"))
                    val ts = Date(mpesa.getLong(mpesa.getColumnIndexOrThrow("date")))

                    val shouldSkip = (body.contains("An MPESA transaction is currently underway.", false)
                            || body.contains("you do not have sufficient funds", false)
                            || body.contains("your Fuliza M-PESA mini statement", false)
                            || body.contains("Transaction failed", false)
                            || body.contains("Dear customer, you do not have sufficient funds", false)
                            || body.contains("Failed", false)
                            || body.contains("KCB M-PESA loan", false))


                    if (!shouldSkip) {
                        try {
                            if (body.contains("Fuliza M-PESA", false)) {
                                mpesaTanzaniaEntries.addAll(
                                        FulizaSmsProcessor.processFulizaSms(
                                                this.context, body, ts, importedIds,
                                                LoanAccounts.getOrCreateFulizaAccount(this.context)
                                        )
                                )
                            } else {
                                mpesaTanzaniaEntries.addAll(MpesaTanzaniaSmsImporter.parseTanzaniaSms(this.context, body, ts, importedIds))
                            }
                        } catch (tzEx: Exception) {
                            val log = ErrorLog()
                            log.id = Random.nextLong()
                            log.smsBody = body
                            val sp = context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
                            val code = sp.getString("global.locale.code.pref", null)
                            val loc = if (code == null) Locale.getDefault() else Locale(code)
                            // Unlike the Kenya and Airtel logs, this format puts a blank line
                            // before "App Version:"; the Vodacom log does the same.
                            val detail = String.format(
                                    loc,
                                    "%s\n%s\n\n%s\n\n%s\n\nApp Version:%s%s",
                                    "MPESA TANZANIA", tzEx.localizedMessage, tzEx.message,
                                    tzEx.toString(), "release", "2024.1.2.260"
                            )
                            log.details = detail
                            (context as ApplicationContext).mPesaProcessingErrorDao.insertOrReplace(log)
                        }
                    }
                } while (mpesa.moveToNext())
            }
        }

        // For sender "Vodacom" the skip phrases are the same, but there is no Fuliza branch, so
        // every remaining body goes to SmsTransactionParser.parseAndStore.
        val mpesaKenyaVodacomEntries = ArrayList<Any>()
        context.contentResolver.query(
                Telephony.Sms.Inbox.CONTENT_URI, null,
                "address = ?", arrayOf("Vodacom"), "date DESC"
        )?.use { mpesa ->
            if (mpesa.moveToFirst()) {
                do {
                    val body = mpesa.getString(mpesa.getColumnIndexOrThrow("body"))
                    val ts = Date(mpesa.getLong(mpesa.getColumnIndexOrThrow("date")))

                    val shouldSkip = (body.contains("An MPESA transaction is currently underway.", false)
                            || body.contains("you do not have sufficient funds", false)
                            || body.contains("your Fuliza M-PESA mini statement", false)
                            || body.contains("Transaction failed", false)
                            || body.contains("Dear customer, you do not have sufficient funds", false)
                            || body.contains("Failed", false)
                            || body.contains("KCB M-PESA loan", false))


                    if (!shouldSkip) {
                        try {
                            mpesaKenyaVodacomEntries.addAll(SmsTransactionParser.parseAndStore(context, body, ts, importedIds))
                        } catch (vodacomEx: Exception) {
                            val log = ErrorLog()
                            log.id = Random.nextLong()
                            log.smsBody = body
                            val sp = context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
                            val code = sp.getString("global.locale.code.pref", null)
                            val loc = if (code == null) Locale.getDefault() else Locale(code)
                            val detail = String.format(
                                    loc,
                                    "%s\n%s\n\n%s\n\n%s\n\nApp Version:%s%s",
                                    "VODACOM TANZANIA", vodacomEx.localizedMessage, vodacomEx.message,
                                    vodacomEx.toString(), "release", "2024.1.2.260"
                            )
                            log.details = detail
                            (context as ApplicationContext).mPesaProcessingErrorDao.insertOrReplace(log)
                        }
                    }
                } while (mpesa.moveToNext())
            }
        }

        // Sender "AirtelMoney" has no skip phrases and no Fuliza branch; each body goes to the
        // MpesaSmsParser in app.payments, not the app.sms2 one imported above.
        val airtelMoneyEntries = ArrayList<Any>()
        context.contentResolver.query(
                Telephony.Sms.Inbox.CONTENT_URI, null,
                "address = ?", arrayOf("AirtelMoney"), "date DESC"
        )?.use { mpesa ->
            if (mpesa.moveToFirst()) {
                do {
                    val body = mpesa.getString(mpesa.getColumnIndexOrThrow("body"))
                    val ts = Date(mpesa.getLong(mpesa.getColumnIndexOrThrow("date")))

                    try {
                        app.payments.MpesaSmsParser.saveTransaction(context, body, ts, importedIds)
                    } catch (airtelEx: Exception) {
                        val log = ErrorLog()
                        log.id = Random.nextLong()
                        log.smsBody = body
                        val sp = context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
                        val code = sp.getString("global.locale.code.pref", null)
                        val loc = if (code == null) Locale.getDefault() else Locale(code)
                        val detail = String.format(
                                loc,
                                "%s\n%s\n\n%s\n\n%s\nApp Version:%s%s",
                                "Airtel Money", airtelEx.localizedMessage, airtelEx.message,
                                airtelEx.toString(), "release", "2024.1.2.260"
                        )
                        log.details = detail
                        (context as ApplicationContext).mPesaProcessingErrorDao.insertOrReplace(log)
                    }
                } while (mpesa.moveToNext())
            }
        }

        // 3. Higher-level importers; they run in this order, their results are collected in a different one below
        val mpesaInboxEntries = MpesaSmsImporter.importInbox(context, importedIds)
        // Classes named SmsImporter from different packages are called by their full names here
        // and below, so the calls stay unambiguous.
        val smsInboxEntries = app.sms.SmsImporter.importInbox(context, importedIds)
        val transactionEntries = SmsTransactionImporter.importTransactions(context, importedIds)
        val kcbEntries = app.sms5.SmsImporter.importKcbMessages(context, importedIds)
        val kcbInboxEntries = KcbSmsImporter.importMessages(context, importedIds)
        val ncbaEntries = NcbaSmsImporter.importNcbaMessages(context, importedIds)
        val standardCharteredEntries = StandardCharteredSmsImporter.importInbox(context, importedIds)
        val coopBankEntries = CoopBankSmsParser.importMessages(context, importedIds)
        val stanbicEntries = StanbicSmsImporter.importInbox(context, importedIds)
        val nbkEntries = NbkSmsImporter.importNbkMessages(context, importedIds)
        val sbmEntries = SbmSmsImporter.importSbmInbox(context, importedIds)
        val absaEntries = AbsaSmsImporter.importAbsaInbox(context, importedIds)
        val loanEntries = SmsLoanImporter.importInboxMessages(context, importedIds)
        val ingEntries = IngSmsImporter.importMessages(context, importedIds)
        val orangeMoneyEntries = OrangeMoneySmsImporter.importOrangeMoneyInbox(context, importedIds)
        val afrimoneyEntries = AfrimoneySmsImporter.importAfrimoneyInbox(context, importedIds)
        val equityBankEntries = EquityBankSmsImporter.importMessages(context, importedIds)
        val familyBankEntries = FamilyBankSmsImporter.importMessages(context, importedIds)
        val ecoBankEntries = EcoBankSmsParser.importMessages(context, importedIds)
        val mpesaKenyaInboxEntries = MpesaKenyaSmsImporter.importInbox(context, importedIds)
        val bankSmsEntries = app.sms.bank.SmsImporter.importInbox(context, importedIds)
        val bankNcbaEntries = app.sms.bank.NcbaSmsImporter.importSmsMessages(context, importedIds)
        val bankStandardCharteredEntries = app.sms.bank.StandardCharteredSmsImporter.importSmsMessages(context, importedIds)

        // The order of these calls fixes the order of the callback list: the four sender-loop
        // lists come first, then the importer results. For example, with 3 Kenya, 0 Tanzania and 2
        // Vodacom entries, indices 0 to 2 are Kenya entries and 3 to 4 are Vodacom entries.
        onResult(importers, mpesaKenyaEntries)
        onResult(importers, mpesaTanzaniaEntries)
        onResult(importers, mpesaKenyaVodacomEntries)
        onResult(importers, airtelMoneyEntries)
        onResult(importers, mpesaInboxEntries)
        onResult(importers, smsInboxEntries)
        onResult(importers, transactionEntries)
        onResult(importers, kcbEntries)
        onResult(importers, kcbInboxEntries)
        onResult(importers, ncbaEntries)
        onResult(importers, standardCharteredEntries)
        onResult(importers, coopBankEntries)
        onResult(importers, stanbicEntries)
        onResult(importers, nbkEntries)
        onResult(importers, sbmEntries)
        onResult(importers, absaEntries)
        onResult(importers, orangeMoneyEntries)
        onResult(importers, afrimoneyEntries)
        onResult(importers, equityBankEntries)
        onResult(importers, familyBankEntries)
        onResult(importers, ecoBankEntries)
        // loanEntries and ingEntries were produced before orangeMoneyEntries but land after
        // ecoBankEntries.
        onResult(importers, loanEntries)
        onResult(importers, ingEntries)
        onResult(importers, mpesaKenyaInboxEntries)
        onResult(importers, bankSmsEntries)
        onResult(importers, bankNcbaEntries)
        onResult(importers, bankStandardCharteredEntries)


        // 4. Importers whose results are not collected
        CoolMartSmsImporter.importInbox(context)
        // Unlike every other importer here, these receive only the context and not importedIds.
        NaivasSmsImporter.importInbox(context)
        QuickMartSmsImporter.importInboxSms(context)

        // onImported runs on the scanning thread while the class lock is still held, so a second
        // task waiting on the lock starts only after the callback returns.
        callback?.onImported(importers)
    }

    /**
     * Appends in place without removing duplicates; an empty collection leaves importers
     * unchanged.
     */
    private fun onResult(importers: ArrayList<Any>, importrs: Collection<Any>) {
        importers.addAll(importrs)
    }
}
