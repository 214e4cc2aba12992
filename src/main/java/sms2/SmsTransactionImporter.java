/*
 * Imports transaction text messages from one fixed sender as finance entries. importTransactions
 * walks the inbox newest first, drops messages containing failure or status phrases, and passes
 * each remaining body to parseSms. Any exception from that call is recorded as an ErrorLog, so the
 * loop continues. parseSms pulls a reference code, an amount, a transaction kind, an optional fee
 * and a counterparty name out of the body with regular expressions, then stores one FinanceEntry
 * and, when the fee exceeds 0.0001, a second fee entry. Messages whose reference is already in
 * alreadyImportedIds, or that have no amount, store nothing. The context must be an
 * ApplicationContext, since both methods cast it to reach their DAOs.
 */
package sms2;

import android.content.Context;
import android.database.Cursor;
import android.provider.Telephony;

import androidx.activity.x_2;
import androidx.activity.y_2;
import androidx.fragment.app.o_2;

import com.google.android.gms.internal.measurement.a1_2;

import app.db.finance.AutoTag;
import app.sms2.LoanAccounts;
import app.util.DateUtils;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;
import kotlin.text.MatchGroup;
import kotlin.text.MatchGroupCollection;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import errors.ErrorLog;
import app.db.finance.FinanceEntry;
import parser.MessageParser;
import format.DateFormatter;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;


import org.quatevo.com.ApplicationContext;
import org.quatevo.com.R;
import kotlin.io.CloseableKt;

