/*
 * Reads one sender's SMS messages from the device inbox, newest first, and turns transaction
 * messages into finance entries. importOrangeMoneyInbox walks the inbox cursor and hands each body
 * and date to importOrangeMoneySms. A failure in one message is caught and stored as an error
 * record, and the loop goes on to the next message. importOrangeMoneySms pulls the id, amount,
 * type and fee out with the MpesaSmsParser helpers. It skips top-ups and already-known ids, writes
 * the entry through the intermediary DAO, and adds a separate fee entry when a fee is present.
 */
package app.sms5;

import org.quatevo.com.R;
import android.content.Context;
import android.database.Cursor;
import android.provider.Telephony;

import androidx.activity.ActivityLocaleHelper;
import androidx.activity.x_2;

import com.google.android.gms.internal.measurement.MeasurementUtils;

import errors.ErrorLog;
import app.db.finance.FinanceEntry;
import app.sms2.LoanAccounts;
import app.payments.MpesaSmsParser;
import kotlin.random.Random;
import app.db.finance.AutoTag;
import app.util.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.quatevo.com.ApplicationContext;

// Imports Orange Money transaction SMS messages as finance entries.
public final class OrangeMoneySmsImporter {

    public static void importOrangeMoneySms(
            Context context,
            String smsBody,
            Date smsDate,
            ArrayList<String> existingImportIds) {
        ArrayList<FinanceEntry> myAccumulationList = new ArrayList<>();

        String importId = MpesaSmsParser.extractTransactionId(smsBody);
        String mpesaAmount = MpesaSmsParser.extractAmount(smsBody);
        String transactionType = MpesaSmsParser.extractTransactionType(smsBody);
        String feeStr = MpesaSmsParser.extractFee(smsBody);

        // Top-ups are not imported.
        if (transactionType.regionMatches(true, 0, "Topup", 0, "Topup".length())) {
            // regionMatches with ignoreCase compares only the first five characters, so "TOPUP"
            // and "topup reversed" both end the import here.
            return;
        }

        // Ids are compared with equals against the ids the caller already holds. Because the entry
        // id below is random, this check is the only thing that keeps a re-read SMS from being
        // stored twice.
        if (!existingImportIds.contains(importId)) {
            String counterparty;
            if ("SENT".equals(transactionType)) {
                // The lazy group stops at the first space followed by ten digits, e.g. "Sent UGX
                // 5,000 to SHOP A 0700000000 on" gives "SHOP A"; with no match the name becomes
                // "unknown".
                Matcher matcher = Pattern.compile("to (.+?) \\d{10}").matcher(smsBody);
                counterparty = matcher.find() ? matcher.group(1) : "unknown";
            } else if ("received".equals(transactionType)) {
                // This only matches amounts written with a comma: "UGX 12,500 from 0700000000,
                // SHOP A. Your" gives "SHOP A", while "UGX 500 from ..." falls back to "unknown".
                Matcher matcher = Pattern.compile("UGX \\d+,\\d+ from \\d{10}, (.+?)\\. Your").matcher(smsBody);
                counterparty = matcher.find() ? matcher.group(1) : "unknown";
            } else {
                // For other types the counterparty is empty, so the fallback name below is the
                // sent label followed by a trailing space.
                counterparty = "";
            }
            AutoTag autoTag = MeasurementUtils.findAutoTag(context, smsBody, counterparty);

            // No entry is built when no amount could be extracted, so such messages are dropped
            // silently rather than logged.
            if (mpesaAmount != null) {
                FinanceEntry financeEntry = new FinanceEntry();
                financeEntry.id = Random.Default.nextLong();
                financeEntry.dataImportReferenceId = importId;
                // parseDouble throws NumberFormatException on text that is not a plain number.
                // When called from the inbox loop, this becomes an error record.
                financeEntry.amount = Double.parseDouble(mpesaAmount);
                financeEntry.entryDate = smsDate;
                financeEntry.entryDateText = DateUtils.formatDateWithLocale(context, smsDate);
                financeEntry.notes = x_2.k(counterparty, " M-PESA\n\n", smsBody);
                // drawable resource id
                financeEntry.imageDrawableId = R.drawable.ic_action_gifts;
                financeEntry.categoryId = 413L;

                int drawableDebit = 1981;
                int drawableCredit = 1991;
                int drawableResId;
                // Only the exact lowercase "received" yields the credit value. "SENT", "paid to",
                // an empty string or any other type all take the debit value.
                switch (transactionType) {
                    case "received":
                        drawableResId = drawableCredit;
                        break;
                    case "SENT":
                    case "paid to":
                    default:
                        drawableResId = drawableDebit;
                        break;
                }
                financeEntry.entryType = drawableResId;

                // A matched auto tag replaces the name, image and category together. Without one,
                // the name is built from a localized sent or received title.
                if (autoTag != null) {
                    financeEntry.name = autoTag.name;
                    financeEntry.imageDrawableId = autoTag.imageId;
                    financeEntry.categoryId = autoTag.id.longValue();
                } else {
                    // string resource ids for the received / sent labels
                    if (drawableResId == drawableCredit) {
                        // Produces "<received title> <counterparty>", e.g. "<received title> SHOP
                        // A", using the app's chosen locale.
                        financeEntry.name = String.format(
                                ActivityLocaleHelper.getLocale(context), "%s %s",
                                ActivityLocaleHelper.getString(context, R.string.sms_entry_title_received),
                                counterparty);
                    } else {
                        financeEntry.name = String.format(
                                ActivityLocaleHelper.getLocale(context), "%s %s",
                                ActivityLocaleHelper.getString(context, R.string.sms_entry_title_sent), counterparty);
                    }
                    financeEntry.imageDrawableId = R.drawable.ic_action_gifts;
                    financeEntry.categoryId = 413L;
                }

                // Year and month come from a default-time-zone Calendar. MONTH is zero-based, so
                // an SMS dated in March stores month 2.
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(financeEntry.entryDate);
                financeEntry.year = calendar.get(Calendar.YEAR);
                financeEntry.month = calendar.get(Calendar.MONTH);
                financeEntry.entryDateText = DateUtils.formatDateWithLocale(context, calendar.getTime());

                ((ApplicationContext) context).getIntermediaryFinanceEntryDao().insertOrReplace(financeEntry);

                // The 0.0001 threshold means a fee of "0" or "0.00" creates no fee entry. A
                // positive fee is stored as its own entry carrying the same import id and date as
                // the main entry.
                if (feeStr != null && Double.parseDouble(feeStr) > 0.0001) {
                    FinanceEntry fee = LoanAccounts.buildTransaction(
                            context, feeStr, importId, financeEntry.entryDate, counterparty, smsBody);
                    ((ApplicationContext) context).getIntermediaryFinanceEntryDao().insertOrReplace(fee);
                    myAccumulationList.add(fee);
                }
                myAccumulationList.add(financeEntry);
            }
        }
    }

