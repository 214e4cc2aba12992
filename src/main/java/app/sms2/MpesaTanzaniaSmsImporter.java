/*
 * Parses Tanzanian M-PESA SMS bodies with regular expressions into a main FinanceEntry and an
 * optional fee entry built by LoanAccounts.buildTransaction. It matches the reference code, Tsh
 * amount, date, kind and fee first, then returns early for codes already in existingImportIds.
 * Only 'sent to', 'paid to' and 'received' set a kind. Every message, whatever its kind, is looked
 * up with a1_2.n for an auto tag, which overrides the default name, icon and ledger.
 */
package app.sms2;

import android.content.Context;
import android.os.Build;

import androidx.activity.x_2;
import androidx.activity.y_2;
import androidx.fragment.app.o_2;

import com.google.android.gms.internal.measurement.a1_2;

import kotlin.collections.CollectionsKt;
import kotlin.random.Random;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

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

import app.db.finance.FinanceEntry;

import format.DateFormatter;

import parser.MessageParser;


import app.db.finance.AutoTag;


import app.util.DateUtils;

/**
 * Tanzania counterpart of the Kenya importer. Entries reach storage through the intermediary DAO
 * insert; like parseKenyaSms it also returns them, the fee entry first.
 */
public final class MpesaTanzaniaSmsImporter {

