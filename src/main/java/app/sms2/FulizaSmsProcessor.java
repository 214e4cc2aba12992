/*
 * Turns one loan-service SMS into finance entries and loan-account updates. processFulizaSms reads
 * the leading transaction code and tests the body for fixed phrases. It drops bodies already
 * imported, limit notices and opt-outs. Otherwise it may raise the account's stored limit, then
 * handles a full or partial repayment through createRepaymentEntry, or a loan confirmation that
 * records the interest as an entry. The caller's LoanAccount is changed in place and saved, each
 * created entry is saved before it is returned, and bodies matching none of the handled phrases
 * are logged as processing errors.
 */
package app.sms2;

import android.content.Context;

import androidx.activity.y_2;
import androidx.emoji2.text.h_2;
import androidx.fragment.app.o_2;

import app.auth.ViewAnimations;
import app.db.finance.CreditRepayment;
import app.db.finance.LoanAccount;
import app.util.DateUtils;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;


import app.db.finance.FinanceEntry;

import errors.ErrorLog;

import app.resources.StringFormatter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.quatevo.com.ApplicationContext;
import org.quatevo.com.R;

import parser.MessageParser;

import format.DateFormatter;



public final class FulizaSmsProcessor {
    /**
     * Returns the first amount written as "Ksh <digits and commas>.<two digits>" followed by the
     * source phrase, with commas kept, or null when there is none. For example, "Ksh 1,250.00 from
     * your M-PESA" gives "1,250.00". The java Matcher only checks that a match exists; the Kotlin
     * Regex then repeats the search to read group 1.
     */
    public static String extractAmount(String smsBody) {
        Pattern pattern = Pattern.compile("Ksh ([\\d,]+\\.\\d{2}) from your M-PESA");
        Intrinsics.checkNotNullExpressionValue(pattern, "compile(pattern)");
        Matcher matcher = pattern.matcher(smsBody);
        Intrinsics.checkNotNullExpressionValue(matcher, "nativePattern.matcher(input)");
        MatchResult regexMatch = !matcher.find(0) ? null : new Regex(matcher.pattern()).find(smsBody, 0);
        if (regexMatch != null) {
            return (String) CollectionsKt.getOrNull(regexMatch.getGroupValues(), 1);
        }
        return null;
    }