    public static ArrayList<FinanceEntry> importOrangeMoneyInbox(Context context, ArrayList<String> existingImportIds) {
        ArrayList<FinanceEntry> myAccumulationList = new ArrayList<>();
        // Selects all columns of inbox rows whose address equals the sender string exactly, sorted
        // by date descending. A null cursor skips the loop entirely.
        Cursor cursor = context.getContentResolver().query(
                Telephony.Sms.Inbox.CONTENT_URI, null,
                "address = ?", new String[]{"OrangeMoney"}, "date DESC");
        if (cursor != null) {
            // Try-with-resources closes the cursor even when a column lookup throws outside the
            // per-message catch.
            try (Cursor cursor2 = cursor) {
                if (cursor2.moveToFirst()) {
                    do {
                        // getColumnIndexOrThrow throws IllegalArgumentException for a missing
                        // column. This sits outside the inner try, so it ends the whole import.
                        int columnSmsBody = cursor2.getColumnIndexOrThrow("body");
                        int columnSmsDate = cursor2.getColumnIndexOrThrow("date");
                        String smsBody = cursor2.getString(columnSmsBody);
                        // The date column holds milliseconds since the epoch.
                        Date smsDate = new Date(cursor2.getLong(columnSmsDate));
                        // Catching per message keeps one malformed SMS from stopping the remaining
                        // rows.
                        try {
                            importOrangeMoneySms(context, smsBody, smsDate, existingImportIds);
                        } catch (Exception e) {
                            ErrorLog errorLog = new ErrorLog();
                            errorLog.id = Random.Default.nextLong();
                            errorLog.smsBody = smsBody;
                            // Uses the locale code stored in shared preferences, falling back to
                            // the device default when none is saved.
                            String localeCode = context
                                    .getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
                                    .getString("global.locale.code.pref", null);
                            Locale locale = localeCode == null ? Locale.getDefault() : new Locale(localeCode);

                            // The record holds a source label, then the localized message, plain
                            // message and exception string separated by blank lines, then an app
                            // version line.
                            errorLog.errorBody = String.format(
                                    locale, "%s\n%s\n\n%s\n\n%s\nApp Version:%s%s",
                                    "Orange Money", e.getLocalizedMessage(), e.getMessage(), e.toString(),
                                    "release", "2024.1.2.260");
                            ((ApplicationContext) context)
                                    .getMPesaProcessingErrorDao().insertOrReplace(errorLog);
                        }
                    } while (cursor2.moveToNext());
                }
            }
        }
        return myAccumulationList;
    }
}
