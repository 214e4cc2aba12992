package org.quatevo.com.ui.views.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.quatevo.com.ui.views.finance.CreditSupport.app;
import static org.quatevo.com.ui.views.finance.CreditSupport.clickRow;
import static org.quatevo.com.ui.views.finance.CreditSupport.drain;
import static org.quatevo.com.ui.views.finance.CreditSupport.launch;
import static org.quatevo.com.ui.views.finance.CreditSupport.launchNext;
import static org.quatevo.com.ui.views.finance.CreditSupport.loanAccount;
import static org.quatevo.com.ui.views.finance.CreditSupport.menuAction;
import static org.quatevo.com.finance.FinanceSupport.onScreen;
import static org.quatevo.com.finance.FinanceSupport.row;
import static org.quatevo.com.ui.views.finance.CreditSupport.prefs;
import static org.quatevo.com.ui.views.finance.CreditSupport.press;
import static org.quatevo.com.ui.views.finance.CreditSupport.repayment;
import static org.quatevo.com.ui.views.finance.CreditSupport.settledUser;
import static org.quatevo.com.ui.views.finance.CreditSupport.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.db.finance.CreditRepayment;
import app.db.finance.FinanceEntry;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.quatevo.com.R;
import org.quatevo.com.database.greendao.entites.finance.FinanceEntryDao;
import org.quatevo.com.database.greendao.entites.sync.SynchronizationLedgerDao;
import org.quatevo.com.ui.views.onboarding.SubscriptionPlanActivity;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Loan jobs: the borrow tab's overview and the way to a loan's screen, repaying a
 * loan (a deleted repayment takes its link along), and editing or deleting a loan.
 */
@RunWith(RobolectricTestRunner.class)
public class CreditLoanTest {

    /** The borrow tab totals what is owed and borrowed; "Pay" (premium) lists the loans to choose from. */
    @Test
    public void overviewTotalsLoansAndPayLeadsToTheChosenLoan() throws Exception {
        settledUser();
        loanAccount("loan-1", "Bank", 1000, 100, 30);
        repayment(21L, "loan-1", 300, 3279L, 1981);
        loanAccount("loan-2", "Sacco", 500, 0, 30);
        prefs().edit().putBoolean("in.purchase.active.pref", true).commit();

        Activity hub = launch(FinanceMainActivity.class, new Intent().putExtra("fragment_index_key", 2));
        // premium keeps the go-premium sheet and its card closed
        assertFalse(onScreen(hub.findViewById(R.id.go_premium_card_view)));
        ((ViewPager2) hub.findViewById(R.id.credit_viewpager)).setCurrentItem(1, false);
        drain();
        assertTrue(text(hub, R.id.loan_total_text_view), text(hub, R.id.loan_total_text_view).endsWith("1,300.00"));
        assertTrue(text(hub, R.id.total_amount_borrowed), text(hub, R.id.total_amount_borrowed).endsWith("1,600.00"));
        // each loan's share of the 1,600 borrowed, interest included
        RecyclerView shares = hub.findViewById(R.id.pie_entries_recyclerView);
        assertEquals("Sacco - 31.25%", ((TextView) row(shares, 0).findViewById(R.id.item_entry_name_text_view)).getText().toString());
        assertEquals("Bank - 68.75%", ((TextView) row(shares, 1).findViewById(R.id.item_entry_name_text_view)).getText().toString());

        hub.findViewById(R.id.pay_button).performClick();
        Activity pay = launchNext();
        assertTrue(pay instanceof PayLoansActivity);
        clickRow(pay.findViewById(R.id.fragment_accounts_recycler_view), 1, R.id.item_borrowing_account_container);
        // the list runs from the smallest loan up, so row 1 is the bank's
        assertEquals("loan-1", prefs().getString("active.loan_account.id", null));
        Activity detail = launchNext();
        assertTrue(detail instanceof LoanAccountDetailedActivity);
    }

