/*
 * Reads Cooperative Bank text messages from the SMS inbox and turns each new one into a finance
 * entry. importMessages queries inbox rows whose sender address is exactly "CoopBank", newest
 * first, and drops bodies that contain any of several fixed phrases. It passes each remaining
 * row's id, body and timestamp to importMessage. importMessage uses regular expressions to pull an
 * amount, a transaction type and a merchant out of the body; when the id is not in
 * existingImportIds and an amount was found, it writes one entry through the intermediary finance
 * entry DAO. Any exception raised for a message is caught in importMessages and stored as an
 * ErrorLog, so one bad message does not stop the rest.
 */
package app.sms5;

import org.quatevo.com.R;
import android.content.Context;
import android.database.Cursor;
import android.provider.Telephony;

import androidx.activity.x_2;
import androidx.activity.y_2;
import androidx.emoji2.text.h_2;
import androidx.fragment.app.o_2;

import com.google.android.gms.internal.measurement.a1_2;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.db.finance.AutoTag;
import app.util.DateUtils;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import errors.ErrorLog;
import org.quatevo.com.ApplicationContext;
import app.db.finance.FinanceEntry;
import app.resources.StringFormatter;
import format.DateFormatter;
import kotlin.io.CloseableKt;

/**
 * Public methods
 *
 *   importMessages()
 *   importMessage()
 *
 */
public final class CoopBankSmsParser {

    /**
     * Imports all CoopBank SMS messages.
     */
    public static ArrayList importMessages(Context context, ArrayList existingImportIds) {

        // This is the list the method returns at the end; importMessage writes through the DAO and
        // never adds to it.
        ArrayList imported = h_2.e(context, "context", existingImportIds, "existingImportIds");

        // Relies on import id existence to skip messages that were already imported
        String selection = Telephony.TextBasedSmsColumns.ADDRESS  + " = ?";
        String addressStr = "CoopBank";
        String[] selectionArgs = new String[] { addressStr };
        String sortOrder = "date DESC";
        // The selection compares the address column exactly with "CoopBank", so a sender spelled
        // any other way is not read; the sort order puts the newest message first.
        Cursor cursor = context.getContentResolver().query(Telephony.Sms.Inbox.CONTENT_URI, null, selection, selectionArgs, sortOrder);

        // A null cursor means nothing is read, and the list obtained at the start is returned
        // unchanged.
        if (cursor != null) {

            Closeable closeable = (Closeable) cursor;

            // Holds whatever is thrown inside the try, so closeFinally can close the cursor
            // without hiding that error.
            Throwable error = null;

            try {

                Cursor smsCursor = (Cursor) closeable;
                // An empty result makes moveToFirst return false, so the loop body never runs.
                if (smsCursor.moveToFirst()) {

                    do {

                        int bodyIndex = smsCursor.getColumnIndexOrThrow(Telephony.TextBasedSmsColumns.BODY);
                        int dateIndex = smsCursor.getColumnIndexOrThrow(Telephony.TextBasedSmsColumns.DATE);
                        int idIndex = smsCursor.getColumnIndexOrThrow(Telephony.Sms._ID);

                        String languageCodePref = context.getSharedPreferences("org.aplus.planner.prefs", 0).getString("global.locale.code.pref", (String) null);
                        Locale locale = languageCodePref == null ? Locale.getDefault() : new Locale(languageCodePref);
                        // Locale.ROOT keeps the digits ASCII whatever the device locale, so row
                        // _ID 42 always becomes "42"; this string is the import id checked against
                        // existingImportIds.
                        String smsId = String.format(Locale.ROOT, "%d", Arrays.copyOf(new Object[]{smsCursor.getLong(idIndex)}, 1));

                        String smsBody = smsCursor.getString(bodyIndex);
                        long dateLong = smsCursor.getLong(dateIndex);
                        // The SMS date column holds epoch milliseconds, which the Date constructor
                        // takes directly.
                        Date date = new Date(dateLong);

                        // Filter special cases
                        if (StringsKt.contains(smsBody, "An MPESA transaction is currently underway.", false)
                                || StringsKt.contains(smsBody, "you do not have sufficient funds", false)
                                || StringsKt.contains(smsBody, "your Fuliza M-PESA mini statement", false)
                                || StringsKt.contains(smsBody, "Transaction failed", false)
                                || StringsKt.contains(smsBody, "Dear customer, you do not have sufficient funds", false)
                                || StringsKt.contains(smsBody, "Failed", false)
                                || StringsKt.contains(smsBody, "KCB M-PESA loan", false)) {

                            // In a do-while, continue jumps to the moveToNext test, so a skipped
                            // message still advances the cursor; every phrase check above is
                            // case-sensitive.
                            continue;
                        }

                        try {

                            // Each message is parsed inside its own try. A throw from
                            // importMessage, such as a merchant pattern that finds nothing, is
                            // logged below, and the loop moves on to the next row.
                            CoopBankSmsParser.importMessage(context, smsId, smsBody, date, existingImportIds);

                        } catch (Exception e) {

                            ErrorLog errorLog = new ErrorLog();
                            // The log id is a random long; nothing ties it to the SMS id.
                            errorLog.id = Random.Default.nextLong();
                            errorLog.smsBody = smsBody;

                            String languageCodePrefExp = context.getSharedPreferences("org.aplus.planner.prefs", 0).getString("global.locale.code.pref", (String) null);
                            Locale locExp = languageCodePrefExp == null ? Locale.getDefault() : new Locale(languageCodePrefExp);
                            // The error text holds the bank label, the exception's localized
                            // message, its message and its toString, followed by a build label and
                            // a version string joined without a separator after "App Version:".
                            String exceptionTrace = String.format(locExp, "%s\n%s\n\n%s\n\n%s\nApp Version:%s%s", Arrays.copyOf(new Object[]{"Cooperative Bank", e.getLocalizedMessage(), e.getMessage(), e.toString(), "release", "2024.1.2.260"}, 6));

                            errorLog.errorBody = exceptionTrace;
                            ((ApplicationContext) context).getMPesaProcessingErrorDao().insertOrReplace(errorLog);
                        }

                    } while (smsCursor.moveToNext());
                }

                Unit unit = Unit.INSTANCE;

            } catch (Throwable throwable) {
                // Rethrowing after recording the error keeps the failure visible to the caller,
                // while closeFinally can still attach any close failure to it.
                error = throwable;
                throw throwable;

            } finally {

                // Closes the cursor on both the normal and the failing path; with a non-null
                // error, a failure in close is added to that error as suppressed instead of
                // replacing it.
                CloseableKt.closeFinally(closeable, error);
            }

        }
        return imported;
    }

