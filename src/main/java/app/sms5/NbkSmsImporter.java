/*
 * Imports bank SMS messages from the inbox sender "NBK" as finance entries. importNbkMessages
 * walks the matching inbox rows newest first, drops bodies containing any of several fixed
 * phrases, and passes each remaining message to parseNbkMessage with its row id as decimal text.
 * If parsing one message throws, that message becomes an ErrorLog row and the loop moves on.
 * parseNbkMessage takes the first "Ksh" amount, checks for a Pesalink transfer, and inserts one
 * FinanceEntry unless the id is already in existingImportIds or no amount was found. Both methods
 * cast the Context to ApplicationContext to reach their DAOs, so it must be one.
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

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import com.google.android.gms.internal.measurement.a1_2;
import errors.ErrorLog;
import app.db.finance.FinanceEntry;
import format.DateFormatter;
import java.io.Closeable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import org.quatevo.com.ApplicationContext;
import app.db.finance.AutoTag;
import app.util.DateUtils;
import kotlin.io.CloseableKt;

/**
 * Has only static members and no fields, so calls share no state beyond the DAOs reached through
 * the context.
 */
public final class NbkSmsImporter {

    /**
     * Produces no return value; its effect is at most one insert into the intermediary finance
     * DAO. Exceptions, such as a NumberFormatException from parsing the amount, propagate to the
     * caller, which records them.
     */
    public static void parseNbkMessage(Context context, String id, String sms, Date date, ArrayList existingImportIds) {
        ArrayList parsedEntries = new ArrayList<>();
        // Captures digits and commas after "Ksh " with a single space, plus an optional decimal
        // part: "Ksh 1,250.00" gives "1,250.00".
        Matcher amountMatcher = DateFormatter.compileMatcher("Ksh ([\\d,]+(?:\\.\\d+)?)\\b", "compile(pattern)", sms, "nativePattern.matcher(input)");
        boolean amountFound = amountMatcher.find(0);
        AutoTag autoTag = null;
        MatchResult amountMatch;
        if (!amountFound) {
            amountMatch = null;
        } else {
            // The same pattern is run again through Kotlin Regex to get a MatchResult. Only the
            // first occurrence in the body counts, and group 1 holds the amount text.
            amountMatch = new Regex(amountMatcher.pattern()).find(sms, 0);
        }
        String payee = "";
        String rawAmount;
        String amount;
        if (amountMatch != null && (rawAmount = (String) CollectionsKt.getOrNull(amountMatch.getGroupValues(), 1)) != null) {
            // Commas are removed so that Double.parseDouble accepts the text: "1,250.00" becomes
            // "1250.00".
            amount = StringsKt.replace(rawAmount, ",", "", false);
        } else {
            amount = null;
        }
        Matcher transferMatcher = DateFormatter.compileMatcher("Pesalink Transfer", "compile(pattern)", sms, "nativePattern.matcher(input)");
        MatchResult transferMatch;
        if (!transferMatcher.find(0)) {
            transferMatch = null;
        } else {
            transferMatch = new Regex(transferMatcher.pattern()).find(sms, 0);
        }
        String messageType;
        if (transferMatch != null) {
            // messageType is either the matched "Pesalink Transfer" text or "unknown". Only the
            // former sets a payee and triggers the tag lookup below.
            messageType = transferMatch.getValue();
        } else {
            messageType = "unknown";
        }
        // Any id already in existingImportIds is skipped entirely, with no insert and no error.
        // The ids compare as strings, so they must match the decimal text built by the importer.
        if (!existingImportIds.contains(id)) {
            if (Intrinsics.areEqual(messageType, "Pesalink Transfer")) {
                payee = "Pesalink Transfer";
            }
            if (Intrinsics.areEqual(messageType, "Pesalink Transfer")) {
                // A non-null AutoTag from this lookup later supplies the entry's name, icon and
                // ledger id in place of the fallback values.
                autoTag = a1_2.n(context, sms, payee);
            }
            // The return comes after the tag lookup, so a message with no amount still runs that
            // lookup but creates no entry.
            if (amount == null) {
                return;
            }
            FinanceEntry financeEntry = new FinanceEntry();
            Random.Default defaultRandom = Random.Default;
            // The id is a fresh random long on every call and is not derived from the message.
            // Repeat imports are held off only by the existingImportIds check above.
            financeEntry.id = defaultRandom.nextLong();
            financeEntry.dataImportReferenceId = id;
            // "1250.00" parses to 1250.0.
            financeEntry.amount = Double.parseDouble(amount);
            financeEntry.entryDate = date;
            financeEntry.entryDateText = DateUtils.formatDateWithLocale(context, date);
            financeEntry.notes = x_2.k(payee, " NBK \n\n", sms);
            Intrinsics.areEqual(messageType, "Pesalink Transfer");
            // Every NBK entry gets entry type 1981, whatever messageType is.
            financeEntry.entryType = 1981;
            financeEntry.entryType = 1981;
            if (autoTag != null) {
                financeEntry.name = autoTag.name;
                financeEntry.imageDrawableId = autoTag.imageId;
                Number tagId = autoTag.id;
                Intrinsics.checkNotNullExpressionValue(tagId, "autoTag.id");
                financeEntry.ledgerId = tagId.longValue();
            } else {
                // Without a tag, the name is the localized "sent" title, a space, then the payee.
                // For a message that is not a Pesalink transfer the payee is empty, so the name is
                // the title followed by a trailing space. The icon and ledger id 413 are fixed.
                Locale locale = y_2.n(context);
                String format = String.format(locale, "%s %s", Arrays.copyOf(new Object[]{y_2.p(context, R.string.sms_entry_title_sent), payee}, 2));
                Intrinsics.checkNotNullExpressionValue(format, "format(locale, format, *args)");
                financeEntry.name = format;
                financeEntry.imageDrawableId = R.drawable.ic_action_gifts;
                financeEntry.ledgerId = 413L;
            }
            // Calendar.getInstance uses the device's default time zone. Calendar.MONTH is
            // zero-based, so a message dated in March stores month 2.
            Calendar instance = Calendar.getInstance();
            if (financeEntry.entryDate == null) {
                financeEntry.entryDate = date;
            }
            instance.setTime(financeEntry.entryDate);
            financeEntry.year = instance.get(Calendar.YEAR);
            financeEntry.month = instance.get(Calendar.MONTH);
            // This replaces the entryDateText set from DateUtils earlier, so the calendar-based
            // text is what gets inserted on the next line.
            financeEntry.entryDateText = o_2.d(instance, "calendar.time", context);
            ((ApplicationContext) context).getIntermediaryFinanceEntryDao().insertOrReplace(financeEntry);
            parsedEntries.add(financeEntry);
        }
    }

