/*
 * Reads SMS inbox messages from each sender address in AppConstants.supportPhones and turns those
 * that carry a currency amount into finance entries. importInbox walks each address's messages
 * newest first and drops messages that contain any of several notice phrases. It hands each
 * remaining message to importTransaction, together with a list that collects the created entries.
 * importTransaction parses the amount and a direction phrase, builds a FinanceEntry, stores it
 * through the intermediary finance DAO and appends it to that list. A failure while importing one
 * message is written to an error-log DAO, and the loop moves on to the next message.
 */
package app.sms.bank;

import org.quatevo.com.R;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.provider.Telephony;

import androidx.activity.x_2;
import androidx.activity.y_2;
import androidx.emoji2.text.h_2;
import androidx.fragment.app.o_2;

import app.auth.AppConstants;
import app.db.finance.FinanceEntry;
import app.db.finance.AutoTag;
import errors.ErrorLog;
import app.util.DateUtils;
import com.google.android.gms.internal.measurement.a1_2;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import org.quatevo.com.ApplicationContext;
import kotlin.collections.CollectionsKt;
import kotlin.random.Random;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import kotlin.io.CloseableKt;

/**
 * Only static methods; callers must pass a Context that is the app's ApplicationContext, because
 * both DAOs are reached by casting it.
 */
public final class SmsImporter {

    /**
     * Imports one message into a fresh list that is then dropped, so the entry is reachable only
     * through the DAO; unlike importInbox, an exception from parsing reaches the caller here.
     */
    public static void importTransaction(Context context, String smsId, String smsBody, Date smsReceivedDate, ArrayList existingImportExternalIds) {
        importTransaction(context, smsId, smsBody, smsReceivedDate, existingImportExternalIds, new ArrayList());
    }

