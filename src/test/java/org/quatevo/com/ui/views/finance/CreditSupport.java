package org.quatevo.com.ui.views.finance;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.db.finance.CreditRepayment;
import app.db.finance.FinanceEntry;
import app.db.finance.LendingAccount;
import app.db.finance.LoanAccount;

import java.util.Calendar;

import java.util.concurrent.ThreadPoolExecutor;

import org.quatevo.com.ApplicationContext;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * What the credit and savings tests share: the app's own Application, screens started the way the app
 * starts them, and waiting for the work the screens hand to the app's thread pool.
 */
final class CreditSupport {
    private CreditSupport() {
    }

    static ApplicationContext app() {
        return (ApplicationContext) RuntimeEnvironment.getApplication();
    }

    static SharedPreferences prefs() {
        return app().getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE);
    }

    /** A currency is chosen and the finance guides were seen, so screens open without first-run dialogs. */
    static void settledUser() {
        org.quatevo.com.StartApp.installProviders();
        prefs().edit().putString("currency_label_pref", "KES")
                .putBoolean("general_income_expense_guide_show", true)
                .putBoolean("never_forward_balance_pref", true).commit();
    }

    /** Starts the screen as Android would (create, start, resume, visible) and waits for its work. */
    static <T extends Activity> T launch(Class<T> type, Intent intent) throws Exception {
        T activity = Robolectric.buildActivity(type, intent.setClass(app(), type)).setup().get();
        drain();
        return activity;
    }

    /** Starts the activity the app asked for last, as Android would. */
    static Activity launchNext() throws Exception {
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertNotNull("an activity was started", next);
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        return launch(type, next);
    }

    /** Runs the app's thread pool and the main looper until both have nothing left to do. */
    static void drain() throws Exception {
        ThreadPoolExecutor executor = (ThreadPoolExecutor) app().getExecutorService();
        for (int round = 0; round < 50; round++) {
            long deadline = System.currentTimeMillis() + 10_000;
            while ((executor.getActiveCount() > 0 || !executor.getQueue().isEmpty())
                    && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(5);
            }
            shadowOf(Looper.getMainLooper()).idle();
            if (executor.getActiveCount() == 0 && executor.getQueue().isEmpty()) {
                return;
            }
        }
    }

    /** Presses the keys with these labels on a number keyboard. */
    static void press(View keyboard, String... keys) {
        org.quatevo.com.finance.FinanceSupport.press(keyboard, keys);
    }

    /** Stores a lending account as the lending form does (interest is an amount). */
    static LendingAccount lendingAccount(String id, String borrower, double amount, double interest, int dueInDays) {
        Calendar due = Calendar.getInstance();
        due.add(Calendar.DAY_OF_MONTH, dueInDays);
        due.add(Calendar.HOUR_OF_DAY, 1);
        LendingAccount account = new LendingAccount(id, borrower, amount, 1, interest, due.getTime(), "");
        app().getLendingAccountDao().insertOrReplace(account);
        return account;
    }

    /** Stores a loan account as the borrowing form does (interest is an amount). */
    static LoanAccount loanAccount(String id, String lender, double amount, double interest, int dueInDays) {
        Calendar due = Calendar.getInstance();
        due.add(Calendar.DAY_OF_MONTH, dueInDays);
        due.add(Calendar.HOUR_OF_DAY, 1);
        LoanAccount account = new LoanAccount(id, null, null, lender, amount, 1, interest, due.getTime(), "");
        app().getLoansAccountDao().insertOrReplace(account);
        return account;
    }

    /** Stores a repayment of an account as the amount form does: its entry and the link to the account. */
    static FinanceEntry repayment(long entryId, String accountId, double amount, long ledgerId, int type) {
        FinanceEntry entry = new FinanceEntry();
        entry.id = entryId;
        entry.name = "repayment";
        entry.amount = amount;
        entry.entryType = type;
        entry.ledgerId = ledgerId;
        Calendar now = Calendar.getInstance();
        entry.entryDate = now.getTime();
        entry.year = now.get(Calendar.YEAR);
        entry.month = now.get(Calendar.MONTH);
        app().getFinanceEntryDao().insertOrReplace(entry);
        app().getCreditRepaymentDao().insertOrReplace(new CreditRepayment(entryId, "r" + entryId, "NO-IOS-ID", accountId));
        return entry;
    }

    /** Tops the lending wallet up the way the credit tab does (category 2167). */
    static void walletTopUp(double amount) {
        FinanceEntry entry = new FinanceEntry();
        entry.id = 999_000L + (long) amount;
        entry.amount = amount;
        entry.entryType = 1981;
        entry.categoryId = 2167L;
        app().getFinanceEntryDao().insertOrReplace(entry);
    }

    /** The action view of a toolbar menu item, as the user taps it. */
    static View menuAction(Activity activity, int toolbarId, int itemId) {
        Toolbar toolbar = activity.findViewById(toolbarId);
        View action = toolbar.getMenu().findItem(itemId).getActionView();
        assertNotNull("action view of the menu item", action);
        return action;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Lays the list out and taps the view clickId (or the row itself for 0) of row position where it shows. */
    static void clickRow(RecyclerView list, int position, int clickId) {
        View row = org.quatevo.com.finance.FinanceSupport.row(list, position);
        org.quatevo.com.finance.FinanceSupport.tap(row, clickId == 0 ? row : row.findViewById(clickId));
    }
}
