package org.quatevo.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import app.api.PlannerApi;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.quatevo.com.api.ApiConfiguration;
import org.quatevo.com.api.data.auth.UserResource;
import org.quatevo.com.database.greendao.entites.User;
import org.robolectric.RuntimeEnvironment;
import server.PlannerServer;

/**
 * Launch: the manifest's Application opens the database, the launcher hands on to
 * ExtendedSplashActivity, and that routes to the first unfinished onboarding step, or by paid status.
 * The launch tasks (promo status, release check) talk to the local server of stubs/.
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
        ((ApplicationContext) app).getUserDao().insertOrReplace(new User("u-1", "Ann", "ann@example.org", "phone_number", "s3cret", "fcm"));
        prefs(app).edit().putString("pre_user_uuid", "u-1").commit();
        prefs(app).edit().putBoolean("walkthrough_complete_prefs", true)
                .putBoolean("accept_terms_and_conditions_pref", true)
                .putBoolean("user_on_boarding_complete", true).commit();
        assertEquals(ONBOARDING + "SubscriptionPlanActivity", startLauncher(app));
        prefs(app).edit().putBoolean("promo_subscription_active_key", true).commit();
        assertEquals("org.quatevo.com.ui.views.landing.dashboard.DashboardActivity", startLauncher(app));
    }

    @Test
    public void launchTasksRefreshPromoAndReleaseFromTheServer() throws Exception {
        System.setProperty("planner.server.release", "261");
        int port = PlannerServer.start(0);
        System.setProperty(ApiConfiguration.SERVER_URL_PROPERTY, "http://127.0.0.1:" + port + "/");
        try {
            PlannerApi.retrofit = null;
            UserResource account = new UserResource("", "Ann", "ann@example.org", "phone_number", "s3cret", "fcm", false);
            UserResource stored = PlannerApi.plannerService().registerUser(account).execute().body().getData();
            PlannerServer.current().grantPromo("ann@example.org");
            ApplicationContext app = (ApplicationContext) RuntimeEnvironment.getApplication();
            User user = new User(stored);
            user.setPassword("s3cret");
            app.getUserDao().insertOrReplace(user);
            prefs(app).edit().putBoolean("walkthrough_complete_prefs", true)
                    .putBoolean("accept_terms_and_conditions_pref", true)
                    .putBoolean("user_on_boarding_complete", true)
                    .putString("pre_user_uuid", user.getUuid()).commit();

            // the first launch's tasks ask the server; their answers may come before or after it routes
            startLauncher(app);
            for (int i = 0; i < 500 && !(prefs(app).getBoolean("promo_subscription_active_key", false)
                    && prefs(app).getBoolean("update_required_state_pref", false)); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertTrue(prefs(app).getBoolean("promo_subscription_active_key", false));
            assertTrue(prefs(app).getBoolean("update_required_state_pref", false));

            // the next launch knows of the promo
            assertEquals("org.quatevo.com.ui.views.landing.dashboard.DashboardActivity", startLauncher(app));
        } finally {
            PlannerServer.shutdown();
            System.clearProperty(ApiConfiguration.SERVER_URL_PROPERTY);
            System.clearProperty("planner.server.release");
        }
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
