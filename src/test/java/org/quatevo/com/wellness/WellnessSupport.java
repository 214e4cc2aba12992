package org.quatevo.com.wellness;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import java.util.concurrent.Callable;

import org.quatevo.com.database.greendao.entites.DaoSession;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * What the wellness tests share: the app's own Application and database session, screens started by
 * class name (so the tests compile before the screens are in the build), and waiting for the work
 * the screens hand to the app's thread pool.
 */
final class WellnessSupport {
    static final String WELLNESS = "org.quatevo.com.ui.views.wellness.";
    static final String JOURNAL_FORM = WELLNESS + "journal.JournalFormActivity";

    private WellnessSupport() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static DaoSession session() throws Exception {
        Application app = app();
        return (DaoSession) app.getClass().getMethod("getDaoSession").invoke(app);
    }

    static SharedPreferences prefs() {
        return app().getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE);
    }

    static Intent intent(String activity) {
        return new Intent().setClassName(app(), activity);
    }

    /** Starts the screen as Android would (create, start, resume, visible) and runs the main looper. */
    static Activity launch(Intent intent) throws Exception {
        org.quatevo.com.StartApp.installProviders();
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller.get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, giving the app's thread pool time to work. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 300; i++) {
            idle();
            if (condition.call()) return;
            Thread.sleep(10);
        }
        idle();
        if (!condition.call()) throw new AssertionError("condition not met in time");
    }

    /** The next screen the app started, or null. */
    static Intent nextStarted() {
        idle();
        return shadowOf(app()).getNextStartedActivity();
    }
}
