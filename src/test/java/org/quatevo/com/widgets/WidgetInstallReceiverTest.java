package org.quatevo.com.widgets;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.quatevo.com.background.broadcast.WidgetInstallBroadcastReceiver;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * A widget pinned to the home screen: the pin callback with a widget id records
 * the pinned widget and says so; one without an id records nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetInstallReceiverTest {

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE);
    }

    @Test
    public void aPinnedWidgetIsRecorded() {
        new WidgetInstallBroadcastReceiver().onReceive(RuntimeEnvironment.getApplication(),
                new Intent("widget_install_action").putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7));
        assertTrue(prefs().getBoolean("app_widget_pinned_pref", false));
        assertTrue(ShadowToast.showedToast(RuntimeEnvironment.getApplication().getString(org.quatevo.com.R.string.widget_added)));
    }

    @Test
    public void aCallbackWithoutAWidgetIdRecordsNothing() {
        new WidgetInstallBroadcastReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent("widget_install_action"));
        assertFalse(prefs().getBoolean("app_widget_pinned_pref", false));
    }
}
