/*
 * Parses one mobile-money SMS into at most two finance entries: the transaction itself and, when a
 * nonzero fee is found, a separate fee entry. parseMpesaSms first pulls the leading code, amount,
 * transaction date, kind phrase and fee text with regexes, and drops codes already imported. It
 * then picks a counterparty according to the kind. Payments and transfers are matched against auto
 * tags, which supply the name, image and ledger; other entries get a cash-in or cash-out title.
 * Entries are saved through the ApplicationContext DAO before they are returned, with the fee
 * entry first.
 */
package app.sms2;

import android.content.Context;

import androidx.activity.x_2;
import androidx.activity.y_2;
import androidx.fragment.app.o_2;

import app.db.finance.AutoTag;
import app.util.DateUtils;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;
import kotlin.text.MatchGroup;
import kotlin.text.MatchGroupCollection;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;


import com.google.android.gms.internal.measurement.a1_2;

import app.db.finance.FinanceEntry;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.quatevo.com.ApplicationContext;
import org.quatevo.com.R;

import parser.MessageParser;

import format.DateFormatter;



public final class MpesaSmsParser {
    /**
     * Returns an empty list when the code was already imported or when no amount is found. context
     * is cast to ApplicationContext for writes, so it must be one.
     */
    public static ArrayList parseMpesaSms(Context context, String smsBody, Date smsDate, ArrayList importedIds) throws ParseException {
        ArrayList result = new ArrayList();
        Matcher codeMatcher = DateFormatter.compileMatcher("^[A-Z0-9]+", "compile(pattern)", smsBody, "nativePattern.matcher(input)");
        MatchResult codeMatch = !codeMatcher.find(0) ? null : new Regex(codeMatcher.pattern()).find(smsBody, 0);
        String transactionCode = codeMatch != null ? codeMatch.getValue() : "unknown";
        // Takes the first "Ksh" that is immediately followed by a number and strips its commas, so
        // "Ksh1,500.00" becomes "1500.00". When a body quotes several amounts, the earliest one
        // wins.
        Matcher amountMatcher = DateFormatter.compileMatcher("Ksh([\\d,]+\\.\\d{2})", "compile(pattern)", smsBody, "nativePattern.matcher(input)");
        MatchResult amountMatch = !amountMatcher.find(0) ? null : new Regex(amountMatcher.pattern()).find(smsBody, 0);
        String amountText = amountMatch != null ? (String) CollectionsKt.getOrNull(amountMatch.getGroupValues(), 1) : null;
        String amount = amountText != null ? StringsKt.replace(amountText, ",", "", false) : null;
        // Captures "d/m/yy at h:mm" followed by AM or PM, without the leading "on" or "On".
        Matcher dateMatcher = DateFormatter.compileMatcher("[oO]n (\\d{1,2}/\\d{1,2}/\\d{2} at \\d{1,2}:\\d{2} [APM]+)", "compile(pattern)", smsBody, "nativePattern.matcher(input)");
        MatchResult dateMatch = !dateMatcher.find(0) ? null : new Regex(dateMatcher.pattern()).find(smsBody, 0);
        String dateText = dateMatch != null ? (String) CollectionsKt.getOrNull(dateMatch.getGroupValues(), 1) : null;
        // The kind is whichever alternative occurs earliest in the body. A body with none of them
        // gets "unknown"; no switch case handles that value, so the counterparty stays empty and
        // the entry type stays 1981.
        Matcher kindMatcher = DateFormatter.compileMatcher("sent to|paid to|received|Give|Reversal", "compile(pattern)", smsBody, "nativePattern.matcher(input)");
        MatchResult kindMatch = !kindMatcher.find(0) ? null : new Regex(kindMatcher.pattern()).find(smsBody, 0);
        String kind = kindMatch != null ? kindMatch.getValue() : "unknown";
        String transactionCost;
        // The "and charged" wording takes precedence when both phrases appear. With no fee phrase
        // at all, transactionCost stays null and no fee entry is made.
        if (StringsKt.contains(smsBody, "Transaction cost", false) || StringsKt.contains(smsBody, "and charged", false)) {
            if (StringsKt.contains(smsBody, "and charged", false)) {
                // Group 1 is a whole number with optional two decimals, so "and charged Ksh35"
                // gives "35". If only the zero-cost alternative matches, group 1 is absent and
                // transactionCost is null.
                Matcher chargeMatcher = DateFormatter.compileMatcher("and charged Ksh(\\d+(?:\\.\\d{2})?)|Transaction cost, Ksh0.00", "compile(pattern)", smsBody, "nativePattern.matcher(input)");
                MatchResult chargeMatch = !chargeMatcher.find(0) ? null : new Regex(chargeMatcher.pattern()).find(smsBody, 0);
                MatchGroup chargeGroup = chargeMatch == null ? null : chargeMatch.getGroups().get(1);
                transactionCost = (chargeGroup == null ? null : chargeGroup.getValue());
            } else {
                // Group 1 is the text before the final ".dd", so "Transaction cost, Ksh23.00"
                // gives "23". "Ksh0.00" gives "0", which the fee threshold below rejects.
                Matcher costMatcher = DateFormatter.compileMatcher("Transaction cost, Ksh([\\d,.]+)\\.\\d{2}|Transaction cost, Ksh0.00", "compile(pattern)", smsBody, "nativePattern.matcher(input)");
                MatchResult costMatch = !costMatcher.find(0) ? null : new Regex(costMatcher.pattern()).find(smsBody, 0);
                transactionCost = (costMatch == null ? null : (String) CollectionsKt.getOrNull(costMatch.getGroupValues(), 1));
            }
        } else {
            transactionCost = null;
        }
        // This check runs after all the extraction work but before any DAO write.
        if (importedIds.contains(transactionCode)) {
            return result;
        }
        String counterparty = "";
        switch (kind) {
            case "received":
                // \w+ keeps only the first word after the first "from". If there is no "from", the
                // counterparty stays "".
                Matcher senderMatcher = DateFormatter.compileMatcher("from\\s+(\\w+)", "compile(pattern)", smsBody, "nativePattern.matcher(input)");
                MatchResult senderMatch = !senderMatcher.find(0) ? null : new Regex(senderMatcher.pattern()).find(smsBody, 0);
                String sender = senderMatch != null ? senderMatch.getGroupValues().get(1) : null;
                if (sender != null) {
                    counterparty = sender;
                }
                break;
            case "paid to":
                counterparty = MessageParser.extractMerchantName(smsBody);
                break;
            case "Reversal":
                counterparty = "MPESA Reversal";
                break;
            case "Give":
                // Group 1 is the optional thousands group, so the agent is read from group 2: the
                // shortest text between "cash to " and " New M-PESA balance".
                Matcher agentMatcher = DateFormatter.compileMatcher("Give Ksh\\d{1,3}(,\\d{3})*\\.\\d{2} cash to (.+?) New M-PESA balance", "compile(pattern)", smsBody, "nativePattern.matcher(input)");
                MatchResult agentMatch = !agentMatcher.find(0) ? null : new Regex(agentMatcher.pattern()).find(smsBody, 0);
                MatchGroupCollection matchGroup = agentMatch == null ? null : agentMatch.getGroups();
                MatchGroup matchGroupValue = matchGroup == null ? null : matchGroup.get(2);
                String agent = matchGroupValue != null ? matchGroupValue.getValue() : null;
                if (agent != null) {
                    counterparty = agent;
                } else {
                    counterparty = "unknown";
                }
                break;
            case "sent to":
                // " for account" is removed first. The greedy non-digit run then backtracks to the
                // whitespace before the first digit, so "sent to A B 123" yields "A B".
                Pattern compile = Pattern.compile("sent to\\s+([^\\d]+)\\s+");
                Intrinsics.checkNotNullExpressionValue(compile, "compile(pattern)");
                String bodyWithoutAccount = StringsKt.replace(smsBody, " for account", "", false);
                Matcher matcher = compile.matcher(bodyWithoutAccount);
                Intrinsics.checkNotNullExpressionValue(matcher, "nativePattern.matcher(input)");
                MatchResult recipientMatch;
                if (!matcher.find(0)) {
                    recipientMatch = null;
                } else {
                    recipientMatch = new Regex(matcher.pattern()).find(bodyWithoutAccount, 0);
                }
                if (recipientMatch != null) {
                    String recipient = (String) CollectionsKt.getOrNull(recipientMatch.getGroupValues(), 1);
                    if (recipient == null) {
                        counterparty = "unknown";
                    } else {
                        counterparty = recipient;
                    }
                } else {
                    counterparty = "unknown";
                }
                break;
            default:
                break;
        }
        // Auto tags are only looked up for payments and transfers; every other kind gets no tag.
        AutoTag autoTag = !Intrinsics.areEqual(kind, "paid to") && !Intrinsics.areEqual(kind, "sent to") ? null : a1_2.n(context, smsBody, counterparty);
        // With no amount the whole entry is skipped, together with any fee.
        if (amount != null) {
            FinanceEntry financeEntry = new FinanceEntry();
            Random.Default defaultRandom = Random.Default;
            financeEntry.id = defaultRandom.nextLong();
            financeEntry.dataImportReferenceId = transactionCode;
            financeEntry.amount = Double.parseDouble(amount);
            financeEntry.entryDate = smsDate;
            financeEntry.entryDateText = DateUtils.formatDateWithLocale(context, smsDate);
            // The SMS date is kept unless the date found in the body parses to a non-null value.
            if (dateText != null) {
                Date transactionDate = MessageParser.parseTransactionDate(dateText);
                if (transactionDate != null) {
                    financeEntry.entryDate = transactionDate;
                    financeEntry.entryDateText = DateUtils.formatDateWithLocale(context, transactionDate);
                }
            }
            financeEntry.notes = x_2.k(counterparty, " M-PESA\n\n", smsBody);
            // 1991 marks money coming in, 1981 money going out
            financeEntry.entryType = 1981;
            // Received money, reversals and "Give" are recorded as incoming; payments, transfers
            // and unknown kinds stay outgoing.
            switch (kind) {
                case "received":
                    financeEntry.entryType = 1991;
                    break;
                case "paid to":
                case "sent to":
                    financeEntry.entryType = 1981;
                    break;
                case "Reversal":
                    financeEntry.entryType = 1991;
                    break;
                case "Give":
                    financeEntry.entryType = 1991;
                    break;
            }
            // The category copies the entry type, so it is always 1991 or 1981.
            financeEntry.categoryId = financeEntry.entryType;
            // ledger used when no auto tag matches the message
            long ledgerId = 413;
            // Without a tag, the name is the localized cash-in or cash-out label plus the
            // counterparty, and the ledger stays 413. With a tag, the ledger takes the tag's id.
            if (autoTag == null) {
                int i = financeEntry.entryType;
                if (i == 1991) {
                    String title = String.format(y_2.n(context), "%s %s", Arrays.copyOf(new Object[]{y_2.p(context, R.string.quick_actions_cash_in), counterparty}, 2));
                    Intrinsics.checkNotNullExpressionValue(title, "format(locale, format, *args)");
                    financeEntry.name = title;
                } else {
                    String title = String.format(y_2.n(context), "%s %s", Arrays.copyOf(new Object[]{y_2.p(context, R.string.quick_actions_cash_out), counterparty}, 2));
                    Intrinsics.checkNotNullExpressionValue(title, "format(locale, format, *args)");
                    financeEntry.name = title;
                }
                financeEntry.imageDrawableId = R.drawable.ic_money;
            } else {
                financeEntry.name = autoTag.name;
                financeEntry.imageDrawableId = autoTag.imageId;
                Number number = autoTag.id;
                Intrinsics.checkNotNullExpressionValue(number, "autoTag.id");
                ledgerId = number.longValue();
            }
            financeEntry.ledgerId = ledgerId;
            Calendar calendar = Calendar.getInstance();
            if (financeEntry.entryDate == null) {
                financeEntry.entryDate = smsDate;
            }
            calendar.setTime(financeEntry.entryDate);
            financeEntry.year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, as in the loan processor.
            financeEntry.month = calendar.get(Calendar.MONTH);
            financeEntry.entryDateText = o_2.d(calendar, "calendar.time", context);
            ((ApplicationContext) context).getIntermediaryFinanceEntryDao().insertOrReplace(financeEntry);
            // The threshold drops zero fees such as "0". The fee entry reuses the main entry's
            // date, transaction code and counterparty.
            if (transactionCost != null && Double.parseDouble(transactionCost) > 1.0E-4d) {
                Date entryDate = financeEntry.entryDate;
                Intrinsics.checkNotNullExpressionValue(entryDate, "financeEntry.entryDate");
                FinanceEntry feeEntry = LoanAccounts.buildTransaction(context, transactionCost, transactionCode, entryDate, counterparty, smsBody);
                ((ApplicationContext) context).getIntermediaryFinanceEntryDao().insertOrReplace(feeEntry);
                result.add(feeEntry);
            }
            result.add(financeEntry);
        }
        return result;
    }
}
