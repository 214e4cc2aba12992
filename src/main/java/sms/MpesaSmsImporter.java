/*
 * Pulls the phone's SMS inbox messages from the sender "MTNMobMoney", newest first, and turns each
 * usable one into stored finance entries. importInbox drops pending, failed, statement and loan
 * messages by phrase, then hands each remaining body to importMessage. importMessage pulls a
 * transaction ID, amount, transaction type, counterparty and optional fee out of the text with
 * regexes, builds a FinanceEntry and saves it through insertOrReplace on the application's finance
 * entry DAO. The caller's existingImportIds list is shared by every call and only read, so IDs
 * already in it are skipped. A message whose parsing throws is saved as an ErrorLog instead of
 * ending the import.
 */
package sms;

import android.content.Context;
import android.database.Cursor;
import android.provider.Telephony;

import androidx.activity.x_2;
import androidx.activity.y_2;
import androidx.emoji2.text.h_2;
import androidx.fragment.app.o_2;

import com.google.android.gms.internal.measurement.a1_2;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import errors.ErrorLog;

import app.db.finance.FinanceEntry;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;


import org.quatevo.com.ApplicationContext;
import org.quatevo.com.R;


import format.DateFormatter;


import app.db.finance.AutoTag;

import app.sms2.LoanAccounts;

import app.util.DateUtils;
import kotlin.io.CloseableKt;

