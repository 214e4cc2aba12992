package app.mpesa;

import android.content.Context;
import android.os.Build;

import androidx.activity.x_2;
import androidx.activity.y_2;
import androidx.fragment.app.o_2;

import app.sms2.LoanAccounts;
import collections.ListHelpers;
import app.util.DateUtils;
import finance.FinanceEntry;
import messages.MessageParser;
import random.AbstractRandom;
import regex.RegexHelper;
import app.db.finance.AutoTag;
import textutil.RegexMatch;
import textutil.StringSearch;
import textutil.StringUtils;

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
    public static void parseAndStore(Context context, String sms, Date date, ArrayList existingReferences) throws ParseException {
        Date parsedDate;
        ArrayList createdTransactions = new ArrayList<>();
        Matcher referenceMatcher = RegexHelper.compileAndMatch("^[A-Z0-9]+", "compile(pattern)", sms, "nativePattern.matcher(input)");
        RegexMatch referenceFind = referenceMatcher.find(0) ? new RegexMatch(referenceMatcher, sms) : null;
        String reference = referenceFind != null ? referenceFind.getValue() : "unknown";
        Matcher amountMatcher = RegexHelper.compileAndMatch("Tsh\\s*([\\d,]+(?:\\.\\d{2})?)", "compile(pattern)", sms, "nativePattern.matcher(input)");
        RegexMatch amountFind = amountMatcher.find(0) ? new RegexMatch(amountMatcher, sms) : null;
        String transactionName = "";
        String amountStr = null;
        if (amountFind != null) {
            String amount = (String) ListHelpers.getOrNull(1, amountFind.getGroupValues());
            if (amount != null) {
                amountStr = StringUtils.replaceAll(amount, ",", "");
            }
        }
        Matcher dateMatcher = RegexHelper.compileAndMatch("on (\\d{1,2}/\\d{1,2}/\\d{2}(?: at \\d{1,2}:\\d{2} [APMapm]+)?)|(\\d{1,2}/\\d{1,2}/\\d{4} \\d{1,2}:\\d{2}:\\d{2})", "compile(pattern)", sms, "nativePattern.matcher(input)");
        RegexMatch dateFind = dateMatcher.find(0) ? new RegexMatch(dateMatcher, sms) : null;
        String dateStr = dateFind != null ? (String) ListHelpers.getOrNull(1, dateFind.getGroupValues()) : null;
        Matcher typeMatcher = RegexHelper.compileAndMatch("sent to|paid to|received", "compile(pattern)", sms, "nativePattern.matcher(input)");
        RegexMatch typeFind = typeMatcher.find(0) ? new RegexMatch(typeMatcher, sms) : null;
        String transactionType = typeFind != null ? typeFind.getValue() : "unknown";
        Matcher feeMatcher = StringSearch.contains(sms, "and charged", false)
                ? RegexHelper.compileAndMatch("and charged Tsh(\\d+(?:\\.\\d{2})?)|Transaction cost, Tsh0.00", "compile(pattern)", sms, "nativePattern.matcher(input)")
                : RegexHelper.compileAndMatch("Total fee Tsh(\\d+(?:\\.\\d{2})?)|Transaction cost, Tsh0.00", "compile(pattern)", sms, "nativePattern.matcher(input)");
        RegexMatch feeFind = feeMatcher.find(0) ? new RegexMatch(feeMatcher, sms) : null;
        String feeStr = feeFind != null ? (String) ListHelpers.getOrNull(1, feeFind.getGroupValues()) : null;
        if (!existingReferences.contains(reference)) {
            switch (transactionType) {
                case "paid to":
                    transactionName = MessageParser.extractPaidToName(sms);
                    break;
                case "received":
                    Matcher senderMatcher = RegexHelper.compileAndMatch("from\\s+(\\w+)", "compile(pattern)", sms, "nativePattern.matcher(input)");
                    RegexMatch senderFind = senderMatcher.find(0) ? new RegexMatch(senderMatcher, sms) : null;
                    String senderName = senderFind != null ? (String) senderFind.getGroupValues().get(1) : null;
                    if (senderName != null) {
                        transactionName = senderName;
                    }
                    break;
                case "sent to":
                    Pattern nativePattern = Pattern.compile("sent to\\s+([^\\d]+)\\s+");
                    String strippedSms = StringUtils.replaceAll(sms, " for account", "");
                    Matcher recipientMatcher = nativePattern.matcher(strippedSms);
                    RegexMatch recipientFind = recipientMatcher.find(0) ? new RegexMatch(recipientMatcher, strippedSms) : null;
                    String recipientName = recipientFind != null ? (String) ListHelpers.getOrNull(1, recipientFind.getGroupValues()) : null;
                    transactionName = recipientName != null ? recipientName : "unknown";
                    break;
            }
            AutoTag autoTag = a1_2.n(context, sms, transactionName);
            if (amountStr != null) {
                FinanceEntry financeEntry = new FinanceEntry();
                AbstractRandom.DefaultRandom defaultRandom = AbstractRandom.DEFAULT_BASE;
                financeEntry.id = defaultRandom.nextLong2();
                financeEntry.uid = defaultRandom.nextLong2();
                financeEntry.referenceCode = reference;
                financeEntry.amount = Double.parseDouble(amountStr);
                financeEntry.entryDate = date;
                financeEntry.entryDateText = DateUtils.formatDateWithLocale(context, date);
                if (dateStr != null) {
                    if (Build.VERSION.SDK_INT >= 26 && (parsedDate = MessageParser.parseDate(dateStr)) != null) {
                        financeEntry.entryDate = parsedDate;
                        financeEntry.entryDateText = DateUtils.formatDateWithLocale(context, parsedDate);
                    }
                }
                financeEntry.notes = x_2.k(transactionName, " M-PESA\n\n", sms);
                financeEntry.flagged = false;
                financeEntry.iconRes = R.drawable.ic_mpesa_logo_;
                financeEntry.tagId = 413L;
                // 1991 marks money received, 1981 money paid or sent
                int entryType = switch (transactionType) {
                    case "sent to", "paid to" -> 1981;
                    case "received" -> 1991;
                    default -> 1981;
                };
                financeEntry.entryType = entryType;
                financeEntry.entryKind = entryType;
                long id = 413L;
                if (autoTag != null) {
                    financeEntry.title = autoTag.name;
                    financeEntry.iconRes = autoTag.iconRes;
                    id = autoTag.id.longValue();
                } else {
                    String receivedTagString;
                    Locale currentLocale = y_2.n(context);
                    if (entryType == 1991) {
                        String label = y_2.p(context, R.string.text_received_money_from);
                        receivedTagString = String.format(currentLocale, "%s %s", Arrays.copyOf(new Object[]{label, transactionName}, 2));
                    } else {
                        String label2 = y_2.p(context, R.string.text_paid_to);
                        receivedTagString = String.format(currentLocale, "%s %s", Arrays.copyOf(new Object[]{label2, transactionName}, 2));
                    }
                    financeEntry.title = receivedTagString;
                    financeEntry.iconRes = R.drawable.ic_mpesa_logo_;
                }
                financeEntry.tagId = id;
                Calendar cal = Calendar.getInstance();
                cal.setTime(financeEntry.entryDate);
                financeEntry.year = cal.get(1);
                financeEntry.month = cal.get(2);
                financeEntry.entryDateText = o_2.d(cal, "calendar.time", context);
                ((ApplicationContext) context).getIntermediaryFinanceEntryDao().insertOrReplace(financeEntry);
                if (feeStr != null && Double.parseDouble(feeStr) > 0.0001d) {
                    Date entryDate = financeEntry.entryDate;
                    createdTransactions.add(LoanAccounts.buildTransaction(context, feeStr, reference, entryDate, transactionName, sms));
                }
                createdTransactions.add(financeEntry);
            }
        }
    }
}
