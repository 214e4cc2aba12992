/*
 * Turns SMS from the inbox sender "NCBA_BANK" into finance entries. importNcbaMessages queries
 * matching inbox rows newest first, skips bodies containing fixed phrases, and calls
 * parseNcbaMessage for each remaining message. An exception from one message is stored as an
 * ErrorLog and the loop moves on. parseNcbaMessage extracts the first KES amount, classifies the
 * message by the earliest of four lowercase keywords, pulls a payee for payment and transfer
 * messages, and inserts one FinanceEntry unless the id is already in existingImportIds or no
 * amount was found. The Context must be an ApplicationContext, because both methods cast it to
 * reach their DAOs.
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
import java.util.regex.Pattern;
import org.quatevo.com.ApplicationContext;
import app.db.finance.AutoTag;
import app.util.DateUtils;
import kotlin.io.CloseableKt;

/**
 * Has only static members and no fields.
 */
public final class NcbaSmsImporter {

    /**
     * Inserts at most one entry per call and returns nothing. Failures such as a missing payment
     * payee or an unparsable amount propagate to importNcbaMessages, which records them.
     */
    public static void parseNcbaMessage(Context context, String id, String sms, Date date, ArrayList existingImportIds) {
        ArrayList parsedEntries = new ArrayList<>();
        // Accepts "KES" with an optional dot and optional spaces, and a decimal part only if it
        // has exactly two digits. "KES.1,500.50" captures "1,500.50" and "KES 2500" captures
        // "2500". "KES 12.345" backtracks past the decimal part and captures "12".
        Matcher matcher = DateFormatter.compileMatcher("KES\\.?\\s*([\\d,]+(?:\\.\\d{2})?)\\b", "compile(pattern)", sms, "nativePattern.matcher(input)");
        MatchResult amountMatch;
        if (!matcher.find(0)) {
            amountMatch = null;
        } else {
            amountMatch = new Regex(matcher.pattern()).find(sms, 0);
        }
        String payee = "";
        String rawAmount;
        String amount;
        if (amountMatch != null && (rawAmount = (String) CollectionsKt.getOrNull(amountMatch.getGroupValues(), 1)) != null) {
            // Commas are stripped for Double.parseDouble: "1,500.50" becomes "1500.50".
            amount = StringsKt.replace(rawAmount, ",", "", false);
        } else {
            amount = null;
        }
        // The leftmost keyword in the body wins. For "your payment of kes 500 was debited", the
        // type is "your payment", not "debited".
        Pattern compile = Pattern.compile("your payment|credited|debited|mpesa transfer");
        Intrinsics.checkNotNullExpressionValue(compile, "compile(pattern)");
        // Lowercasing with Locale.ROOT avoids locale-specific case rules, so the keywords match on
        // any device locale.
        String lowerCase = sms.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        Matcher matcher2 = compile.matcher(lowerCase);
        Intrinsics.checkNotNullExpressionValue(matcher2, "nativePattern.matcher(input)");
        MatchResult typeMatch;
        if (!matcher2.find(0)) {
            typeMatch = null;
        } else {
            typeMatch = new Regex(matcher2.pattern()).find(lowerCase, 0);
        }
        // messageType is one of the four lowercase keywords or "unknown".
        String messageType = typeMatch != null ? typeMatch.getValue() : "unknown";
        if (!existingImportIds.contains(id)) {
            // For a body like "Your payment of KES 200 to ABC STORE has been received", the lazy
            // ".*?" stops at the first " to ", and group 1 captures "ABC STORE". A digit in the
            // name stops the capture.
            if (Intrinsics.areEqual(messageType, "your payment")) {
                o_2.e(1, "option");
                int flags = h_2.c(1);
                // Case-insensitive matching also needs the unicode-case flag
                Pattern compile2 = Pattern.compile("your\\s+payment.*?\\s+to\\s+([^\\d]+)\\s+has\\s+been",
                        (flags & 2) != 0 ? flags | 0x40 : flags);
                Intrinsics.checkNotNullExpressionValue(compile2, "compile(pattern, ensureUnicodeCase(option.value))");
                Matcher matcher4 = compile2.matcher(sms);
                Intrinsics.checkNotNullExpressionValue(matcher4, "nativePattern.matcher(input)");
                MatchResult payeeMatch;
                if (!matcher4.find(0)) {
                    payeeMatch = null;
                } else {
                    payeeMatch = new Regex(matcher4.pattern()).find(sms, 0);
                }
                payee = payeeMatch != null ? (String) CollectionsKt.getOrNull(payeeMatch.getGroupValues(), 1) : null;
                // If the payment regex finds nothing, payee is null and checkNotNull throws
                // NullPointerException. The message is then logged as an error and no entry is
                // stored.
                Intrinsics.checkNotNull(payee);
            } else if (Intrinsics.areEqual(messageType, "mpesa transfer")) {
                o_2.e(1, "option");
                int flags = h_2.c(1);
                // Captures the text after "to" up to the first dot, ending before "has been
                // processed". "to ABC STORE has been processed" gives "ABC STORE". With no match,
                // payee stays empty.
                Pattern compile3 = Pattern.compile("to\\s+([^\\.]+)\\s+has\\s+been\\s+processed",
                        (flags & 2) != 0 ? flags | 0x40 : flags);
                Intrinsics.checkNotNullExpressionValue(compile3, "compile(pattern, ensureUnicodeCase(option.value))");
                Matcher matcher6 = compile3.matcher(sms);
                Intrinsics.checkNotNullExpressionValue(matcher6, "nativePattern.matcher(input)");
                MatchResult payeeMatch;
                if (!matcher6.find(0)) {
                    payeeMatch = null;
                } else {
                    payeeMatch = new Regex(matcher6.pattern()).find(sms, 0);
                }
                if (payeeMatch != null) {
                    String payeeName = (String) CollectionsKt.getOrNull(payeeMatch.getGroupValues(), 1);
                    if (payeeName != null) {
                        payee = payeeName;
                    }
                }
            }
            AutoTag autoTag;
            // Only payment messages are looked up for a tag. Every other type uses the fallback
            // name, icon and ledger below.
            if (Intrinsics.areEqual(messageType, "your payment")) {
                autoTag = a1_2.n(context, sms, payee);
            } else {
                autoTag = null;
            }
            // Payee extraction happens before this check, so a payment message with neither payee
            // nor amount is logged as an error instead of being skipped quietly.
            if (amount == null) {
                return;
            }
            FinanceEntry financeEntry = new FinanceEntry();
            Random.Default defaultRandom = Random.Default;
            // The random id changes on every run. Repeat imports are prevented only by the
            // existingImportIds check.
            financeEntry.id = defaultRandom.nextLong();
            financeEntry.dataImportReferenceId = id;
            financeEntry.amount = Double.parseDouble(amount);
            financeEntry.entryDate = date;
            financeEntry.entryDateText = DateUtils.formatDateWithLocale(context, date);
            financeEntry.notes = x_2.k(payee, " NCBA \n\n", sms);
            // Only "credited" yields 1991. Every other messageType, including "unknown", yields
            // 1981.
            int entryType = messageType.equals("your payment") ? 1981 : messageType.equals("credited") ? 1991 : messageType.equals("MPESA transfer") ? 1981 : messageType.equals("debited") ? 1981 : 1981;
            financeEntry.entryType = entryType;
            financeEntry.entryType = entryType;
            if (autoTag != null) {
                financeEntry.name = autoTag.name;
                financeEntry.imageDrawableId = autoTag.imageId;
                Number tagId = autoTag.id;
                Intrinsics.checkNotNullExpressionValue(tagId, "autoTag.id");
                financeEntry.ledgerId = tagId.longValue();
            } else {
                String format;
                // Type 1991 selects the localized "received" title and anything else selects
                // "sent". Credited messages never set a payee, so their fallback name is the
                // received title followed by a trailing space.
                if (entryType == 1991) {
                    format = String.format(y_2.n(context), "%s %s", Arrays.copyOf(new Object[]{y_2.p(context, R.string.sms_entry_title_received), payee}, 2));
                } else {
                    format = String.format(y_2.n(context), "%s %s", Arrays.copyOf(new Object[]{y_2.p(context, R.string.sms_entry_title_sent), payee}, 2));
                }
                Intrinsics.checkNotNullExpressionValue(format, "format(locale, format, *args)");
                financeEntry.name = format;
                financeEntry.imageDrawableId = R.drawable.ic_action_gifts;
                financeEntry.ledgerId = 413L;
            }
            Calendar instance = Calendar.getInstance();
            if (financeEntry.entryDate == null) {
                financeEntry.entryDate = date;
            }
            instance.setTime(financeEntry.entryDate);
            // The Calendar uses the default time zone, and its month is zero-based: a January
            // message stores month 0.
            financeEntry.year = instance.get(Calendar.YEAR);
            financeEntry.month = instance.get(Calendar.MONTH);
            // This replaces the DateUtils text set earlier, so the calendar-based text is what the
            // insert stores.
            financeEntry.entryDateText = o_2.d(instance, "calendar.time", context);
            ((ApplicationContext) context).getIntermediaryFinanceEntryDao().insertOrReplace(financeEntry);
            parsedEntries.add(financeEntry);
        }
    }