    /** Without premium "Pay" leads to the subscription plans. */
    @Test
    public void payWithoutPremiumOpensThePlans() throws Exception {
        settledUser();
        loanAccount("loan-1", "Bank", 1000, 100, 30);
        Activity hub = launch(FinanceMainActivity.class, new Intent().putExtra("fragment_index_key", 2));
        ((ViewPager2) hub.findViewById(R.id.credit_viewpager)).setCurrentItem(1, false);
        drain();
        hub.findViewById(R.id.pay_button).performClick();
        assertEquals(SubscriptionPlanActivity.class.getName(),
                shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    /** A loan repayment is an expense entry linked to the loan; the receipt follows. */
    @Test
    public void repaymentIsStoredLinkedAndLeadsToTheReceipt() throws Exception {
        settledUser();
        loanAccount("loan-1", "Bank", 1000, 100, 30);
        prefs().edit().putString("active.loan_account.id", "loan-1").commit();
        Activity detail = launch(LoanAccountDetailedActivity.class, new Intent());
        detail.findViewById(R.id.add_repayment_fab).performClick();

        Activity form = launchNext();
        press(form.findViewById(R.id.finance_form_number_keyboard), "4", "0", "0");
        form.findViewById(R.id.finance_entry_save_button).performClick();
        drain();

        List<FinanceEntry> entries = app().getFinanceEntryDao().loadAll();
        assertEquals(1, entries.size());
        assertEquals(400.0, entries.get(0).amount, 0.001);
        assertEquals(1981, entries.get(0).entryType);
        List<CreditRepayment> links = app().getCreditRepaymentDao().loadAll();
        assertEquals(1, links.size());
        assertEquals("loan-1", links.get(0).parentAccountId);

        ShadowDialog.getLatestDialog().findViewById(R.id.phone_savings_goal_form_progress_slider_tick_text_view).performClick();
        Intent receipt = shadowOf(app()).getNextStartedActivity();
        assertEquals(LoanReceiptActivity.class.getName(), receipt.getComponent().getClassName());
        assertEquals(400.0, receipt.getDoubleExtra("receipt_amount", 0), 0.001);
    }

    /** A repayment deleted from the loan's screen takes its link to the loan along, queued for sync. */
    @Test
    public void aDeletedRepaymentTakesItsLinkAlong() throws Exception {
        settledUser();
        loanAccount("loan-1", "Bank", 1000, 0, 30);
        repayment(21L, "loan-1", 300, 3279L, 1981);
        prefs().edit().putString("active.loan_account.id", "loan-1").commit();
        Activity detail = launch(LoanAccountDetailedActivity.class, new Intent());
        clickRow(detail.findViewById(R.id.transactions_recycler_view), 0, R.id.item_account_transaction_delete_action_button);
        ShadowDialog.getLatestDialog().findViewById(R.id.exit_message).performClick();
        drain();

        assertEquals(0, app().getFinanceEntryDao().count());
        assertEquals(0, app().getCreditRepaymentDao().count());
        assertEquals(1, app().getSynchronizationLedgerDao().queryBuilder()
                .where(SynchronizationLedgerDao.Properties.ObjectIosUuid.eq("r21"),
                        SynchronizationLedgerDao.Properties.Operation.eq("delete_ops")).count());
    }

    /** A borrowed loan is edited through the form (its income entry follows), then deleted with its entries. */
    @Test
    public void loanIsEditedAndDeleted() throws Exception {
        settledUser();
        BorrowingFormActivity borrow = launch(BorrowingFormActivity.class,
                new Intent().putExtra("loan_form_origin_key", "origin_credit_main_fragment"));
        ((EditText) borrow.findViewById(R.id.borrower_name_edit_text)).setText("Bank");
        ((EditText) borrow.findViewById(R.id.amount_edit_text)).setText("3000");
        borrow.findViewById(R.id.borrow_submit_button).performClick();
        drain();
        String loanId = app().getLoansAccountDao().loadAll().get(0).id;

        LoanAccountDetailedActivity detail = (LoanAccountDetailedActivity) launchNext();
        repayment(31L, loanId, 500, 3279L, 1981);
        menuAction(detail, R.id.loan_account_detailed_toolbar, R.id.detailed_edit_action_menu).performClick();
        BorrowingFormActivity edit = (BorrowingFormActivity) launchNext();
        ((EditText) edit.findViewById(R.id.amount_edit_text)).setText("3500");
        edit.findViewById(R.id.borrow_submit_button).performClick();
        drain();
        assertEquals(1, app().getLoansAccountDao().count());
        assertEquals(3500.0, app().getLoansAccountDao().load(loanId).amount, 0.001);
        List<FinanceEntry> borrowed = app().getFinanceEntryDao().queryBuilder()
                .where(FinanceEntryDao.Properties.LedgerId.eq(2394L)).list();
        assertEquals(1, borrowed.size());
        assertEquals(3500.0, borrowed.get(0).amount, 0.001);

        detail = (LoanAccountDetailedActivity) launchNext();
        menuAction(detail, R.id.loan_account_detailed_toolbar, R.id.detailed_delete_action_menu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.filter_done_text_view).performClick();
        drain();
        assertEquals(0, app().getLoansAccountDao().count());
        assertEquals(0, app().getCreditRepaymentDao().count());
        assertEquals(0, app().getFinanceEntryDao().count());
    }
}