public final class MpesaSmsImporter {
    /**
     * Parses one SMS body and stores its finance entry, plus a fee entry when it names a fee. A
     * body whose ID is already in existingImportIds, or that has no UGX amount, stores nothing. A
     * number that cannot be parsed throws to the caller.
     */
    public static void importMessage(Context context, String body, Date date, ArrayList existingImportIds) {
        ArrayList importedEntries = new ArrayList<>();
        // Each pattern is tried once with Matcher.find and then found again as a Kotlin Regex to
        // read its groups. "ID : 12345678" gives group 1 "12345678"; only the first match in the
        // body counts.
        Matcher idMatcher = DateFormatter.compileAndMatch("ID[\\s]*:[\\s]*(\\d+)", "compile(pattern)", body, "nativePattern.matcher(input)");
        MatchResult idMatch = !idMatcher.find(0) ? null : new Regex(idMatcher.pattern()).find(body, 0);
        // A missing ID leaves importId null, and the check below then throws; importInbox catches
        // that and writes an ErrorLog.
        String importId = idMatch != null ? CollectionsKt.getOrNull(idMatch.getGroupValues(), 1) : null;
        // Messages without a transaction ID are rejected
        Intrinsics.checkNotNull(importId);
        // The first "UGX" figure in the body is taken as the amount, with commas removed: "UGX
        // 1,500" gives "1500". The \b stops at a decimal point, so "UGX 30.00" gives "30".
        Pattern amountPattern = Pattern.compile("UGX ([\\d,]+)\\b");
        Intrinsics.checkNotNullExpressionValue(amountPattern, "compile(pattern)");
        Matcher amountMatcher = amountPattern.matcher(body);
        Intrinsics.checkNotNullExpressionValue(amountMatcher, "nativePattern.matcher(input)");
        MatchResult amountMatch = !amountMatcher.find(0) ? null : new Regex(amountMatcher.pattern()).find(body, 0);
        String amountText;
        String amount;
        if (amountMatch != null && (amountText = CollectionsKt.getOrNull(amountMatch.getGroupValues(), 1)) != null) {
            amount = StringsKt.replace(amountText, ",", "", false);
        } else {
            amount = null;
        }
        // Matching is case-sensitive and the earliest alternative found in the body wins; with
        // none, the type is "unknown".
        Matcher typeMatcher = DateFormatter.compileAndMatch("sent to|paid to|received|Give", "compile(pattern)", body, "nativePattern.matcher(input)");
        MatchResult typeMatch = !typeMatcher.find(0) ? null : new Regex(typeMatcher.pattern()).find(body, 0);
        String type = typeMatch != null ? typeMatch.getValue() : "unknown";
        String transactionCost = null;
        // The fee is looked for only when the body mentions a charge. It must carry two decimals,
        // e.g. "UGX 30.00", and the first such figure after that mention is taken.
        if (StringsKt.contains(body, "Transaction cost", false) || StringsKt.contains(body, "and charged", false)) {
            // When both phrases appear, the search starts at "Transaction cost".
            int costStart = StringsKt.contains(body, "Transaction cost", false) ? body.indexOf("Transaction cost") : body.indexOf("and charged");
            // The fee needs exactly two decimals, e.g. "UGX 1,250.00" after the phrase gives
            // "1250.00"; a figure before the phrase is not considered.
            Matcher costMatcher = DateFormatter.compileAndMatch("UGX ([\\d,]+\\.\\d{2})", "compile(pattern)", body, "nativePattern.matcher(input)");
            MatchResult costMatch = !costMatcher.find(costStart) ? null : new Regex(costMatcher.pattern()).find(body, costStart);
            if (costMatch != null) {
                transactionCost = CollectionsKt.getOrNull(costMatch.getGroupValues(), 1);
            }
            if (transactionCost != null) {
                transactionCost = StringsKt.replace(transactionCost, ",", "", false);
            }
        }
        // The duplicate check runs only after parsing, so a body with no ID throws even if it
        // would have been a duplicate.
        if (existingImportIds.contains(importId)) {
            return;
        }
        int hashCode = type.hashCode();
        // Counterparty by type: "sent to" and "paid to" read a name from the text, "deposited"
        // reads the word after "from", and every other type gets an empty string.
        String counterparty = "unknown";
        if (!type.equals("deposited")) {
            if (!type.equals("paid to")) {
                if (!type.equals("sent to")) {
                    counterparty = "";
                } else {
                    // " for account" is removed first so it is not captured. "sent to John Doe
                    // 0772" gives "John Doe": the greedy group backs off one space so \s+ can
                    // match before the digits.
                    Pattern sentPattern = Pattern.compile("sent to\\s+([^\\d]+)\\s+");
                    Intrinsics.checkNotNullExpressionValue(sentPattern, "compile(pattern)");
                    String trimmedBody = StringsKt.replace(body, " for account", "", false);
                    Matcher sentMatcher = sentPattern.matcher(trimmedBody);
                    Intrinsics.checkNotNullExpressionValue(sentMatcher, "nativePattern.matcher(input)");
                    MatchResult sentMatch = !sentMatcher.find(0) ? null : new Regex(sentMatcher.pattern()).find(trimmedBody, 0);
                    String name;
                    if (sentMatch != null && (name = CollectionsKt.getOrNull(sentMatch.getGroupValues(), 1)) != null) {
                        counterparty = name;
                    }
                }
            } else if (!type.equals("paid to")) {
                counterparty = "";
            } else {
                o_2.e(1, "option");
                int flags = h_2.c(1);
                // If the CASE_INSENSITIVE bit (2) is set, UNICODE_CASE (64) is added so case
                // folding also covers non-ASCII letters.
                if ((flags & 2) != 0) {
                    flags |= 64;
                }
                // The name is letters and spaces up to a full stop: "paid to CITY SHOP." gives
                // "CITY SHOP"; a digit or other symbol before the stop means no match and the name
                // stays "unknown".
                Pattern paidPattern = Pattern.compile("paid to ([A-Za-z ]+)\\.", flags);
                Intrinsics.checkNotNullExpressionValue(paidPattern, "compile(pattern, ensureUnicodeCase(option.value))");
                Matcher paidMatcher = paidPattern.matcher(body);
                Intrinsics.checkNotNullExpressionValue(paidMatcher, "nativePattern.matcher(input)");
                MatchResult paidMatch = !paidMatcher.find(0) ? null : new Regex(paidMatcher.pattern()).find(body, 0);
                String name;
                if (paidMatch != null && (name = CollectionsKt.getOrNull(paidMatch.getGroupValues(), 1)) != null) {
                    counterparty = name;
                }
            }
        } else {
            String depositor = "";
            if (type.equals("deposited")) {
                // Only one word is taken: "from JOHN DOE" gives "JOHN".
                Matcher depositMatcher = DateFormatter.compileAndMatch("from\\s+(\\w+)", "compile(pattern)", body, "nativePattern.matcher(input)");
                MatchResult depositMatch = !depositMatcher.find(0) ? null : new Regex(depositMatcher.pattern()).find(body, 0);
                String name = depositMatch != null ? depositMatch.getGroupValues().get(1) : null;
                if (name != null) {
                    depositor = name;
                }
            }
            counterparty = depositor;
        }
        // An auto tag is requested only for outgoing "paid to" and "sent to" messages; every other
        // type goes straight to the generic name below.
        AutoTag autoTag = (Intrinsics.areEqual(type, "paid to") || Intrinsics.areEqual(type, "sent to")) ? a1_2.n(context, body, counterparty) : null;
        // With no UGX amount nothing is stored, not even a fee entry.
        if (amount != null) {
            FinanceEntry financeEntry = new FinanceEntry();
            Random.Default sharedRandom = Random.Default;
            financeEntry.id = sharedRandom.nextLong();
            financeEntry.dataImportReferenceId = importId;
            // parseDouble throws on malformed digits, which reaches importInbox's catch.
            financeEntry.amount = Double.parseDouble(amount);
            financeEntry.entryDate = date;
            financeEntry.entryDateText = DateUtils.formatDateWithLocale(context, date);
            financeEntry.notes = x_2.k(counterparty, " M-PESA\n\n", body);
            int typeHashCode = type.hashCode();
            // Only the type "received" changes entryType to 1991; every other type, including
            // "unknown", keeps 1981.
            int entryType = 1981;
            if (typeHashCode != -808719903) {
                if (typeHashCode != 3433164) {
                    if (typeHashCode == 3526552) {
                        type.equals("sent");
                    }
                } else {
                    type.equals("paid");
                }
            } else if (type.equals("received")) {
                entryType = 1991;
            }
            financeEntry.entryType = entryType;
            long tagId;
            // An auto tag supplies the entry's name, icon and ledger id.
            if (autoTag != null) {
                financeEntry.name = autoTag.name;
                financeEntry.imageDrawableId = autoTag.imageId;
                Number id = autoTag.id;
                Intrinsics.checkNotNullExpressionValue(id, "autoTag.id");
                tagId = id.longValue();
            } else {
                String tagName;
                // Without a tag the name is the localized incoming or outgoing label, a space and
                // the counterparty; for "received" the counterparty is empty, so the name is the
                // label with a trailing space.
                if (entryType == 1991) {
                    Locale locale = y_2.n(context);
                    String label = y_2.p(context, R.string.text_incoming_money);
                    Object[] formatArgs = new Object[2];
                    formatArgs[0] = label;
                    formatArgs[1] = counterparty;
                    tagName = String.format(locale, "%s %s", Arrays.copyOf(formatArgs, 2));
                } else {
                    Locale locale = y_2.n(context);
                    String label = y_2.p(context, R.string.text_outgoing_money);
                    Object[] formatArgs = new Object[2];
                    formatArgs[0] = label;
                    formatArgs[1] = counterparty;
                    tagName = String.format(locale, "%s %s", Arrays.copyOf(formatArgs, 2));
                }
                Intrinsics.checkNotNullExpressionValue(tagName, "format(locale, format, *args)");
                financeEntry.name = tagName;
                financeEntry.imageDrawableId = R.drawable.ic_list_item;
                // Untagged entries always go to ledger 413.
                tagId = 413L;
            }
            financeEntry.ledgerId = tagId;
            // Year and month are taken from the entry date in the default calendar; Calendar.MONTH
            // is zero-based, so January is 0.
            Calendar instance = Calendar.getInstance();
            if (financeEntry.entryDate == null) {
                financeEntry.entryDate = date;
            }
            instance.setTime(financeEntry.entryDate);
            financeEntry.year = instance.get(Calendar.YEAR);
            financeEntry.month = instance.get(Calendar.MONTH);
            // This text replaces the one set from the same date earlier in the method.
            financeEntry.entryDateText = o_2.d(instance, "calendar.time", context);
            ((ApplicationContext) context).getIntermediaryFinanceEntryDao().insertOrReplace(financeEntry);
            // A fee of "0.00" or anything not above 0.0001 stores no fee entry. The fee entry is
            // built with the same import ID, date, counterparty and body, and is saved after the
            // main entry.
            if (transactionCost != null && Double.parseDouble(transactionCost) > 0.0001d) {
                Date entryDate = financeEntry.entryDate;
                Intrinsics.checkNotNullExpressionValue(entryDate, "financeEntry.entryDate");
                FinanceEntry feeEntry = LoanAccounts.buildTransaction(context, transactionCost, importId, entryDate, counterparty, body);
                ((ApplicationContext) context).getIntermediaryFinanceEntryDao().insertOrReplace(feeEntry);
                importedEntries.add(feeEntry);
            }
            importedEntries.add(financeEntry);
        }
    }

