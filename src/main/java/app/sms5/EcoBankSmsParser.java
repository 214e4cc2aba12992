/*
 * Reads EcoBank text messages from the SMS inbox and turns each new one into a finance entry.
 * importMessages queries inbox rows whose address is exactly "ECOBANK", newest first, and skips
 * bodies containing any of several fixed phrases. It calls importMessage for each remaining row
 * with its id, body and timestamp. importMessage extracts an amount, one of three transaction
 * words and, for payments only, a merchant; it writes one entry through the intermediary finance
 * entry DAO when the id is new and an amount was found. Exceptions from a single message are
 * stored as ErrorLog rows, and the loop continues.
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
import format.DateFormatter;
import kotlin.io.CloseableKt;

/**
 * Public methods
 *
 *   importMessages()
 *   importMessage()
 *
 */
public final class EcoBankSmsParser {

    /**
     * Imports all EcoBank SMS messages.
     */
    public static ArrayList importMessages(Context context, ArrayList existingImportIds) {

        // This list is what the method returns; importMessage does not add to it.
        ArrayList imported = h_2.e(context, "context", existingImportIds, "existingImportIds");

        // Relies on import id existence to skip messages that were already imported
        String selection = Telephony.TextBasedSmsColumns.ADDRESS  + " = ?";
        String addressStr = "ECOBANK";
        String[] selectionArgs = new String[] { addressStr };
        String sortOrder = "date DESC";
        // The address must equal "ECOBANK" exactly, including case; the newest message comes
        // first.
        Cursor cursor = context.getContentResolver().query(Telephony.Sms.Inbox.CONTENT_URI, null, selection, selectionArgs, sortOrder);

        // With a null cursor nothing is read and the list is returned as it is.
        if (cursor != null) {

            Closeable closeable = (Closeable) cursor;

            Throwable error = null;

            try {

                Cursor smsCursor = (Cursor) closeable;
                if (smsCursor.moveToFirst()) {

                    do {

                        int bodyIndex = smsCursor.getColumnIndexOrThrow(Telephony.TextBasedSmsColumns.BODY);
                        int dateIndex = smsCursor.getColumnIndexOrThrow(Telephony.TextBasedSmsColumns.DATE);
                        int idIndex = smsCursor.getColumnIndexOrThrow(Telephony.Sms._ID);

                        String languageCodePref = context.getSharedPreferences("org.aplus.planner.prefs", 0).getString("global.locale.code.pref", (String) null);
                        Locale locale = languageCodePref == null ? Locale.getDefault() : new Locale(languageCodePref);
                        // Locale.ROOT keeps the id in ASCII digits, so the same row always yields
                        // the same import id string whatever the device locale.
                        String smsId = String.format(Locale.ROOT, "%d", Arrays.copyOf(new Object[]{smsCursor.getLong(idIndex)}, 1));

                        String smsBody = smsCursor.getString(bodyIndex);
                        long dateLong = smsCursor.getLong(dateIndex);
                        Date date = new Date(dateLong);

                        // Filter special cases
                         if (StringsKt.contains(smsBody, "An MPESA transaction is currently underway.", false)
                                || StringsKt.contains(smsBody, "you do not have sufficient funds", false)
                                || StringsKt.contains(smsBody, "your Fuliza M-PESA mini statement", false)
                                || StringsKt.contains(smsBody, "Transaction failed", false)
                                || StringsKt.contains(smsBody, "Dear customer, you do not have sufficient funds", false)
                                || StringsKt.contains(smsBody, "Failed", false)
                                || StringsKt.contains(smsBody, "KCB M-PESA loan", false)) {

                            // In a do-while, continue goes to the moveToNext test, so skipped
                            // messages still advance the cursor; the phrase checks are
                            // case-sensitive.
                            continue;
                        }

                        try {

                            // A throw here, for example when a payment body has no merchant match,
                            // is caught below, so the remaining rows are still imported.
                            EcoBankSmsParser.importMessage(context, smsId, smsBody, date, existingImportIds);

                        } catch (Exception e) {

                            ErrorLog errorLog = new ErrorLog();
                            errorLog.id = Random.Default.nextLong();
                            errorLog.smsBody = smsBody;

                            String languageCodePrefExp = context.getSharedPreferences("org.aplus.planner.prefs", 0).getString("global.locale.code.pref", (String) null);
                            Locale locExp = languageCodePrefExp == null ? Locale.getDefault() : new Locale(languageCodePrefExp);
                            // The logged text combines the bank label, three forms of the
                            // exception, and the build label and version.
                            String exceptionTrace = String.format(locExp, "%s\n%s\n\n%s\n\n%s\nApp Version:%s%s", Arrays.copyOf(new Object[]{"EcoBank", e.getLocalizedMessage(), e.getMessage(), e.toString(), "release", "2024.1.2.260"}, 6));

                            errorLog.errorBody = exceptionTrace;
                            ((ApplicationContext) context).getMPesaProcessingErrorDao().insertOrReplace(errorLog);
                        }

                    } while (smsCursor.moveToNext());
                }

                Unit unit = Unit.INSTANCE;

            } catch (Throwable throwable) {
                error = throwable;
                throw throwable;

            } finally {

                // Closes the cursor whether or not the loop threw; a close failure is attached to
                // the original error as suppressed.
                CloseableKt.closeFinally(closeable, error);
            }

        }
        return imported;
    }

