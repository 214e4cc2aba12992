/*
 * Turns the text of a mobile-money SMS into finance records. Four small extractors use regular
 * expressions to pull the fee, type, amount and transaction id out of the message. saveTransaction
 * calls all four, skips top-ups and ids already in the given list, and works out the counterparty
 * according to the type. It then writes a FinanceEntry through the application's intermediary DAO.
 * When the message carries a positive fee, a second entry for the fee is built by LoanAccounts and
 * written after the main one.
 */
package app.payments;

import android.content.Context;

import androidx.activity.x_2;
import androidx.activity.y_2;
import androidx.fragment.app.o_2;

import app.db.finance.AutoTag;
import app.db.finance.FinanceEntry;
import format.DateFormatter;
import app.sms2.LoanAccounts;
import app.util.DateUtils;

import com.google.android.gms.internal.measurement.a1_2;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;


import org.quatevo.com.ApplicationContext;
import org.quatevo.com.R;



import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class MpesaSmsParser {

    /**
     * Returns the digits right after "Fee UGX ", or null when the message has no case-sensitive
     * "SENT" or no such fee text.
     */
    public static String extractFee(String message) {
        String fee = null;
        if (StringsKt.contains(message, "SENT", false)) {
            Matcher matcher = Pattern.compile("Fee UGX (\\d+)").matcher(message);
            // The Java matcher only tests whether the pattern occurs. The same pattern is then run
            // again as a Kotlin Regex from index 0 to get a MatchResult whose group values can be
            // read, and getOrNull at index 1 yields the first group or null. The other extractors
            // follow the same pattern.
            MatchResult match = matcher.find(0) ? new Regex(matcher.pattern()).find(message, 0) : null;
            if (match != null) {
                fee = (String) CollectionsKt.getOrNull(match.getGroupValues(), 1);
            }
        }
        return fee;
    }

    /**
     * Returns whichever of "SENT", "Topup" or "received" occurs first in the text, matched
     * case-sensitively, or "unknown" when none occurs. saveTransaction branches on these exact
     * strings.
     */
    public static String extractTransactionType(String message) {
        Matcher matcher = Pattern.compile("SENT|Topup|received").matcher(message);
        MatchResult match = matcher.find(0) ? new Regex(matcher.pattern()).find(message, 0) : null;
        String type = match != null ? match.getValue() : "unknown";
        return type;
    }

    /**
     * Takes the first UGX figure, allowing commas and an optional two-digit decimal part, and
     * strips the commas so the result can go to Double.parseDouble. For example, "UGX 12,500.00"
     * gives "12500.00". Returns null when no UGX figure is present.
     */
    public static String extractAmount(String message) {
        String amount = null;
        Matcher matcher = Pattern.compile("UGX\\s*([\\d,]+(?:\\.\\d{2})?)")
                .matcher(message);
        MatchResult match = (matcher.find(0) ? new Regex(matcher.pattern()).find(message, 0) : null);
        if (match != null) {
            String value = (String) CollectionsKt.getOrNull(match.getGroupValues(), 1);
            if (value != null) {
                amount = StringsKt.replace(value, ",", "", false);
            }
        }
        return amount;
    }

    /**
     * Returns the whole match with only the "Trans ID:" label removed, so any spaces after the
     * colon stay: "Trans ID: 123" gives " 123". With no id the result is "unknown", and that
     * string takes part in the duplicate check like any other id.
     */
    public static String extractTransactionId(String message) {
        Matcher matcher = Pattern.compile("Trans ID:\\s*(\\d+)").matcher(message);
        MatchResult match = matcher.find(0) ? new Regex(matcher.pattern()).find(message, 0) : null;
        String transactionId = match != null ? match.getValue() : "unknown";
        return StringsKt.replace(transactionId, "Trans ID:", "", false);
    }

    /**
     * Nothing is written for a top-up, for an id already in transactionIds, or when no amount is
     * found. Otherwise context must be the ApplicationContext instance, since it is cast to reach
     * the DAO.
     */
    public static void saveTransaction(Context context, String message, Date happenedOn, ArrayList<String> transactionIds) {
        ArrayList<Object> objectsToSave = new ArrayList<>();
        String transactionId = extractTransactionId(message);
        String amount = extractAmount(message);
        String transactionType = extractTransactionType(message);
        String transactionFee = extractFee(message);
        // Compared ignoring case, though extractTransactionType only ever returns the exact
        // "Topup" spelling.
        if (StringsKt.equals(transactionType, "Topup", true)) {
            return;
        } else if (transactionIds.contains(transactionId)) {
            return;
        } else {
            String transactionBelongsTo;

            if (Intrinsics.areEqual(transactionType, "SENT")) {
                // For a sent message, the counterparty is the shortest text between "to " and a
                // space followed by ten digits. For example, "to SHOP A " followed by ten digits
                // gives "SHOP A". With no such text it becomes "unknown".
                Matcher matcher = DateFormatter.compileAndMatch("to (.+?) \\d{10}", "compile(pattern)", message, "nativePattern.matcher(input)");
                MatchResult match = (matcher.find(0) ? new Regex(matcher.pattern()).find(message, 0) : null);
                if (match != null) {
                    String value = (String) CollectionsKt.getOrNull(match.getGroupValues(), 1);
                    transactionBelongsTo = value != null ? value : "unknown";
                } else {
                    transactionBelongsTo = "unknown";
                }
            } else if (!Intrinsics.areEqual(transactionType, "received")) {
                transactionBelongsTo = "";
            } else {
                // A received message must show the amount with a comma group and a ten-digit
                // sender before the name. For example, "UGX 5,000 from " plus ten digits plus ",
                // SHOP A. Your" yields "SHOP A". An amount written without a comma does not match
                // and leaves "unknown".
                Matcher matcher = DateFormatter.compileAndMatch("UGX \\d+,\\d+ from \\d{10}, (.+?)\\. Your", "compile(pattern)", message, "nativePattern.matcher(input)");
                MatchResult match = (matcher.find(0) ? new Regex(matcher.pattern()).find(message, 0) : null);
                if (match != null) {
                    String value = (String) CollectionsKt.getOrNull(match.getGroupValues(), 1);
                    transactionBelongsTo = value != null ? value : "unknown";
                } else {
                    transactionBelongsTo = "unknown";
                }
            }

            // A non-null AutoTag later replaces the entry's name, icon and ledger id.
            AutoTag autoTagMatch = a1_2.n(context, message, transactionBelongsTo);
            if (amount != null) {
                FinanceEntry financeEntry = new FinanceEntry();
                Random.Default random = Random.Default;
                // The entry id is a random long; the SMS's own transaction id is kept in
                // dataImportReferenceId instead.
                financeEntry.id = random.nextLong();
                financeEntry.dataImportReferenceId = transactionId;
                financeEntry.amount = Double.parseDouble(amount);
                financeEntry.entryDate = happenedOn;
                financeEntry.entryDateText = DateUtils.formatDateWithLocale(context, happenedOn);
                financeEntry.notes = x_2.k(transactionBelongsTo, " M-PESA\n\n", message);
                financeEntry.imageDrawableId = R.drawable.ic_category_default_bank_black_24dp;
                // Default ledger; it is overwritten below, either by the AutoTag's id or by this
                // same value.
                financeEntry.ledgerId = 413L;

                int categoryId;
                // Only the type "received" yields category 1991; every other value, including
                // "SENT" and "unknown", ends with 1981. The case labels are the String hash codes
                // the switch branches on first, and the equals call decides within that branch.
                switch (transactionType.hashCode()) {
                    case -808719903:
                        categoryId = transactionType.equals("received") ? 1991 : 1981;
                        break;
                    case -801791921:
                        transactionType.equals("paid to");
                        categoryId = 1981;
                        break;
                    case 2541464:
                        transactionType.equals("SENT");
                        categoryId = 1981;
                        break;
                    default:
                        categoryId = 1981;
                        break;
                }

                // The same number is stored as both entry type and category.
                financeEntry.entryType = categoryId;
                financeEntry.categoryId = categoryId;

                long financeEntryId;
                // With an AutoTag, its id becomes the ledger id. Without one, the name is a
                // localized received or sent label followed by the counterparty, and the ledger
                // stays 413.
                if (autoTagMatch != null) {
                    financeEntry.name = autoTagMatch.name;
                    financeEntry.imageDrawableId = autoTagMatch.imageId;
                    Number autoTagId = autoTagMatch.id;
                    Intrinsics.checkNotNullExpressionValue(autoTagId, "autoTag.id");
                    financeEntryId = autoTagId.longValue();
                } else {
                    if (categoryId == 1991) {
                        Locale createUSLocaleInstance = y_2.n(context);
                        String str = "%s %s";

                        Object[] objArr = new Object[]{y_2.p(context, R.string.text_balance_received), transactionBelongsTo};
                        String format = String.format(createUSLocaleInstance, str, Arrays.copyOf(objArr, objArr.length));
                        Intrinsics.checkNotNullExpressionValue(format, "format(locale, format, *args)");
                        financeEntry.name = format;
                        financeEntry.imageDrawableId = R.drawable.ic_category_default_bank_black_24dp;
                        financeEntryId = 413L;
                    } else {
                        // Also reached for "unknown" types, whose empty counterparty leaves the
                        // name as the label followed by one trailing space from "%s %s".
                        Locale createUSLocaleInstance2 = y_2.n(context);
                        String str2 = "%s %s";

                        Object[] objArr2 = new Object[]{y_2.p(context, R.string.text_balance_sent), transactionBelongsTo};
                        String format2 = String.format(createUSLocaleInstance2, str2, Arrays.copyOf(objArr2, objArr2.length));
                        Intrinsics.checkNotNullExpressionValue(format2, "format(locale, format, *args)");
                        financeEntry.name = format2;
                        financeEntry.imageDrawableId = R.drawable.ic_category_default_bank_black_24dp;
                        financeEntryId = 413L;
                    }
                }

                financeEntry.ledgerId = financeEntryId;
                // Year and month are read from entryDate in the device's default time zone.
                // Calendar.MONTH is zero-based, so the first month of the year is stored as 0.
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(financeEntry.entryDate);

                financeEntry.year = calendar.get(Calendar.YEAR);
                financeEntry.month = calendar.get(Calendar.MONTH);
                // Replaces the date text set earlier from DateUtils with text built from this
                // calendar.
                financeEntry.entryDateText = o_2.d(calendar, "calendar.time", context);
                ApplicationContext applicationContext = (ApplicationContext) context;
                // The main entry is written before the fee entry.
                applicationContext.getIntermediaryFinanceEntryDao().insertOrReplace(financeEntry);
                // A fee is only extracted for SENT messages, and a zero fee falls under the 1.0E-4
                // threshold. For example, "Fee UGX 500" creates a second entry carrying the same
                // transaction id, date and counterparty.
                if (transactionFee != null && Double.parseDouble(transactionFee) > 1.0E-4d) {
                    Date entryDate = financeEntry.entryDate;
                    Intrinsics.checkNotNullExpressionValue(entryDate, "financeEntry.entryDate");
                    FinanceEntry feeEntry = LoanAccounts.buildTransaction(context, transactionFee, transactionId, entryDate, transactionBelongsTo, message);
                    applicationContext.getIntermediaryFinanceEntryDao().insertOrReplace(feeEntry);
                    objectsToSave.add(feeEntry);
                }
                objectsToSave.add(financeEntry);
            }
        }
    }

}
