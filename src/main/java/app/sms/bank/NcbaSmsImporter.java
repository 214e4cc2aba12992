/*
 * Reads NCBA bank SMS messages from the device inbox and turns each completed transaction into a
 * FinanceEntry. importSmsMessages queries the inbox once per address in
 * AppConstants.supportPhones, newest first. It drops messages that contain failure or status
 * phrases and passes each remaining body to parseAndSaveTransaction. That method extracts the KES
 * amount, a lowercase keyword and, for payments and M-PESA transfers, a payee, then builds the
 * entry, writes it through the intermediary finance DAO and appends it to the caller's list. An
 * exception while parsing one message is stored as an ErrorLog, and the scan moves on.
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

public final class NcbaSmsImporter {
    /**
     * Single-message entry point; the list it passes in is discarded, so the DAO write is its only
     * lasting effect.
     */
    public static void parseAndSaveTransaction(Context context, String id, String message, Date sentDate, ArrayList importedIds) {
        parseAndSaveTransaction(context, id, message, sentDate, importedIds, new ArrayList());
    }

    /**
     * Nothing is saved when importedIds already holds id, or when no KES amount is found.
     * Exceptions propagate to the caller, for example from a payment with no payee or from an
     * amount that does not parse.
     */
    private static void parseAndSaveTransaction(Context context, String id, String message, Date sentDate, ArrayList importedIds, ArrayList parsedEntries) {
        // Accepts "KES", "KES." and any spacing before the number, and the decimal part must be
        // exactly two digits. For "KES.1,250.00" the group is "1,250.00". For "KES 12.5" it is
        // only "12": ".5" fails the two-digit part, and a word boundary already holds after "2".
        Matcher matcher = Pattern.compile("KES\\.?\\s*([\\d,]+(?:\\.\\d{2})?)\\b").matcher(message);
        // The java.util.regex find only tests for a match; a Kotlin Regex built from the same
        // pattern then searches again from index 0 to get readable group values.
        MatchResult amountMatch = matcher.find(0) ? new Regex(matcher.pattern()).find(message, 0) : null;
        String payee = "";
        String rawAmount;
        String amount;
        if (amountMatch != null && (rawAmount = (String) CollectionsKt.getOrNull(amountMatch.getGroupValues(), 1)) != null) {
            // Commas are removed as thousands separators, so "1,250.00" becomes "1250.00" for
            // Double.parseDouble.
            amount = StringsKt.replace(rawAmount, ",", "", false);
        } else {
            amount = null;
        }

        Pattern keywordPattern = Pattern.compile("your payment|credited|debited|mpesa transfer");
        // The keyword is searched in a lowercased copy, so "Credited" still matches, while the
        // payee patterns run on the original text. With no match the keyword is "unknown", and the
        // entry stays an expense.
        String lowerMessage = message.toLowerCase(Locale.ROOT);
        Matcher keywordMatcher = keywordPattern.matcher(lowerMessage);
        MatchResult keywordMatch = keywordMatcher.find(0) ? new Regex(keywordMatcher.pattern()).find(lowerMessage, 0) : null;
        String keyword = keywordMatch != null ? keywordMatch.getValue() : "unknown";
        if (!importedIds.contains(id)) {
            if (Intrinsics.areEqual(keyword, "your payment")) {
                int flags = androidx.emoji2.text.h_2.c(1);
                // UNICODE_CASE (0x40) is added whenever CASE_INSENSITIVE (2) is set
                Pattern payeePattern = Pattern.compile("your\\s+payment.*?\\s+to\\s+([^\\d]+)\\s+has\\s+been", (flags & 2) != 0 ? flags | 0x40 : flags);
                // The group takes every non-digit character between "to" and "has been", so "Your
                // payment of KES 500 to City Market has been received" yields "City Market".
                Matcher payeeMatcher = payeePattern.matcher(message);
                MatchResult payeeMatch = payeeMatcher.find(0) ? new Regex(payeeMatcher.pattern()).find(message, 0) : null;
                payee = payeeMatch != null ? (String) CollectionsKt.getOrNull(payeeMatch.getGroupValues(), 1) : null;
                // When a "your payment" message does not fit the payee pattern, payee is null and
                // this check throws, so importSmsMessages logs the message instead of saving it.
                Intrinsics.checkNotNull(payee);
            } else if (Intrinsics.areEqual(keyword, "mpesa transfer")) {
                int flags = androidx.emoji2.text.h_2.c(1);
                // Captures the text after "to" up to the first period; without a "has been
                // processed" clause, payee keeps its initial empty string.
                Pattern transferPattern = Pattern.compile("to\\s+([^\\.]+)\\s+has\\s+been\\s+processed", (flags & 2) != 0 ? flags | 0x40 : flags);
                Matcher transferMatcher = transferPattern.matcher(message);
                MatchResult transferMatch = transferMatcher.find(0) ? new Regex(transferMatcher.pattern()).find(message, 0) : null;
                if (transferMatch != null && (payee = (String) CollectionsKt.getOrNull(transferMatch.getGroupValues(), 1)) == null) {
                    payee = "";
                }
            }
            // Auto-tagging is tried only for "your payment"; every other keyword uses the generic
            // name, image and ledger below.
            AutoTag autoTag = Intrinsics.areEqual(keyword, "your payment") ? a1_2.n(context, message, payee) : null;
            if (amount != null) {
                FinanceEntry financeEntry = new FinanceEntry();

                // Default ID
                Random.Default defaultRandom = Random.Default;


                financeEntry.dataImportReferenceId = id;

                // amount
                financeEntry.amount = Double.parseDouble(amount);
                financeEntry.entryDate = sentDate;
                financeEntry.entryDateText = DateUtils.formatDateWithLocale(context, sentDate);
                financeEntry.notes = x_2.k(payee, " NCBA \n\n", message);

                // Every entry starts with the expense values; only the "credited" case below
                // changes both fields to 1991.
                financeEntry.categoryId = 1981;
                financeEntry.entryType = 1981;

                // Case labels are String hash codes of the keyword literals, and only the
                // "credited" branch modifies the entry.
                switch (keyword.hashCode()) {
                    case -1418945767:
                        keyword.equals("your payment");
                        break;
                    case -1388608197:
                        keyword.equals("MPESA transfer");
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
                    // Name is the localized income or expense label, chosen by entryType, then the
                    // payee. A "debited" message has an empty payee, which gives the label
                    // followed by a trailing space.
                    financeEntry.name = String.format(y_2.n(context), "%s %s", Arrays.copyOf(new Object[]{(financeEntry.entryType == 1991 ? y_2.p(context, R.string.label_income) : y_2.p(context, R.string.label_expense)), payee}, 2));

                    financeEntry.imageDrawableId = R.drawable.baseline_payment_24;
                    financeEntry.ledgerId = 413L;
                }

                Calendar calendar = Calendar.getInstance();
                if (financeEntry.entryDate == null) {
                    financeEntry.entryDate = sentDate;
                }

                calendar.setTime(financeEntry.entryDate);
                // Calendar.MONTH is zero-based, so a message sent in March stores month 2.
                financeEntry.year = calendar.get(Calendar.YEAR);
                financeEntry.month = calendar.get(Calendar.MONTH);

                // Replaces the entryDateText set from DateUtils earlier, so only this value
                // reaches the DAO.
                financeEntry.entryDateText = o_2.d(calendar, "calendar.time", context);
                ((ApplicationContext) context).getIntermediaryFinanceEntryDao().insertOrReplace(financeEntry);
                parsedEntries.add(financeEntry);
            }
        }
    }

    /**
     * Returns the entries created in this run for all support addresses. Messages that were
     * already imported, filtered out or failed are not included.
     */
    public static ArrayList importSmsMessages(Context context, ArrayList existingImportIds) {
        ArrayList importedList = new ArrayList();

        for (String phoneNumber : AppConstants.supportPhones) {
            ArrayList parsedEntries = new ArrayList();

            Uri inboxUri = Telephony.Sms.Inbox.CONTENT_URI;
            String selection = "address = ?";
            String sortOrder = "date DESC";

            Cursor cursor = context.getContentResolver().query(inboxUri, null, selection, new String[] { phoneNumber }, sortOrder);

            if (cursor != null) {
                Throwable failure = null;
                try {
                    if (cursor.moveToFirst()) {
                        do {
                            String bodyColumn = "body";
                            int bodyIndex = cursor.getColumnIndexOrThrow(bodyColumn);
                            int dateIndex = cursor.getColumnIndexOrThrow("date");
                            int idIndex = cursor.getColumnIndexOrThrow("_id");

                            String localeCode = context.getSharedPreferences("org.aplus.planner.prefs", 0).getString("global.locale.code.pref", null);
                            Locale locale = localeCode == null ? Locale.getDefault() : new Locale(localeCode);

                            // Locale.ROOT keeps the id in ASCII digits regardless of the app
                            // locale, so it compares reliably with existingImportIds.
                            String smsId = String.format(Locale.ROOT, "%d", Arrays.copyOf(new Object[] {
                                Long.valueOf(cursor.getLong(idIndex))
                            }, 1));

                            String smsBody = cursor.getString(bodyIndex);
                            long smsDate = cursor.getLong(dateIndex);
                            Date sentDate = new Date(smsDate);

                            // Messages without a completed transaction are skipped
                            boolean ignoreCase = false;
                            // Matching is case-sensitive, so "Failed" skips only a message with a
                            // capital F; "Transaction failed" covers one lowercase form.
                            if (StringsKt.contains(smsBody, "An MPESA transaction is currently underway.", ignoreCase) || StringsKt.contains(smsBody, "you do not have sufficient funds", ignoreCase) || StringsKt.contains(smsBody, "your Fuliza M-PESA mini statement", ignoreCase) || StringsKt.contains(smsBody, "Transaction failed", ignoreCase) || StringsKt.contains(smsBody, "Dear customer, you do not have sufficient funds", ignoreCase) || StringsKt.contains(smsBody, "Failed", ignoreCase) || StringsKt.contains(smsBody, "KCB M-PESA loan", ignoreCase)) {
                                continue;
                            }
                            try {
                                // Any Exception from parsing or saving is caught here, so one bad
                                // message does not stop the loop.
                                parseAndSaveTransaction(context, smsId, smsBody, sentDate, existingImportIds, parsedEntries);
                            } catch (Exception e) {
                                ErrorLog errorLog = new ErrorLog();

                                errorLog.id = Random.Default.nextLong();
                                errorLog.smsBody = smsBody;

                                String errorLocaleCode = context.getSharedPreferences("org.aplus.planner.prefs", 0).getString("global.locale.code.pref", null);
                                Locale errorLocale = errorLocaleCode == null ? Locale.getDefault() : new Locale(errorLocaleCode);

                                String message = String.format(errorLocale, "%s\n%s\n\n%s\n\n%s\nApp Version:%s%s", Arrays.copyOf(new Object[] {
                                    "NCBA Bank",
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