    /**
     * Parses a single EcoBank SMS message.
     */
    public static void importMessage(Context context, String importId, String smsBody, Date smsDate, ArrayList existingImportIds) {

        ArrayList imported = new ArrayList();

        // Needs "KES", one space, then digits and commas with an optional decimal part;
        // "KES 1,500.00" captures 1,500.00 and becomes 1500.00.
        String amountPattern = "KES ([\\d,]+(?:\\.\\d+)?)\\b";
        Matcher amountMatcher = DateFormatter.matcher(amountPattern, "compile(pattern)", smsBody, "nativePattern.matcher(input)");
        // find(0) only tests for a match; the Kotlin Regex search that follows supplies the
        // MatchResult whose group 1 is used.
        MatchResult amountMatch = !amountMatcher.find(0) ? null : new Regex(amountMatcher.pattern()).find(smsBody, 0);

        String amount = null;
        if (amountMatch != null) {

            String assignStr = (String) CollectionsKt.getOrNull(amountMatch.getGroupValues(), 1);
            if (assignStr != null) {
                amount = StringsKt.replace(assignStr, ",", "", false);
            }
        }

        // The alternatives are case-sensitive, and the one earliest in the body is chosen. A body
        // with none becomes "unknown", which still gets an entry if it has an amount.
        String typePattern = "your payment|credited|debited";
        Matcher typeMatcher = DateFormatter.matcher(typePattern, "compile(pattern)", smsBody, "nativePattern.matcher(input)");
        MatchResult typeMatch = !typeMatcher.find(0) ? null : new Regex(typeMatcher.pattern()).find(smsBody, 0);

        String type = typeMatch != null ? typeMatch.getValue() : "unknown";

        String merchant = "";
        // A message whose id is already listed is skipped entirely.
        boolean importBool = !existingImportIds.contains(importId);
        if (importBool) {

            switch (type) {

                case "your payment":

                    // Takes the run of non-digit characters between "to " and " has been" after
                    // "your payment"; "your payment of KES 200 to JANE STORE has been ..." gives
                    // "JANE STORE".
                    String merchantPattern = "your\\s+payment.*?\\s+to\\s+([^\\d]+)\\s+has\\s+been";

                    try {

                        o_2.e(1, "option");
                        int flag = h_2.c(1);
                        // Bit 2 is CASE_INSENSITIVE; when it is set, 64 (UNICODE_CASE) is added.
                        Pattern pattern = Pattern.compile(merchantPattern, (flag & 2) != 0 ? flag | 64 : flag);
                        Intrinsics.checkNotNullExpressionValue(pattern, "compile(pattern, ensureUnicodeCase(option.value))");
                        Matcher nativePattern = pattern.matcher(smsBody);
                        Intrinsics.checkNotNullExpressionValue(nativePattern, "nativePattern.matcher(input)");

                        MatchResult merchantMatch = !nativePattern.find(0) ? null : new Regex(nativePattern.pattern()).find(smsBody, 0);
                        merchant = merchantMatch != null ? (String) CollectionsKt.getOrNull(merchantMatch.getGroupValues(), 1) : null;
                        // A payment body without that wording leaves merchant null, and this
                        // throws, so importMessages logs the message instead of writing it.
                        Intrinsics.checkNotNull(merchant);
                        break;

                    } catch (Exception e) {
                        throw e;
                    }
            }

            AutoTag autoTag = null;
            // "your payment" is the only type given a merchant and the only one for which autoTag
            // is looked up; for "credited", "debited" and "unknown", merchant stays empty.
            if (Intrinsics.areEqual(type, "your payment")) {

                autoTag = a1_2.n(context, smsBody, merchant);
            }

            // No captured amount means no entry for this message.
            if (amount != null) {

                FinanceEntry financeEntry = new FinanceEntry();
                financeEntry.id = Random.Default.nextLong();

                // Importation fields
                financeEntry.dataImportReferenceId = importId;

                // Finance Payload
                financeEntry.amount = Double.parseDouble(amount);
                financeEntry.entryDate = smsDate;
                // Replaced further down by the calendar-based text.
                financeEntry.entryDateText = DateUtils.formatDateWithLocale(context, smsDate);
                financeEntry.notes = x_2.k(merchant, " ECOBANK \n\n", smsBody);

                int tagId = 1981;

                // "credited" switches to 1991, while "your payment", "debited" and "unknown" keep
                // 1981, the same split the Cooperative Bank parser uses for received and sent
                // money.
                switch (type) {

                    case "your payment":

                    case "debited":

                        tagId = 1981;
                        break;

                    case "credited":

                        tagId = 1991;
                        break;
                }

                financeEntry.entryType = tagId;
                financeEntry.entryType = tagId;

                // The default category id, replaced only when autoTag supplies one.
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

                    String formatStr;
                    if (tagId == 1991) {

                        // Joins the received title and the merchant with one space; for "credited"
                        // the merchant is empty, which leaves the title followed by a trailing
                        // space.
                        formatStr = String.format(locale, format, Arrays.copyOf(new Object[]{y_2.p(context, R.string.sms_entry_title_received), merchant}, 2));

                    } else {

                        formatStr = String.format(locale, format, Arrays.copyOf(new Object[]{y_2.p(context, R.string.sms_entry_title_sent), merchant}, 2));
                    }

                    Intrinsics.checkNotNullExpressionValue(formatStr, "format(locale, format, *args)");
                    financeEntry.name = formatStr;
                    financeEntry.imageDrawableId = R.drawable.ic_action_gifts;
                }

                financeEntry.categoryId = financeEntryCategoryId;

                // Instantiate Calendar
                Calendar calendar = Calendar.getInstance();
                if (financeEntry.entryDate == null) {
                    financeEntry.entryDate = smsDate;
                }

                // Calendar.MONTH counts from zero, so a December message stores month 11.
                calendar.setTime(financeEntry.entryDate);
                financeEntry.year = calendar.get(Calendar.YEAR);
                financeEntry.month = calendar.get(Calendar.MONTH);
                // This overwrites the entryDateText set earlier and is the value stored.
                financeEntry.entryDateText = o_2.d(calendar, "calendar.time", context);

                ((ApplicationContext) context).getIntermediaryFinanceEntryDao().insertOrReplace(financeEntry);

                // Collected only locally; this list is not returned
                imported.add(financeEntry);
            }
        }
    }
}