    /**
     * context is cast to ApplicationContext for every DAO write, so it must be one. importedIds
     * holds transaction codes that were already processed. The result holds the FinanceEntry
     * objects created, and it is empty whenever the body is skipped.
     */
    public static ArrayList processFulizaSms(Context context, String smsBody, Date date, ArrayList importedIds, LoanAccount loanAccount) {
        // checks the arguments and starts an empty result list
        ArrayList arrayList = h_2.e(context, "context", importedIds, "existingImportIds");
        // The code is the leading run of uppercase letters and digits. A body that starts any
        // other way gets "unknown", so all such bodies share one duplicate key.
        Matcher codeMatcher = DateFormatter.compileMatcher("^[A-Z0-9]+", "compile(pattern)", smsBody, "nativePattern.matcher(input)");
        MatchResult codeMatch = !codeMatcher.find(0) ? null : new Regex(codeMatcher.pattern()).find(smsBody, 0);
        String transactionCode = codeMatch != null ? codeMatch.getValue() : "unknown";
        // Each flag is a case-sensitive test on the whole body. The checks below run in a fixed
        // order, so a body containing both repayment phrases is handled as a full repayment.
        boolean isLimitNotice = StringsKt.contains(smsBody, "your Fuliza M-PESA limit is", false);
        boolean isPartialRepayment = StringsKt.contains(smsBody, "from your M-PESA has been used to partially pay your outstanding Fuliza M-PESA", false);
        boolean isFullRepayment = StringsKt.contains(smsBody, "fully pay your outstanding Fuliza M-PESA", false);
        boolean isOptOut = StringsKt.contains(smsBody, "Opted Out of Fuliza M-PESA service", false);
        boolean isLoanConfirmation = StringsKt.contains(smsBody, "Confirmed. Fuliza M-PESA amount is", false);
        boolean mentionsLimit = StringsKt.contains(smsBody, "Fuliza M-PESA limit", false);
        // The duplicate check comes first, so a repeated import makes no DAO writes at all.
        if (importedIds.contains(transactionCode)) {
            return arrayList;
        }
        if (isLimitNotice) {
            return arrayList;
        }
        if (isOptOut) {
            return arrayList;
        }
        // Bodies containing "your Fuliza M-PESA limit is" have already returned, so this block
        // only sees other wordings of the limit. The stored amount is only ever raised: with
        // 500.00 stored, a limit of 1000.00 is saved, while a limit of 300.00 leaves the account
        // unchanged.
        if (mentionsLimit) {
            // The limit must appear as digits with two decimals and no commas. Otherwise
            // limitAmount is null and the limit update is skipped.
            Matcher limitMatcher = DateFormatter.compileMatcher("Fuliza M-PESA limit is Ksh (\\d+\\.\\d{2})", "compile(pattern)", smsBody, "nativePattern.matcher(input)");
            MatchResult limitMatch = !limitMatcher.find(0) ? null : new Regex(limitMatcher.pattern()).find(smsBody, 0);
            String limitAmount = limitMatch != null ? (String) CollectionsKt.getOrNull(limitMatch.getGroupValues(), 1) : null;
            // The account must already hold an amount, or this check throws before any comparison.
            Number amount = loanAccount.amount;
            Intrinsics.checkNotNullExpressionValue(amount, "fulizaLoanAccount.amount");
            double doubleValue = amount.doubleValue();
            if (limitAmount != null && doubleValue < Double.parseDouble(limitAmount)) {
                loanAccount.amount = Double.parseDouble(limitAmount);
                ((ApplicationContext) context).getLoansAccountDao().insertOrReplace(loanAccount);
            }
        }
        // On a full repayment the deadline is reset to now and the account is saved before the
        // repayment entry is built. A missing amount makes the null check throw. Commas are
        // removed before parsing, so "1,250.00" becomes 1250.0.
        if (isFullRepayment) {
            String fullAmount = extractAmount(smsBody);
            Intrinsics.checkNotNull(fullAmount);
            double repaidAmount = Double.parseDouble(fullAmount.replace(",", ""));
            loanAccount.deadline = new Date();
            ((ApplicationContext) context).getLoansAccountDao().insertOrReplace(loanAccount);
            return createRepaymentEntry(context, repaidAmount, smsBody, date, transactionCode, loanAccount);
        }
        // A partial repayment leaves the deadline and the stored account unchanged and only
        // records the repayment.
        if (isPartialRepayment) {
            String partialAmount = extractAmount(smsBody);
            Intrinsics.checkNotNull(partialAmount);
            return createRepaymentEntry(context, Double.parseDouble(partialAmount.replace(",", "")), smsBody, date, transactionCode, loanAccount);
        }
        // The deadline defaults to now and is replaced by the parsed due date when "due on
        // d/mm/yy" is present. The account is saved even if neither amount is found.
        if (isLoanConfirmation) {
            Matcher loanMatcher = DateFormatter.compileMatcher("Fuliza M-PESA amount is Ksh ([\\d,]+\\.\\d{2})", "compile(pattern)", smsBody, "nativePattern.matcher(input)");
            MatchResult loanMatch = !loanMatcher.find(0) ? null : new Regex(loanMatcher.pattern()).find(smsBody, 0);
            String loanAmount = loanMatch != null ? (String) CollectionsKt.getOrNull(loanMatch.getGroupValues(), 1) : null;
            Matcher interestMatcher = DateFormatter.compileMatcher("Interest charged Ksh ([\\d,]+\\.\\d{2})", "compile(pattern)", smsBody, "nativePattern.matcher(input)");
            MatchResult interestMatch = !interestMatcher.find(0) ? null : new Regex(interestMatcher.pattern()).find(smsBody, 0);
            String interestAmount = interestMatch != null ? (String) CollectionsKt.getOrNull(interestMatch.getGroupValues(), 1) : null;
            Matcher dueMatcher = DateFormatter.compileMatcher("due on (\\d{1,2}/\\d{2}/\\d{2})", "compile(pattern)", smsBody, "nativePattern.matcher(input)");
            MatchResult dueMatch = !dueMatcher.find(0) ? null : new Regex(dueMatcher.pattern()).find(smsBody, 0);
            String dueDateText = dueMatch != null ? (String) CollectionsKt.getOrNull(dueMatch.getGroupValues(), 1) : null;
            loanAccount.deadline = new Date();
            if (dueDateText != null) {
                loanAccount.deadline = MessageParser.parseDueDate(dueDateText);
            }
            ApplicationContext applicationContext = (ApplicationContext) context;
            applicationContext.getLoansAccountDao().insertOrReplace(loanAccount);
            // An entry is made only when both amounts were found. Only the interest is stored as
            // the amount; the loan amount just gates the entry. The entry type 1981 marks money
            // going out, matching the parser's convention.
            if (loanAmount != null && interestAmount != null) {
                FinanceEntry financeEntry = new FinanceEntry();
                Random.Default defaultRandom = Random.Default;
                financeEntry.id = defaultRandom.nextLong();
                financeEntry.dataImportReferenceId = transactionCode;
                financeEntry.amount = Double.parseDouble(interestAmount.replace(",", ""));
                financeEntry.entryDate = date;
                // This text uses the current time, but it is overwritten further down from the
                // calendar set to the SMS date.
                financeEntry.entryDateText = DateUtils.formatDateWithLocale(context, new Date());
                financeEntry.notes = "Fuliza Interest Penalties\n\n" + smsBody;
                financeEntry.imageDrawableId = R.drawable.ic_launcher_background;
                financeEntry.imgDrawableResName = ViewAnimations.getResourceName(context, R.drawable.ic_launcher_background);
                financeEntry.categoryId = 3279L;
                financeEntry.entryType = 1981;
                financeEntry.name = y_2.p(context, R.string.fuliza_penalties);
                // Calendar.MONTH is zero-based, so an SMS dated in January stores month 0.
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(financeEntry.entryDate);
                financeEntry.year = calendar.get(Calendar.YEAR);
                financeEntry.month = calendar.get(Calendar.MONTH);
                financeEntry.entryDateText = o_2.d(calendar, "calendar.time", context);
                applicationContext.getIntermediaryFinanceEntryDao().insertOrReplace(financeEntry);
                arrayList.add(financeEntry);
            }
        } else {
            // Reached for any body that is not a repayment or confirmation. A limit raise above
            // may already have been saved by this point, and the result list stays empty.
            ErrorLog errorLog = new ErrorLog();
            errorLog.id = Random.Default.nextLong();
            errorLog.smsBody = smsBody;
            errorLog.errorBody = "Unexpected SMS Body: Skipped Processing";
            ((ApplicationContext) context).getMPesaProcessingErrorDao().insertOrReplace(errorLog);
        }
        return arrayList;
    }

