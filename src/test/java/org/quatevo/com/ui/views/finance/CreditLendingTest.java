package org.quatevo.com.ui.views.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.quatevo.com.ui.views.finance.CreditSupport.app;
import static org.quatevo.com.ui.views.finance.CreditSupport.drain;
import static org.quatevo.com.ui.views.finance.CreditSupport.launch;
import static org.quatevo.com.ui.views.finance.CreditSupport.launchNext;
import static org.quatevo.com.ui.views.finance.CreditSupport.settledUser;
import static org.quatevo.com.ui.views.finance.CreditSupport.clickRow;
import static org.quatevo.com.ui.views.finance.CreditSupport.lendingAccount;
import static org.quatevo.com.ui.views.finance.CreditSupport.prefs;
import static org.quatevo.com.ui.views.finance.CreditSupport.press;
import static org.quatevo.com.ui.views.finance.CreditSupport.repayment;
import static org.quatevo.com.ui.views.finance.CreditSupport.menuAction;
import static org.quatevo.com.finance.FinanceSupport.onScreen;
import static org.quatevo.com.finance.FinanceSupport.tap;
import static org.quatevo.com.finance.FinanceSupport.tapCover;
import static org.quatevo.com.ui.views.finance.CreditSupport.text;
import static org.quatevo.com.ui.views.finance.CreditSupport.walletTopUp;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.db.finance.CreditRepayment;
import app.db.finance.FinanceEntry;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.quatevo.com.R;
import org.quatevo.com.database.greendao.entites.finance.FinanceEntryDao;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Lending jobs: the wallet, the account's detail screen, repayments, late fees,
 * edits and deletes, each started from the credit tab of the finance hub as the user reaches it.
 */
@RunWith(RobolectricTestRunner.class)
public class CreditLendingTest {

    /** The first lend from the credit tab asks for a top-up; it becomes the wallet and the form opens. */
    @Test
    public void firstLendTopsUpTheWallet() throws Exception {
        settledUser();
        Activity hub = launch(FinanceMainActivity.class, new Intent().putExtra("fragment_index_key", 2));
        hub.findViewById(R.id.fragment_credit_fab).performClick();
        drain();
        Dialog chooser = ShadowDialog.getLatestDialog();
        TextView lend = chooser.findViewById(R.id.lend_action_view);
        assertEquals("Lend", lend.getText().toString());
        tap(chooser.getWindow().getDecorView(), lend);
        Dialog topUp = ShadowDialog.getLatestDialog();
        ((EditText) topUp.findViewById(R.id.wallet_amount_edit_text)).setText("5000");
        topUp.findViewById(R.id.top_up_submit_button).performClick();
        drain();

        List<FinanceEntry> wallet = app().getFinanceEntryDao().queryBuilder()
                .where(FinanceEntryDao.Properties.CategoryId.eq(2167L)).list();
        assertEquals(1, wallet.size());
        assertEquals(5000.0, wallet.get(0).amount, 0.001);
        Activity form = launchNext();
        assertTrue(form instanceof LendingFormActivity);
    }

    /**
     * The credit tab without premium expands its go-premium sheet over a cover that takes the taps behind it; a tap
     * on its card closes both and keeps the day.
     */
    @Test
    public void goPremiumSheetShowsItsCardUntilTapped() throws Exception {
        settledUser();
        Activity hub = launch(FinanceMainActivity.class, new Intent().putExtra("fragment_index_key", 2));
        assertTrue(onScreen(hub.findViewById(R.id.go_premium_card_view)));
        View page = (View) hub.findViewById(R.id.credit_go_premium_bottom_sheet_view).getParent();
        View cover = page.findViewById(R.id.bottom_sheet_shade_view);
        tapCover(hub.getWindow().getDecorView(), cover, page.findViewById(R.id.credit_dashboard_tab_layout));
        View card = hub.findViewById(R.id.go_premium_card_view);
        tap(card, card.findViewById(R.id.go_premium_title_view));
        assertFalse(onScreen(hub.findViewById(R.id.go_premium_card_view)));
        assertEquals(View.GONE, cover.getVisibility());
        assertNotNull(prefs().getString("credit.go.premium.bottom.sheet.date.shown", null));
    }

