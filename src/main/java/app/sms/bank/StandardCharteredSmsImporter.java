/*
 * Reads Standard Chartered SMS messages from the device inbox and saves each completed transaction
 * as a FinanceEntry. importSmsMessages walks the inbox once per support address, newest first, and
 * skips failure and status messages. It parses the rest through parseAndSaveTransaction, which
 * reads the KES amount, a credited, debited or payment keyword and, for payments, a payee. The
 * resulting entry is written through the intermediary finance DAO and collected for the caller,
 * while parse failures are recorded as ErrorLog rows.
 */
package app.sms.bank;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.Telephony;

import androidx.activity.x_2;
import androidx.activity.y_2;
import androidx.fragment.app.o_2;

import app.auth.AppConstants;
import app.db.finance.FinanceEntry;
import errors.ErrorLog;
import app.db.finance.AutoTag;
import app.util.DateUtils;
import com.google.android.gms.internal.measurement.a1_2;

import kotlin.collections.CollectionsKt;
import kotlin.random.Random;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.quatevo.com.ApplicationContext;
import org.quatevo.com.R;
import kotlin.io.CloseableKt;

public final class StandardCharteredSmsImporter {
    /**
     * Passes a throwaway list, so only the DAO insert remains.
     */
    public static void parseAndSaveTransaction(Context context, String id, String message, Date sentDate, ArrayList importedIds) {
        parseAndSaveTransaction(context, id, message, sentDate, importedIds, new ArrayList());
    }

    private static void parseAndSaveTransaction(Context context, String id, String message, Date sentDate, ArrayList importedIds, ArrayList parsedEntries) {
        // Needs exactly one space after KES and captures digits and commas with an optional decimal
        // part. For example, "KES 1,250.50" captures "1,250.50".
        Matcher matcher = Pattern.compile("KES ([\\d,]+(?:\\.\\d+)?)\\b").matcher(message);
        // The first find only checks for a match; the Kotlin Regex repeats the search to expose
        // the captured groups.
        MatchResult amountMatch = matcher.find(0) ? new Regex(matcher.pattern()).find(message, 0) : null;
        String payee = "";
        String rawAmount;
        String amount;
        if (amountMatch != null && (rawAmount = (String) CollectionsKt.getOrNull(amountMatch.getGroupValues(), 1)) != null) {
            amount = StringsKt.replace(rawAmount, ",", "", false);
        } else {
            amount = null;
        }

        Pattern keywordPattern = Pattern.compile("your payment|credited|debited");
        // Unlike the lowercased NCBA search, this runs on the original text, so "Credited" or
        // "Your payment" yields "unknown" and the entry is saved as a generic expense.
        Matcher keywordMatcher = keywordPattern.matcher(message);
        MatchResult keywordMatch = keywordMatcher.find(0) ? new Regex(keywordMatcher.pattern()).find(message, 0) : null;
        String keyword = keywordMatch != null ? keywordMatch.getValue() : "unknown";
        // A message id already in importedIds is skipped entirely, before any payee or tag lookup.
        if (!importedIds.contains(id)) {
            if (Intrinsics.areEqual(keyword, "your payment")) {
                int flags = androidx.emoji2.text.h_2.c(1);
                // UNICODE_CASE (0x40) is added whenever CASE_INSENSITIVE (2) is set
                Pattern payeePattern = Pattern.compile("your\\s+payment.*?\\s+to\\s+([^\\d]+)\\s+has\\s+been", (flags & 2) != 0 ? flags | 0x40 : flags);
                Matcher payeeMatcher = payeePattern.matcher(message);
                MatchResult payeeMatch = payeeMatcher.find(0) ? new Regex(payeeMatcher.pattern()).find(message, 0) : null;
                payee = payeeMatch != null ? (String) CollectionsKt.getOrNull(payeeMatch.getGroupValues(), 1) : null;
                // A "your payment" message without a "to ... has been" clause throws here, and the
                // caller turns that into an ErrorLog.
                Intrinsics.checkNotNull(payee);
            }

            // Only payments are auto-tagged; every other keyword keeps autoTag null and takes the
            // generic branch.
            AutoTag autoTag = Intrinsics.areEqual(keyword, "your payment") ? a1_2.n(context, message, payee) : null;
            // A new message with no KES amount is dropped without an error.
            if (amount != null) {
                FinanceEntry financeEntry = new FinanceEntry();

                // Default ID
                Random.Default defaultRandom = Random.Default;


                // Ties the entry to its SMS row id.
                financeEntry.dataImportReferenceId = id;

                // amount
                financeEntry.amount = Double.parseDouble(amount);
                financeEntry.entryDate = sentDate;
                financeEntry.entryDateText = DateUtils.formatDateWithLocale(context, sentDate);
                financeEntry.notes = x_2.k(payee, " Standard Chartered \n\n", message);

                // Defaults to the expense values; only "credited" switches to 1991.
                financeEntry.categoryId = 1981;
                financeEntry.entryType = 1981;

                // Cases are hash codes of the keyword strings; only the "credited" branch changes
                // the entry.
                switch (keyword.hashCode()) {
                    case -1418945767:
                        keyword.equals("your payment");
                        break;
                    case 1541346955:
                        keyword.equals("debited");
                        break;
                    case 1822874968:
                        if (keyword.equals("credited")) {
                            financeEntry.categoryId = 1991;
                            financeEntry.entryType = 1991;
                            break;
                        }
                        break;
                }

                if (autoTag != null) {
                    financeEntry.name = autoTag.name;
                    financeEntry.imageDrawableId = autoTag.imageId;
                    financeEntry.ledgerId = autoTag.id.longValue();
                } else {
                    Locale locale = y_2.n(context);
                    int type = financeEntry.entryType;
                    // Label plus payee; for a credited message the payee is empty, so the name is
                    // the income label followed by a space.
                    String format = String.format(locale, "%s %s", Arrays.copyOf(new Object[]{(type == 1991 ? y_2.p(context, R.string.label_income) : y_2.p(context, R.string.label_expense)), payee}, 2));

                    financeEntry.name = format;
                    financeEntry.imageDrawableId = R.drawable.baseline_payment_24;
                    financeEntry.ledgerId = 413L;
                }

                Calendar calendar = Calendar.getInstance();
                if (financeEntry.entryDate == null) {
                    financeEntry.entryDate = sentDate;
                }

                calendar.setTime(financeEntry.entryDate);
                // Year and month come from the default Calendar, with a zero-based month.
                financeEntry.year = calendar.get(Calendar.YEAR);
                financeEntry.month = calendar.get(Calendar.MONTH);

                // Overwrites the entryDateText assigned from DateUtils above.
                financeEntry.entryDateText = o_2.d(calendar, "calendar.time", context);
                ((ApplicationContext) context).getIntermediaryFinanceEntryDao().insertOrReplace(financeEntry);
                // Added only after the insert returns, so the list never holds an entry whose
                // write threw.
                parsedEntries.add(financeEntry);
            }
        }
    }

