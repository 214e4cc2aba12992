/*
 * Turns one M-PESA SMS into stored finance entries. Regexes pull the leading reference, the first
 * Tsh amount, an optional date, the transaction kind and an optional fee. A message whose
 * reference is already in existingReferences, or which has no amount, produces nothing. Otherwise
 * a FinanceEntry is built, named from an auto tag or from a localized label plus the counterparty,
 * and stored through the application's intermediary DAO; a fee above zero adds a second entry. The
 * context must be the ApplicationContext, since it is cast for the DAO, and the returned list
 * holds the fee entry before the main one.
 */
package app.mpesa;

import android.content.Context;
import android.os.Build;

import androidx.activity.x_2;
import androidx.activity.y_2;
import androidx.fragment.app.o_2;

import app.sms2.LoanAccounts;
import kotlin.collections.CollectionsKt;
import kotlin.random.Random;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import app.util.DateUtils;
import app.db.finance.FinanceEntry;
import parser.MessageParser;
import format.DateFormatter;
import app.db.finance.AutoTag;

import com.google.android.gms.internal.measurement.a1_2;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.quatevo.com.ApplicationContext;
import org.quatevo.com.R;

public final class SmsTransactionParser {
    public static ArrayList parseAndStore(Context context, String sms, Date date, ArrayList existingReferences) throws ParseException {
        Date parsedDate;
        ArrayList createdTransactions = new ArrayList<>();
        // The matcher only decides whether a Kotlin Regex search runs; the value comes from that
        // search. The reference is the run of capitals and digits at the very start, for example
        // "QK12AB3CD Confirmed..." gives "QK12AB3CD", and "unknown" otherwise.
        Matcher referenceMatcher = DateFormatter.compileAndMatch("^[A-Z0-9]+", "compile(pattern)", sms, "nativePattern.matcher(input)");
        MatchResult referenceFind = referenceMatcher.find(0) ? new Regex(referenceMatcher.pattern()).find(sms, 0) : null;
        String reference = referenceFind != null ? referenceFind.getValue() : "unknown";
        // The first "Tsh" figure in the message is taken as the amount. For example, "Tsh1,250.00"
        // captures "1,250.00", and removing commas gives "1250.00".
        Matcher amountMatcher = DateFormatter.compileAndMatch("Tsh\\s*([\\d,]+(?:\\.\\d{2})?)", "compile(pattern)", sms, "nativePattern.matcher(input)");
        MatchResult amountFind = amountMatcher.find(0) ? new Regex(amountMatcher.pattern()).find(sms, 0) : null;
        String transactionName = "";
        String amountStr = null;
        if (amountFind != null) {
            String amount = CollectionsKt.getOrNull(amountFind.getGroupValues(), 1);
            if (amount != null) {
                amountStr = StringsKt.replace(amount, ",", "", false);
            }
        }
        // The pattern has two alternatives: group 1 holds forms like "on 5/3/24 at 4:05 PM"
        // (without "on"), and group 2 holds forms like "05/03/2024 14:05:30".
        Matcher dateMatcher = DateFormatter.compileAndMatch("on (\\d{1,2}/\\d{1,2}/\\d{2}(?: at \\d{1,2}:\\d{2} [APMapm]+)?)|(\\d{1,2}/\\d{1,2}/\\d{4} \\d{1,2}:\\d{2}:\\d{2})", "compile(pattern)", sms, "nativePattern.matcher(input)");
        MatchResult dateFind = dateMatcher.find(0) ? new Regex(dateMatcher.pattern()).find(sms, 0) : null;
        String dateStr = dateFind != null ? CollectionsKt.getOrNull(dateFind.getGroupValues(), 1) : null;
        // Kotlin groupValues returns "" for a group that did not take part, so when the second
        // alternative matched, group 1 is empty and group 2 is used.
        if (dateStr != null && dateStr.isEmpty()) {
            dateStr = CollectionsKt.getOrNull(dateFind.getGroupValues(), 2);
        }
        // Only the first of the three phrases found counts; a message with none gets type
        // "unknown", no name and the paid-or-sent entry type.
        Matcher typeMatcher = DateFormatter.compileAndMatch("sent to|paid to|received", "compile(pattern)", sms, "nativePattern.matcher(input)");
        MatchResult typeFind = typeMatcher.find(0) ? new Regex(typeMatcher.pattern()).find(sms, 0) : null;
        String transactionType = typeFind != null ? typeFind.getValue() : "unknown";
        // The fee pattern depends on whether the text says "and charged". If only "Transaction
        // cost, Tsh0.00" matches, group 1 is "", and the fee check further down skips it.
        Matcher feeMatcher = StringsKt.contains(sms, "and charged", false)
                ? DateFormatter.compileAndMatch("and charged Tsh(\\d+(?:\\.\\d{2})?)|Transaction cost, Tsh0.00", "compile(pattern)", sms, "nativePattern.matcher(input)")
                : DateFormatter.compileAndMatch("Total fee Tsh(\\d+(?:\\.\\d{2})?)|Transaction cost, Tsh0.00", "compile(pattern)", sms, "nativePattern.matcher(input)");
        MatchResult feeFind = feeMatcher.find(0) ? new Regex(feeMatcher.pattern()).find(sms, 0) : null;
        String feeStr = feeFind != null ? CollectionsKt.getOrNull(feeFind.getGroupValues(), 1) : null;
        // A reference already listed creates nothing, and an SMS without a reference is checked
        // under "unknown" like any other.
        if (!existingReferences.contains(reference)) {
            switch (transactionType) {
                case "paid to":
                    transactionName = MessageParser.extractPaidToName(sms);
                    break;
                case "received":
                    // The sender name is just the first word after "from", so a two-word name
                    // keeps only its first word.
                    Matcher senderMatcher = DateFormatter.compileAndMatch("from\\s+(\\w+)", "compile(pattern)", sms, "nativePattern.matcher(input)");
                    MatchResult senderFind = senderMatcher.find(0) ? new Regex(senderMatcher.pattern()).find(sms, 0) : null;
                    String senderName = senderFind != null ? senderFind.getGroupValues().get(1) : null;
                    if (senderName != null) {
                        transactionName = senderName;
                    }
                    break;
                case "sent to":
                    // Captures the text after "sent to" up to the last whitespace before a digit;
                    // it stops before the first digit.
                    Pattern nativePattern = Pattern.compile("sent to\\s+([^\\d]+)\\s+");
                    // " for account" is removed first so that phrase does not end up inside the
                    // captured recipient name.
                    String strippedSms = StringsKt.replace(sms, " for account", "", false);
                    Matcher recipientMatcher = nativePattern.matcher(strippedSms);
                    MatchResult recipientFind = recipientMatcher.find(0) ? new Regex(recipientMatcher.pattern()).find(strippedSms, 0) : null;
                    String recipientName = recipientFind != null ? CollectionsKt.getOrNull(recipientFind.getGroupValues(), 1) : null;
                    transactionName = recipientName != null ? recipientName : "unknown";
                    break;
            }
            // The result may be null, in which case the name is built from a localized label
            // further down.
            AutoTag autoTag = a1_2.n(context, sms, transactionName);
            // Without an amount no entry is created, even when reference, type and date were
            // found.
            if (amountStr != null) {
                FinanceEntry financeEntry = new FinanceEntry();
                Random.Default defaultRandom = Random.Default;
                // A random id is used, and insertOrReplace means a clash with an existing id
                // overwrites that row.
                financeEntry.id = defaultRandom.nextLong();
                financeEntry.dataImportReferenceId = reference;
                financeEntry.amount = Double.parseDouble(amountStr);
                // The date passed in is the default; it is replaced below only when a date string
                // was found and, on API 26 or newer, MessageParser.parseDate returns a value.
                financeEntry.entryDate = date;
                financeEntry.entryDateText = DateUtils.formatDateWithLocale(context, date);
                if (dateStr != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && (parsedDate = MessageParser.parseDate(dateStr)) != null) {
                        financeEntry.entryDate = parsedDate;
                        financeEntry.entryDateText = DateUtils.formatDateWithLocale(context, parsedDate);
                    }
                }
                financeEntry.notes = x_2.k(transactionName, " M-PESA\n\n", sms);
                financeEntry.imageDrawableId = R.drawable.ic_mpesa_logo_;
                financeEntry.ledgerId = 413L;
                // 1991 marks money received, 1981 money paid or sent
                int entryType = switch (transactionType) {
                    case "sent to", "paid to" -> 1981;
                    case "received" -> 1991;
                    // Any other type, including "unknown", is stored as money paid or sent.
                    default -> 1981;
                };
                financeEntry.entryType = entryType;
                financeEntry.entryType = entryType;
                long ledgerId = 413L;
                // A matching auto tag overrides the name, the icon and the ledger that the entry
                // is filed under.
                if (autoTag != null) {
                    financeEntry.name = autoTag.name;
                    financeEntry.imageDrawableId = autoTag.imageId;
                    ledgerId = autoTag.id.longValue();
                } else {
                    String entryName;
                    Locale currentLocale = y_2.n(context);
                    // For example, a received SMS from a sender named X gives the localized
                    // "received money from" label, a space, then X.
                    if (entryType == 1991) {
                        String label = y_2.p(context, R.string.text_received_money_from);
                        entryName = String.format(currentLocale, "%s %s", Arrays.copyOf(new Object[]{label, transactionName}, 2));
                    } else {
                        String label2 = y_2.p(context, R.string.text_paid_to);
                        entryName = String.format(currentLocale, "%s %s", Arrays.copyOf(new Object[]{label2, transactionName}, 2));
                    }
                    financeEntry.name = entryName;
                    financeEntry.imageDrawableId = R.drawable.ic_mpesa_logo_;
                }
                financeEntry.ledgerId = ledgerId;
                // Year and month come from the final entry date, after any override;
                // Calendar.MONTH is zero-based, so March is stored as 2.
                Calendar cal = Calendar.getInstance();
                cal.setTime(financeEntry.entryDate);
                financeEntry.year = cal.get(Calendar.YEAR);
                financeEntry.month = cal.get(Calendar.MONTH);
                // entryDateText is set a last time here from the calendar, replacing both earlier
                // values.
                financeEntry.entryDateText = o_2.d(cal, "calendar.time", context);
                ((ApplicationContext) context).getIntermediaryFinanceEntryDao().insertOrReplace(financeEntry);
                // The 0.0001 threshold leaves out fees like "0.00"; a real fee becomes a separate
                // entry with the same reference, date and counterparty.
                if (feeStr != null && !feeStr.isEmpty() && Double.parseDouble(feeStr) > 0.0001d) {
                    Date entryDate = financeEntry.entryDate;
                    FinanceEntry feeEntry = LoanAccounts.buildTransaction(context, feeStr, reference, entryDate, transactionName, sms);
                    ((ApplicationContext) context).getIntermediaryFinanceEntryDao().insertOrReplace(feeEntry);
                    // The fee entry is added before the main entry, so when both exist the list
                    // order is fee, then transaction.
                    createdTransactions.add(feeEntry);
                }
                createdTransactions.add(financeEntry);
            }
        }
        // The list is empty when the reference was a duplicate or no amount was found.
        return createdTransactions;
    }
}
