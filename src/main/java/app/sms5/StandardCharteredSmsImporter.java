/*
 * Imports SMS messages from the sender "StanChart" as FinanceEntry rows, written through the
 * intermediary finance entry DAO. importInbox reads the inbox newest first, drops messages that
 * contain any of a set of failure or notice phrases, and passes the rest to the private
 * importMessage. importMessage reads the first KES amount, classifies the message by the first of
 * "your payment", "credited" or "debited" it finds, and extracts a payee for payments. Each stored
 * entry is added to the list that importInbox returns. Already-imported ids are skipped, and a
 * failure on one message becomes an ErrorLog row instead of stopping the scan.
 */
package app.sms5;

import android.content.Context;
import android.database.Cursor;
import android.provider.Telephony;

import androidx.activity.x_2;
import androidx.activity.y_2;
import androidx.emoji2.text.h_2;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import app.db.finance.FinanceEntry;
import errors.ErrorLog;
import app.db.finance.AutoTag;
import format.DateFormatter;
import app.util.DateUtils;

import com.google.android.gms.internal.measurement.a1_2;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.quatevo.com.ApplicationContext;
import org.quatevo.com.R;
import kotlin.io.CloseableKt;

public final class StandardCharteredSmsImporter
{


    /**
     * Single-message entry point with its own empty list, so nothing is returned. Exceptions such
     * as a payment without a payee propagate to the caller.
     */
    public static void importMessage(Context context, String smsId, String smsText, Date date, ArrayList<String> existingImportIds) {
        importMessage(context, smsId, smsText, date, existingImportIds, new ArrayList());
    }

