/*
 * Turns transaction text messages from the device inbox into finance entries. importInbox reads
 * one sender's inbox newest first, drops bodies that carry any of several pending, failure,
 * statement or loan phrases, and passes each remaining body to parseTransaction. Any exception
 * from that call is stored as an ErrorLog row holding the body and the exception text.
 * parseTransaction uses regexes to pull a leading reference code, a ZWL amount, a transaction
 * verb, an optional fee and, for "sent to", a recipient name. It then writes a FinanceEntry, plus
 * a second fee entry for a fee above zero, through the intermediary DAO. The arrayList of known
 * import ids is passed through from importInbox and is only read.
 */
package app.sms;

import android.content.Context;
import android.database.Cursor;
import android.provider.Telephony;

import androidx.activity.x_2;
import androidx.activity.y_2;
import androidx.fragment.app.o_2;

import errors.ErrorLog;
import app.db.finance.AutoTag;
import app.db.finance.FinanceEntry;
import app.resources.StringFormatter;
import app.sms2.LoanAccounts;
import format.DateFormatter;
import app.util.DateUtils;

import com.google.android.gms.internal.measurement.a1_2;

import kotlin.collections.CollectionsKt;
import kotlin.random.Random;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import org.quatevo.com.ApplicationContext;
import org.quatevo.com.R;
import kotlin.io.CloseableKt;