public final class SmsTransactionImporter {
    public static void parseSms(Context context, String smsBody, Date smsDate, ArrayList alreadyImportedIds) {
        ArrayList importedEntries = new ArrayList<>();
        long tagId;

        // The reference is the run of uppercase letters and digits at the very start of the body,
        // so "AB12CD Confirmed" gives "AB12CD". A body starting with any other character gives
        // "unknown", and all such messages share that reference.
        Matcher refMatcher = DateFormatter.matcher("^[A-Z0-9]+", "compile(pattern)", smsBody, "nativePattern.matcher(input)");
        MatchResult refMatch = refMatcher.find(0) ? new Regex(refMatcher.pattern()).find(smsBody, 0) : null;
        String entry_ref = refMatch != null ? refMatch.getValue() : "unknown";

        // Amounts need the "Dollar" prefix and exactly two decimals. "Dollar1,250.00" gives the
        // group "1,250.00", which is stripped to "1250.00". "Dollar5" gives null, and parseSms
        // later returns without storing anything.
        Matcher amountMatcher = DateFormatter.matcher("Dollar([\\d,]+\\.\\d{2})", "compile(pattern)", smsBody, "nativePattern.matcher(input)");
        MatchResult amountMatch = amountMatcher.find(0) ? new Regex(amountMatcher.pattern()).find(smsBody, 0) : null;
        String amountGroup;
        String transactionAmount;
        if (amountMatch != null && (amountGroup = CollectionsKt.getOrNull(amountMatch.getGroupValues(), 1)) != null) {
            transactionAmount = StringsKt.replace(amountGroup, ",", "", false);
        } else {
            transactionAmount = null;
        }

        // The phrase that appears earliest in the body decides the kind, matched case-sensitively.
        // If none appears, the kind is "unknown", which later gets an empty name, no auto tag and
        // the non-received entry type.
        Matcher typeMatcher = DateFormatter.matcher("sent to|paid to|received|Give", "compile(pattern)", smsBody, "nativePattern.matcher(input)");
        MatchResult typeMatch = typeMatcher.find(0) ? new Regex(typeMatcher.pattern()).find(smsBody, 0) : null;
        String smsType = typeMatch != null ? typeMatch.getValue() : "unknown";

        String transactionFee;
        if (StringsKt.contains(smsBody, "Transaction cost", false) || StringsKt.contains(smsBody, "and charged", false)) {
            if (StringsKt.contains(smsBody, "and charged", false)) {
                // "and charged Dollar2.50" gives "2.50". When the zero-cost alternative matches
                // first, group 1 takes no part and Kotlin reports it as an empty string, which
                // later counts as no fee.
                Matcher findNext = DateFormatter.matcher("and charged Dollar(\\d+(?:\\.\\d{2})?)|Transaction cost, Dollar0.00", "compile(pattern)", smsBody, "nativePattern.matcher(input)");
                MatchResult feeMatch = findNext.find(0) ? new Regex(findNext.pattern()).find(smsBody, 0) : null;
                transactionFee = feeMatch == null ? null : CollectionsKt.getOrNull(feeMatch.getGroupValues(), 1);
            } else {
                // The group keeps the final ".dd" and commas are stripped, so "Transaction cost,
                // Dollar1,012.50" gives "1012.50".
                Matcher findNext2 = DateFormatter.matcher("Transaction cost, Dollar([\\d,]+\\.\\d{2})|Transaction cost, Dollar0.00", "compile(pattern)", smsBody, "nativePattern.matcher(input)");
                MatchResult feeMatch2 = findNext2.find(0) ? new Regex(findNext2.pattern()).find(smsBody, 0) : null;
                transactionFee = feeMatch2 == null ? null : CollectionsKt.getOrNull(feeMatch2.getGroupValues(), 1);
                if (transactionFee != null) transactionFee = StringsKt.replace(transactionFee, ",", "", false);
            }
        } else {
            transactionFee = null;
        }
        // This check runs after every field has been parsed but before anything is tagged or
        // stored.
        if (alreadyImportedIds.contains(entry_ref)) return;
        String senderName = "unknown";
        switch (smsType) {
            case "received": {
                // Takes the first word after "from", so "from ALPHA BETA" gives "ALPHA". Without
                // "from", the name is empty.
                Matcher fromMatcher = DateFormatter.matcher("from\\s+(\\w+)", "compile(pattern)", smsBody, "nativePattern.matcher(input)");
                MatchResult fromMatch = fromMatcher.find(0) ? new Regex(fromMatcher.pattern()).find(smsBody, 0) : null;
                String fromName = fromMatch != null ? fromMatch.getGroupValues().get(1) : null;
                senderName = fromName == null ? "" : fromName;
                break;
            }
            case "paid to":
                senderName = MessageParser.parseSender(smsBody);
                break;
            case "Give": {
                // Group 1 is the repeated thousands block, so the recipient is group 2, the
                // shortest text before the balance phrase. Without a match, the name stays
                // "unknown".
                Matcher giveMatcher = DateFormatter.matcher("Give Ksh\\d{1,3}(,\\d{3})*\\.\\d{2} cash to (.+?) New M-PESA balance", "compile(pattern)", smsBody, "nativePattern.matcher(input)");
                MatchResult giveMatch = giveMatcher.find(0) ? new Regex(giveMatcher.pattern()).find(smsBody, 0) : null;
                MatchGroupCollection groups;
                MatchGroup recipientGroup;
                if (giveMatch != null && (groups = giveMatch.getGroups()) != null && (recipientGroup = groups.get(2)) != null) {
                    senderName = recipientGroup.getValue();
                } else {
                    senderName = null;
                }
                if (senderName == null) senderName = "unknown";
                break;
            }
            case "sent to": {
                Pattern pattern = Pattern.compile("sent to\\s+([^\\d]+)\\s+");
                Intrinsics.checkNotNullExpressionValue(pattern, "compile(pattern)");
                // " for account" is removed first so it is not captured as part of the name. The
                // capture is the longest digit-free run after "sent to" that still leaves trailing
                // whitespace, so "sent to ALPHA STORE 12" gives "ALPHA STORE".
                String cleanedBody = StringsKt.replace(smsBody, " for account", "", false);
                Matcher sentMatcher = pattern.matcher(cleanedBody);
                Intrinsics.checkNotNullExpressionValue(sentMatcher, "nativePattern.matcher(input)");
                MatchResult sentMatch = sentMatcher.find(0) ? new Regex(sentMatcher.pattern()).find(cleanedBody, 0) : null;
                if (sentMatch != null) {
                    String recipient = CollectionsKt.getOrNull(sentMatch.getGroupValues(), 1);
                    if (recipient != null) senderName = recipient;
                }
                break;
            }
            default:
                senderName = "";
                break;
        }
        AutoTag autoTag = null;
        // Only the "paid to" and "sent to" kinds ask a1_2.n for a tag. Every other kind, and any
        // null result, takes the fallback name, icon and ledger below.
        if (smsType.equals("paid to") || smsType.equals("sent to")) autoTag = a1_2.n(context, smsBody, senderName);
        if (transactionAmount == null) return;
        double amount_ = Double.parseDouble(transactionAmount);
        FinanceEntry financeEntry = new FinanceEntry();
        Random.Default random = Random.Default;
        // The id is random rather than derived from the reference; the reference is kept
        // separately in dataImportReferenceId.
        financeEntry.id = random.nextLong();
        financeEntry.dataImportReferenceId = entry_ref;
        financeEntry.amount = amount_;
        financeEntry.entryDate = smsDate;
        financeEntry.entryDateText = DateUtils.formatDateWithLocale(context, smsDate);
        financeEntry.notes = x_2.k(senderName, " eDahab\n\n", smsBody);
        // "received" becomes 1991, and every other kind, including "unknown", keeps 1981.
        int transactionType = 1981;
        switch (smsType) {
            case "received":
                transactionType = 1991;
                break;
            case "paid to":
            case "Give":
            case "sent to":
                transactionType = 1981;
                break;
        }
        financeEntry.entryType = transactionType;
        financeEntry.entryType = transactionType;
        if (autoTag != null) {
            financeEntry.name = autoTag.name;
            financeEntry.imageDrawableId = autoTag.imageId;
            tagId = autoTag.id.longValue();
        } else {
            String tag = null;
            // Without a tag, the name is the localized R.string.received or R.string.sent text, a
            // space and senderName, formatted in the locale from y_2.n. The entry is filed under
            // ledger 413 with the transfer icon.
            if (transactionType == 1991) tag = String.format(y_2.n(context), "%s %s", new Object[]{y_2.p(context, R.string.received), senderName});
            else tag = String.format(y_2.n(context), "%s %s", new Object[]{y_2.p(context, R.string.sent), senderName});
            financeEntry.name = tag;
            financeEntry.imageDrawableId = R.drawable.ic_mpesa_transaction_transfer_v2;
            tagId = 413L;
        }
        financeEntry.ledgerId = tagId;
        Calendar calendar = Calendar.getInstance();

        if (financeEntry.entryDate == null) financeEntry.entryDate = smsDate;
        calendar.setTime(financeEntry.entryDate);
        // Calendar.MONTH is zero-based, so a January entry stores month 0.
        financeEntry.year = calendar.get(Calendar.YEAR);
        financeEntry.month = calendar.get(Calendar.MONTH);
        financeEntry.entryDateText = o_2.d(calendar, "calendar.time", context);
        ((ApplicationContext)context).getIntermediaryFinanceEntryDao().insertOrReplace(financeEntry);

        boolean hasTransactionFee = true;
        // A fee entry is made only for a non-empty fee above 0.0001, so "0.00", an empty group or
        // null all skip it.
        if (!(transactionFee != null && !transactionFee.isEmpty() && Double.parseDouble(transactionFee) > 0.0001)) hasTransactionFee = false;
        if (hasTransactionFee) {
            // The fee entry is built with the main entry's reference, date and sender, and it is
            // stored after the main entry.
            FinanceEntry feeEntry = LoanAccounts.buildTransaction(context, transactionFee, entry_ref, financeEntry.entryDate, senderName, smsBody);
            ((ApplicationContext)context).getIntermediaryFinanceEntryDao().insertOrReplace(feeEntry);
            importedEntries.add(feeEntry);
        }
        importedEntries.add(financeEntry);
    }