    /**
     * The amount and keyword are parsed first. An entry is stored only for a new id that also has
     * a KES amount.
     */
    private static void importMessage(Context context, String smsId, String smsText, Date date, ArrayList<String> existingImportIds, ArrayList importedEntries) {
        String amountText = null;



        // For example, "KES 3,400.00" captures "3,400.00", which becomes "3400.00" once the commas
        // are stripped.
        Matcher amountMatcher = DateFormatter.compileMatcher("KES ([\\d,]+(?:\\.\\d+)?)\\b","compile(pattern)", smsText,"nativePattern.matcher(input)");
        // The Matcher only tests for a hit. The Kotlin Regex over the same pattern then yields the
        // first match with readable groups, or null when there is no KES figure.
        MatchResult matchEntire = amountMatcher.find(0) ? new Regex(amountMatcher.pattern()).find(smsText, 0) : (MatchResult) null;

        String amountGroup;
        if (matchEntire != null && (amountGroup = (String) CollectionsKt.getOrNull(matchEntire.getGroupValues(), 1)) != null) {
            amountText = StringsKt.replace(amountGroup, ",", "", false);

        }
        // With alternation, the earliest position in the text wins. A message where "credited"
        // appears before "debited" is therefore classed as credited.
        Matcher keywordMatcher = DateFormatter.compileMatcher("your payment|credited|debited","compile(pattern)", smsText,"nativePattern.matcher(input)");
        MatchResult matchEntire2 = keywordMatcher.find(0) ? new Regex(keywordMatcher.pattern()).find(smsText, 0) : (MatchResult) null;
        // "unknown" when none of the three words appear. Such messages still become entries if
        // they carry an amount, and keep the default type 1981 below.
        String keyword = matchEntire2 != null  ?  matchEntire2.getValue() :  "unknown";
        String counterparty = "";

        // Messages whose decimal SMS id is already listed produce no entry.
        if (!existingImportIds.contains(smsId))
        {
            if (Intrinsics.areEqual(keyword, "your payment"))
            {
                // a case-insensitive pattern also gets UNICODE_CASE
                int flags = h_2.c(1);
                if ((flags & 2) != 0) {
                    flags = flags | 64;
                }

                // The payee is the run of non-digit characters between "to" and "has been". For
                // example, "your payment of KES 500 to CITY SHOP has been ..." yields "CITY SHOP".
                Pattern compile = Pattern.compile("your\\s+payment.*?\\s+to\\s+([^\\d]+)\\s+has\\s+been", flags);
                Matcher matcher = compile.matcher(smsText);
                MatchResult regexMatch = matcher.find(0) ? new Regex(matcher.pattern()).find(smsText, 0) : (MatchResult) null;
                String matchedName = regexMatch != null
                        ? (String) CollectionsKt.getOrNull(regexMatch.getGroupValues(), 1)
                        : (String) null;
                // Throws when a payment message does not fit the payee pattern. importInbox
                // records that exception as an ErrorLog row.
                Intrinsics.checkNotNull(matchedName);
                counterparty = matchedName;

            }
            // Only payments get an automatic tag. Credited, debited and unknown messages always
            // take the generic name below.
            AutoTag autoTag = Intrinsics.areEqual(keyword, "your payment") ? a1_2.n(context, smsText, counterparty) : null;
            if (amountText != null) {
                FinanceEntry financeEntry = new FinanceEntry();
                long nextLong2 = Random.Default.nextLong();
                financeEntry.id = nextLong2;
                financeEntry.dataImportReferenceId = smsId;
                // The group allows only digits with commas removed and an optional fraction, so
                // parsing cannot fail. For example, "3400.00" becomes 3400.0.
                financeEntry.amount = Double.parseDouble(amountText);
                financeEntry.entryDate = date;
                financeEntry.entryDateText = DateUtils.formatDateWithLocale(context, date);
                financeEntry.notes = x_2.k(counterparty, " Standard Chartered \n\n", smsText);

                // 1991 for money received, 1981 otherwise
                int transactionType = 1981;
                // The switch works on the matched text. "unknown" matches no case and keeps the
                // initial 1981.
                switch (keyword) {
                    case "your payment":
                    case "debited":
                        transactionType = 1981;
                        break;
                    case "credited":
                        transactionType = 1991;
                        break;
                }
                financeEntry.entryType = transactionType;
                financeEntry.entryType = transactionType;
                long tagId;
                // A matched tag supplies the name, the icon and the ledger. Otherwise the name is
                // built from the direction prefix and the counterparty.
                if (autoTag != null) {
                    financeEntry.name = autoTag.name;
                    financeEntry.imageDrawableId = autoTag.imageId;
                    tagId = autoTag.id.longValue();
                } else {
                    Locale locale = y_2.n(context);
                    // The counterparty is empty for anything other than a payment. A credited
                    // message is therefore named with the 1991 prefix followed by a single space.
                    String format = String.format(locale, "%s %s", Arrays.copyOf(new Object[]{(transactionType == 1991) ? y_2.p(context, R.string.expense_income_sms_prefix_transaction_from) : y_2.p(context, R.string.expense_income_sms_prefix_transaction_to), counterparty}, 2));
                    financeEntry.name = format;
                    financeEntry.imageDrawableId = R.drawable.icon_private_2;
                    tagId = 413L;
                }
                // Takes the tag's id when a tag matched, and the fixed fallback otherwise.
                financeEntry.ledgerId = tagId;
                Calendar instance = Calendar.getInstance();
                if (financeEntry.entryDate == null) {
                    financeEntry.entryDate = date;
                }
                instance.setTime(financeEntry.entryDate);
                financeEntry.year = instance.get(Calendar.YEAR);
                // The month is zero-based, so a message from January stores 0.
                financeEntry.month = instance.get(Calendar.MONTH);
                // Uses the same instant as the first assignment, so the text is unchanged.
                financeEntry.entryDateText = DateUtils.formatDateWithLocale(context, instance.getTime());
                ((ApplicationContext) context).getIntermediaryFinanceEntryDao().insertOrReplace(financeEntry);
                // Added after the write, so the returned list holds exactly the rows stored during
                // this scan.
                importedEntries.add(financeEntry);
            }
        }

    }