    /**
     * Every surviving message is passed to importMessage with the same existingImportIds list.
     */
    public static ArrayList importInbox(Context context, ArrayList existingImportIds) {
        ArrayList importedEntries = h_2.e(context, "context", existingImportIds, "existingImportIds");
        // Only rows whose address equals "MTNMobMoney" are returned, ordered by date with the
        // newest first; a null cursor skips straight to the return.
        Cursor query = context.getContentResolver().query(Telephony.Sms.Inbox.CONTENT_URI, null, "address = ?", new String[]{"MTNMobMoney"}, "date DESC");
        if (query != null) {
            Closeable closeable = (Closeable) query;
            // Whatever is thrown in the loop, the cursor is closed before the exception leaves.
            try {
                Cursor cursor = (Cursor) closeable;
                if (cursor.moveToFirst()) {
                    do {
                        // The column lookups throw if the inbox has no "body" or "date" column.
                        int bodyColumn = cursor.getColumnIndexOrThrow("body");
                        int dateColumn = cursor.getColumnIndexOrThrow("date");
                        String string = cursor.getString(bodyColumn);
                        long timestamp = cursor.getLong(dateColumn);
                        Date date = new Date(timestamp);
                        Intrinsics.checkNotNullExpressionValue(string, "smsBody");
                        // Pending, failed and statement messages are not imported
                        boolean ignored = true;
                        // Any one of these phrases skips the message. The checks are
                        // case-sensitive, so "Failed" and "Transaction failed" are both listed.
                        if (!StringsKt.contains(string, "An MPESA transaction is currently underway.", false) && !StringsKt.contains(string, "you do not have sufficient funds", false) && !StringsKt.contains(string, "your Fuliza M-PESA mini statement", false) && !StringsKt.contains(string, "Transaction failed", false) && !StringsKt.contains(string, "Dear customer, you do not have sufficient funds", false) && !StringsKt.contains(string, "Failed", false) && !StringsKt.contains(string, "KCB M-PESA loan", false)) {
                            ignored = false;
                        }
                        if (!ignored) {
                            // Catching per message lets one bad body be logged without stopping
                            // the rest of the inbox.
                            try {
                                importMessage(context, string, date, existingImportIds);
                            } catch (Exception exception) {
                                ErrorLog errorLog = new ErrorLog();
                                errorLog.id = Random.Default.nextLong();
                                errorLog.smsBody = string;
                                // The log text uses the saved locale code when present, otherwise
                                // the device default.
                                String localeCode = context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE).getString("global.locale.code.pref", null);
                                Locale locale;
                                if (localeCode == null) {
                                    locale = Locale.getDefault();
                                    Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
                                } else {
                                    locale = new Locale(localeCode);
                                }
                                // The error body is a header line, then the localized message, the
                                // plain message and the exception's toString, separated by blank
                                // lines.
                                String format = String.format(locale, "%s\n%s\n\n%s\n\n%s", Arrays.copyOf(new Object[]{"MPESA KENYA", exception.getLocalizedMessage(), exception.getMessage(), exception.toString()}, 4));
                                Intrinsics.checkNotNullExpressionValue(format, "format(locale, format, *args)");
                                errorLog.errorBody = format;
                                ((ApplicationContext) context).getMPesaProcessingErrorDao().insertOrReplace(errorLog);
                            }
                        }
                    } while (query.moveToNext());
                }
            } catch (Throwable throwable) {
                // The throwable is rethrown unchanged while closeFinally closes the cursor,
                // keeping a close failure from hiding it.
                try {
                    throw throwable;
                } finally {
                    CloseableKt.closeFinally(closeable, throwable);
                }
            }
            // Normal end of the loop: close the cursor with no pending exception.
            CloseableKt.closeFinally(closeable, null);
        }
        return importedEntries;
    }
}
