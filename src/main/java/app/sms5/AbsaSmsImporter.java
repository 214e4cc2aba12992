/*
 * Reads the bank sender's SMS inbox rows, newest first, and drops notices that are not completed
 * transactions. Each remaining message becomes a FinanceEntry written through the intermediary
 * finance DAO. importAbsaInbox drives the scan and passes each row's _id as the transaction id.
 * importAbsaMessage parses the amount, the transaction kind and the counterparty with regexes,
 * skips ids already in importedIds, and builds the entry. An exception thrown while parsing one
 * message is caught by the loop and stored as an ErrorLog, so the scan goes on to the next row,
 * and the cursor is closed through closeFinally either way.
 */
package app.sms5;

import org.quatevo.com.R;
import android.content.Context;
import android.database.Cursor;
import android.provider.Telephony;

import androidx.activity.ActivityLocaleHelper;
import androidx.activity.x_2;
import androidx.emoji2.text.h_2;
import androidx.fragment.app.o_2;

import app.db.finance.AutoTag;
import app.util.DateUtils;

import com.google.android.gms.internal.measurement.MeasurementUtils;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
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

public final class AbsaSmsImporter {

    /**
     * Parses one message and inserts one FinanceEntry when its id is new and an amount is found.
     * Steps here can throw: checkNotNull on a missing name or account, or parseDouble on an amount
     * made only of commas (",," becomes "" after stripping). Those exceptions are left to the
     * caller, which logs them.
     */
    public static void importAbsaMessage(Context context, String transactionId, String smsBody, Date smsDate, ArrayList importedIds) {
        ArrayList<Object> results = new ArrayList<>();

        String amount = null;
        // Digits and commas after "KES", with an optional decimal part, are captured and the
        // commas stripped, so "KES 1,250" gives "1250" (1250.0) and "KES 1,250.50" gives 1250.50.
        Matcher amountMatcher = DateFormatter.matcher("KES\\s*([\\d,]+(?:\\.\\d+)?)\\b", "compile(pattern)", smsBody, "nativePattern.matcher(input)");
        MatchResult amountMatch = amountMatcher.find(0) ? new Regex(amountMatcher.pattern()).find(smsBody, 0) : null;
        if (amountMatch != null) {
            String amountValue = (String) CollectionsKt.getOrNull(amountMatch.getGroupValues(), 1);
            if (amountValue != null) {
                amount = StringsKt.replace(amountValue, ",", "", false);
            }
        }

        String type = "unknown";
        // The match found earliest in the body wins. If none appears, type stays "unknown", no
        // recipient branch runs and recipientId stays empty, yet an entry is still built when an
        // amount exists.
        Matcher typeMatcher = DateFormatter.matcher("MPESA payment accepted|Debit|Credit|Cheque", "compile(pattern)", smsBody, "nativePattern.matcher(input)");
        MatchResult typeMatch = typeMatcher.find(0) ? new Regex(typeMatcher.pattern()).find(smsBody, 0) : null;
        if (typeMatch != null) {
            type = typeMatch.getValue();
        }

        String recipientId = "";
        // Dedupe: a transactionId already in importedIds produces no entry at all.
        if (!importedIds.contains(transactionId)) {
            String name;
            switch (type) {
                // Text after "RecipientName" up to the next comma becomes the recipient. If the
                // pattern is absent, checkNotNull throws and the inbox loop logs the whole message
                // as an error.
                case "MPESA payment accepted": {
                    Matcher nameMatcher = DateFormatter.matcher("RecipientName\\s*([^,]+)", "compile(pattern)", smsBody, "nativePattern.matcher(input)");
                    MatchResult nameMatch = nameMatcher.find(0) ? new Regex(nameMatcher.pattern()).find(smsBody, 0) : null;
                    name = nameMatch != null ? (String) CollectionsKt.getOrNull(nameMatch.getGroupValues(), 1) : null;
                    Intrinsics.checkNotNull(name);
                    recipientId = name;
                    break;
                }
                case "has transferred": {
                    Matcher nameMatcher = DateFormatter.matcher("([^h]+)\\s+has\\s+transferred", "compile(pattern)", smsBody, "nativePattern.matcher(input)");
                    MatchResult nameMatch = nameMatcher.find(0) ? new Regex(nameMatcher.pattern()).find(smsBody, 0) : null;
                    name = nameMatch != null ? (String) CollectionsKt.getOrNull(nameMatch.getGroupValues(), 1) : null;
                    Intrinsics.checkNotNull(name);
                    recipientId = name;
                    break;
                }
                // The name is taken from the text after "to" that contains no digits and comes
                // before "has been", following "your payment".
                case "Cheque": {
                    o_2.e(1, "option");
                    int optionFlags = h_2.c(1);
                    // UNICODE_CASE (0x40) is added whenever CASE_INSENSITIVE (2) is set
                    Pattern namePattern = Pattern.compile("your\\s+payment.*?\\s+to\\s+([^\\d]+)\\s+has\\s+been",
                            (optionFlags & 2) != 0 ? optionFlags | 0x40 : optionFlags);
                    Intrinsics.checkNotNullExpressionValue(namePattern, "compile(pattern, ensureUnicodeCase(option.value))");
                    Matcher nameMatcher = namePattern.matcher(smsBody);
                    Intrinsics.checkNotNullExpressionValue(nameMatcher, "nativePattern.matcher(input)");
                    MatchResult nameMatch = nameMatcher.find(0) ? new Regex(nameMatcher.pattern()).find(smsBody, 0) : null;
                    name = nameMatch != null ? (String) CollectionsKt.getOrNull(nameMatch.getGroupValues(), 1) : null;
                    Intrinsics.checkNotNull(name);
                    recipientId = name;
                    break;
                }
                case "Debit":
                case "Credit": {
                    // Group 0 is the whole token, so a masked account such as XX1234 gives
                    // recipientId "Account-XX1234".
                    Matcher accountMatcher = DateFormatter.matcher("\\bXX\\w+\\b", "compile(pattern)", smsBody, "nativePattern.matcher(input)");
                    MatchResult accountMatch = accountMatcher.find(0) ? new Regex(accountMatcher.pattern()).find(smsBody, 0) : null;
                    String account = accountMatch != null ? (String) CollectionsKt.getOrNull(accountMatch.getGroupValues(), 0) : null;
                    Intrinsics.checkNotNull(account);
                    recipientId = "Account-" + account;
                    break;
                }
            }

            // The auto-tag lookup runs only for the payment-accepted type. Every other type gets
            // the generic title built below.
            AutoTag autoTag = Intrinsics.areEqual(type, "MPESA payment accepted") ? MeasurementUtils.matchAutoTag(context, smsBody, recipientId) : null;
            // A missing amount means no entry, even for a new id.
            if (amount != null) {
                FinanceEntry financeEntry = new FinanceEntry();
                Random.Default decorator = Random.Default;
                // Entry ids are random longs, so duplicates are kept out only by the importedIds
                // check, not by the id.
                financeEntry.id = decorator.nextLong();
                financeEntry.dataImportReferenceId = transactionId;
                financeEntry.amount = Double.parseDouble(amount);
                financeEntry.entryDate = smsDate;
                financeEntry.entryDateText = DateUtils.formatDateWithLocale(context, smsDate);
                financeEntry.notes = x_2.k(recipientId, " ABSA \n\n", smsBody);
                // entryType starts at 1981 and becomes 1991 only when type is exactly Cheque or
                // Credit. The default label falls into a case that only breaks, so every other
                // type, including unknown, keeps 1981.
                int transactionSubType = 1981;
                switch (type.hashCode()) {
                    default:
                    case -1182688192: if (type.equals("has transferred")) { break; } break;
                    case 65905868: if (type.equals("Debit")) { break; } break;
                    case 1241100753: if (type.equals("MPESA payment accepted")) { break; } break;
                    case 2017320513: if (type.equals("Cheque")) { transactionSubType = 1991; } break;
                    case 2026542873: if (type.equals("Credit")) { transactionSubType = 1991; } break;
                }
                financeEntry.entryType = transactionSubType;

                long categoryId;
                // A matched auto-tag supplies the name, icon and category. Otherwise the name is
                // the received title (when entryType is 1991) or the sent title, then a space and
                // the recipient, with a fixed icon and category 413.
                if (autoTag != null) {
                    financeEntry.name = autoTag.name;
                    financeEntry.imageDrawableId = autoTag.imageId;
                    Number autoTagId = autoTag.id;
                    Intrinsics.checkNotNullExpressionValue(autoTagId, "autoTag.id");
                    categoryId = autoTagId.longValue();
                } else {
                    Locale locale = ActivityLocaleHelper.getLocale(context);
                    Object[] args = new Object[2];
                    String titleKey = transactionSubType == 1991 ? ActivityLocaleHelper.getString(context, R.string.sms_entry_title_received) : ActivityLocaleHelper.getString(context, R.string.sms_entry_title_sent);
                    args[0] = titleKey;
                    args[1] = recipientId;
                    String format = String.format(locale, "%s %s", Arrays.copyOf(args, 2));
                    Intrinsics.checkNotNullExpressionValue(format, "format(locale, format, *args)");
                    financeEntry.name = format;
                    financeEntry.imageDrawableId = R.drawable.ic_action_gifts;
                    categoryId = 413L;
                }
                financeEntry.categoryId = categoryId;

                // entryDate was already set from smsDate, so this null check only matters if
                // smsDate was null. Calendar.MONTH is zero-based, so a March message stores month
                // 2.
                Calendar calendar = Calendar.getInstance();
                if (financeEntry.entryDate == null) {
                    financeEntry.entryDate = smsDate;
                }
                calendar.setTime(financeEntry.entryDate);
                financeEntry.year = calendar.get(Calendar.YEAR);
                financeEntry.month = calendar.get(Calendar.MONTH);
                // entryDateText is overwritten here, so the earlier DateUtils value is not the one
                // that gets stored.
                financeEntry.entryDateText = o_2.d(calendar, "calendar.time", context);

                ((ApplicationContext) context).getIntermediaryFinanceEntryDao().insertOrReplace(financeEntry);
                results.add(financeEntry);
            }
        }
    }