    /**
     * Builds one repayment FinanceEntry and one CreditRepayment that links it to loanAccount.id,
     * and saves both. The returned list holds only the FinanceEntry.
     */
    public static ArrayList createRepaymentEntry(Context context, double amount, String smsBody, Date date, String transactionId, LoanAccount loanAccount) {
        ArrayList arrayList = new ArrayList();
        Number selectedLedgerId = 3279L;
        String resourceName = ViewAnimations.getResourceName(context, R.drawable.entry_foreground);
        y_2.p(context, R.string.loan_repayment);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // entryCalendar starts at the current time and copies only the year, month and day from
        // date. The entry therefore keeps the SMS's day but the time of day at which it was
        // processed.
        Calendar entryCalendar = Calendar.getInstance();
        entryCalendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
        entryCalendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
        entryCalendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
        FinanceEntry financeEntry = new FinanceEntry();
        Random.Default defaultRandom = Random.Default;
        financeEntry.id = defaultRandom.nextLong();
        financeEntry.dataImportReferenceId = transactionId;
        financeEntry.name = "Fuliza Loan Repayment";
        financeEntry.amount = amount;
        Locale locale = y_2.n(context);
        // The notes are the lender name, a space, then the full SMS body, formatted as "%s %s".
        String format = StringFormatter.format(new Object[]{loanAccount.lenderName, smsBody}, 2, locale, "%s %s", "format(locale, format, *args)");
        financeEntry.notes = format;
        financeEntry.year = entryCalendar.get(Calendar.YEAR);
        financeEntry.month = entryCalendar.get(Calendar.MONTH);
        financeEntry.entryDate = entryCalendar.getTime();
        financeEntry.entryType = 1981;
        financeEntry.entryDateText = o_2.d(entryCalendar, "entryDate.time", context);
        financeEntry.imgDrawableResName = resourceName;
        financeEntry.categoryId = 3279L;
        Intrinsics.checkNotNullExpressionValue(selectedLedgerId, "selectedLedger.id");
        financeEntry.ledgerId = selectedLedgerId.longValue();
        ApplicationContext applicationContext = (ApplicationContext) context;
        applicationContext.getIntermediaryFinanceEntryDao().insertOrReplace(financeEntry);
        arrayList.add(financeEntry);
        // The repayment row has its own random UUID and points back to the entry through
        // financeEntry.id, so the entry must be given its id before this runs.
        CreditRepayment creditRepayment = new CreditRepayment();
        creditRepayment.id = UUID.randomUUID().toString();
        creditRepayment.financeEntryId = financeEntry.id;
        creditRepayment.financeEntryIosUuid = "NO-IOS-ID";
        creditRepayment.parentAccountId = loanAccount.id;
        applicationContext.getCreditRepaymentDao().insertOrReplace(creditRepayment);
        return arrayList;
    }
}
