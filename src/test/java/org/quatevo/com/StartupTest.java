package org.quatevo.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Launch (issue 2, issue 8 job 1): the manifest's Application opens the database, the launcher hands on to
 * ExtendedSplashActivity, and that routes to the first unfinished onboarding step, or by paid status.
 * Classes are named by string so the test compiles before the start chain is in the build.
 */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    private static final String ONBOARDING = "org.quatevo.com.ui.views.onboarding.";

    @Test
    public void firstRunOpensDatabaseAndLandsOnWalkthrough() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("org.quatevo.com.ApplicationContext", app.getClass().getName());
        assertNotNull(app.getClass().getMethod("getDaoSession").invoke(app));
        assertEquals(ONBOARDING + "WalkThroughActivity", startLauncher(app));
        assertNotNull(prefs(app).getString("analytics.device.id", null));
    }

    @Test
    public void eachUnfinishedStepIsVisitedInOrder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        prefs(app).edit().putBoolean("walkthrough_complete_prefs", true).commit();
        assertEquals(ONBOARDING + "PolicyDisclaimerActivity", startLauncher(app));
        prefs(app).edit().putBoolean("accept_terms_and_conditions_pref", true).commit();
        assertEquals("org.quatevo.com.ui.views.register.RegisterActivity", startLauncher(app));
    }

    @Test
    public void registeredUserIsSentToPlansUnlessPaidOrPromo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        prefs(app).edit().putBoolean("walkthrough_complete_prefs", true)
                .putBoolean("accept_terms_and_conditions_pref", true)
                .putBoolean("user_on_boarding_complete", true).commit();
        assertEquals(ONBOARDING + "SubscriptionPlanActivity", startLauncher(app));
        prefs(app).edit().putBoolean("promo_subscription_active_key", true).commit();
        assertEquals("org.quatevo.com.ui.views.landing.dashboard.DashboardActivity", startLauncher(app));
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE);
    }

    /** Starts the launcher activity, then the screen it hands on to; returns the class that one routes to. */
    private static String startLauncher(Application app) throws Exception {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("launcher activity", intent);
        assertEquals("org.quatevo.com.SplashScreenActivity", intent.getComponent().getClassName());
        StartApp.launch(intent);
        shadowOf(Looper.getMainLooper()).idle();
        Intent extended = shadowOf(app).getNextStartedActivity();
        assertEquals(ONBOARDING + "ExtendedSplashActivity", extended.getComponent().getClassName());
        StartApp.launch(extended);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }
}