    /**
     * Does nothing when smsId is already in existingImportExternalIds or when no amount is found;
     * otherwise it inserts one entry and adds it to newFinanceEntries. The id list is only read,
     * never added to.
     */
    private static void importTransaction(Context context, String smsId, String smsBody, Date smsReceivedDate, ArrayList existingImportExternalIds, ArrayList newFinanceEntries) {
        // Matches KES or Ksh, an optional dot and spaces, then digits with commas and an optional
        // two-digit fraction; group 1 is the number, e.g. "Ksh. 1,250.00" gives "1,250.00".
        Pattern value = Pattern.compile("(?:KES|Ksh)\\.?\\s*([\\d,]+(?:\\.\\d{2})?)\\b");
        Intrinsics.checkNotNullExpressionValue(value, "compile(pattern)");
        Matcher matcher = value.matcher(smsBody);
        Intrinsics.checkNotNullExpressionValue(matcher, "nativePattern.matcher(input)");
        // The Regex search repeats the Matcher's find to obtain a MatchResult; if several amounts
        // appear, the first one in the body wins.
        MatchResult matchResult = !matcher.find(0)? null : new Regex(matcher.pattern()).find(smsBody, 0);
        AutoTag autoTag = null;
        // Stays empty unless the receipt branch fills it; it feeds the notes, the tag lookup and
        // the fallback title.
        String str = "";
        String original = matchResult != null? (String) CollectionsKt.getOrNull(matchResult.getGroupValues(), 1) : null;
        // Strips thousands separators so parseDouble accepts the text: "1,250.00" becomes
        // "1250.00", which parses as 1250.0.
        String replace = original != null? StringsKt.replace(original, ",", "", false) : null;
        // Searched in the lowercased body, so letter case does not matter; whichever phrase occurs
        // first decides the direction.
        Pattern pattern = Pattern.compile("has been received|completed");
        Intrinsics.checkNotNullExpressionValue(pattern, "compile(pattern)");
        String lowerBody = smsBody.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerBody, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        Matcher matcher2 = pattern.matcher(lowerBody);
        Intrinsics.checkNotNullExpressionValue(matcher2, "nativePattern.matcher(input)");
        MatchResult matchResult2 = !matcher2.find(0)? null : new Regex(matcher2.pattern()).find(lowerBody, 0);
        // Falls back to "unknown" when neither phrase appears; such a message still becomes an
        // entry if it has an amount.
        String value2 = matchResult2 != null? matchResult2.getValue() : null;
        if (value2 == null) {
            value2 = "unknown";
        }
        int transactionType = 0;
        boolean contains = existingImportExternalIds.contains(smsId);
        if (!contains) {
            if (Intrinsics.areEqual(value2, "has been received")) {
                // Takes the text between "account" and the phrase, in any letter case; "account
                // 0712 has been received" gives "0712". checkNotNull throws when the shape
                // differs, and the caller logs that.
                Pattern pattern2 = Pattern.compile("account\\s+(.+?)\\s+has been received", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
                Intrinsics.checkNotNullExpressionValue(pattern2, "compile(pattern)");
                Matcher matcher3 = pattern2.matcher(smsBody);
                Intrinsics.checkNotNullExpressionValue(matcher3, "nativePattern.matcher(input)");
                MatchResult matchResult3 = !matcher3.find(0)? null : new Regex(matcher3.pattern()).find(smsBody, 0);
                str = matchResult3 != null? (String) CollectionsKt.getOrNull(matchResult3.getGroupValues(), 1) : null;
                Intrinsics.checkNotNull(str);
            }
            // The tag lookup runs only for "completed" messages, with str still empty; a null
            // result selects the default name, icon and ledger below.
            if (Intrinsics.areEqual(value2, "completed")) {
                autoTag = a1_2.n(context, smsBody, str);
            }
            if (replace != null) {
                FinanceEntry financeEntry = new FinanceEntry();
                Random random = Random.Default;
                financeEntry.id = Long.valueOf(random.nextLong());
                financeEntry.dataImportReferenceId = smsId;
                financeEntry.amount = Double.parseDouble(replace);
                financeEntry.entryDate = smsReceivedDate;
                financeEntry.entryDateText = DateUtils.formatDateWithLocale(context, smsReceivedDate);
                financeEntry.notes = x_2.k(str, " KCB \n\n", smsBody);
                // Any value other than the receipt phrase, "unknown" included, takes the second
                // type.
                if (Intrinsics.areEqual(value2, "has been received")) {
                    transactionType = 1991;
                } else {
                    Intrinsics.areEqual(value2, "completed");
                    transactionType = 1981;
                }
                financeEntry.entryType = Integer.valueOf(transactionType);
                // The same number is stored as both the entry type and the category id.
                financeEntry.categoryId = Long.valueOf(transactionType);

                // A tag supplies the name, icon and ledger; checkNotNull throws if the tag has no
                // id.
                if (autoTag != null) {
                    financeEntry.name = autoTag.name;
                    financeEntry.imageDrawableId = autoTag.imageId;
                    Number id = autoTag.id;
                    Intrinsics.checkNotNullExpressionValue(id, "autoTag.id");
                    financeEntry.ledgerId = Long.valueOf(id.longValue());
                } else {
                    // The title is the received or sent string resource followed by str, formatted
                    // in the locale from y_2.n; for a "completed" message str is empty, so the
                    // title ends with a space.
                    String format = String.format(y_2.n(context), "%s %s", Arrays.copyOf(new Object[]{transactionType == 1991 ? y_2.p(context, R.string.sms_entry_title_received) : y_2.p(context, R.string.sms_entry_title_sent), str}, 2));
                    Intrinsics.checkNotNullExpressionValue(format, "format(locale, format, *args)");
                    financeEntry.name = format;
                    financeEntry.imageDrawableId = R.drawable.ic_action_gifts;
                    financeEntry.ledgerId = 413L;
                }
                // Calendar uses the default time zone, and MONTH is zero-based, so a March date
                // stores month 2.
                Calendar instance = Calendar.getInstance();
                if (financeEntry.entryDate == null) {
                    financeEntry.entryDate = smsReceivedDate;
                }
                instance.setTime(financeEntry.entryDate);
                financeEntry.year = instance.get(Calendar.YEAR);
                financeEntry.month = instance.get(Calendar.MONTH);
                // Replaces the entryDateText set earlier with the text o_2.d derives from the
                // calendar.
                financeEntry.entryDateText = o_2.d(instance, "calendar.time", context);
                ((ApplicationContext) context).getIntermediaryFinanceEntryDao().insertOrReplace(financeEntry);
                // An entry is added here only after its insert has returned.
                newFinanceEntries.add(financeEntry);
            }
        }
    }


    /**
     * Returns the list h_2.e gives for existingImportExternalIds, followed by the new entries of
     * each address in supportPhones order; an address with no messages or a null cursor adds
     * nothing.
     */
    public static ArrayList importInbox(Context context, ArrayList existingImportExternalIds) {
        ArrayList arrayListCopyList = h_2.e(context, "context", existingImportExternalIds, "existingImportIds");
        for (String str : AppConstants.supportPhones) {
            ArrayList allInboxFinanceEntries = new ArrayList();
            // One query per address, matching the sender column exactly and ordered newest first;
            // if query returns null, that address is skipped.
            Cursor contentQueryCursor = context.getContentResolver().query(Telephony.Sms.Inbox.CONTENT_URI, null, "address = ?", new String[]{str}, "date DESC");
            if (contentQueryCursor != null) {
                Closeable closeable = contentQueryCursor;
                try {
                    Cursor cursor = contentQueryCursor;
                    if (cursor.moveToFirst()) {
                        do {
                            // Column indices are looked up on every row; getColumnIndexOrThrow
                            // throws when a column is missing, and the outer catch closes the
                            // cursor and rethrows.
                            int i = cursor.getColumnIndexOrThrow("body");
                            int i2 = cursor.getColumnIndexOrThrow("date");
                            int i3 = cursor.getColumnIndexOrThrow("_id");
                            SharedPreferences sharedPreferences = context.getSharedPreferences("org.aplus.planner.prefs", 0);
                            String string = sharedPreferences.getString("global.locale.code.pref", null);
                            // Uses the stored locale code if set, else the device default; the row
                            // id below is formatted under the root locale, so it matches the stored
                            // ids whatever this setting.
                            Locale locale = string == null? Locale.getDefault() : new Locale(string);
                            Object[] objArr = new Object[1];
                            objArr[0] = Long.valueOf(cursor.getLong(i3));
                            String smsId = String.format(Locale.ROOT, "%d", Arrays.copyOf(objArr, objArr.length));
                            Intrinsics.checkNotNullExpressionValue(smsId, "format(locale, format, *args)");
                            String str2 = cursor.getString(i);
                            long j = cursor.getLong(i2);
                            Date smsReceivedDate = new Date(j);
                            Intrinsics.checkNotNullExpressionValue(str2, "smsBody");
                            // Each phrase test is case-sensitive, so both "Failed" and
                            // "Transaction failed" are listed; a body containing any phrase is
                            // skipped without being parsed or logged.
                            if (!(StringsKt.contains(str2, "An MPESA transaction is currently underway.", false) || StringsKt.contains(str2, "you do not have sufficient funds", false) || StringsKt.contains(str2, "your Fuliza M-PESA mini statement", false) || StringsKt.contains(str2, "Transaction failed", false) || StringsKt.contains(str2, "Dear customer, you do not have sufficient funds", false) || StringsKt.contains(str2, "Failed", false) || StringsKt.contains(str2, "KCB M-PESA loan", false))) {
                                try {
                                    importTransaction(context, smsId, str2, smsReceivedDate, existingImportExternalIds, allInboxFinanceEntries);
                                } catch (Exception ex) {
                                    ErrorLog errorLogMpesaBank = new ErrorLog();
                                    Random random = Random.Default;
                                    errorLogMpesaBank.id = random.nextLong();
                                    errorLogMpesaBank.smsBody = str2;
                                    SharedPreferences sharedPreferences2 = context.getSharedPreferences("org.aplus.planner.prefs", 0);
                                    String string2 = sharedPreferences2.getString("global.locale.code.pref", null);
                                    Locale locale2 = string2 == null? Locale.getDefault() : new Locale(string2);
                                    String message = ex.getMessage();
                                    String localizedMessage = ex.getLocalizedMessage();
                                    String exceptionString = ex.toString();
                                    Object[] objArr2 = new Object[6];
                                    objArr2[0] = "KCB Bank";
                                    objArr2[1] = localizedMessage;
                                    objArr2[2] = message;
                                    objArr2[3] = exceptionString;
                                    objArr2[4] = "release";
                                    objArr2[5] = "2024.1.2.260";
                                    // Joins a fixed label, the localized message, the message, the
                                    // exception's toString and two fixed build labels, separated
                                    // by line breaks; the raw body is stored alongside it in
                                    // smsBody.
                                    String message2 = String.format(locale2, "%s\n%s\n\n%s\n\n%s\nApp Version:%s%s", Arrays.copyOf(objArr2, objArr2.length));
                                    Intrinsics.checkNotNullExpressionValue(message2, "format(locale, format, *args)");
                                    errorLogMpesaBank.errorBody = message2;
                                    ((ApplicationContext) context).getMPesaProcessingErrorDao().insertOrReplace(errorLogMpesaBank);
                                }
                            }
                        } while (cursor.moveToNext());
                    }
                    Unit unit = Unit.INSTANCE;
                } catch (Throwable th) {
                    // Close with the failure attached, then let it propagate
                    try {
                        throw th;
                    } finally {
                        CloseableKt.closeFinally(closeable, th);
                    }
                }
                // On normal exit the cursor is closed with no cause attached.
                CloseableKt.closeFinally(closeable, null);
            }
            // Appended even when empty, so the result keeps the address order.
            arrayListCopyList.addAll(allInboxFinanceEntries);
        }
        return arrayListCopyList;
    }

}