    /**
     * Returns an empty list for a code already in existingImportIds or when no Tsh amount is
     * found.
     */
    public static ArrayList parseTanzaniaSms(Context context, String smsBody,
            Date smsDate, ArrayList<String> existingImportIds)
            throws ParseException {
        String group;
        ArrayList arrayList = new ArrayList();
        // Passed unchanged as the fourth and second arguments of every DateFormatter.matcher call
        // below.
        String str = "nativePattern.matcher(input)";
        String str2 = "compile(pattern)";
        Matcher matcher = DateFormatter.matcher(
                "^[A-Z0-9]+", str2, smsBody,
                str);
        // The first run of capitals and digits at the start of the body becomes the reference
        // code; without one it is 'unknown'.
        MatchResult regexMatch = matcher.find(0) ? new Regex(matcher.pattern()).find(smsBody, 0) : null;
        if (regexMatch!=null) {
            group = regexMatch.getValue();
        } else {
            group = "unknown";
        }
        String str3 = "";
        Matcher matcher2 = DateFormatter.matcher(
                "Tsh\\s*([\\d,]+(?:\\.\\d{2})?)", str2, smsBody,
                str);
        // Spaces after Tsh and the decimals are optional: 'Tsh 10,000' gives '10,000', which
        // becomes 10000 once commas are removed.
        MatchResult regexMatch2 = matcher2.find(0) ? new Regex(matcher2.pattern()).find(smsBody, 0) : null;
        String replace;
        if (regexMatch2!=null) {
            String str4 = (String) CollectionsKt.getOrNull(regexMatch2.getGroupValues(), 1);
            replace = str4!=null ? StringsKt.replace(str4, ",", str3, false) : null;
        } else {
            replace = null;
        }
        // Group 1 covers text like "on 12/3/24 at 4:15 PM" and "on 12/3/24", where the time is
        // optional; group 2 covers "12/3/2024 16:15:00". With neither, entryDate is left unset
        // until the null check below fills in smsDate.
        Matcher matcher3 = DateFormatter.matcher(
                "on (\\d{1,2}/\\d{1,2}/\\d{2}(?: at \\d{1,2}:\\d{2} [APMapm]+)?)|"
                        + "(\\d{1,2}/\\d{1,2}/\\d{4} \\d{1,2}:\\d{2}:\\d{2})",
                str2, smsBody,
                str);
        MatchResult regexMatch3 = matcher3.find(0) ? new Regex(matcher3.pattern()).find(smsBody, 0) : null;
        String group2 = regexMatch3!=null ? (String) CollectionsKt.getOrNull(regexMatch3.getGroupValues(), 1) : null;
        // When the second alternative matches, Kotlin reports the unused group 1 as an empty
        // string rather than null. That is why emptiness, not null, switches to group 2.
        if (group2 != null && group2.isEmpty()) {
            group2 = (String) CollectionsKt.getOrNull(regexMatch3.getGroupValues(), 2);
        }
        Matcher matcher4 = DateFormatter.matcher(
                "sent to|paid to|received", str2, smsBody,
                str);
        // Any body without one of these phrases stays 'unknown', keeps an empty counterparty and
        // is booked as outgoing.
        MatchResult regexMatch4 = matcher4.find(0) ? new Regex(matcher4.pattern()).find(smsBody, 0) : null;
        MatchResult regexMatch5;
        // 'and charged' selects the first fee pattern; otherwise 'Total fee' is tried. With the
        // 'Transaction cost, Tsh0.00' alternative, group 1 is empty and no fee entry follows.
        if (StringsKt.contains(smsBody, "and charged", false)) {
            Matcher feeMatcher = DateFormatter.matcher(
                    "and charged Tsh(\\d+(?:\\.\\d{2})?)|Transaction cost, Tsh0.00",
                    str2, smsBody,
                    str);
            regexMatch5 = feeMatcher.find(0) ? new Regex(feeMatcher.pattern()).find(smsBody, 0) : null;
        } else {
            Matcher feeMatcher = DateFormatter.matcher(
                    "Total fee Tsh(\\d+(?:\\.\\d{2})?)|Transaction cost, Tsh0.00",
                    str2, smsBody,
                    str);
            regexMatch5 = feeMatcher.find(0) ? new Regex(feeMatcher.pattern()).find(smsBody, 0) : null;
        }
        String group3 = regexMatch5 == null
                ? null : (String) CollectionsKt.getOrNull(regexMatch5.getGroupValues(), 1);

        String type = regexMatch4!=null
                ? regexMatch4.getValue() :
                "unknown";
        if (existingImportIds.contains(group)) {
            return arrayList;
        }
        boolean z = false;
        // Each hash branch is confirmed with equals, so a string that only shares a hash code
        // never selects a case. For any other kind, str3, the counterparty, stays empty.
        int hashCode = type.hashCode();
        if (hashCode!= -808719903) {
            if (hashCode != -801791921) {
                if (hashCode == 1980329987 && type.equals("sent to")) {
                    // ' for account' is removed before capturing so it stays out of the name:
                    // 'sent to ALPHA BETA 0700000000' gives 'ALPHA BETA'.
                    Pattern compile = Pattern.compile("sent to\\s+([^\\d]+)\\s+");
                    String strippedBody = StringsKt.replace(smsBody, " for account", str3, false);
                    Matcher matcher5 = compile.matcher(strippedBody);
                    MatchResult regexMatch6 = matcher5.find(0)
                            ? new Regex(matcher5.pattern()).find(strippedBody, 0)
                            : null;
                    if (regexMatch6 != null) {
                        String str5 = (String) CollectionsKt.getOrNull(regexMatch6.getGroupValues(), 1);
                        if (str5!=null) {
                            str3 = str5;

                        } else {
                            str3 = "unknown";
                        }
                    } else {
                        str3 ="unknown";
                    }
                }
            } else if (type.equals("paid to")) {
                str3 = MessageParser.extractRecipient(smsBody);
            }
        } else if (type.equals("received")) {
            // Only the one word after 'from' is kept; without a match the counterparty stays
            // empty.
            Matcher matcher7 = DateFormatter.matcher(
                    "from\\s+(\\w+)", str2, smsBody, str);
            MatchResult regexMatch7 = matcher7.find(0)
                            ? new Regex(matcher7.pattern()).find(smsBody, 0)
                            : null;
            String str6 = regexMatch7!=null
                    ? (String) regexMatch7.getGroupValues().get(1)
                    : null;
            if (str6 != null) {
                str3 = str6;
            }
        }

        // The lookup runs for every kind, including 'received' and 'unknown', before knowing
        // whether an amount exists.
        AutoTag findAutoTag = a1_2.n(
                context, smsBody, str3);

        if (replace != null) {
            FinanceEntry financeEntry = new FinanceEntry();
            financeEntry.id = Random.Default.nextLong();
            financeEntry.dataImportReferenceId = group;
            financeEntry
                    .amount = Double.parseDouble(replace);
            // The receive date is set here only when the text held a date, and parseEntryDate runs
            // only on API level 26 or later. With no date in the text, entryDate stays null until
            // the check below fills in smsDate.
            if (group2 != null) {
                financeEntry.entryDate = smsDate;
                financeEntry
                        .entryDateText = DateUtils.formatDateWithLocale(context, smsDate);
                if (Build.VERSION.SDK_INT >= 26) {
                    Date date = MessageParser.parseEntryDate(group2);
                    if (date != null) {
                        financeEntry
                                .entryDate = date;
                        financeEntry
                                .entryDateText =
                                        DateUtils.formatDateWithLocale(context, date);
                    }

                }
            }

            financeEntry.notes =
                    x_2.k(str3, " M-PESA\n\n", smsBody);
            // These defaults are set before the auto tag is checked. A matched tag overrides them,
            // and the fallback branch sets them again.
            financeEntry
                    .imageDrawableId = R.drawable.ic_auto_tag;
            // default tag when no auto tag matches
            financeEntry.ledgerId = 413L;
            // 1991 marks money coming in, 1981 money going out
            int hashCode2 = type.hashCode();
            int i;
            // Only 'received' counts as incoming; paid, sent and unknown all get 1981.
            if (hashCode2 == -808719903 && type.equals("received")) {
                i = 1991;
            } else {
                i = 1981;
            }
            financeEntry.entryType = i;
            financeEntry.categoryId = i;

            if (findAutoTag != null) {
                financeEntry.name =
                        findAutoTag.name;
                financeEntry.imageDrawableId =
                        findAutoTag.imageId;
                financeEntry.ledgerId = findAutoTag.id.longValue();
            } else {
                // With no auto tag, the name is the received or sent label and the counterparty,
                // formatted with the locale y_2.n returns.
                Locale locale = y_2.n(context);
                Object[] objArr = new Object[2];
                if (financeEntry.categoryId == 1991) {
                    objArr[0] = y_2.p(context, R.string.transaction_sms_received);

                } else {
                    objArr[0] = y_2.p(context, R.string.transaction_sms_sent);
                }
                objArr[1] = str3;
                String format = String.format(locale, "%s %s",
                        Arrays.copyOf(objArr, 2));
                financeEntry.name = format;
                financeEntry
                        .imageDrawableId = R.drawable.ic_auto_tag;
                financeEntry.ledgerId = 413L;
            }
            // Year and month come from the final entry date, with Calendar.MONTH zero-based. The
            // text from o_2.d then replaces the earlier entryDateText.
            Calendar instance = Calendar.getInstance();
            if (financeEntry.entryDate == null) {
                financeEntry.entryDate = smsDate;
            }
            instance.setTime(financeEntry.entryDate);
            financeEntry.year = instance.get(Calendar.YEAR);
            financeEntry.month = instance.get(Calendar.MONTH);
            financeEntry.entryDateText =
                            o_2.d(instance,
                            "calendar.time", context);
            ((ApplicationContext) context).getIntermediaryFinanceEntryDao()
                    .insertOrReplace(financeEntry);
            // A fee of '0' or an empty group leaves z false; a value above 1.0E-4, such as
            // '25.00', produces the fee entry.
            if (group3 != null && !group3.isEmpty() &&
                    Double.parseDouble(group3) > 1.0E-4d) {
                z = true;
            }
            if (z) {
                Date entryDate = financeEntry.entryDate;
                // The fee entry reuses the main entry's reference code, final entry date and
                // counterparty. It goes into the list before its own insert, after the main entry
                // has already been inserted.
                FinanceEntry feeEntry = (FinanceEntry) LoanAccounts.buildTransaction(context, group3, group,
                        entryDate, str3, smsBody);
                arrayList.add(feeEntry);
                ((ApplicationContext) context).getIntermediaryFinanceEntryDao()
                        .insertOrReplace(feeEntry);
            }
            arrayList.add(financeEntry);
        }
        return arrayList;
    }
}