public final class SmsImporter {
    /**
     * Stores nothing when no ZWL amount is found or when the leading reference code is already in
     * arrayList; otherwise it writes one main entry and possibly a fee entry. context must be the
     * app's ApplicationContext, because it is cast to reach the DAOs and any other Context type
     * throws ClassCastException. Exceptions are not caught here; importInbox logs them per
     * message.
     */
    public static void parseTransaction(Context context, String str, Date date, ArrayList arrayList) {
        MatchResult regexMatch;
        MatchResult regexMatch2;
        MatchResult regexMatch3;
        MatchResult regexMatch4;
        String nameOfContact;
        String importId;
        String str4;
        // Both stay null until their regex matches. A null amount later skips storing entirely,
        // and a null or empty str5 means no fee entry.
        String amount = null;
        String str5 = null;
        // Local list that receives the fee entry, when one is built, ahead of the main entry.
        ArrayList arrayList2 = new ArrayList();
        String unknownText = "unknown";
        // Each field is found in two steps. The Matcher from DateFormatter.matcherOf is probed
        // with find(0), and only on a hit is its pattern re-run through Kotlin Regex.find from
        // index 0 to get a MatchResult; no hit leaves the result null. Here the leading run of
        // capitals and digits becomes importId, so "AB12CD34 Confirmed" gives "AB12CD34", and a
        // body whose first character is not a capital or digit gives "unknown".
        Matcher matcher = DateFormatter.matcherOf("^[A-Z0-9]+", "compile(pattern)", str, "nativePattern.matcher(input)");
        if (!matcher.find(0)) {
            regexMatch = null;
        } else {
            regexMatch = new Regex(matcher.pattern()).find(str, 0);
        }
        if (regexMatch != null) {
            importId = regexMatch.getValue();
        } else {
            importId = unknownText;
        }
        // The first ZWL figure with exactly two decimals is the amount, and its commas are
        // removed, so "ZWL2,500.00" becomes "2500.00". A figure without decimals, such as "ZWL25",
        // does not match and leaves amount null.
        Matcher matcher2 = DateFormatter.matcherOf("ZWL([\\d,]+\\.\\d{2})", "compile(pattern)", str, "nativePattern.matcher(input)");
        if (!matcher2.find(0)) {
            regexMatch2 = null;
        } else {
            regexMatch2 = new Regex(matcher2.pattern()).find(str, 0);
        }
        if (regexMatch2 != null) {
            String str7 = (String) CollectionsKt.getOrNull(regexMatch2.getGroupValues(), 1);
            if (str7 != null) {
                amount = StringsKt.replace(str7, ",", "", false);
            }
        }
        // The verb is whichever alternative occurs earliest in the body, matched case-sensitively;
        // with none present, str4 becomes "unknown".
        Matcher matcher3 = DateFormatter.matcherOf("sent to|paid to|received|Give", "compile(pattern)", str, "nativePattern.matcher(input)");
        if (!matcher3.find(0)) {
            regexMatch3 = null;
        } else {
            regexMatch3 = new Regex(matcher3.pattern()).find(str, 0);
        }
        if (regexMatch3 != null) {
            str4 = regexMatch3.getValue();
        } else {
            str4 = unknownText;
        }
        // A fee is looked for only when the body mentions one, and "and charged" is checked first.
        // When the "Transaction cost, ZWL0.00" alternative is the one that matches, group 1 is
        // absent and str5 is empty, which adds no fee.
        if (StringsKt.contains(str, "Transaction cost", false) || StringsKt.contains(str, "and charged", false)) {
            // Here group 1 takes digits with optional two decimals and no commas, so "and charged
            // ZWL12.50" yields "12.50".
            if (StringsKt.contains(str, "and charged", false)) {
                Matcher matcher4 = DateFormatter.matcherOf("and charged ZWL(\\d+(?:\\.\\d{2})?)|Transaction cost, ZWL0.00", "compile(pattern)", str, "nativePattern.matcher(input)");
                if (!matcher4.find(0)) {
                    regexMatch4 = null;
                } else {
                    regexMatch4 = new Regex(matcher4.pattern()).find(str, 0);
                }
                if (regexMatch4 != null) {
                    str5 = (String) CollectionsKt.getOrNull(regexMatch4.getGroupValues(), 1);
                }
            } else {
                // Group 1 keeps the final ".dd" and commas are stripped, so "Transaction cost,
                // ZWL1,012.50" yields "1012.50".
                Matcher matcher5 = DateFormatter.matcherOf("Transaction cost, ZWL([\\d,]+\\.\\d{2})|Transaction cost, ZWL0.00", "compile(pattern)", str, "nativePattern.matcher(input)");
                if (!matcher5.find(0)) {
                    regexMatch4 = null;
                } else {
                    regexMatch4 = new Regex(matcher5.pattern()).find(str, 0);
                }
                if (regexMatch4 != null) {
                    str5 = (String) CollectionsKt.getOrNull(regexMatch4.getGroupValues(), 1);
                    if (str5 != null) {
                        str5 = StringsKt.replace(str5, ",", "", false);
                    }
                }
            }
        }
        // Bodies whose reference code is already in arrayList are skipped; a body without a
        // leading code is checked under "unknown".
        if (!arrayList.contains(importId)) {
            if (Intrinsics.areEqual(str4, "sent to")) {
                // The greedy non-digit group backtracks to leave room for the trailing whitespace.
                // The name therefore runs from after "sent to" to the last whitespace before the
                // first digit, so "sent to CITY MARKET 12345 on" gives "CITY MARKET". With no such
                // run, the name is "unknown".
                Pattern compile = Pattern.compile("sent to\\s+([^\\d]+)\\s+");
                Intrinsics.checkNotNullExpressionValue(compile, "compile(pattern)");
                // " for account" is removed first so that phrase does not end up inside the
                // captured name.
                String b03 = StringsKt.replace(str, " for account", "", false);
                Matcher matcher6 = compile.matcher(b03);
                Intrinsics.checkNotNullExpressionValue(matcher6, "nativePattern.matcher(input)");
                if (!matcher6.find(0)) {
                    regexMatch4 = null;
                } else {
                    regexMatch4 = new Regex(matcher6.pattern()).find(b03, 0);
                }
                if (regexMatch4 != null) {
                    String str8 = (String) CollectionsKt.getOrNull(regexMatch4.getGroupValues(), 1);
                    if (str8 != null) {
                        nameOfContact = str8;
                    } else {
                        nameOfContact = unknownText;
                    }
                } else {
                    nameOfContact = unknownText;
                }
            } else {
                // Every other verb, including "received", "paid to" and "unknown", leaves the name
                // empty.
                nameOfContact = "";
            }
            AutoTag autoTag = null;
            // Only "paid to" and "sent to" look up an AutoTag; other verbs always take the
            // fallback naming below.
            if (Intrinsics.areEqual(str4, "paid to") || Intrinsics.areEqual(str4, "sent to")) {
                autoTag = a1_2.n(context, str, nameOfContact);
            }
            // No amount means no main entry and no fee entry, even when a fee was found.
            if (amount != null) {
                FinanceEntry financeEntry = new FinanceEntry();
                Random.Default random = Random.Default;
                // The id comes from Random.Default.nextLong; the message's own code is kept in
                // dataImportReferenceId.
                financeEntry.id = random.nextLong();
                financeEntry.dataImportReferenceId = importId;
                financeEntry.amount = Double.parseDouble(amount);
                financeEntry.entryDate = date;
                financeEntry.entryDateText = DateUtils.formatDateWithLocale(context, date);
                financeEntry.notes = x_2.k(nameOfContact, " M-PESA\n\n", str);
                int i10;
                // Only an exact "received" gives entry type 1991; every other verb, including
                // "Give" and "unknown", ends with 1981.
                switch (str4.hashCode()) {
                    case -808719903:
                        if (!str4.equals("received")) {
                            i10 = 1981;
                            break;
                        } else {
                            i10 = 1991;
                            break;
                        }
                    case -801791921:
                        str4.equals("paid to");
                        i10 = 1981;
                        break;
                    case -741547321:
                        str4.equals("Recharge");
                        i10 = 1981;
                        break;
                    case 1980329987:
                        str4.equals("sent to");
                        i10 = 1981;
                        break;
                    default:
                        i10 = 1981;
                        break;
                }
                financeEntry.entryType = i10;
                financeEntry.entryType = i10;
                long j10;
                // A non-null AutoTag supplies name, icon and ledgerId. Otherwise the name is a
                // localized label and the contact name joined by one space through "%s %s", the
                // icon is the generic one and ledgerId is 413.
                if (autoTag != null) {
                    financeEntry.name = autoTag.name;
                    financeEntry.imageDrawableId = autoTag.imageId;
                    Number number = autoTag.id;
                    Intrinsics.checkNotNullExpressionValue(number, "autoTag.id");
                    j10 = number.longValue();
                } else {
                    String str9;
                    // Type 1991, set only for "received", picks the received label; every other
                    // type uses the sent-to label, so a "paid to" body without an AutoTag gets
                    // that label followed by a space and an empty name.
                    if (i10 == 1991) {
                        Locale locale = y_2.n(context);
                        str9 = StringFormatter.formatArgs(new Object[]{y_2.p(context, R.string.sms_import_msg_received), nameOfContact}, 2, locale, "%s %s",
                                "format(locale, format, *args)");
                    } else {
                        Locale locale = y_2.n(context);
                        str9 = StringFormatter.formatArgs(new Object[]{y_2.p(context, R.string.overview_item_sent_to), nameOfContact}, 2, locale, "%s %s",
                                "format(locale, format, *args)");
                    }
                    financeEntry.name = str9;
                    financeEntry.imageDrawableId = R.drawable.finance_icon_generic;
                    j10 = 413;
                }
                financeEntry.ledgerId = j10;
                // year and month are derived from entryDate in the device's default time zone;
                // Calendar.MONTH is zero-based, so January is stored as 0.
                Calendar calendar = Calendar.getInstance();
                if (financeEntry.entryDate == null) {
                    financeEntry.entryDate = date;
                }
                calendar.setTime(financeEntry.entryDate);
                financeEntry.year = calendar.get(Calendar.YEAR);
                financeEntry.month = calendar.get(Calendar.MONTH);
                // entryDateText is assigned a second time here, from the calendar, replacing the
                // value set from date earlier.
                financeEntry.entryDateText = o_2.d(calendar, "calendar.time", context);
                ((ApplicationContext) context).getIntermediaryFinanceEntryDao().insertOrReplace(financeEntry);
                // A fee entry is written only for a non-empty fee above 1.0E-4, so "0.00" and a
                // missing fee add nothing. A fee text that Double.parseDouble rejects throws here,
                // after the main entry has already been stored.
                if (str5 != null && !str5.isEmpty() && Double.parseDouble(str5) > 1.0E-4d) {
                    Date entryDate = financeEntry.entryDate;
                    Intrinsics.checkNotNullExpressionValue(entryDate, "financeEntry.entryDate");
                    // The fee entry is built from the fee text, importId, the main entry's date,
                    // the contact name and the body, and it is stored before the main entry is
                    // added to arrayList2.
                    FinanceEntry feeEntry = LoanAccounts.buildTransaction(context, str5, importId, entryDate, nameOfContact, str);
                    ((ApplicationContext) context).getIntermediaryFinanceEntryDao().insertOrReplace(feeEntry);
                    arrayList2.add(feeEntry);
                }
                arrayList2.add(financeEntry);
            }
        }
    }

