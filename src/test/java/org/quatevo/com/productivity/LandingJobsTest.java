package org.quatevo.com.productivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.quatevo.com.productivity.TasksSupport.app;
import static org.quatevo.com.productivity.TasksSupport.daysFromNow;
import static org.quatevo.com.productivity.TasksSupport.find;
import static org.quatevo.com.productivity.TasksSupport.intent;
import static org.quatevo.com.productivity.TasksSupport.nextStarted;
import static org.quatevo.com.productivity.TasksSupport.row;
import static org.quatevo.com.productivity.TasksSupport.start;
import static org.quatevo.com.productivity.TasksSupport.task;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.dashboard.CommunityLeaderboardFragment;
import app.dashboard.DashboardFragment;
import app.tags.CurrencyPickerDialog;

import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.quatevo.com.R;
import org.quatevo.com.finance.FinanceSupport;
import org.quatevo.com.ui.views.finance.ExpenseFormActivity;
import org.quatevo.com.ui.views.habits.HabitFormActivity;
import org.quatevo.com.ui.views.landing.dashboard.DashboardActivity;
import org.quatevo.com.ui.views.productivity.AddTaskActivity;
import org.quatevo.com.ui.views.productivity.MainProductivityDashboardActivity;
import org.quatevo.com.ui.views.wellness.WellnessMainActivity;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The landing: the home page greets the user and shows today's tasks and
 * the module tiles with their counts, a tile opens its module, and the plan-the-day dialog opens
 * the task, habit, journal and expense forms.
 */
@RunWith(RobolectricTestRunner.class)
public class LandingJobsTest {

