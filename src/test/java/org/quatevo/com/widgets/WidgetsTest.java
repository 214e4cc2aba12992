package org.quatevo.com.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.category.HabitFilter;
import app.database.media.Habit;
import app.database.media.PushRegistration;
import app.db.finance.FinanceEntry;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.quatevo.com.ApplicationContext;
import org.quatevo.com.R;
import org.quatevo.com.database.greendao.entites.User;
import org.quatevo.com.ui.views.finance.FinanceMainActivity;
import org.quatevo.com.ui.views.landing.dashboard.DashboardActivity;
import org.quatevo.com.ui.views.register.RegisterActivity;
import org.quatevo.com.ui.views.wellness.WellnessMainActivity;
import org.quatevo.com.widgets.finance.FinanceWidgetProvider;
import org.quatevo.com.widgets.habits.HabitsBroadcastReceiver;
import org.quatevo.com.widgets.general.ShortcutsWidgetProvider;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * Home-screen widgets: the app-icon and shortcut widgets open their screens (the
 * sign-up first for a user not registered), and the finance widget shows the month's figures.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    private final ApplicationContext app = (ApplicationContext) RuntimeEnvironment.getApplication();
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

    private Intent tap(View widget, int id) {
        widget.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    private static String balance(View widget) {
        return ((TextView) widget.findViewById(R.id.finance_widget_balance_text)).getText().toString();
    }

    /** The habits widget: ticking a habit and unticking it again takes back today's progress only. */
    @Test
    public void untickingAHabitKeepsYesterdaysProgress() throws Exception {
        Habit water = new Habit(null, "Water", 1, R.drawable.question, null, 0, new Date(), null, 0,
                HabitFilter.ANYTIME.getKey(), "daily_habit");
        app.getHabitDao().insertOrReplace(water);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        app.getHabitProgressDao().insert(new PushRegistration(null, water.id, yesterday.getTime(), 1));

        for (String action : new String[]{"action_mark_habit_complete", "action_mark_habit_incomplete"}) {
            app.sendBroadcast(new Intent(app, HabitsBroadcastReceiver.class).setAction(action)
                    .putExtra("extra_habit_id", water.id.longValue()));
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<PushRegistration> left = app.getHabitProgressDao().loadAll();
        assertEquals(1, left.size());
        assertEquals(yesterday.getTime(), left.get(0).registeredAt);
    }

    @Test
    public void theAppIconWidgetOpensTheDashboard() {
        int id = widgets.createWidget(GeneralAppWidgetProvider.class, R.layout.app_widget_general);
        assertEquals(DashboardActivity.class.getName(),
                tap(widgets.getViewFor(id), R.id.iv_icon).getComponent().getClassName());
    }

    @Test
    public void shortcutsOpenTheirScreensOnceRegistered() {
        int id = widgets.createWidget(ShortcutsWidgetProvider.class, R.layout.shortcuts_widget);
        assertEquals(RegisterActivity.class.getName(),
                tap(widgets.getViewFor(id), R.id.finance_btn).getComponent().getClassName());

        User ann = new User();
        ann.setUuid("u-ann");
        ann.setEmail("ann@example.org");
        app.getUserDao().insertOrReplace(ann);
        app.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE).edit()
                .putString("pre_user_uuid", "u-ann").apply();
        int registered = widgets.createWidget(ShortcutsWidgetProvider.class, R.layout.shortcuts_widget);
        assertEquals(FinanceMainActivity.class.getName(),
                tap(widgets.getViewFor(registered), R.id.finance_btn).getComponent().getClassName());
        assertEquals(WellnessMainActivity.class.getName(),
                tap(widgets.getViewFor(registered), R.id.wellness_btn).getComponent().getClassName());
    }

    @Test
    public void theFinanceWidgetShowsTheMonthsFigures() throws Exception {
        Calendar now = Calendar.getInstance();
        FinanceEntry salary = new FinanceEntry();
        salary.amount = 5000;
        salary.entryType = 1991;
        salary.year = now.get(Calendar.YEAR);
        salary.month = now.get(Calendar.MONTH);
        FinanceEntry rent = new FinanceEntry();
        rent.amount = -1200;
        rent.entryType = 1981;
        rent.year = salary.year;
        rent.month = salary.month;
        app.getFinanceEntryDao().insert(salary);
        app.getFinanceEntryDao().insert(rent);

        int id = widgets.createWidget(FinanceWidgetProvider.class, R.layout.widget_finance);
        View view = widgets.getViewFor(id);
        for (int i = 0; i < 500 && !balance(view).contains("3,800.00"); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            view = widgets.getViewFor(id);
        }
        assertTrue(balance(view).contains("3,800.00"));
        assertEquals(FinanceMainActivity.class.getName(),
                tap(view, R.id.finance_widget_container).getComponent().getClassName());
    }
}