    /**
     * Returns the list built at the start from context and arrayList; the loop below writes to the
     * database but does not add to that list. A null cursor skips reading, and without SMS read
     * permission the query throws SecurityException.
     */
    public static ArrayList importInbox(Context context, ArrayList arrayList) {
        ArrayList result = androidx.emoji2.text.h_2.e(context, "context", arrayList, "existingImportIds");
        // Selects all columns of every inbox row from a single sender address, bound through the
        // "address = ?" placeholder and ordered by date descending so the newest message is parsed
        // first.
        Cursor query = context.getContentResolver().query(Telephony.Sms.Inbox.CONTENT_URI, null, "address = ?", new String[]{"+263164"}, "date DESC");
        if (query != null) {
            Cursor cursor2 = query;
            try {
                if (cursor2.moveToFirst()) {
                    do {
                        // Column lookups throw IllegalArgumentException if the column is missing.
                        // They sit outside the per-message try, so such a failure ends the whole
                        // import after the cursor is closed.
                        int columnIndexOrThrow = cursor2.getColumnIndexOrThrow("body");
                        int columnIndexOrThrow2 = cursor2.getColumnIndexOrThrow("date");
                        String string = cursor2.getString(columnIndexOrThrow);
                        // The date column holds milliseconds since the epoch, which Date takes
                        // directly.
                        Date date = new Date(cursor2.getLong(columnIndexOrThrow2));
                        boolean z10 = false;
                        Intrinsics.checkNotNullExpressionValue(string, "smsBody");
                        // Any of these phrases marks a message that is not a completed
                        // transaction, and such bodies are skipped without logging. contains is
                        // case-sensitive here, so "Failed" does not cover "Transaction failed",
                        // which is listed on its own.
                        if (StringsKt.contains(string, "An MPESA transaction is currently underway.", false) || StringsKt.contains(string, "you do not have sufficient funds", false) || StringsKt.contains(string, "your Fuliza M-PESA mini statement", false) || StringsKt.contains(string, "Transaction failed", false) || StringsKt.contains(string, "Dear customer, you do not have sufficient funds", false) || StringsKt.contains(string, "Failed", false) || StringsKt.contains(string, "KCB M-PESA loan", false)) {
                            z10 = true;
                        }
                        if (!z10) {
                            // Each body is parsed in its own try, so one failing message is logged
                            // and the loop moves on to the next.
                            try {
                                parseTransaction(context, string, date, arrayList);
                            } catch (Exception th) {
                                ErrorLog errorLog = new ErrorLog();
                                errorLog.id = Random.Default.nextLong();
                                errorLog.smsBody = string;
                                // The error text uses the locale code stored in shared
                                // preferences, or the device default when none is stored.
                                String string2 = context.getSharedPreferences("org.aplus.planner.prefs", 0)
                                        .getString("global.locale.code.pref", null);
                                Locale locale = null;
                                if (string2 == null) {
                                    locale = Locale.getDefault();
                                    Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
                                } else {
                                    locale = new Locale(string2);
                                }
                                // The details string stacks a fixed source label, the localized
                                // message, the message, the exception's toString and two build
                                // labels, in that order.
                                String details = String.format(locale, "%s\n%s\n\n%s\n\n%s\nApp Version:%s%s", Arrays.copyOf(new Object[]{"ECONET", th.getLocalizedMessage(), th.getMessage(), th.toString(), "release", "2024.1.2.260"}, 6));
                                Intrinsics.checkNotNullExpressionValue(details, "format(locale, format, *args)");
                                errorLog.errorBody = details;
                                ((ApplicationContext) context).getMPesaProcessingErrorDao().insertOrReplace(errorLog);
                            }
                        }
                    } while (cursor2.moveToNext());
                }
                Unit unit = Unit.INSTANCE;
            } catch (Throwable cause) {
                try {
                    // Rethrowing inside a nested try lets closeFinally close the cursor with the
                    // original failure as cause before that failure propagates.
                    throw cause;
                } catch (Throwable th2) {
                    CloseableKt.closeFinally(cursor2, cause);
                    throw th2;
                }
            }
            // On the normal path the cursor is closed with no cause.
            CloseableKt.closeFinally(cursor2, null);
        }
        return result;
    }
}
