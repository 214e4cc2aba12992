/*
 * Reads one bank sender's SMS messages from the device inbox, newest first, and turns transaction
 * messages into finance entries. importSbmInbox drops messages containing known notice or failure
 * phrases. It passes each remaining row id, body and date to the private importSbmSms overload
 * together with a shared list, which it returns at the end. Unlike the other importer, parsing is
 * done inline with regexes: a KES amount, the first of three type keywords, and a recipient for
 * payments. The inbox row _id is the duplicate key. Entries go through the intermediary DAO, and
 * per-message failures go to the error DAO.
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
import kotlin.random.Random;
import app.db.finance.AutoTag;
import app.util.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.quatevo.com.ApplicationContext;

// Imports SBM Bank transaction SMS messages as finance entries.
public final class SbmSmsImporter {

    /**
     * Delegates with a fresh accumulation list, so created entries reach callers only through the
     * database write.
     */
    public static void importSbmSms(
            Context context,
            String smsId,
            String smsBody,
            Date smsDate,
            ArrayList<String> existingImportIds) {
        importSbmSms(context, smsId, smsBody, smsDate, existingImportIds, new ArrayList<>());
    }

    /**
     * Appends each stored entry to myAccumulationList. When called from importSbmInbox, that list
     * is the one it returns, so the caller receives the entries created in this run.
     */
    private static void importSbmSms(
            Context context,
            String smsId,
            String smsBody,
            Date smsDate,
            ArrayList<String> existingImportIds,
            ArrayList<FinanceEntry> myAccumulationList) {

        // Only the first KES amount is used, with commas removed: "KES 1,250.50 " gives "1250.50",
        // and "KES 300" gives "300".
        Matcher amountMatcher = Pattern.compile("KES ([\\d,]+(?:\\.\\d+)?)\\b").matcher(smsBody);
        String mpesaAmount = amountMatcher.find() ? amountMatcher.group(1).replace(",", "") : null;

        // Matching is case-sensitive and the earliest keyword in the text wins. A body with none
        // of the keywords gets "unknown", which is treated as a debit below.
        Matcher typeMatcher = Pattern.compile("your payment|credited|debited").matcher(smsBody);
        String typeLabel = typeMatcher.find() ? typeMatcher.group() : "unknown";

        // The key is the inbox row id, not a transaction code, so the same message is recognised
        // again only by its row.
        if (!existingImportIds.contains(smsId)) {
            String recipient = "";
            if ("your payment".equals(typeLabel)) {
                // Case-insensitive; the group takes non-digit text between "to" and "has been",
                // e.g. "your payment of KES 500 to SHOP A has been received" gives "SHOP A".
                Matcher recipientMatcher = Pattern.compile(
                        "your\\s+payment.*?\\s+to\\s+([^\\d]+)\\s+has\\s+been",
                        Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE).matcher(smsBody);
                recipient = recipientMatcher.find() ? recipientMatcher.group(1) : null;
                // A payment message without a recognisable recipient throws NullPointerException
                // here. From the inbox loop it is logged and no entry is stored.
                Objects.requireNonNull(recipient);
            }
            // Auto tags are looked up only for payments. Credited and debited messages always get
            // the localized default title with an empty recipient.
            AutoTag autoTag = "your payment".equals(typeLabel)
                    ? MeasurementUtils.findAutoTag(context, smsBody, recipient)
                    : null;

            if (mpesaAmount != null) {
                FinanceEntry financeEntry = new FinanceEntry();
                financeEntry.id = Random.Default.nextLong();
                financeEntry.dataImportReferenceId = smsId;
                financeEntry.amount = Double.parseDouble(mpesaAmount);
                financeEntry.entryDate = smsDate;
                financeEntry.entryDateText = DateUtils.formatDateWithLocale(context, smsDate);
                financeEntry.notes = x_2.k(recipient, " SBM \n\n", smsBody);

                int drawableDebit = 1981;
                int drawableCredit = 1991;
                int drawableResId;
                // Only "credited" yields the credit value; payments, debits and "unknown" all take
                // the debit value.
                switch (typeLabel) {
                    case "credited":
                        drawableResId = drawableCredit;
                        break;
                    case "your payment":
                    case "debited":
                    default:
                        drawableResId = drawableDebit;
                        break;
                }
                financeEntry.entryType = drawableResId;

                if (autoTag != null) {
                    financeEntry.name = autoTag.name;
                    financeEntry.imageDrawableId = autoTag.imageId;
                    financeEntry.categoryId = autoTag.id.longValue();
                } else {
                    // The locale is read once so both title branches format the same way.
                    Locale locale = ActivityLocaleHelper.getLocale(context);
                    // string resource ids for the received / sent labels
                    if (drawableResId == drawableCredit) {
                        financeEntry.name = String.format(
                                locale, "%s %s",
                                ActivityLocaleHelper.getString(context, R.string.sms_entry_title_received),
                                recipient);
                    } else {
                        financeEntry.name = String.format(
                                locale, "%s %s",
                                ActivityLocaleHelper.getString(context, R.string.sms_entry_title_sent),
                                recipient);
                    }
                    // drawable resource id
                    financeEntry.imageDrawableId = R.drawable.ic_action_gifts;
                    financeEntry.categoryId = 413L;
                }

                Calendar calendar = Calendar.getInstance();
                if (financeEntry.entryDate == null) {
                    financeEntry.entryDate = smsDate;
                }
                calendar.setTime(financeEntry.entryDate);
                // As in the other importer, MONTH is zero-based: a March SMS stores 2.
                financeEntry.year = calendar.get(Calendar.YEAR);
                financeEntry.month = calendar.get(Calendar.MONTH);
                financeEntry.entryDateText = DateUtils.formatDateWithLocale(context, calendar.getTime());

                ((ApplicationContext) context).getIntermediaryFinanceEntryDao().insertOrReplace(financeEntry);

                // Added only after the insert call returns, so the list holds just the entries
                // that were written.
                myAccumulationList.add(financeEntry);
            }
        }
    }

    public static ArrayList<FinanceEntry> importSbmInbox(Context context, ArrayList<String> existingImportIds) {
        ArrayList<FinanceEntry> myAccumulationList = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(
                Telephony.Sms.Inbox.CONTENT_URI, null,
                "address = ?", new String[]{"SBMBANK"}, "date DESC");
        if (cursor != null) {
            try (Cursor cursor2 = cursor) {
                if (cursor2.moveToFirst()) {
                    do {
                        int columnSmsBody = cursor2.getColumnIndexOrThrow("body");
                        int columnSmsDate = cursor2.getColumnIndexOrThrow("date");
                        int columnId = cursor2.getColumnIndexOrThrow("_id");
                        String localeCode = context
                                .getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
                                .getString("global.locale.code.pref", null);
                        Locale locale = localeCode == null ? Locale.getDefault() : new Locale(localeCode);
                        // Locale.ROOT keeps the id in plain ASCII digits whatever the app locale
                        // is, so it compares equal to ids stored earlier.
                        String smsId = String.format(Locale.ROOT, "%d", cursor2.getLong(columnId));
                        String smsBody = cursor2.getString(columnSmsBody);
                        Date smsDate = new Date(cursor2.getLong(columnSmsDate));

                        // Plain case-sensitive substring checks. Any hit skips the message without
                        // creating an entry or an error record.
                        boolean shouldExclude = smsBody.contains("An MPESA transaction is currently underway.") ||
                                smsBody.contains("you do not have sufficient funds") ||
                                smsBody.contains("your Fuliza M-PESA mini statement") ||
                                smsBody.contains("Transaction failed") ||
                                smsBody.contains("Dear customer, you do not have sufficient funds") ||
                                smsBody.contains("Failed") ||
                                smsBody.contains("KCB M-PESA loan");
                        if (!shouldExclude) {
                            try {
                                // Errors are caught per message so later rows still import.
                                importSbmSms(context, smsId, smsBody, smsDate, existingImportIds, myAccumulationList);
                            } catch (Exception e) {
                                ErrorLog errorLog = new ErrorLog();
                                errorLog.id = Random.Default.nextLong();
                                errorLog.smsBody = smsBody;
                                String localeCode2 = context
                                        .getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
                                        .getString("global.locale.code.pref", null);
                                Locale locale2 = localeCode2 == null ? Locale.getDefault() : new Locale(localeCode2);
                                // Uses the same error-record layout as the other importer, with
                                // this bank's label at the top.
                                errorLog.errorBody = String.format(
                                        locale2, "%s\n%s\n\n%s\n\n%s\nApp Version:%s%s",
                                        "SBM Bank", e.getLocalizedMessage(), e.getMessage(), e.toString(),
                                        "release", "2024.1.2.260");
                                ((ApplicationContext) context).getMPesaProcessingErrorDao().insertOrReplace(errorLog);
                            }
                        }
                    } while (cursor2.moveToNext());
                }
            }
        }
        return myAccumulationList;
    }
}
