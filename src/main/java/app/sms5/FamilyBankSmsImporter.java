/*
 * Scans inbox SMS from the sender "FamilyBank", newest first, and saves each message that reads as
 * a completed transaction as a finance entry. importMessages reads each row's body, date and _id,
 * filters out notices by a list of phrases, and sends the rest to the private parseTransaction.
 * That method fills the list that importMessages returns. It takes the first KES amount and a
 * direction keyword, ignores ids already present in existingImportIds, chooses an auto tag or a
 * default name and ledger, and writes the entry through the intermediary finance DAO. Parse
 * failures are written as ErrorLog rows instead of ending the scan.
 */
package app.sms5;

import android.content.Context;
import android.database.Cursor;
import android.provider.Telephony;

import androidx.activity.ActivityLocaleHelper;
import androidx.activity.x_2;

import com.google.android.gms.internal.measurement.MeasurementUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.quatevo.com.ApplicationContext;
import org.quatevo.com.R;

import app.db.finance.AutoTag;
import app.util.DateUtils;
import androidx.emoji2.text.h_2;
import androidx.fragment.app.o_2;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import format.DateFormatter;
import errors.ErrorLog;
import app.db.finance.FinanceEntry;

public final class FamilyBankSmsImporter {
    /**
     * The returned list holds only entries saved in this call; ids already in existingImportIds
     * produce nothing. A null cursor gives back the list from the first call without any rows
     * read. existingImportIds is read but never modified here.
     */
    public static ArrayList<FinanceEntry> importMessages(Context context, ArrayList<String> existingImportIds) {
        ArrayList<FinanceEntry> importedTransactions = h_2.e(context, "context", existingImportIds, "existingImportIds");
        String[] projection = null;
        // Matches the address column exactly against the one sender argument. A null projection
        // returns every column, and the date DESC order yields the newest message first.
        String selection = "address = ?";
        String[] strArr = {"FamilyBank"};
        String sortOrder = "date DESC";
        Cursor cursor = context.getContentResolver().query(Telephony.Sms.Inbox.CONTENT_URI, projection, selection, strArr, sortOrder);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        Locale locale2;
                        int columnIndex = cursor.getColumnIndexOrThrow("body");
                        int indexDate = cursor.getColumnIndexOrThrow("date");
                        int colIndexId = cursor.getColumnIndexOrThrow("_id");
                        String string = context.getSharedPreferences("org.aplus.planner.prefs", 0).getString("global.locale.code.pref", null);
                        if (string == null) {
                            Locale locale = Locale.getDefault();
                            Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
                            locale2 = locale;
                        } else {
                            locale2 = new Locale(string);
                        }
                        // The message _id becomes the import id. %d under the root locale writes
                        // plain digits without grouping, so the id is the same whatever the
                        // locale setting.
                        String format2 = String.format(Locale.ROOT, "%d", Arrays.copyOf(new Object[]{Long.valueOf(cursor.getLong(colIndexId))}, 1));
                        Intrinsics.checkNotNullExpressionValue(format2, "format(locale, format, *args)");
                        String idTxt = format2;
                        String body = cursor.getString(columnIndex);
                        // Epoch milliseconds of the message's date column, wrapped as the entry
                        // date.
                        long millis = cursor.getLong(indexDate);
                        Date dateOfSMS = new Date(millis);
                        Intrinsics.checkNotNullExpressionValue(body, "smsBody");
                        String smsBody = body;
                        // Skip notices that are not completed transactions
                        if (!StringsKt.contains(smsBody, "An MPESA transaction is currently underway.", false) && !StringsKt.contains(smsBody, "you do not have sufficient funds", false) && !StringsKt.contains(smsBody, "your Fuliza M-PESA mini statement", false) && !StringsKt.contains(smsBody, "Transaction failed", false) && !StringsKt.contains(smsBody, "Dear customer, you do not have sufficient funds", false) && !StringsKt.contains(smsBody, "Failed", false) && !StringsKt.contains(smsBody, "KCB M-PESA loan", false)) {
                            try {
                                // The shared list collects every saved entry. Any Exception is
                                // caught just below, so one bad message, such as a payment with no
                                // recognisable payee, does not end the loop.
                                parseTransaction(context, idTxt, smsBody, dateOfSMS, existingImportIds, importedTransactions);
                            } catch (Exception e) {
                                // Keeps the raw body of the failing message under a random id so
                                // the failure can be looked at later.
                                ErrorLog errorLog = new ErrorLog();
                                errorLog.id = Random.Default.nextLong();
                                errorLog.smsBody = smsBody;
                                String string2 = context.getSharedPreferences("org.aplus.planner.prefs", 0).getString("global.locale.code.pref", null);
                                Locale locale;
                                if (string2 == null) {
                                    locale = Locale.getDefault();
                                    Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
                                } else {
                                    locale = new Locale(string2);
                                }
                                // Builds the error text from the sender label, the localized
                                // message, the message, the exception string and the build label
                                // and version, in that order.
                                String format3 = String.format(locale, "%s\n%s\n\n%s\n\n%s\nApp Version:%s%s", Arrays.copyOf(new Object[]{"Family Bank", e.getLocalizedMessage(), e.getMessage(), e.toString(), "release", "2024.1.2.260"}, 6));
                                Intrinsics.checkNotNullExpressionValue(format3, "format(locale, format, *args)");
                                errorLog.errorBody = format3;
                                ((ApplicationContext) context).getMPesaProcessingErrorDao().insertOrReplace(errorLog);
                            }
                        }
                    } while (cursor.moveToNext());
                }
                Unit marker = Unit.INSTANCE;
            } catch (Throwable th) {
                try {
                    throw sneakyThrow(th);
                } finally {
                    MeasurementUtils.closeFinally(cursor, th);
                }
            }
            // The normal path closes the cursor with no error, then returns the filled list.
            MeasurementUtils.closeFinally(cursor, null);
            return importedTransactions;
        }
        return importedTransactions;
    }

    /**
     * Parses and saves one message into a list that is then discarded, so nothing comes back to
     * the caller. Any exception reaches the caller rather than being logged.
     */
    public static void parseTransaction(Context context, String id, String sms, Date dateOfSMS, ArrayList<String> existingImportIds) {
        parseTransaction(context, id, sms, dateOfSMS, existingImportIds, new ArrayList<FinanceEntry>());
    }

    /**
     * Nothing is saved without an amount. Ids already known return right after the amount and type
     * are read, before payee extraction, so such messages never reach the DAO or the check that
     * can throw.
     */
    private static void parseTransaction(Context context, String id, String sms, Date dateOfSMS, ArrayList<String> existingImportIds, ArrayList<FinanceEntry> importedTransactions) {
        // Uses the first "KES" amount with commas removed, e.g. "KES 3,400.50" gives "3400.50".
        // Without one, amount stays null and nothing is saved.
        Matcher matcher = DateFormatter.matcher("KES ([\\d,]+(?:\\.\\d+)?)\\b", "compile(pattern)", sms, "nativePattern.matcher(input)");
        String str = null;
        // The Java matcher's find(0) decides whether there is a match; the Kotlin Regex then
        // searches again from 0 to produce a MatchResult with groups.
        MatchResult firstMatch = !matcher.find(0) ? null : new Regex(matcher.pattern()).find(sms, 0);
        MatchResult matchAmount = firstMatch;
        if (matchAmount != null) {
            // Index 1 is the captured digits and commas; getOrNull returns null when that index is
            // missing.
            String str2 = (String) CollectionsKt.getOrNull(matchAmount.getGroupValues(), 1);
            if (str2 != null) {
                str = StringsKt.replace(str2, ",", "", false);
            }
        }
        String amount = str;
        // The earliest of the three keywords in the text sets the type, so "credited ... debited"
        // gives credited. With no keyword the type is unknown, which is treated as money paid.
        Matcher matcher2 = DateFormatter.matcher("your payment|credited|debited", "compile(pattern)", sms, "nativePattern.matcher(input)");
        MatchResult firstMatch2 = !matcher2.find(0) ? null : new Regex(matcher2.pattern()).find(sms, 0);
        MatchResult matchType = firstMatch2;
        String type = matchType != null ? matchType.getValue() : "unknown";
        if (existingImportIds.contains(id)) {
            return;
        }
        String user = "";
        // Only the payment case looks for a payee. The other types keep an empty user, so the
        // default name ends with a space after the label.
        if (Intrinsics.areEqual(type, "your payment")) {
            o_2.e(1, "option");
            int flags = h_2.c(1);
            // Case-insensitive matching also turns on Unicode case folding
            Pattern compile3 = Pattern.compile("your\\s+payment.*?\\s+to\\s+([^\\d]+)\\s+has\\s+been", (flags & 2) != 0 ? flags | 0x40 : flags);
            Intrinsics.checkNotNullExpressionValue(compile3, "compile(pattern, ensureUnicodeCase(option.value))");
            Matcher matcher3 = compile3.matcher(sms);
            Intrinsics.checkNotNullExpressionValue(matcher3, "nativePattern.matcher(input)");
            // For example, "your payment of KES 80 to ABC SHOP has been made" gives ABC SHOP. A
            // digit anywhere in the payee stops the match, since the group excludes digits.
            MatchResult firstMatch3 = !matcher3.find(0) ? null : new Regex(matcher3.pattern()).find(sms, 0);
            MatchResult matchUser = firstMatch3;
            String str3 = matchUser != null ? (String) CollectionsKt.getOrNull(matchUser.getGroupValues(), 1) : null;
            // Throws when a payment message has no payee in this shape; importMessages then
            // records the message as an ErrorLog.
            Intrinsics.checkNotNull(str3);
            user = str3;
        }
        AutoTag autoTag = null;
        if (Intrinsics.areEqual(type, "your payment")) {
            // The auto tag lookup happens only for payments and uses the body and payee. Without a
            // hit, the default name, icon and ledger are used.
            autoTag = MeasurementUtils.findAutoTag(context, sms, user);
        }
        if (amount != null) {
            FinanceEntry financeEntry = new FinanceEntry();
            financeEntry.id = Random.Default.nextLong();
            // Holds the import id, which is the value compared against existingImportIds at the
            // start of this method.
            financeEntry.dataImportReferenceId = id;
            // With commas stripped earlier, "3400.50" parses to 3400.5.
            financeEntry.amount = Double.parseDouble(amount);
            financeEntry.entryDate = dateOfSMS;
            financeEntry.entryDateText = DateUtils.formatDateWithLocale(context, dateOfSMS);
            financeEntry.notes = x_2.k(user, " Family Bank \n\n", sms);
            // 1991 marks money received, 1981 money paid
            int transactionType;
            // Only credited maps to received. Debited, your payment and unknown all map to the
            // paid code.
            switch (type) {
                case "credited":
                    transactionType = 1991;
                    break;
                case "debited":
                case "your payment":
                default:
                    transactionType = 1981;
                    break;
            }
            financeEntry.entryType = transactionType;
            financeEntry.entryType = transactionType;
            long id2;
            if (autoTag == null) {
                // Builds the localized received or paid word followed by the payee. A credit has
                // an empty payee, so it gets the received word alone.
                Locale locale = ActivityLocaleHelper.getLocale(context);
                String str4;
                if (transactionType == 1991) {
                    str4 = String.format(locale, "%s %s", Arrays.copyOf(new Object[]{ActivityLocaleHelper.getString(context, R.string.received_single), user}, 2));
                } else {
                    str4 = String.format(locale, "%s %s", Arrays.copyOf(new Object[]{ActivityLocaleHelper.getString(context, R.string.paid_single), user}, 2));
                }
                Intrinsics.checkNotNullExpressionValue(str4, "format(locale, format, *args)");
                financeEntry.name = str4;
                financeEntry.imageDrawableId = R.drawable.connect_without_contact_filled;
                // Default tag when no auto tag matches the payee
                id2 = 413L;
            } else {
                // The matched auto tag provides name, icon and ledger id in place of the defaults.
                financeEntry.name = autoTag.name;
                financeEntry.imageDrawableId = autoTag.imageId;
                Number number = autoTag.id;
                Intrinsics.checkNotNullExpressionValue(number, "autoTag.id");
                id2 = number.longValue();
            }
            financeEntry.ledgerId = id2;
            Calendar calendar = Calendar.getInstance();
            if (financeEntry.entryDate == null) {
                financeEntry.entryDate = dateOfSMS;
            }
            calendar.setTime(financeEntry.entryDate);
            // Taken from a default-zone calendar; MONTH counts from 0, so a July message stores 6.
            financeEntry.year = calendar.get(Calendar.YEAR);
            financeEntry.month = calendar.get(Calendar.MONTH);
            // Overwrites the entryDateText assigned earlier in this method.
            financeEntry.entryDateText = o_2.d(calendar, "calendar.time", context);
            ((ApplicationContext) context).getIntermediaryFinanceEntryDao().insertOrReplace(financeEntry);
            // Appended only once the DAO call has returned, so an entry whose save throws is not
            // in the result.
            importedTransactions.add(financeEntry);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