    /**
     * Queries the SMS inbox for rows whose address equals the bank sender, sorted by date
     * descending, and feeds each row that passes the filters to importAbsaMessage. The returned
     * list is the one obtained at the start; the loop writes entries through the DAO rather than
     * adding them to it. A null cursor returns that list without scanning.
     */
    public static ArrayList importAbsaInbox(Context context, ArrayList importedIds) {
        ArrayList results = h_2.e(context, "context", importedIds, "existingImportIds");
        Cursor cursor = context.getContentResolver().query(Telephony.Sms.Inbox.CONTENT_URI, null, "address = ?", new String[]{"AbsaBank"}, "date DESC");
        if (cursor != null) {
            Closeable closeable = (Closeable) cursor;
            Throwable thrown = null;
            try {
                Cursor it = (Cursor) closeable;
                // moveToFirst returning false means no messages from this sender. Otherwise the
                // loop ends on the first moveToNext that returns false.
                if (it.moveToFirst()) {
                    while (true) {
                        Locale locale;
                        int bodyIndex = it.getColumnIndexOrThrow("body");
                        int dateIndex = it.getColumnIndexOrThrow("date");
                        int idIndex = it.getColumnIndexOrThrow("_id");
                        String locale2 = context.getSharedPreferences("org.aplus.planner.prefs", 0).getString("global.locale.code.pref", null);
                        if (locale2 != null) {
                            locale = new Locale(locale2);
                        } else {
                            locale = Locale.getDefault();
                            Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
                        }
                        Object[] args = new Object[1];
                        long sms_id = it.getLong(idIndex);
                        args[0] = sms_id;
                        // The SMS row _id, formatted with %d under the root locale, becomes the
                        // transactionId and the dedupe key, so the same row always gives the same
                        // string whatever the locale setting.
                        String str = String.format(Locale.ROOT, "%d", Arrays.copyOf(args, 1));
                        Intrinsics.checkNotNullExpressionValue(str, "format(locale, format, *args)");
                        String sms_body = it.getString(bodyIndex);
                        long sms_date = it.getLong(dateIndex);
                        Date date = new Date(sms_date);
                        Intrinsics.checkNotNullExpressionValue(sms_body, "smsBody");
                        // skip pending, failed, insufficient-funds, statement and loan notices
                        if (!StringsKt.contains(sms_body, "An MPESA transaction is currently underway.", false) && 
                            !StringsKt.contains(sms_body, "you do not have sufficient funds", false) && 
                            !StringsKt.contains(sms_body, "your Fuliza M-PESA mini statement", false) && 
                            !StringsKt.contains(sms_body, "Transaction failed", false) && 
                            !StringsKt.contains(sms_body, "Dear customer, you do not have sufficient funds", false) &&
                            !StringsKt.contains(sms_body, "Failed", false) &&
                            !StringsKt.contains(sms_body, "KCB M-PESA loan", false)) {
                            // The contains checks above are case-sensitive, so a lower-case
                            // "transaction failed" is not skipped by them. Each message gets its
                            // own try, so one parse failure is logged and does not end the scan.
                            try {
                                importAbsaMessage(context, str, sms_body, date, importedIds);
                            } catch (Exception e) {
                                // The error record keeps the raw body and a text built from a
                                // sender label, the localized message, the message, toString and
                                // build info. The text is formatted in the saved locale code, or
                                // the device default when none is saved.
                                ErrorLog errorLog = new ErrorLog();
                                errorLog.id = Random.Default.nextLong();
                                errorLog.smsBody = sms_body;
                                String localeCode = context.getSharedPreferences("org.aplus.planner.prefs", 0).getString("global.locale.code.pref", null);
                                Locale locale3;
                                if (localeCode != null) {
                                    locale3 = new Locale(localeCode);
                                } else {
                                    locale3 = Locale.getDefault();
                                    Intrinsics.checkNotNullExpressionValue(locale3, "getDefault()");
                                }
                                Object[] errArgs = {"ABSA Bank", e.getLocalizedMessage(), e.getMessage(), e.toString(), "release", "2024.1.2.260"};
                                String errText = String.format(locale3, "%s\n%s\n\n%s\n\n%s\nApp Version:%s%s", errArgs);
                                Intrinsics.checkNotNullExpressionValue(errText, "format(locale, format, *args)");
                                errorLog.errorBody = errText;
                                ((ApplicationContext) context).getMPesaProcessingErrorDao().insertOrReplace(errorLog);
                            }
                        }
                        // The cursor advances after every row, whether skipped or not.
                        if (!it.moveToNext()) break;
                    }
                }
                Unit marker = Unit.INSTANCE;
                return results;
            } catch (Throwable t) {
                thrown = t;
                throw t;
            } finally {
                MeasurementUtils.closeFinally(closeable, thrown);
            }
        }
        return results;
    }
}
