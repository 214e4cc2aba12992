package org.quatevo.com.ui.views.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.quatevo.com.ui.views.finance.CreditSupport.app;
import static org.quatevo.com.finance.FinanceSupport.clickDialogButton;
import static org.quatevo.com.finance.FinanceSupport.tap;
import static org.quatevo.com.ui.views.finance.CreditSupport.clickRow;
import static org.quatevo.com.ui.views.finance.CreditSupport.drain;
import static org.quatevo.com.ui.views.finance.CreditSupport.launch;
import static org.quatevo.com.ui.views.finance.CreditSupport.launchNext;
import static org.quatevo.com.ui.views.finance.CreditSupport.menuAction;
import static org.quatevo.com.ui.views.finance.CreditSupport.prefs;
import static org.quatevo.com.ui.views.finance.CreditSupport.press;
import static org.quatevo.com.finance.FinanceSupport.row;
import static org.quatevo.com.ui.views.finance.CreditSupport.settledUser;
import static org.quatevo.com.ui.views.finance.CreditSupport.text;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import app.db.finance.SavingsGoal;
import app.db.finance.SavingsGoalImage;
import app.db.finance.SavingsTransaction;

import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.quatevo.com.R;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Savings goals: tracking a goal from the savings tab, deposits and
 * withdrawals, editing and deleting history items and the goal itself.
 */
@RunWith(RobolectricTestRunner.class)
public class CreditSavingsTest {

    @Before
    public void guidesSeen() {
        settledUser();
        prefs().edit().putBoolean("savings_goal_deposit_guide_show", true).commit();
    }

    /** From the savings tab a goal is opened; a deposit and a confirmed withdrawal are stored and the percent follows. */
    @Test
    public void depositAndWithdrawalMoveTheGoalsProgress() throws Exception {
        app().getSavingsGoalDao().insertOrReplace(new SavingsGoal("goal-1", "Bike", 800.0, 0.0, "personal_savings", ""));
        Activity hub = launch(FinanceMainActivity.class, new Intent().putExtra("fragment_index_key", 3));
        View goal = row(hub.findViewById(R.id.savings_goals_recyclerView), 0);
        // a tap on the goal's name, which the row shows
        tap(goal, goal.findViewById(R.id.item_savings_goals_title_text_view));
        Activity detail = launchNext();
        assertTrue(detail instanceof SavingsGoalDetailedActivity);
        assertEquals("0%", text(detail, R.id.savings_goal_detailed_percentage_progress));

        detail.findViewById(R.id.fragment_savings_goal_detailed_add_deposit_fab).performClick();
        Activity deposit = launchNext();
        press(deposit.findViewById(R.id.finance_form_number_keyboard), "6", "0", "0");
        deposit.findViewById(R.id.finance_entry_save_button).performClick();
        detail = launchNext();
        assertEquals("75%", text(detail, R.id.savings_goal_detailed_percentage_progress));

        detail.findViewById(R.id.fragment_savings_goal_detailed_withdraw_deposit_fab).performClick();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        Activity withdraw = launchNext();
        press(withdraw.findViewById(R.id.finance_form_number_keyboard), "2", "0", "0");
        withdraw.findViewById(R.id.finance_entry_save_button).performClick();
        detail = launchNext();
        assertEquals("50%", text(detail, R.id.savings_goal_detailed_percentage_progress));

        List<SavingsTransaction> history = app().getSavingsGoalTransactionDao().loadAll();
        assertEquals(2, history.size());
    }

    /** A history item is edited and another deleted, the goal is edited, then deleted with all it holds. */
    @Test
    public void historyItemsAndTheGoalAreEditedAndDeleted() throws Exception {
        app().getSavingsGoalDao().insertOrReplace(new SavingsGoal("goal-1", "Bike", 800.0, 0.0, "personal_savings", ""));
        app().getSavingsGoalTransactionDao().insertOrReplace(new SavingsTransaction(1L, "savings_deposit", "goal-1", new Date(), 100.0, ""));
        app().getSavingsGoalTransactionDao().insertOrReplace(new SavingsTransaction(2L, "savings_deposit", "goal-1", new Date(), 300.0, ""));
        app().getSavingsGoalImageDao().insertOrReplace(new SavingsGoalImage(5L, "goal-1", "/nowhere.jpg", null));

        Activity detail = launch(SavingsGoalDetailedActivity.class, new Intent().putExtra("savings_goal_id_key", "goal-1"));
        clickRow(detail.findViewById(R.id.savings_progress_recycler_view), 0, R.id.item_savings_transaction_edit_action_button);
        Activity edit = launchNext();
        long edited = ((SavingsAmountFormActivity) edit).getTransactionId();
        press(edit.findViewById(R.id.finance_form_number_keyboard), "5", "0");
        edit.findViewById(R.id.finance_entry_save_button).performClick();
        assertEquals(2, app().getSavingsGoalTransactionDao().count());
        assertEquals(50.0, app().getSavingsGoalTransactionDao().load(edited).amount, 0.001);

        detail = launchNext();
        clickRow(detail.findViewById(R.id.savings_progress_recycler_view), 0, R.id.item_savings_transaction_delete_action_button);
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_button).performClick();
        drain();
        assertEquals(1, app().getSavingsGoalTransactionDao().count());

        menuAction(detail, R.id.savings_detailed_toolbar, R.id.detailed_edit_action_menu).performClick();
        SavingsFormActivity form = (SavingsFormActivity) launchNext();
        EditText target = form.findViewById(R.id.goal_form_amount_edit_text);
        target.setText("1,200");
        form.findViewById(R.id.custom_goal_form_submit_button).performClick();
        assertEquals(1200.0, app().getSavingsGoalDao().load("goal-1").targetAmount, 0.001);

        detail = launchNext();
        menuAction(detail, R.id.savings_detailed_toolbar, R.id.detailed_delete_action_menu).performClick();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        drain();
        assertNull(app().getSavingsGoalDao().load("goal-1"));
        assertEquals(0, app().getSavingsGoalTransactionDao().count());
        assertEquals(0, app().getSavingsGoalImageDao().count());
    }

    /** A goal edited in a language that writes decimals with a comma keeps its target. */
    @Test
    public void aGoalEditedInACommaDecimalLanguageKeepsItsTarget() throws Exception {
        prefs().edit().putString("global.locale.code.pref", "de").commit();
        app().getSavingsGoalDao().insertOrReplace(new SavingsGoal("goal-1", "Bike", 800.5, 0.0, "personal_savings", ""));
        Activity detail = launch(SavingsGoalDetailedActivity.class, new Intent().putExtra("savings_goal_id_key", "goal-1"));
        menuAction(detail, R.id.savings_detailed_toolbar, R.id.detailed_edit_action_menu).performClick();
        SavingsFormActivity form = (SavingsFormActivity) launchNext();
        ((EditText) form.findViewById(R.id.goal_form_name_edit_text)).setText("Bicycle");
        form.findViewById(R.id.custom_goal_form_submit_button).performClick();
        assertEquals("Bicycle", app().getSavingsGoalDao().load("goal-1").name);
        assertEquals(800.5, app().getSavingsGoalDao().load("goal-1").targetAmount, 0.001);
    }
}
