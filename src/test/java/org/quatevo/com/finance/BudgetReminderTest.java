package org.quatevo.com.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.quatevo.com.finance.FinanceSupport.FINANCE;
import static org.quatevo.com.finance.FinanceSupport.app;
import static org.quatevo.com.finance.FinanceSupport.launch;
import static org.quatevo.com.finance.FinanceSupport.session;
import static org.quatevo.com.finance.FinanceSupport.settledUser;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.database.reminders.BudgetReminder;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.quatevo.com.R;
import org.robolectric.RobolectricTestRunner;

/** A budget reminder: the alarm's notification opens the hub on its Budget tab. */
@RunWith(RobolectricTestRunner.class)
public class BudgetReminderTest {

    @Test
    public void theNotificationOpensTheBudgetTab() throws Exception {
        settledUser();
        session().getBudgetReminderDao().insertOrReplace(
                new BudgetReminder(5L, "budget-5", new Date(), "Food budget check", false, false, true));

        BroadcastReceiver alarm = (BroadcastReceiver) Class.forName("org.quatevo.com.reminders.AlarmBroadcastReceiver")
                .getDeclaredConstructor().newInstance();
        alarm.onReceive(app(), new Intent().putExtra("reminder_id", 5L).putExtra("reminder_type", 7991));

        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Food budget check", shadowOf(shown).getContentText().toString());
        assertTrue(session().getBudgetReminderDao().load(5L).isNotified);

        Intent tapped = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(FINANCE + "FinanceMainActivity", tapped.getComponent().getClassName());
        Activity hub = launch(tapped);
        assertEquals(R.id.action_finance_budget,
                ((BottomNavigationView) hub.findViewById(R.id.finance_main_bottom_navigation)).getSelectedItemId());
    }
}
