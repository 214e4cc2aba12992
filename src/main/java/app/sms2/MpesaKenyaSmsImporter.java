/*
 * Turns Kenyan M-PESA SMS bodies into FinanceEntry records. importInbox reads inbox messages from
 * each number in AppConstants.supportPhones, newest first, drops notices that are not completed
 * transactions, and hands each remaining body to FulizaSmsProcessor or to parseKenyaSms.
 * parseKenyaSms uses regular expressions to pull a reference code, amount, date, transaction kind,
 * counterparty and optional fee from the body. It skips codes already in existingImportIds and
 * inserts a main entry, plus a fee entry when the fee is positive, through the intermediary
 * finance DAO. An exception while parsing one message is written to the processing error DAO and
 * the import moves on.
 */
package app.sms2;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.provider.Telephony;

import androidx.activity.x_2;
import androidx.activity.y_2;
import androidx.fragment.app.o_2;

import com.google.android.gms.internal.measurement.a1_2;

import kotlin.collections.CollectionsKt;
import kotlin.random.Random;
import kotlin.text.MatchGroup;
import kotlin.text.MatchGroupCollection;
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

import app.auth.AppConstants;

import errors.ErrorLog;

import app.db.finance.FinanceEntry;

import format.DateFormatter;

import parser.MessageParser;


import app.db.finance.AutoTag;


import app.util.DateUtils;
import kotlin.io.CloseableKt;

public final class MpesaKenyaSmsImporter {

