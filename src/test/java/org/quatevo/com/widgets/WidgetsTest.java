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

import app.db.finance.FinanceEntry;

import java.util.Calendar;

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
import org.quatevo.com.widgets.general.ShortcutsWidgetProvider;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * Home-screen widgets (issue 15, job 8): the app-icon and shortcut widgets open their screens (the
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