    /**
     * Returns the entries stored during this scan. The list is empty if the cursor is null or no
     * message yields an entry.
     */
    public static ArrayList<FinanceEntry> importInbox(Context context, ArrayList<String> existingImportIds) {
        ArrayList importedEntries = new ArrayList();
        // Queries only messages whose address is exactly "StanChart", in descending date order.
        Cursor query = context.getContentResolver().query(Telephony.Sms.Inbox.CONTENT_URI, null, "address = ?", new String[]{"StanChart"}, "date DESC");
        if (query != null) {
            Closeable closeable = (Closeable) query;
            Throwable th = null;
            try {
                boolean moveToFirst = query.moveToFirst();
                while (moveToFirst) {
                    // Looked up on every row. A missing column throws outside the per-message
                    // catch and ends the scan.
                    int columnIndexOrThrow = query.getColumnIndexOrThrow("body");
                    int columnIndexOrThrow2 = query.getColumnIndexOrThrow("date");
                    int columnIndexOrThrow3 = query.getColumnIndexOrThrow("_id");
                    String localeCode = context
                            .getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
                            .getString("global.locale.code.pref", (String) null);
                    Locale appLocale = localeCode == null ? Locale.getDefault() : new Locale(localeCode);
                    Object[] idArgs = new Object[1];
                    idArgs[0] = query.getLong(columnIndexOrThrow3);
                    // The id is formatted under the root locale, so it is the same whatever the
                    // locale setting. It must match how the importId values in existingImportIds
                    // were written.
                    String smsId = String.format(Locale.ROOT, "%d", Arrays.copyOf(idArgs, 1));
                    String messageBody = query.getString(columnIndexOrThrow);
                    Date date = new Date(query.getLong(columnIndexOrThrow2));

                    // A message containing any of these phrases, compared case-sensitively, is
                    // skipped without being parsed or logged.
                    if(!(
                            StringsKt.contains((CharSequence) messageBody, (CharSequence) "An MPESA transaction is currently underway.", false)
                                    || StringsKt.contains((CharSequence) messageBody, (CharSequence) "you do not have sufficient funds", false)
                                    || StringsKt.contains((CharSequence) messageBody, (CharSequence) "your Fuliza M-PESA mini statement",false)
                                    || StringsKt.contains((CharSequence) messageBody, (CharSequence) "Transaction failed", false)
                                    || StringsKt.contains((CharSequence) messageBody, (CharSequence) "Dear customer, you do not have sufficient funds", false)
                                    || StringsKt.contains((CharSequence) messageBody, (CharSequence) "Failed", false)
                                    || StringsKt.contains((CharSequence) messageBody, (CharSequence) "KCB M-PESA loan", false)
                    )) {
                        try {
                            // Per-message catch: a parse or storage failure is recorded and the
                            // loop continues with the next row.
                            importMessage(context, smsId, messageBody, date, existingImportIds, importedEntries);
                        } catch (Exception e) {
                            ErrorLog errorLog = new ErrorLog();
                            errorLog.id = Random.Default.nextLong();
                            errorLog.smsBody = messageBody;
                            String errorLocaleCode = context
                                    .getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
                                    .getString("global.locale.code.pref", (String) null);
                            // The app locale from preferences is used when one is stored, and the
                            // device default otherwise.
                            Locale errorLocale = errorLocaleCode == null ? Locale.getDefault() : new Locale(errorLocaleCode);
                            Object[] errorArgs = new Object[6];
                            errorArgs[0] = "Standard Chartered Bank";
                            errorArgs[1] = e.getLocalizedMessage();
                            errorArgs[2] = e.getMessage();
                            errorArgs[3] = e.toString();
                            errorArgs[4] = "release";
                            errorArgs[5] = "2024.1.2.260";
                            // Produces the bank name, then the three forms of the exception
                            // separated by blank lines. After "App Version:", the build type and
                            // version number follow with no separator between them.
                            String errorText = String.format(errorLocale, "%s\n%s\n\n%s\n\n%s\nApp Version:%s%s", Arrays.copyOf(errorArgs, 6));

                            errorLog.errorBody = errorText;
                            ((ApplicationContext) context).getMPesaProcessingErrorDao().insertOrReplace(errorLog);
                        }
                    }


                    // Returns false after the final row, which ends the loop.
                    moveToFirst = query.moveToNext();
                }
            } catch (Throwable th2) {
                // The exception is stored and rethrown so that closeFinally closes the cursor and
                // attaches any failure on close to this error.
                th = th2;
                throw th2;
            } finally {
                CloseableKt.closeFinally(closeable, th);
            }
        }
        return importedEntries;
    }




}