    public static ArrayList importSmsMessages(Context context, ArrayList existingImportIds) {
        ArrayList importedList = new ArrayList();

        for (String phoneNumber : AppConstants.supportPhones) {
            // Per-address list that is merged into importedList after the cursor closes; a null
            // cursor contributes an empty list.
            ArrayList parsedEntries = new ArrayList();

            Uri inboxUri = Telephony.Sms.Inbox.CONTENT_URI;
            String selection = "address = ?";
            String sortOrder = "date DESC";

            // Filters on the address column using the phone number as a bound argument, sorted by
            // date descending.
            Cursor cursor = context.getContentResolver().query(inboxUri, null, selection, new String[] { phoneNumber }, sortOrder);

            if (cursor != null) {
                Throwable failure = null;
                try {
                    if (cursor.moveToFirst()) {
                        do {
                            String bodyColumn = "body";
                            // A missing column throws outside the per-message try, so the error is
                            // rethrown after closing and ends the import.
                            int bodyIndex = cursor.getColumnIndexOrThrow(bodyColumn);
                            int dateIndex = cursor.getColumnIndexOrThrow("date");
                            int idIndex = cursor.getColumnIndexOrThrow("_id");

                            String localeCode = context.getSharedPreferences("org.aplus.planner.prefs", 0).getString("global.locale.code.pref", null);
                            Locale locale = localeCode == null ? Locale.getDefault() : new Locale(localeCode);

                            String smsId = String.format(Locale.ROOT, "%d", Arrays.copyOf(new Object[] {
                                Long.valueOf(cursor.getLong(idIndex))
                            }, 1));

                            String smsBody = cursor.getString(bodyIndex);
                            long smsDate = cursor.getLong(dateIndex);
                            Date sentDate = new Date(smsDate);

                            // Messages without a completed transaction are skipped
                            boolean ignoreCase = false;
                            // Case-sensitive substring checks; any one match skips the message
                            // without logging it.
                            if (StringsKt.contains(smsBody, "An MPESA transaction is currently underway.", ignoreCase) || StringsKt.contains(smsBody, "you do not have sufficient funds", ignoreCase) || StringsKt.contains(smsBody, "your Fuliza M-PESA mini statement", ignoreCase) || StringsKt.contains(smsBody, "Transaction failed", ignoreCase) || StringsKt.contains(smsBody, "Dear customer, you do not have sufficient funds", ignoreCase) || StringsKt.contains(smsBody, "Failed", ignoreCase) || StringsKt.contains(smsBody, "KCB M-PESA loan", ignoreCase)) {
                                continue;
                            }
                            try {
                                parseAndSaveTransaction(context, smsId, smsBody, sentDate, existingImportIds, parsedEntries);
                            } catch (Exception e) {
                                ErrorLog errorLog = new ErrorLog();

                                // Each failure gets a fresh random id, so repeated failures of one
                                // SMS become separate rows.
                                errorLog.id = Random.Default.nextLong();
                                errorLog.smsBody = smsBody;

                                String errorLocaleCode = context.getSharedPreferences("org.aplus.planner.prefs", 0).getString("global.locale.code.pref", null);
                                Locale errorLocale = errorLocaleCode == null ? Locale.getDefault() : new Locale(errorLocaleCode);

                                // Six values fill the template, and the last two build strings
                                // print with no separator between them.
                                String message = String.format(errorLocale, "%s\n%s\n\n%s\n\n%s\nApp Version:%s%s", Arrays.copyOf(new Object[] {
                                    "Standard Chartered Bank",
                                    e.getLocalizedMessage(),
                                    e.getMessage(),
                                    e.toString(),
                                    "release",
                                    "2024.1.2.260"
                                }, 6));

                                errorLog.errorBody = message;
                                ((ApplicationContext) context).getMPesaProcessingErrorDao().insertOrReplace(errorLog);
                            }
                        } while (cursor.moveToNext());
                    }
                    Unit unit = Unit.INSTANCE;
                } catch (Throwable t) {
                    // Kept so closeFinally can attach a close failure as suppressed before the
                    // throwable propagates.
                    failure = t;
                    throw t;
                } finally {
                    CloseableKt.closeFinally(cursor, failure);
                }
            }

            Collection entries = parsedEntries;
            importedList.addAll(entries);
        }

        return importedList;
    }
}
