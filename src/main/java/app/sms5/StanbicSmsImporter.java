/*
 * Reads SMS messages from the sender "Stanbic" and turns each one that carries a KES amount into a
 * FinanceEntry, written through the intermediary finance entry DAO. importInbox walks the inbox
 * cursor newest first and skips messages that contain any of a set of failure or notice phrases.
 * It passes the rest to the private importMessage, which parses the amount, the direction and the
 * counterparty, then appends each stored entry to the list that importInbox returns. A message
 * whose id is already in existingImportIds is parsed but never stored. An exception from one
 * message is saved as an ErrorLog row, so it does not stop the scan.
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

public final class StanbicSmsImporter
{
    /**
     * Public entry point for a single message. The built entries go into a throwaway list, so the
     * caller sees only the DAO write. Unlike the inbox scan, nothing here catches exceptions, so a
     * failure such as a missing counterparty reaches the caller.
     */
    public static void importMessage(Context context, String smsId, String smsText, Date date, ArrayList<String> existingImportIds) {
        importMessage(context, smsId, smsText, date, existingImportIds, new ArrayList());
    }

    /**
     * Amount and keyword are parsed before the duplicate check, so both are computed even for
     * messages that were already imported. Nothing is stored when no KES figure is found.
     */
    private static void importMessage(Context context, String smsId, String smsText, Date date, ArrayList<String> existingImportIds, ArrayList importedEntries) {
        String amountText = null;

        // The first "KES" figure is the amount. The group takes digits and commas plus an optional
        // decimal fraction, so "KES 1,250" gives "1250", which is later parsed to 1250.0.
        Matcher amountMatcher = DateFormatter.compileMatcher("KES ([\\d,]+(?:\\.\\d+)?)\\b","compile(pattern)", smsText,"nativePattern.matcher(input)");
        // The Matcher is used only to test for a match and to supply its pattern. The Kotlin Regex
        // built from that pattern then finds the same first match so its group values can be read.
        // Null means the text has no KES figure.
        MatchResult matchEntire = amountMatcher.find(0) ? new Regex(amountMatcher.pattern()).find(smsText, 0) : (MatchResult) null;
        String amountGroup;
        if (matchEntire != null && (amountGroup = (String) CollectionsKt.getOrNull(matchEntire.getGroupValues(), 1)) != null) {
            amountText = StringsKt.replace(amountGroup, ",", "", false);
        }

        Matcher keywordMatcher = DateFormatter.compileMatcher("has been made to your a/c:","compile(pattern)", smsText,"nativePattern.matcher(input)");
        MatchResult matchEntire2 = keywordMatcher.find(0) ? new Regex(keywordMatcher.pattern()).find(smsText, 0) : (MatchResult) null;

        // The keyword pattern contains no characters with special regex meaning, so a match always
        // equals the phrase itself. The equality checks below compare against exactly that text.
        String keyword = (matchEntire2 != null)
                ? matchEntire2.getValue()
                : "unknown";
        String counterparty = "";
        // Messages whose id is already known produce nothing. The id is the decimal string built
        // in importInbox.
        if (!existingImportIds.contains(smsId)) {
            if (Intrinsics.areEqual(keyword, "has been made to your a/c:")) {

                // a case-insensitive pattern also gets UNICODE_CASE
                int flags = h_2.c(1);
                if ((flags & 2) != 0) {
                    flags = flags | 64;
                }

                // The lazy group takes the shortest text between "from " and the next whitespace
                // followed by "on". For example, "... from CITY SHOP on ..." yields "CITY SHOP".
                Pattern compile = Pattern.compile("from\\s(.*?)\\son", flags);
                Matcher matcher = compile.matcher(smsText);
                MatchResult regexMatch = matcher.find(0) ? new Regex(matcher.pattern()).find(smsText, 0) : (MatchResult) null;
                String matchedName = regexMatch != null
                        ?  (String) CollectionsKt.getOrNull(regexMatch.getGroupValues(), 1)
                        :  (String) null;
                // Throws when a received message lacks the "from ... on" phrase. importInbox turns
                // that exception into an ErrorLog row instead of an entry.
                Intrinsics.checkNotNull(matchedName);
                counterparty = matchedName;

            }
            AutoTag autoTag = null;
            // Outgoing payments, those without the received phrase, are matched to the user's
            // categories.
            if (Intrinsics.areEqual(keyword, "unknown")) {
                autoTag = a1_2.n(context, smsText, counterparty);
            }
            // Without an amount no entry is built, even when a counterparty was found.
            if (amountText != null) {
                FinanceEntry financeEntry = new FinanceEntry();
                // The primary key is random, so duplicate detection depends on
                // dataImportReferenceId holding the SMS id and on the existingImportIds check, not
                // on the key.
                long nextLong2 = Random.Default.nextLong();
                financeEntry.id = nextLong2;
                financeEntry.dataImportReferenceId = smsId;
                // The captured group holds only digits, with its commas already removed, plus an
                // optional fraction, so parsing cannot fail here. For example, "12,000.75" becomes
                // "12000.75" and then 12000.75.
                financeEntry.amount = Double.parseDouble(amountText);
                financeEntry.entryDate = date;
                financeEntry.entryDateText = DateUtils.formatDateWithLocale(context, date);
                financeEntry.notes = x_2.k(counterparty, " Stanbic Bank\n\n", smsText);
                // 1991 for money received, 1981 otherwise
                int transactionType = Intrinsics.areEqual(keyword, "has been made to your a/c:") ? 1991 : 1981;
                financeEntry.entryType = transactionType;
                financeEntry.entryType = transactionType;
                long tagId;
                // A matched tag supplies the name, the icon and the ledger. Otherwise a generic
                // name is built from the direction and the counterparty.
                if (autoTag != null) {
                    financeEntry.name = autoTag.name;
                    financeEntry.imageDrawableId = autoTag.imageId;
                    tagId = autoTag.id.longValue();

                }else {
                    // The name is a prefix chosen by transaction type, then a space, then the
                    // counterparty. An outgoing message has an empty counterparty, so its name is
                    // the "to" prefix followed by a single space.
                    String format = String.format(y_2.n(context), "%s %s",
                            Arrays.copyOf(new Object[]{(transactionType == 1991) ? y_2.p(context, R.string.expense_income_sms_prefix_transaction_from) : y_2.p(context, R.string.expense_income_sms_prefix_transaction_to), counterparty}, 2));
                    financeEntry.name = format;
                    financeEntry.imageDrawableId = R.drawable.icon_private_2;
                    tagId = 413L;
                }
                // Takes the tag's id when a tag matched, and the fixed fallback value otherwise.
                financeEntry.ledgerId = tagId;
                Calendar instance = Calendar.getInstance();
                if (financeEntry.entryDate == null) {
                    financeEntry.entryDate = date;
                }
                instance.setTime(financeEntry.entryDate);
                // Calendar.MONTH is zero-based, so a message dated in March stores month 2.
                financeEntry.year = instance.get(Calendar.YEAR);
                financeEntry.month = instance.get(Calendar.MONTH);
                // Recomputed from the same instant that was set on the calendar, so the text
                // equals the value assigned earlier.
                financeEntry.entryDateText = DateUtils.formatDateWithLocale(context, instance.getTime());
                ((ApplicationContext) context).getIntermediaryFinanceEntryDao().insertOrReplace(financeEntry);
                // Added only after the write, so the returned list mirrors the rows stored during
                // this scan.
                importedEntries.add(financeEntry);
            }
        }
    }

    /**
     * Returns the entries created during this scan. The list is empty when the provider gives no
     * cursor or when no message qualifies.
     */
    public static ArrayList<FinanceEntry> importInbox(Context context, ArrayList<String> existingImportIds) {
        ArrayList importedEntries = new ArrayList();
        // Queries only messages whose address is exactly "Stanbic", newest first. A null cursor
        // skips the loop entirely.
        Cursor query = context.getContentResolver().query(Telephony.Sms.Inbox.CONTENT_URI, null, "address = ?", new String[]{"Stanbic"}, "date DESC");
        if (query != null) {
            Closeable closeable = (Closeable) query;
            Throwable th = null;
            try {
                boolean moveToFirst = query.moveToFirst();
                while (moveToFirst) {
                    // Column indexes are looked up again for every row. A missing column throws
                    // outside the per-message catch, so it ends the whole scan.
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
                    // locale setting. It has to match the importId strings held in
                    // existingImportIds.
                    String smsId = String.format(Locale.ROOT, "%d", Arrays.copyOf(idArgs, 1));
                    String messageBody = query.getString(columnIndexOrThrow);
                    Date date = new Date(query.getLong(columnIndexOrThrow2));

                     // A message containing any of these phrases is never parsed. The comparisons
                     // are case-sensitive, so "Failed" and "Transaction failed" are separate
                     // checks.
                     if(!(
                            StringsKt.contains((CharSequence) messageBody, (CharSequence) "An MPESA transaction is currently underway.", false)
                            || StringsKt.contains((CharSequence) messageBody, (CharSequence) "you do not have sufficient funds", false)
                            || StringsKt.contains((CharSequence) messageBody, (CharSequence) "your Fuliza M-PESA mini statement",false)
                            || StringsKt.contains((CharSequence) messageBody, (CharSequence) "Transaction failed", false)
                             || StringsKt.contains((CharSequence) messageBody, (CharSequence) "Dear customer, you do not have sufficient funds", false)
                             || StringsKt.contains((CharSequence) messageBody, (CharSequence) "Failed", false)
                             || StringsKt.contains((CharSequence) messageBody, (CharSequence) "KCB M-PESA loan", false)
                    )) {
                        // Any exception from one message is caught here, which lets the loop carry
                        // on with the next row.
                        try {
                            importMessage(context, smsId, messageBody, date, existingImportIds, importedEntries);
                        } catch (Exception e) {
                            ErrorLog errorLog = new ErrorLog();
                            errorLog.id = Random.Default.nextLong();
                            errorLog.smsBody = messageBody;
                            // The error text uses the app locale stored in preferences, falling
                            // back to the device default when none is stored.
                            String errorLocaleCode = context
                                    .getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
                                    .getString("global.locale.code.pref", null);
                            Locale errorLocale = errorLocaleCode == null ? Locale.getDefault() : new Locale(errorLocaleCode);
                            Object[] errorArgs = new Object[6];
                            errorArgs[0] = "Stanbic Bank";
                            errorArgs[1] = e.getLocalizedMessage();
                            errorArgs[2] = e.getMessage();
                            errorArgs[3] = e.toString();
                            errorArgs[4] = "release";
                            errorArgs[5] = "2024.1.2.260";
                            // The six values fill the placeholders in order. The build type and
                            // the version number run together after "App Version:" with no
                            // separator between them.
                            String errorText = String.format(errorLocale, "%s\n%s\n\n%s\n\n%s\nApp Version:%s%s", Arrays.copyOf(errorArgs, 6));

                            errorLog.errorBody = errorText;
                            ((ApplicationContext) context).getMPesaProcessingErrorDao().insertOrReplace(errorLog);
                        }
                    }
                    // moveToNext returns false after the last row, which ends the loop.
                    moveToFirst = query.moveToNext();
                }
            } catch (Throwable th2) {
                // The exception is recorded and rethrown so that closeFinally can close the cursor
                // and attach any failure on close to the original error.
                th = th2;
                throw th2;
            } finally {
                CloseableKt.closeFinally(closeable, th);
            }
        }
        return importedEntries;
    }

 }