    /**
     * MPESA Kenya Parser
     *
     */
    public static ArrayList parseKenyaSms(Context context, String smsBody,
            Date smsDate, ArrayList existingImportIds)
            throws ParseException {
        String group;
        String group2;
        String group3;
        String replace;
        String str;
        String str2;
        // Stays empty when the code is already imported or no amount is found; otherwise it gets
        // the fee entry, if any, and then the main entry, both already inserted.
        ArrayList arrayList = new ArrayList();
        // These two strings are passed unchanged as the second and fourth arguments of every
        // DateFormatter.matcher call below.
        String str3 = "nativePattern.matcher(input)";
        String str4 = "compile(pattern)";
        Matcher matcher = DateFormatter.matcher("^[A-Z0-9]+",
                str4, smsBody,
                str3);
        // find(0) resets the matcher and searches from the start. Only on success is the same
        // pattern rerun as a Kotlin Regex, so each field takes its first match in the body. Here
        // the leading run of capitals and digits becomes the reference code, and a body without
        // such a prefix gets 'unknown'.
        MatchResult regexMatch = matcher.find(0) ? new Regex(matcher.pattern()).find(smsBody, 0) : null;
        if (regexMatch!=null) {
            group = regexMatch.getValue();
        } else {
            group = "unknown";
        }
        Matcher matcher2 = DateFormatter.matcher(
                "Ksh([\\d,]+\\.\\d{2})", str4, smsBody,
                str3);
        // The first Ksh amount with two decimals is used: 'Ksh1,234.50' gives '1,234.50', and
        // removing commas leaves '1234.50' for Double.parseDouble. A body without such an amount
        // leaves replace null, and no entry is made.
        MatchResult regexMatch2 = matcher2.find(0) ? new Regex(matcher2.pattern()).find(smsBody, 0) : null;
        if (regexMatch2!=null) {
            str2 = (String) CollectionsKt.getOrNull(regexMatch2.getGroupValues(), 1);
        } else {
            str2 =null;
        }
        if (str2 !=null) {
            replace =StringsKt.replace(str2, ",", "", false);
        } else {
            replace =null;
        }
        Matcher matcher3 = DateFormatter.matcher(
                "[oO]n (\\d{1,2}/\\d{1,2}/\\d{2} at \\d{1,2}:\\d{2} [APM]+)",
                str4, smsBody,
                str3);
        // Group 1 keeps the text after 'on' or 'On', e.g. '12/3/24 at 4:15 PM', for
        // MessageParser.parseEntryDate. Without a match the SMS receive date stays the entry date.
        MatchResult regexMatch3 = matcher3.find(0) ? new Regex(matcher3.pattern()).find(smsBody, 0) : null;
        if (regexMatch3 !=null) {
            group2 = (String) CollectionsKt.getOrNull(regexMatch3.getGroupValues(), 1);
        } else {
            group2 = null;
        }
        Matcher matcher4 = DateFormatter.matcher(
                "sent to|paid to|received|Give|Reversal", str4, smsBody,
                str3);
        // The earliest of these phrases in the body decides the kind. At the same position the
        // alternation order applies. No match gives 'unknown', which leaves the counterparty
        // empty, skips the auto tag and books the entry as outgoing.
        MatchResult regexMatch4 = matcher4.find(0) ? new Regex(matcher4.pattern()).find(smsBody, 0) : null;
        // The fee is looked for only when the body mentions 'Transaction cost' or 'and charged'.
        // When both appear, 'and charged' wins.
        if (!StringsKt.contains(smsBody, "Transaction cost", false) &&
                !StringsKt.contains(smsBody, "and charged", false)) {
            group3 =null;
        } else if (StringsKt.contains(smsBody, "and charged", false)) {
            Matcher matcher6 = DateFormatter.matcher(
                    "and charged Ksh(\\d+(?:\\.\\d{2})?)|Transaction cost, Ksh0.00",
                    str4, smsBody,
                    str3);
            // 'and charged Ksh25.00' gives '25.00'. When only the 'Transaction cost, Ksh0.00'
            // alternative matches, group 1 took no part, so Kotlin's groupValues returns an empty
            // string, which the later isEmpty check treats as no fee.
            MatchResult regexMatch5 = matcher6.find(0) ? new Regex(matcher6.pattern()).find(smsBody, 0) : null;
            if (regexMatch5 == null)
                group3 =null;
            else {
                group3 =(String) CollectionsKt.getOrNull(regexMatch5.getGroupValues(), 1);
            }
        } else {
            Matcher matcher7 = DateFormatter.matcher(
                    "Transaction cost, Ksh([\\d,.]+)\\.\\d{2}|Transaction cost, Ksh0.00",
                    str4, smsBody,
                    str3);
            // Group 1 is the fee without its final dot and two digits. For 'Transaction cost,
            // Ksh13.00' the greedy class backs off until '.00' can match, leaving '13'.
            // 'Transaction cost, Ksh0.00' gives '0', which fails the later 1.0E-4 threshold, so
            // zero-fee messages create no fee entry.
            MatchResult regexMatch6 = matcher7.find(0) ? new Regex(matcher7.pattern()).find(smsBody, 0) : null;
            if (regexMatch6 == null)
                group3 =null;
            else {
                group3 =(String) CollectionsKt.getOrNull(regexMatch6.getGroupValues(), 1);
            }
        }
        String type = regexMatch4!=null
                ? regexMatch4.getValue()
                :
                "unknown";
        // The duplicate check runs after all matching but before any insert, so an already
        // imported code causes no database writes and an empty result.
        if (existingImportIds.contains(group)) {
            return arrayList;
        }

        String str5 = "";
        // group4 holds the counterparty used in the notes, in the fallback name and for the auto
        // tag lookup. Kinds with no case below, such as 'unknown', leave it empty.
        String group4 = str5;
        switch (type) {
            case "paid to":
                group4 = MessageParser.extractRecipient(smsBody);
                break;
            case "sent to":
                // ' for account' is removed first so it is not captured. The class stops at the
                // first digit, and the trailing whitespace requirement drops the last space: 'sent
                // to ALPHA BETA 0700000000 on' gives 'ALPHA BETA'.
                Pattern compile = Pattern.compile("sent to\\s+([^\\d]+)\\s+");
                String strippedBody = StringsKt.replace(smsBody, " for account", str5, false);
                Matcher matcher5 = compile.matcher(strippedBody);
                MatchResult regexMatch7 = matcher5.find(0)
                        ? new Regex(matcher5.pattern()).find(strippedBody, 0)
                        :null;
                if (regexMatch7 != null) {
                    String str6 = (String) CollectionsKt.getOrNull(regexMatch7.getGroupValues(), 1);
                    group4 = str6 != null ? str6 : "unknown";

                    break;
                }
                group4 = "unknown";
                break;
            case "received":
                Matcher matcher8 = DateFormatter.matcher(
                        "from\\s+(\\w+)", str4, smsBody,
                        str3);
                // Only the single word after 'from' is captured, e.g. 'from ALPHA BETA' gives
                // 'ALPHA'. Without a match group4 stays empty rather than 'unknown'.
                MatchResult regexMatch8 = matcher8.find(0) ? new Regex(matcher8.pattern()).find(smsBody, 0) : null;
                String sender = regexMatch8 != null
                        ? (String) regexMatch8.getGroupValues().get(1)
                        : null;
                if (sender != null) {
                    group4 = sender;
                }
                break;
            case "Give":
                Matcher matcher9 = DateFormatter.matcher(
                        "Give Ksh\\d{1,3}(,\\d{3})*\\.\\d{2} cash to (.+?) New M-PESA balance",
                        str4, smsBody,
                        str3);
                MatchResult regexMatch9 = matcher9.find(0) ? new Regex(matcher9.pattern()).find(smsBody, 0) : null;
                MatchGroupCollection matchGroup;
                MatchGroup groupValue;
                // Group 1 is the repeated thousands part of the amount, so the name is group 2:
                // 'Give Ksh1,500.00 cash to ALPHA AGENT New M-PESA balance' gives ',500' and
                // 'ALPHA AGENT'. Any null along this chain falls back to 'unknown'.
                group4 = (regexMatch9 == null ||
                        (matchGroup = regexMatch9.getGroups()) == null ||
                        (groupValue = matchGroup.get(2)) == null) ? null
                        : groupValue.getValue();
                if (group4 == null) {
                    group4 = "unknown";
                }
                break;
            case "Reversal":
                group4 = "MPESA Reversal";
                break;
        }

        // Only payments and transfers are looked up with a1_2.n. Every other kind goes straight to
        // the fallback name below.
        AutoTag findAutoTag2 = !type
                .equals("paid to") && !type.equals("sent to")
                        ? null
                        : a1_2.n(context, smsBody,
                                group4);
        // Without an amount no entry is made, even when a fee was found.
        if (replace != null) {
            FinanceEntry financeEntry = new FinanceEntry();
            // The id is random. The reference code is stored in dataImportReferenceId, the same
            // value checked against existingImportIds above.
            financeEntry.id = Random.Default.nextLong();
            financeEntry.dataImportReferenceId = group;
            financeEntry
                    .amount = Double.parseDouble(replace);
            // The receive date is written first, so a missing or unparseable date in the text
            // still leaves a usable entry date.
            financeEntry.entryDate = smsDate;
            financeEntry.entryDateText =
                    DateUtils.formatDateWithLocale(context, smsDate);
            if (group2 != null) {
                Date date = MessageParser
                        .parseEntryDate(group2);
                if (date != null) {
                    financeEntry
                            .entryDate = date;
                    financeEntry
                            .entryDateText =
                                    DateUtils.formatDateWithLocale(
                                            context, date);
                }
            }
            financeEntry.notes = x_2.k(group4, " M-PESA\n\n", smsBody);
            // 1991 marks money coming in, 1981 money going out
            switch (type) {
                case "Reversal":
                case "received":
                case "Give":
                    financeEntry.entryType = 1991;
                    financeEntry.categoryId = 1991;
                    break;
                default:
                    financeEntry.entryType = 1981;
                    financeEntry.categoryId = 1981;
                    break;
            }
            // A matched auto tag supplies the name, icon and ledger. id is a boxed Long, so
            // longValue() throws if the tag's id is null.
            if (findAutoTag2 != null) {
                financeEntry.name =
                        findAutoTag2.name;
                financeEntry.imageDrawableId =
                        findAutoTag2.imageId;
                financeEntry.ledgerId = findAutoTag2.id.longValue();
            } else {
                if (financeEntry.categoryId == 1991) {
                    // The fallback name joins the received or sent label with the counterparty,
                    // formatted with the locale y_2.n returns. An empty counterparty leaves the
                    // label followed by a space.
                    str = String.format(y_2.n(context), "%s %s",
                            Arrays.copyOf(new Object[]{
                                    y_2.p(context, R.string.transaction_sms_received), group4}, 2));
                } else {
                    str = String.format(y_2.n(context), "%s %s",
                            Arrays.copyOf(new Object[]{
                                    y_2.p(context, R.string.transaction_sms_sent), group4}, 2));
                }
                financeEntry.name = str;
                financeEntry.imageDrawableId = R.drawable.ic_auto_tag;
                // default tag when no auto tag matches
                financeEntry.ledgerId = 413L;
            }
            // Year and month come from the final entry date. Calendar.MONTH is zero-based, so
            // March is stored as 2.
            Calendar instance = Calendar.getInstance();
            if (financeEntry.entryDate == null) {
                financeEntry.entryDate = smsDate;
            }
            instance.setTime(financeEntry.entryDate);
            financeEntry
                    .year = instance.get(Calendar.YEAR);
            financeEntry
                    .month = instance.get(Calendar.MONTH);
            // entryDateText is replaced once more here, so this calendar-based text is what gets
            // stored, not the earlier formatDateWithLocale values.
            financeEntry.entryDateText =
                    o_2.d(instance,
                            "calendar.time", context);
            ((ApplicationContext) context).getIntermediaryFinanceEntryDao()
                    .insertOrReplace(financeEntry);
            // The main entry is inserted before the fee entry. A fee string of '0' yields nothing,
            // while '13' becomes a separate entry built by LoanAccounts.buildTransaction with the
            // same reference code, entry date and counterparty.
            if (group3 != null && !group3.isEmpty() &&
                    Double.parseDouble(group3) > 1.0E-4d) {
                FinanceEntry feeEntry = LoanAccounts.buildTransaction(context, group3, group,
                                financeEntry.entryDate, group4, smsBody);
                ((ApplicationContext) context).getIntermediaryFinanceEntryDao()
                        .insertOrReplace(feeEntry);
                arrayList.add(feeEntry);
            }
            arrayList.add(financeEntry);
        }
        return arrayList;
    }