    /**
     * Returns the list obtained on its first line, also when the inbox query returns no cursor.
     * Querying the SMS inbox requires the READ_SMS permission.
     */
    public static ArrayList importNcbaMessages(Context context, ArrayList existingImportIds) {
        ArrayList arrayList = h_2.e(context, "context", existingImportIds, "existingImportIds");
        // Only rows whose address is exactly "NCBA_BANK" are returned, newest first.
        Cursor cursor = context.getContentResolver().query(Telephony.Sms.Inbox.CONTENT_URI, null, "address = ?", new String[]{"NCBA_BANK"}, "date DESC");
        if (cursor == null) {
            return arrayList;
        }
        Closeable closeable = cursor;
        Throwable failure = null;
        try {
            if (cursor.moveToFirst()) {
                do {
                    // getColumnIndexOrThrow failures are not caught per message. They end the
                    // loop, and the cursor is still closed.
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
                    // Locale.ROOT yields plain ASCII digits, so the id text matches stored ids
                    // whatever the user's locale.
                    String messageId = String.format(Locale.ROOT, "%d", Arrays.copyOf(new Object[]{Long.valueOf(cursor.getLong(idIndex))}, 1));
                    Intrinsics.checkNotNullExpressionValue(messageId, "format(locale, format, *args)");
                    String smsBody = cursor.getString(bodyIndex);
                    long timestamp = cursor.getLong(dateIndex);
                    Date date = new Date(timestamp);
                    // A null body throws NullPointerException here, outside the per-message try,
                    // and aborts the import.
                    Intrinsics.checkNotNullExpressionValue(smsBody, "smsBody");
                    // Skip pending, failed and non-transaction messages
                    if (!StringsKt.contains(smsBody, "An MPESA transaction is currently underway.", false)
                            && !StringsKt.contains(smsBody, "you do not have sufficient funds", false)
                            && !StringsKt.contains(smsBody, "your Fuliza M-PESA mini statement", false)
                            && !StringsKt.contains(smsBody, "Transaction failed", false)
                            && !StringsKt.contains(smsBody, "Dear customer, you do not have sufficient funds", false)
                            && !StringsKt.contains(smsBody, "Failed", false)
                            && !StringsKt.contains(smsBody, "KCB M-PESA loan", false)) {
                        // The per-message try keeps one failing body from stopping the rest of the
                        // inbox scan.
                        try {
                            parseNcbaMessage(context, messageId, smsBody, date, existingImportIds);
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
                            // Stores the bank label, both exception messages, the exception's
                            // toString and a build label as the error body, alongside the raw SMS.
                            String format = String.format(errorLocale, "%s\n%s\n\n%s\n\n%s\nApp Version:%s%s",
                                    Arrays.copyOf(new Object[]{"NCBA Bank", e.getLocalizedMessage(), e.getMessage(), e.toString(), "release", "2024.1.2.260"}, 6));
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
            // Because the failure was recorded first, closeFinally closes the cursor and attaches
            // any close error to the original failure as suppressed.
            CloseableKt.closeFinally(closeable, failure);
        }
        return arrayList;
    }
}