    /** The lend tab opens an account's detail screen with its total, repaid, balance and days due. */
    @Test
    public void detailShowsTotalRepaidBalanceAndDaysDue() throws Exception {
        settledUser();
        lendingAccount("acc-1", "Ann", 1000, 100, 10);
        repayment(11L, "acc-1", 400, 2362L, 1991);
        Activity hub = launch(FinanceMainActivity.class, new Intent().putExtra("fragment_index_key", 2));
        clickRow(hub.findViewById(R.id.recycler_view), 0, R.id.item_lending_account_container);

        Activity detail = launchNext();
        assertTrue(detail instanceof LendingAccountDetailedActivity);
        assertTrue(text(detail, R.id.total_amount_text_view), text(detail, R.id.total_amount_text_view).endsWith("1,100.00"));
        assertTrue(text(detail, R.id.repaid_amount_text_view).endsWith("400.00"));
        assertTrue(text(detail, R.id.balance_text_view).endsWith("700.00"));
        assertTrue(text(detail, R.id.days_text_view), text(detail, R.id.days_text_view).startsWith("10 "));
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.transactions_recycler_view)).getAdapter().getItemCount());
    }

    /** A repayment from the detail screen is an income entry linked to the account; the receipt follows. */
    @Test
    public void repaymentIsStoredLinkedAndLeadsToTheReceipt() throws Exception {
        settledUser();
        lendingAccount("acc-1", "Ann", 1000, 100, 10);
        prefs().edit().putString("active.lending_account.id", "acc-1").commit();
        Activity detail = launch(LendingAccountDetailedActivity.class, new Intent());
        detail.findViewById(R.id.add_repayment_fab).performClick();

        Activity form = launchNext();
        assertTrue(form instanceof FinanceAmountsEntryForm);
        assertEquals("Lend repayment", text(form, R.id.item_name_edit_text));
        press(form.findViewById(R.id.finance_form_number_keyboard), "3", "0", "0");
        form.findViewById(R.id.finance_entry_save_button).performClick();
        drain();

        List<FinanceEntry> entries = app().getFinanceEntryDao().loadAll();
        assertEquals(1, entries.size());
        assertEquals(300.0, entries.get(0).amount, 0.001);
        assertEquals(1991, entries.get(0).entryType);
        assertEquals(2362L, (long) entries.get(0).ledgerId);
        List<CreditRepayment> links = app().getCreditRepaymentDao().loadAll();
        assertEquals(1, links.size());
        assertEquals("acc-1", links.get(0).parentAccountId);
        assertEquals(entries.get(0).id, links.get(0).financeEntryId);

        ShadowDialog.getLatestDialog().findViewById(R.id.phone_savings_goal_form_progress_slider_tick_text_view).performClick();
        Intent receipt = shadowOf(app()).getNextStartedActivity();
        assertEquals(LendingReceiptActivity.class.getName(), receipt.getComponent().getClassName());
        assertEquals(300.0, receipt.getDoubleExtra("receipt_amount", 0), 0.001);
    }

    /** On an overdue account the late-fees chip adds the fee to the principal. */
    @Test
    public void lateFeesAreAddedToThePrincipal() throws Exception {
        settledUser();
        lendingAccount("acc-1", "Ann", 1000, 100, -3);
        prefs().edit().putString("active.lending_account.id", "acc-1").commit();
        Activity detail = launch(LendingAccountDetailedActivity.class, new Intent());
        TextView lateFees = detail.findViewById(R.id.late_fees_chip);
        assertTrue(onScreen(lateFees));
        assertEquals("Late fees", lateFees.getText().toString());
        tap(detail.getWindow().getDecorView(), lateFees);
        Dialog fees = ShadowDialog.getLatestDialog();
        ((EditText) fees.findViewById(R.id.receiveLateFeesAmountEditText)).setText("50");
        fees.findViewById(R.id.confirmLateFeesReceivingButton).performClick();
        drain();

        assertEquals(1050.0, app().getLendingAccountDao().load("acc-1").amount, 0.001);
    }

    /** The account is edited through the form, a repayment is deleted, then the account with all it holds. */
    @Test
    public void accountIsEditedAndDeletedWithItsRepayments() throws Exception {
        settledUser();
        walletTopUp(5000);
        lendingAccount("acc-1", "Ann", 1000, 0, 10);
        repayment(11L, "acc-1", 100, 2362L, 1991);
        repayment(12L, "acc-1", 200, 2362L, 1991);
        prefs().edit().putString("active.lending_account.id", "acc-1").commit();

        LendingAccountDetailedActivity detail = launch(LendingAccountDetailedActivity.class, new Intent());
        menuAction(detail, R.id.lending_account_detailed_toolbar, R.id.detailed_edit_action_menu).performClick();
        LendingFormActivity form = (LendingFormActivity) launchNext();
        EditText amount = form.findViewById(R.id.amount_edit_text);
        assertEquals("1000.0", amount.getText().toString());
        amount.setText("1500");
        form.findViewById(R.id.lend_submit_button).performClick();
        drain();
        assertEquals(1500.0, app().getLendingAccountDao().load("acc-1").amount, 0.001);
        assertEquals(1, app().getLendingAccountDao().count());

        detail = (LendingAccountDetailedActivity) launchNext();
        clickRow(detail.findViewById(R.id.transactions_recycler_view), 0, R.id.delete_action);
        ShadowDialog.getLatestDialog().findViewById(R.id.exit_message).performClick();
        drain();
        assertEquals(1, app().getFinanceEntryDao().queryBuilder()
                .where(FinanceEntryDao.Properties.LedgerId.eq(2362L)).count());

        menuAction(detail, R.id.lending_account_detailed_toolbar, R.id.detailed_delete_action_menu).performClick();
        // The confirmation shows its own delete button, not the views of the other dialogs.
        Dialog confirm = ShadowDialog.getLatestDialog();
        TextView delete = confirm.findViewById(R.id.waiveLateFeesCancelTextView);
        assertEquals(View.VISIBLE, delete.getVisibility());
        assertEquals(detail.getString(R.string.general_delete), delete.getText().toString());
        assertEquals(View.GONE, confirm.findViewById(R.id.exit_message).getVisibility());
        delete.performClick();
        drain();
        assertEquals(0, app().getLendingAccountDao().count());
        assertEquals(0, app().getCreditRepaymentDao().count());
        assertEquals(0, app().getFinanceEntryDao().queryBuilder()
                .where(FinanceEntryDao.Properties.LedgerId.eq(2362L)).count());
    }
}