    /**
     * Helper function to import and process inbox SMSes
     *
     * @param context Application context
     */
    public static ArrayList importInbox(Context context, ArrayList<String> existingImportIds) {

        // Results are collected per support number and appended in the order of
        // AppConstants.supportPhones. Within each number, the 'date DESC' sort puts the newest
        // messages first.
        final ArrayList result = new ArrayList();
        for(String supportingNumber : AppConstants.supportPhones){
            final ArrayList subResult = new ArrayList();
            // The selection compares the address column for equality, so only messages whose
            // sender is exactly a listed number are read. A null cursor skips that number.
            final Cursor cursor2 = context.getContentResolver().query(
                    Telephony.Sms.Inbox.CONTENT_URI, null,"address = ?",
                    new String[]{supportingNumber}, "date DESC");
            if(cursor2!=null){

                try {
                    Cursor cursor = cursor2;
                    if(cursor.moveToFirst()) {
                        do{
                            boolean shouldExclude = false;
                            // getColumnIndexOrThrow sits outside the per-message catch, so a
                            // missing column ends the whole import through the outer handler. The
                            // date column is read as epoch milliseconds.
                            final String smsBody =
                                    cursor.getString(
                                    cursor.getColumnIndexOrThrow("body"));
                            Date date =
                                    new Date(
                                            cursor.getLong(
                                                    cursor.getColumnIndexOrThrow("date")));

                            // skip notices that are not completed transactions
                            if(StringsKt.contains(smsBody,
                                    "An MPESA transaction is currently underway.", false) ||
                                    StringsKt.contains(smsBody,
                                            "you do not have sufficient funds", false) ||
                                    StringsKt.contains(smsBody,
                                            "your Fuliza M-PESA mini statement", false) ||
                                    StringsKt.contains(smsBody,
                                            "Transaction failed", false) ||
                                    StringsKt.contains(smsBody,
                                            "Dear customer, you do not have sufficient funds", false) ||
                                    StringsKt.contains(smsBody,
                                            "Failed", false) ||
                                    StringsKt.contains(smsBody,
                                            "KCB M-PESA loan", false)) {
                                shouldExclude = true;
                            }

                            if(!shouldExclude){
                                try {
                                    // Fuliza messages get an account from
                                    // LoanAccounts.getOrCreateFulizaAccount, fetched for each such
                                    // message. Mini statements were already excluded above, and
                                    // every other message goes to parseKenyaSms.
                                    if(StringsKt.contains(smsBody,
                                            "Fuliza M-PESA",false)){
                                        boolean contains = StringsKt.contains(smsBody, "Fuliza M-PESA", false);
                                        if(contains){
                                            subResult.addAll(FulizaSmsProcessor.processFulizaSms(context, smsBody, date,
                                                    existingImportIds, LoanAccounts.getOrCreateFulizaAccount(context)));
                                        }

                                    }else{
                                        subResult.addAll(parseKenyaSms(context,
                                                smsBody, date, existingImportIds));
                                    }

                                } catch (Exception th2) {
                                    // Catching per message keeps one bad body from stopping the
                                    // loop. The log stores the body plus text built from the
                                    // exception's messages and toString.
                                    final ErrorLog errorLog = new ErrorLog();
                                    errorLog.id = Random.Default.nextLong();
                                    errorLog.smsBody = smsBody;
                                    SharedPreferences sharedPreferences = context
                                            .getSharedPreferences("org.aplus.planner.prefs",
                                                    Context.MODE_PRIVATE);
                                    String string =
                                            sharedPreferences.getString("global.locale.code.pref",
                                                    null);
                                    // The stored locale preference, when present, formats the
                                    // error text; otherwise the device default is used.
                                    Locale locale =
                                            string == null ? Locale.getDefault() : new Locale(string);
                                    String format = String.format(locale,
                                            "%s\n%s\n\n%s\n\n%s\nApp Version:%s%s",
                                            Arrays.copyOf(
                                                    new Object[]{"MPESA Kenya",
                                                            th2.getLocalizedMessage(),
                                                            th2.getMessage(),
                                                            th2.toString(),
                                                            "release", "2024.1.2.260"}, 6));
                                    errorLog.errorBody = format;
                                    ((ApplicationContext) context).getMPesaProcessingErrorDao().
                                            insertOrReplace(errorLog);
                                }
                            }

                        } while(cursor.moveToNext());

                    }

                }catch (Throwable th3 ){
                    // On any failure while reading, the cursor is closed with that failure as the
                    // cause and the throwable is rethrown. The close below therefore runs only
                    // after a normal finish.
                    try {
                        throw th3;
                    } finally {
                        CloseableKt.closeFinally(cursor2, th3);
                    }
                }
                CloseableKt.closeFinally(cursor2, null);
            }
            result.addAll(subResult);
        }
        return result;

    }
}