    /**
     * Parses a single Cooperative Bank SMS message.
     */
    public static void importMessage(Context context, String importId, String smsBody, Date smsDate, ArrayList existingImportIds) {

        ArrayList imported = new ArrayList();

        // Accepts "KES" or "Ksh", an optional dot and optional spaces, then digits and commas with
        // an optional two-digit decimal part. "Ksh.1,234.50" captures "1,234.50", which the comma
        // removal below turns into "1234.50".
        String amountPattern = "(?:KES|Ksh)\\.?\\s*([\\d,]+(?:\\.\\d{2})?)\\b";
        Matcher amountMatcher = DateFormatter.matcher(amountPattern, "compile(pattern)", smsBody, "nativePattern.matcher(input)");
        // The Java matcher only checks that a match exists; the Kotlin Regex then repeats the
        // search from index 0 to get a MatchResult whose group 1 is the number. With no match,
        // amount stays null and no entry is written.
        MatchResult amountMatch = !amountMatcher.find(0) ? null : new Regex(amountMatcher.pattern()).find(smsBody, 0);

        String amount = null;
        if (amountMatch != null) {

            // getOrNull returns null instead of throwing when the group list has no index 1.
            String assignStr = (String) CollectionsKt.getOrNull(amountMatch.getGroupValues(), 1);
            if (assignStr != null) {
                amount = StringsKt.replace(assignStr, ",", "", false);
            }
        }

        // Alternatives are case-sensitive, and the one found earliest in the body wins, not the
        // one listed first. A body with none of them gets type "unknown", which no merchant case
        // handles, so merchant stays empty.
        String typePattern = "you have sent|MPESA transfer|Airtime purchase|your transfer|Card GOODS transaction|You have received";
        Matcher typeMatcher = DateFormatter.matcher(typePattern, "compile(pattern)", smsBody, "nativePattern.matcher(input)");
        MatchResult typeMatch = !typeMatcher.find(0) ? null : new Regex(typeMatcher.pattern()).find(smsBody, 0);

        String type = typeMatch != null ? typeMatch.getValue() : "unknown";

        String merchant = "";
        // An id already in existingImportIds stops all further parsing, so nothing is written for
        // that message.
        boolean importBool = !existingImportIds.contains(importId);
        if (importBool) {

            switch (type) {

                case "you have sent":

                    // Takes the shortest text after "to " that is followed by " for" or " on";
                    // "sent KES 500 to JOHN DOE on ..." gives "JOHN DOE".
                    String merchantPattern = "(?<=to\\s)(.*?)(?=\\s(?:for|on))";

                    try {

                        o_2.e(1, "option");
                        int flag = h_2.c(1);
                        // Bit 2 is Pattern.CASE_INSENSITIVE; when it is set, 64
                        // (Pattern.UNICODE_CASE) is added so case folding also covers non-ASCII
                        // letters.
                        Pattern pattern = Pattern.compile(merchantPattern, (flag & 2) != 0 ? flag | 64 : flag);
                        Intrinsics.checkNotNullExpressionValue(pattern, "compile(pattern, ensureUnicodeCase(option.value))");
                        Matcher nativePattern = pattern.matcher(smsBody);
                        Intrinsics.checkNotNullExpressionValue(nativePattern, "nativePattern.matcher(input)");

                        MatchResult merchantMatch = !nativePattern.find(0) ? null : new Regex(nativePattern.pattern()).find(smsBody, 0);
                        merchant = merchantMatch != null ? (String) CollectionsKt.getOrNull(merchantMatch.getGroupValues(), 1) : null;
                        // When the pattern finds nothing, merchant is null and this throws, ending
                        // importMessage before anything is written; importMessages then stores the
                        // failure as an ErrorLog.
                        Intrinsics.checkNotNull(merchant);
                        break;

                    } catch (Exception e) {
                        throw e;
                    }

                case "MPESA transfer":

                    // Captures the shortest text between "to " and " was".
                    String merchantPatternMPesaTransfer = "(?<=to\\s)(.*?)(?=\\swas)";

                    try {

                        o_2.e(1, "option");
                        int flag = h_2.c(1);
                        Pattern pattern = Pattern.compile(merchantPatternMPesaTransfer, (flag & 2) != 0 ? flag | 64 : flag);
                        Intrinsics.checkNotNullExpressionValue(pattern, "compile(pattern, ensureUnicodeCase(option.value))");
                        Matcher nativePattern = pattern.matcher(smsBody);
                        Intrinsics.checkNotNullExpressionValue(nativePattern, "nativePattern.matcher(input)");

                        MatchResult merchantMatch = !nativePattern.find(0) ? null : new Regex(nativePattern.pattern()).find(smsBody, 0);
                        merchant = merchantMatch != null ? (String) CollectionsKt.getOrNull(merchantMatch.getGroupValues(), 1) : null;
                        Intrinsics.checkNotNull(merchant);
                        break;

                    } catch (Exception e) {
                        throw e;
                    }

                case "Airtime purchase":

                    merchant = "Airtime";
                    break;

                case "your transfer":

                    // This pattern uses no lookbehind, so the whole match includes "to " and "
                    // on", but only group 1, the text between them, becomes the merchant.
                    String merchantPatternTransfer = "to\\s(.*?)\\son";

                    try {

                        o_2.e(1, "option");
                        int flag = h_2.c(1);
                        Pattern pattern = Pattern.compile(merchantPatternTransfer, (flag & 2) != 0 ? flag | 64 : flag);
                        Intrinsics.checkNotNullExpressionValue(pattern, "compile(pattern, ensureUnicodeCase(option.value))");
                        Matcher nativePattern = pattern.matcher(smsBody);
                        Intrinsics.checkNotNullExpressionValue(nativePattern, "nativePattern.matcher(input)");

                        MatchResult merchantMatch = !nativePattern.find(0) ? null : new Regex(nativePattern.pattern()).find(smsBody, 0);
                        merchant = merchantMatch != null ? (String) CollectionsKt.getOrNull(merchantMatch.getGroupValues(), 1) : null;
                        Intrinsics.checkNotNull(merchant);
                        break;

                    } catch (Exception e) {
                        throw e;
                    }

                case "Card GOODS transaction":

                    // Requires "KES", single spaces and a digits-only amount, so "KES 250 CITY
                    // SHOP Was Successful" gives "CITY SHOP". A comma in the amount, as in "KES
                    // 1,250", prevents a match, and the null check below throws.
                    String merchantPatternCardGoodsTrans = "KES\\s\\d+\\s(.*?)\\sWas Successful";

                    try {

                        o_2.e(1, "option");
                        int flag = h_2.c(1);
                        Pattern pattern = Pattern.compile(merchantPatternCardGoodsTrans, (flag & 2) != 0 ? flag | 64 : flag);
                        Intrinsics.checkNotNullExpressionValue(pattern, "compile(pattern, ensureUnicodeCase(option.value))");
                        Matcher nativePattern = pattern.matcher(smsBody);
                        Intrinsics.checkNotNullExpressionValue(nativePattern, "nativePattern.matcher(input)");

                        MatchResult merchantMatch = !nativePattern.find(0) ? null : new Regex(nativePattern.pattern()).find(smsBody, 0);
                        merchant = merchantMatch != null ? (String) CollectionsKt.getOrNull(merchantMatch.getGroupValues(), 1) : null;
                        Intrinsics.checkNotNull(merchant);
                        break;

                    } catch (Exception e) {
                        throw e;
                    }

                case "You have received":

                    // Captures capital letters, a hyphen and digits directly after "from ", such
                    // as "ABC-123"; lower-case letters or a space in that spot give no match and
                    // the null check throws.
                    String merchantPatternReceived = "(?<=from\\s)([A-Z]+-[0-9]+)";

                    try {

                        o_2.e(1, "option");
                        int flag = h_2.c(1);
                        Pattern pattern = Pattern.compile(merchantPatternReceived, (flag & 2) != 0 ? flag | 64 : flag);
                        Intrinsics.checkNotNullExpressionValue(pattern, "compile(pattern, ensureUnicodeCase(option.value))");
                        Matcher nativePattern = pattern.matcher(smsBody);
                        Intrinsics.checkNotNullExpressionValue(nativePattern, "nativePattern.matcher(input)");

                        MatchResult merchantMatch = !nativePattern.find(0) ? null : new Regex(nativePattern.pattern()).find(smsBody, 0);
                        merchant = merchantMatch != null ? (String) CollectionsKt.getOrNull(merchantMatch.getGroupValues(), 1) : null;
                        Intrinsics.checkNotNull(merchant);
                        break;

                    } catch (Exception e) {
                        throw e;
                    }
            }

            AutoTag autoTag = null;
            if (Intrinsics.areEqual(type, "your payment")) {

                autoTag = a1_2.n(context, smsBody, merchant);
            }

            // Entries are written only when an amount was captured; a message with a type but no
            // amount is dropped without any log.
            if (amount != null) {

                FinanceEntry financeEntry = new FinanceEntry();
                // The entry id is random; the link back to the SMS is kept in
                // dataImportReferenceId.
                financeEntry.id = Random.Default.nextLong();

                // Importation fields
                financeEntry.dataImportReferenceId = importId;

                // Finance Payload
                financeEntry.amount = Double.parseDouble(amount);
                financeEntry.entryDate = smsDate;
                // This text is replaced later by the calendar-based text, so the later value is
                // the one stored.
                financeEntry.entryDateText = DateUtils.formatDateWithLocale(context, smsDate);
                financeEntry.notes = x_2.k(merchant, " Cooperative Bank \n\n", smsBody);

                // Money received is 1991 (income); every other type keeps 1981 (expense).
                int tagId = 1981;

                switch (type) {

                    case "MPESA transfer":

                    case "your transfer":

                    case "Airtime purchase":

                    case "Card GOODS transaction":

                    case "you have sent":

                        tagId = 1981;
                        break;

                    case "You have received":

                        tagId = 1991;
                        break;
                }

                financeEntry.entryType = tagId;
                financeEntry.entryType = tagId;

                // 413 is the category id used unless autoTag supplies its own id.
                long financeEntryCategoryId = 413l;
                String format = "%s %s";
                if (autoTag != null) {

                    financeEntry.name = autoTag.name;
                    financeEntry.imageDrawableId = autoTag.imageId;
                    Number id = autoTag.id;
                    Intrinsics.checkNotNullExpressionValue(id, "autoTag.id");
                    financeEntryCategoryId = id.longValue();

                } else {

                    Locale locale = y_2.n(context);

                    // Builds the name from two values joined by one space. The first is the
                    // received title when tagId is 1991 and the sent title otherwise; the second
                    // is the merchant, which may be empty.
                    financeEntry.name = StringFormatter.format(new Object[]{y_2.p(context, tagId == 1991 ? R.string.sms_entry_title_received : R.string.sms_entry_title_sent), merchant}, 2, locale, format, "format(locale, format, *args)");
                    financeEntry.imageDrawableId = R.drawable.ic_action_gifts;
                }

                financeEntry.categoryId = financeEntryCategoryId;

                // Instantiate Calendar
                Calendar calendar = Calendar.getInstance();
                if (financeEntry.entryDate == null) {
                    financeEntry.entryDate = smsDate;
                }

                // Calendar.MONTH is zero-based, so a message from March stores month 2.
                calendar.setTime(financeEntry.entryDate);
                financeEntry.year = calendar.get(Calendar.YEAR);
                financeEntry.month = calendar.get(Calendar.MONTH);
                // Overwrites the entryDateText set earlier, so this value is the one the DAO
                // stores.
                financeEntry.entryDateText = o_2.d(calendar, "calendar.time", context);

                ((ApplicationContext) context).getIntermediaryFinanceEntryDao().insertOrReplace(financeEntry);

                // Collected only locally; this list is not returned
                imported.add(financeEntry);
            }
        }
    }
}