    public static ArrayList importTransactions(Context context, ArrayList alreadyImportedIds) {
        ArrayList importedTransactions = androidx.emoji2.text.h_2.e(context, "context", alreadyImportedIds, "existingImportIds");

        // Query SMS inbox for messages from "eDahab-USD" sender
        Cursor cursor = context.getContentResolver().query(
                Telephony.Sms.Inbox.CONTENT_URI,
                null,
                "address = ?",
                new String[]{"eDahab-USD"},
                "date DESC"
        );
        // The query reads every column of inbox rows whose address equals the fixed sender, newest
        // first. A null cursor skips straight to the return.
        if (cursor != null) {
            Closeable closeable = cursor;
            try {
                if (cursor.moveToFirst()) {
                    do {
                        // Looked up on every row. A missing column throws outside the per-message
                        // try, so it ends the whole import through the outer catch.
                        int bodyIndex = cursor.getColumnIndexOrThrow(Telephony.TextBasedSmsColumns.BODY);
                        int dateIndex = cursor.getColumnIndexOrThrow(Telephony.TextBasedSmsColumns.DATE);

                        String messageBody = cursor.getString(bodyIndex);
                        long messageDate = cursor.getLong(dateIndex);
                        Date messageDateObj = new Date(messageDate);
                        // Skip failed, pending and other non-transaction messages
                        if (
                                StringsKt.contains(messageBody, "An MPESA transaction is currently underway.", false) ||
                                        StringsKt.contains(messageBody, "you do not have sufficient funds", false) ||
                                        StringsKt.contains(messageBody, "your Fuliza M-PESA mini statement", false) ||
                                        StringsKt.contains(messageBody, "Transaction failed", false) ||
                                        StringsKt.contains(messageBody, "Dear customer, you do not have sufficient funds", false) ||
                                        StringsKt.contains(messageBody, "Failed", false) ||
                                        StringsKt.contains(messageBody, "KCB M-PESA loan", false)
                        ) {

                        } else {
                            // The filter above is case-sensitive, which is why "Transaction
                            // failed" is listed apart from "Failed". Each message is parsed in its
                            // own try, so one bad body, such as one with an unparsable amount, is
                            // logged and the loop moves on.
                            try {
                                // Parse the SMS and store it as a finance entry
                                parseSms(context, messageBody, messageDateObj, alreadyImportedIds);
                            } catch (Exception exception) {
                                ErrorLog errorLog = new ErrorLog();
                                errorLog.id = Random.Default.nextLong();
                                errorLog.smsBody = messageBody;
                                String message = exception.getLocalizedMessage();
                                Locale locale = null;
                                // The log text is formatted in the locale whose code is saved in
                                // shared preferences, or in the device default when no code is
                                // saved.
                                String localeCode = context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
                                        .getString("global.locale.code.pref", null);
                                if (localeCode == null) {
                                    locale = Locale.getDefault();
                                    Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
                                } else {
                                    locale = new Locale(localeCode);
                                }

                                // The six %s slots take a fixed label, the localized message, the
                                // plain message, the exception's toString and two build strings.
                                String errorMessage = String.format(locale, "%s\n%s\n\n%s\n\n%s\nApp Version:%s%s",
                                        new Object[]{"Dahab Somalia", message, exception.getMessage(), exception.toString(), "release", "2024.1.2.260"});
                                Intrinsics.checkNotNullExpressionValue(errorMessage, "format(locale, format, *args)");

                                errorLog.errorBody = errorMessage;
                                ((ApplicationContext)context).getMPesaProcessingErrorDao().insertOrReplace(errorLog);
                            }
                        }
                    } while (cursor.moveToNext());
                }
            } catch (Throwable throwable) {
                try {
                    // Rethrowing inside this try lets the finally close the cursor first. Any
                    // failure while closing is added to the rethrown error as suppressed.
                    throw throwable;
                } finally {
                    CloseableKt.closeFinally(closeable, throwable);
                }
            }
            // On a normal exit, closeFinally with a null cause simply closes the cursor.
            CloseableKt.closeFinally(closeable, null);
        }
        return importedTransactions;
    }
}