    @Before
    public void signIn() {
        TasksSupport.signedIn();
        TasksSupport.providers();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void homeGreetsShowsTodaysTasksAndTheTasksTileOpensItsModule() throws Exception {
        app().getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE).edit()
                .putString("registered_user_name_ref", "Ann Lee").apply();
        task("Pay rent", "PENDING", new Date(), null);
        task("File taxes", "PENDING", daysFromNow(-3), null);
        task("Call mum", "COMPLETE", new Date(), null);

        DashboardActivity landing = start(DashboardActivity.class, intent(DashboardActivity.class));
        DashboardFragment home = find(landing, DashboardFragment.class);

        assertTrue(text(home.usernameTextView).endsWith(" Ann"));
        assertTrue(FinanceSupport.onScreen(home.usernameTextView));
        // The first-use guide points at the edit button, which shows in the window.
        android.view.ViewGroup decor = (android.view.ViewGroup) landing.getWindow().getDecorView();
        assertTrue(decor.getChildAt(decor.getChildCount() - 1) instanceof com.getkeepsafe.taptargetview.TapTargetView);
        assertTrue(FinanceSupport.onScreen(home.editActionFab));
        // Auto sync is off: Dismiss hides the popup with its picture, text and actions.
        FinanceSupport.tapWord(home.requireView(), home.autoSyncOffPopupDismissView, "Dismiss");
        assertEquals(View.GONE, home.autoSyncOffPopup.getVisibility());
        assertFalse(FinanceSupport.onScreen(home.autoSyncPopupTextView) || FinanceSupport.onScreen(home.autoSyncOffPopupTapTargetView));
        assertEquals(View.VISIBLE, home.dashboardTodayTasksContainer.getVisibility());
        assertEquals("1", text(home.todaysTasksCountView));
        assertEquals("Pay rent", text(row(home.dashboardTasksRecyclerView, 0).findViewById(R.id.item_name_title_text_view)));
        // The tasks tile counts every pending task.
        View tasksTile = row(home.moduleListRecyclerView, 0);
        assertEquals("2", text(tasksTile.findViewById(R.id.landing_entry_tasks_number_text_view)));

        tasksTile.findViewById(R.id.landing_entry_menu_card).performClick();
        assertEquals(MainProductivityDashboardActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void theCheckIconOnATodayRowCompletesTheTask() throws Exception {
        String uuid = task("Pay rent", "PENDING", new Date(), null).uuid;
        DashboardActivity landing = start(DashboardActivity.class, intent(DashboardActivity.class));
        DashboardFragment home = find(landing, DashboardFragment.class);
        row(home.dashboardTasksRecyclerView, 0).findViewById(R.id.mark_as_done).performClick();
        app().getDaoSession().clear();
        assertEquals("COMPLETE", app().getTaskDao().load(uuid).completionStatus);
    }

    @Test
    public void planTheDayOpensTheTaskHabitJournalAndExpenseForms() throws Exception {
        app().getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE).edit()
                .putString("currency_label_pref", "KES").apply();
        Intent fromNotification = intent(DashboardActivity.class).putExtra("task_notification_action_intent", 1998);
        DashboardActivity landing = start(DashboardActivity.class, fromNotification);
        assertTrue(landing.planDayDialog.isShowing());
        nextStarted();

        TextView taskAction = landing.planDayDialog.findViewById(R.id.task_action_view);
        assertEquals("Task", text(taskAction));
        FinanceSupport.tap(landing.planDayDialog.getWindow().getDecorView(), taskAction);
        Intent task = nextStarted();
        assertEquals(AddTaskActivity.class.getName(), task.getComponent().getClassName());
        assertEquals("main_landing_origin", task.getStringExtra("launcher_origin_activity"));

        landing.planDayDialog.findViewById(R.id.habits_action_view).performClick();
        assertEquals(HabitFormActivity.class.getName(), nextStarted().getComponent().getClassName());
        landing.planDayDialog.findViewById(R.id.journal_action_view).performClick();
        assertEquals(WellnessMainActivity.class.getName(), nextStarted().getComponent().getClassName());
        landing.planDayDialog.findViewById(R.id.expense_action_view).performClick();
        assertEquals(ExpenseFormActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /**
     * The community page (as a leaderboard goes back to it) asks for the country on a sheet over a cover: the
     * sheet keeps a touch on its title, a country picked there is stored, and a tap behind it lands on the cover
     * and closes both.
     */
    @Test
    public void theCountrySheetStoresAPickedCountryAndATapBehindItClosesIt() throws Exception {
        app().getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE).edit()
                .putBoolean("general_get_started_guide_show", true).apply();
        DashboardActivity landing = start(DashboardActivity.class,
                intent(DashboardActivity.class).putExtra("view.page.index.key", 1));
        View root = landing.getWindow().getDecorView();
        View sheet = landing.findViewById(R.id.location_request_view);
        assertTrue(FinanceSupport.onScreen(sheet));
        FinanceSupport.tap(root, landing.findViewById(R.id.location_request_view_title_text));
        assertTrue("a touch on its title leaves it open", FinanceSupport.onScreen(sheet));
        FinanceSupport.tap(root, landing.findViewById(R.id.avatar_location_selector));
        View country = FinanceSupport.row(ShadowDialog.getLatestDialog().findViewById(R.id.currency_code_picker_recycler_view), 0);
        FinanceSupport.tap(country, country.findViewById(R.id.item_country_name_text_view));
        String chosen = app().getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
                .getString("community.location.country.pref", null);
        assertTrue(chosen, chosen.endsWith("Afghanistan"));
        assertEquals(chosen, text(landing.findViewById(R.id.country_text_view)));
        View page = find(landing, CommunityLeaderboardFragment.class).getView();
        View cover = page.findViewById(R.id.bottom_sheet_shade_view);
        FinanceSupport.tapCover(root, cover, page.findViewById(R.id.leaderboard_challenges_habits));
        assertFalse(FinanceSupport.onScreen(sheet));
        assertEquals(View.GONE, cover.getVisibility());
    }

    @Test
    public void anExpenseWithNoCurrencyChosenAsksForTheCurrencyFirst() throws Exception {
        DashboardActivity landing = start(DashboardActivity.class,
                intent(DashboardActivity.class).putExtra("task_notification_action_intent", 1998));
        nextStarted();
        landing.planDayDialog.findViewById(R.id.expense_action_view).performClick();
        assertNull(nextStarted());
        assertTrue(ShadowDialog.getLatestDialog() instanceof CurrencyPickerDialog);
    }

    @Test
    public void aTaskAddedFromThePlanDialogReturnsToTheLanding() throws Exception {
        Intent form = intent(AddTaskActivity.class).putExtra("launcher_origin_activity", "main_landing_origin");
        AddTaskActivity add = start(AddTaskActivity.class, form);
        ((TextView) add.findViewById(R.id.task_name_edit_text)).setText("Stretch");
        add.findViewById(R.id.save_task_button).performClick();
        TasksSupport.settle();
        assertEquals("Stretch", app().getTaskDao().loadAll().get(0).title);
        assertEquals(DashboardActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