    /**
     * Returns the list obtained on its first line, including when the SMS query yields no cursor.
     * Reading the SMS inbox provider requires the READ_SMS permission.
     */
    public static ArrayList importNbkMessages(Context context, ArrayList existingImportIds) {
        ArrayList arrayList = h_2.e(context, "context", existingImportIds, "existingImportIds");
        // "NBK" is bound to the address placeholder, so only exact sender matches are returned.
        // "date DESC" orders the rows newest first.
        Cursor cursor = context.getContentResolver().query(Telephony.Sms.Inbox.CONTENT_URI, null, "address = ?", new String[]{"NBK"}, "date DESC");
        // A null cursor ends the import with no message parsed.
        if (cursor == null) {
            return arrayList;
        }
        Closeable closeable = cursor;
        Throwable failure = null;
        try {
            if (cursor.moveToFirst()) {
                do {
                    // A missing column makes getColumnIndexOrThrow throw IllegalArgumentException
                    // outside the per-message catch. That aborts the whole loop after the cursor
                    // is closed.
                    int bodyIndex = cursor.getColumnIndexOrThrow("body");
                    int dateIndex = cursor.getColumnIndexOrThrow("date");
                    int idIndex = cursor.getColumnIndexOrThrow("_id");
                    String localeCode = context.getSharedPreferences("org.aplus.planner.prefs", 0).getString("global.locale.code.pref", null);
                    Locale locale;
                    if (localeCode == null) {
                        locale = Locale.getDefault();
                        Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
                    } else {
                        locale = new Locale(localeCode);
                    }
                    // Locale.ROOT keeps the id in ASCII digits, so row 4521 becomes "4521" under
                    // any user locale and compares equal to stored ids.
                    String messageId = String.format(Locale.ROOT, "%d", Arrays.copyOf(new Object[]{Long.valueOf(cursor.getLong(idIndex))}, 1));
                    Intrinsics.checkNotNullExpressionValue(messageId, "format(locale, format, *args)");
                    String smsBody = cursor.getString(bodyIndex);
                    long timestamp = cursor.getLong(dateIndex);
                    Date date = new Date(timestamp);
                    // A null body throws NullPointerException here, outside the per-message catch,
                    // and ends the whole import.
                    Intrinsics.checkNotNullExpressionValue(smsBody, "smsBody");
                    // Skip pending, failed and non-transaction messages
                    if (!StringsKt.contains(smsBody, "An MPESA transaction is currently underway.", false)
                            && !StringsKt.contains(smsBody, "you do not have sufficient funds", false)
                            && !StringsKt.contains(smsBody, "your Fuliza M-PESA mini statement", false)
                            && !StringsKt.contains(smsBody, "Transaction failed", false)
                            && !StringsKt.contains(smsBody, "Dear customer, you do not have sufficient funds", false)
                            && !StringsKt.contains(smsBody, "Failed", false)
                            && !StringsKt.contains(smsBody, "KCB M-PESA loan", false)) {
                        // Each message is parsed in its own try, so one bad body is stored as an
                        // error and the loop continues with the next row.
                        try {
                            parseNbkMessage(context, messageId, smsBody, date, existingImportIds);
                        } catch (Exception e) {
                            ErrorLog errorLog = new ErrorLog();
                            errorLog.id = Random.Default.nextLong();
                            errorLog.smsBody = smsBody;
                            String errorLocaleCode = context.getSharedPreferences("org.aplus.planner.prefs", 0).getString("global.locale.code.pref", null);
                            Locale errorLocale;
                            if (errorLocaleCode == null) {
                                errorLocale = Locale.getDefault();
                                Intrinsics.checkNotNullExpressionValue(errorLocale, "getDefault()");
                            } else {
                                errorLocale = new Locale(errorLocaleCode);
                            }
                            // The error text holds the bank label, the localized message, the
                            // plain message, the exception's toString and a build label, separated
                            // by newlines.
                            String format = String.format(errorLocale, "%s\n%s\n\n%s\n\n%s\nApp Version:%s%s",
                                    Arrays.copyOf(new Object[]{"NBK Bank", e.getLocalizedMessage(), e.getMessage(), e.toString(), "release", "2024.1.2.260"}, 6));
                            Intrinsics.checkNotNullExpressionValue(format, "format(locale, format, *args)");
                            errorLog.errorBody = format;
                            ((ApplicationContext) context).getMPesaProcessingErrorDao().insertOrReplace(errorLog);
                        }
                    }
                } while (cursor.moveToNext());
            }
            Unit marker = Unit.INSTANCE;
        } catch (Throwable t) {
            failure = t;
            throw t;
        } finally {
            // The failure is recorded before it is rethrown so that closeFinally can still close
            // the cursor. Any error from closing is added to that failure as suppressed instead of
            // replacing it.
            CloseableKt.closeFinally(closeable, failure);
        }
        return arrayList;
    }
}
