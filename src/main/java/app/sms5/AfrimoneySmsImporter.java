/*
 * Imports SMS from a single mobile-money sender into finance entries. importAfrimoneyInbox walks
 * that sender's inbox rows newest first, passes each body and date to importAfrimoneyMessage, and
 * saves any exception per row as an ErrorLog. importAfrimoneyMessage gets the transaction id,
 * amount, type and fee from MpesaSmsParser, and skips top-ups and ids already in importedIds. It
 * takes a counterparty name from sent and received messages and inserts a FinanceEntry, plus a
 * second entry when the fee is above zero.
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
import app.sms2.LoanAccounts;
import app.payments.MpesaSmsParser;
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

import org.quatevo.com.ApplicationContext;

public final class AfrimoneySmsImporter {

    /**
     * The dedupe key is parsed from the message body rather than taken from the SMS row, so two
     * rows that carry the same transaction id map to one import.
     */
    public static void importAfrimoneyMessage(Context context, String smsBody, Date smsDate, ArrayList importedIds) {
        ArrayList<Object> results = new ArrayList<>();
        String transactionId = MpesaSmsParser.extractTransactionId(smsBody);
        String amount = MpesaSmsParser.extractAmount(smsBody);
        String type = MpesaSmsParser.extractTransactionType(smsBody);
        String fee = MpesaSmsParser.extractFee(smsBody);

        // top-ups are not imported
        if (StringsKt.startsWith(type, "Topup", true)) {
            return;
        }

        if (!importedIds.contains(transactionId)) {
            String recipientId = "";
            // For SENT, the lazy group takes the shortest text between "to " and a space followed
            // by ten digits, so "to NAME" followed by a ten-digit number gives "NAME". No match
            // gives "unknown".
            if (Intrinsics.areEqual(type, "SENT")) {
                Matcher senderMatcher = DateFormatter.matcher("to (.+?) \\d{10}", "compile(pattern)", smsBody, "nativePattern.matcher(input)");
                MatchResult senderMatch = senderMatcher.find(0) ? new Regex(senderMatcher.pattern()).find(smsBody, 0) : null;
                recipientId = senderMatch != null ? (String) CollectionsKt.getOrNull(senderMatch.getGroupValues(), 1) : null;
                if (recipientId == null) recipientId = "unknown";
            } else if (Intrinsics.areEqual(type, "received")) {
                // The received pattern needs a comma inside the amount: "UGX 5,000 from <ten
                // digits>, NAME. Your" gives NAME, while UGX 500 falls back to "unknown". Types
                // other than SENT and received leave recipientId empty.
                Matcher senderMatcher = DateFormatter.matcher("UGX \\d+,\\d+ from \\d{10}, (.+?)\\. Your", "compile(pattern)", smsBody, "nativePattern.matcher(input)");
                MatchResult senderMatch = senderMatcher.find(0) ? new Regex(senderMatcher.pattern()).find(smsBody, 0) : null;
                recipientId = senderMatch != null ? (String) CollectionsKt.getOrNull(senderMatch.getGroupValues(), 1) : null;
                if (recipientId == null) recipientId = "unknown";
            }

            // The auto-tag lookup runs for every type here, using the empty recipientId for types
            // other than SENT and received.
            AutoTag autoTag = MeasurementUtils.matchAutoTag(context, smsBody, recipientId);
            if (amount != null) {
                FinanceEntry financeEntry = new FinanceEntry();
                Random.Default decorator = Random.Default;
                financeEntry.id = decorator.nextLong();
                financeEntry.dataImportReferenceId = transactionId;
                financeEntry.amount = Double.parseDouble(amount);
                financeEntry.entryDate = smsDate;
                financeEntry.entryDateText = DateUtils.formatDateWithLocale(context, smsDate);
                financeEntry.notes = x_2.k(recipientId, " M-PESA\n\n", smsBody);
                // The icon and category set here are replaced in both branches below.
                financeEntry.imageDrawableId = R.drawable.ic_action_gifts;
                financeEntry.categoryId = 413L;

                // Only the exact type "received" sets 1991, and the default label falls into that
                // same check, so every other type keeps 1981.
                int transactionSubType = 1981;
                switch (type.hashCode()) {
                    default:
                    case -808719903: if (type.equals("received")) transactionSubType = 1991; break;
                    case -801791921: if (type.equals("paid to")) break; break;
                    case 2541464: if (type.equals("SENT")) break; break;
                }
                financeEntry.entryType = transactionSubType;

                long categoryId;
                if (autoTag != null) {
                    financeEntry.name = autoTag.name;
                    financeEntry.imageDrawableId = autoTag.imageId;
                    categoryId = autoTag.id.longValue();
                } else {
                    String title;
                    if (transactionSubType == 1991) {
                        title = String.format(ActivityLocaleHelper.getLocale(context), "%s %s", Arrays.copyOf(new Object[]{ActivityLocaleHelper.getString(context, R.string.sms_entry_title_received), recipientId}, 2));
                    } else {
                        title = String.format(ActivityLocaleHelper.getLocale(context), "%s %s", Arrays.copyOf(new Object[]{ActivityLocaleHelper.getString(context, R.string.sms_entry_title_sent), recipientId}, 2));
                    }
                    Intrinsics.checkNotNullExpressionValue(title, "format(locale, format, *args)");
                    financeEntry.name = title;
                    financeEntry.imageDrawableId = R.drawable.ic_action_gifts;
                    categoryId = 413L;
                }
                financeEntry.categoryId = categoryId;

                Calendar calendar = Calendar.getInstance();
                // Calendar.MONTH is zero-based, so a December message stores 11.
                calendar.setTime(financeEntry.entryDate);
                financeEntry.year = calendar.get(Calendar.YEAR);
                financeEntry.month = calendar.get(Calendar.MONTH);
                financeEntry.entryDateText = o_2.d(calendar, "calendar.time", context);

                ((ApplicationContext) context).getIntermediaryFinanceEntryDao().insertOrReplace(financeEntry);

                // The fee entry is written after the main entry, so a fee that fails to parse
                // throws only once the main entry is already stored, and the inbox loop logs it. A
                // fee of 0 or 0.00 is under 1.0E-4 and adds nothing.
                if (fee != null && Double.parseDouble(fee) > 1.0E-4) {
                    Date entryDate = financeEntry.entryDate;
                    Intrinsics.checkNotNullExpressionValue(entryDate, "financeEntry.entryDate");
                    // The fee entry is given the same transaction id, date, recipient and body as
                    // the main entry.
                    FinanceEntry feeEntry = LoanAccounts.buildTransaction(context, fee, transactionId, entryDate, recipientId, smsBody);
                    ((ApplicationContext) context).getIntermediaryFinanceEntryDao().insertOrReplace(feeEntry);
                    results.add(feeEntry);
                }
                results.add(financeEntry);
            }
        }
    }

    public static ArrayList importAfrimoneyInbox(Context context, ArrayList importedIds) {
        ArrayList results = h_2.e(context, "context", importedIds, "existingImportIds");
        // Only inbox rows from the exact sender address are read, newest first. A null cursor
        // returns the starting list without scanning.
        Cursor cursor = context.getContentResolver().query(Telephony.Sms.Inbox.CONTENT_URI, null, "address = ?", new String[]{"Afrimoney"}, "date DESC");
        if (cursor != null) {
            Closeable closeable = (Closeable) cursor;
            Throwable thrown = null;
            try {
                Cursor it = (Cursor) closeable;
                if (it.moveToFirst()) {
                    while (true) {
                        // The row _id is not read here, because the transaction id comes from the
                        // body.
                        int bodyIndex = it.getColumnIndexOrThrow("body");
                        int dateIndex = it.getColumnIndexOrThrow("date");
                        String smsBody = it.getString(bodyIndex);
                        long smsDateLong = it.getLong(dateIndex);
                        Date smsDate = new Date(smsDateLong);
                        // A failure on one message is logged and the loop moves on. Only
                        // exceptions outside this try, such as a missing column, stop the scan.
                        try {
                            Intrinsics.checkNotNullExpressionValue(smsBody, "smsBody");
                            importAfrimoneyMessage(context, smsBody, smsDate, importedIds);
                        } catch (Exception e) {
                            ErrorLog errorLog = new ErrorLog();
                            errorLog.id = Random.Default.nextLong();
                            errorLog.smsBody = smsBody;
                            String localeCode = context.getSharedPreferences("org.aplus.planner.prefs", 0).getString("global.locale.code.pref", null);
                            Locale locale;
                            if (localeCode != null) {
                                locale = new Locale(localeCode);
                            } else {
                                locale = Locale.getDefault();
                                Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
                            }
                            Object[] args = {"Afri Money", e.getLocalizedMessage(), e.getMessage(), e.toString(), "release", "2024.1.2.260"};
                            // The error text joins the sender label, localized message, message
                            // and toString with blank lines, then puts the build type and number
                            // after "App Version:".
                            String details = String.format(locale, "%s\n%s\n\n%s\n\n%s\nApp Version:%s%s", args);
                            Intrinsics.checkNotNullExpressionValue(details, "format(locale, format, *args)");
                            errorLog.errorBody = details;
                            ((ApplicationContext) context).getMPesaProcessingErrorDao().insertOrReplace(errorLog);
                        }
                        // The cursor advances after every row and stops past the last one.
                        if (!it.moveToNext()) break;
                    }
                }
                Unit marker = Unit.INSTANCE;
            } catch (Throwable t) {
                // The throwable is kept so closeFinally can close the cursor in the finally block,
                // and is then rethrown.
                thrown = t;
                throw t;
            } finally {
                MeasurementUtils.closeFinally(closeable, thrown);
            }
        }
        // This method does not add anything to the returned list.
        return results;
    }
}
