package org.quatevo.com.views.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.quatevo.com.ui.views.register.AccountScreensTest.nextScreen;
import static org.quatevo.com.ui.views.register.AccountScreensTest.nextScreenName;
import static org.quatevo.com.ui.views.register.AccountScreensTest.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.api.PlannerApi;
import app.db.task.TaskList;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.material.tabs.TabLayout;

import java.io.IOException;

import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.quatevo.com.ApplicationContext;
import org.quatevo.com.R;
import org.quatevo.com.StartApp;
import org.quatevo.com.api.ApiConfiguration;
import org.quatevo.com.api.ReminderApiRetrofitService;
import org.quatevo.com.api.data.TaskResource;
import org.quatevo.com.api.data.auth.UserResource;
import org.quatevo.com.finance.FinanceSupport;
import org.quatevo.com.settings.PlannerPreference;
import org.quatevo.com.views.MainLandingActivity;
import org.quatevo.com.views.SplashActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import server.PlannerServer;

/**
 * The legacy onboarding path: the old tour, sign-in options, the
 * register/sign-in tabs, the recovery notice, the cloud restore and the old plan screen, against
 * the local server of stubs/.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyOnboardingTest {

    @BeforeClass
    public static void startServer() throws Exception {
        int port = PlannerServer.start(0);
        System.setProperty(ApiConfiguration.SERVER_URL_PROPERTY, "http://127.0.0.1:" + port + "/");
    }

    @AfterClass
    public static void stopServer() {
        PlannerServer.shutdown();
        System.clearProperty(ApiConfiguration.SERVER_URL_PROPERTY);
    }

    @Before
    public void freshClients() {
        // the shared clients take this run's server address
        ReminderApiRetrofitService.retrofit = null;
        PlannerApi.retrofit = null;
    }

    private static ApplicationContext app() {
        return (ApplicationContext) RuntimeEnvironment.getApplication();
    }

    private static UserResource serverAccount(String email, String password) throws Exception {
        UserResource account = new UserResource("", "Ann Lee", email, "phone_number", password, "fcm", false);
        UserResource stored = PlannerApi.plannerService().registerUser(account).execute().body().getData();
        PlannerApi.retrofit = null;
        return stored;
    }

    /** The register/sign-in tabs, opened from the sign-in options' e-mail choice. */
    private static SignInRegisterActivity tabs() throws Exception {
        SigninOptionsActivity options = Robolectric.buildActivity(SigninOptionsActivity.class).setup().get();
        options.findViewById(R.id.landing_email_sign_in_option_view).performClick();
        Intent toTabs = nextScreen();
        assertEquals(SignInRegisterActivity.class.getName(), toTabs.getComponent().getClassName());
        SignInRegisterActivity tabs = Robolectric.buildActivity(SignInRegisterActivity.class, toTabs).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return tabs;
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void oldStartOpensTheOldTourOnFirstRun() throws Exception {
        StartApp.installProviders();
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(WalkThroughActivity.class.getName(), nextScreenName());
    }

    @Test
    public void oldTourEndsWithJoinAtTheSignInOptions() throws Exception {
        WalkThroughActivity tour = Robolectric.buildActivity(WalkThroughActivity.class).setup().get();
        // the four stepper dots lie in one row inside the window
        int[] first = new int[2], dot = new int[2];
        tour.findViewById(R.id.onboarding_first_stepper_view).getLocationInWindow(first);
        for (int id : new int[]{R.id.onboarding_first_stepper_view, R.id.onboarding_second_stepper_view,
                R.id.onboarding_third_stepper_view, R.id.onboarding_last_stepper_view}) {
            assertTrue(FinanceSupport.onScreen(tour.findViewById(id)));
            tour.findViewById(id).getLocationInWindow(dot);
            assertEquals(first[1], dot[1]);
        }
        Button join = tour.findViewById(R.id.join_button);
        for (int page = 0; page < 4; page++) {
            join.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(tour.getString(R.string.general_join_life_planner_msg), join.getText().toString());
        join.performClick();

        assertEquals(SigninOptionsActivity.class.getName(), nextScreenName());
        assertTrue(PlannerPreference.getWalkThroughCompletePrefs(app()));
    }

    @Test
    public void registerTabCreatesTheAccountAndOpensTheOldPlans() throws Exception {
        SignInRegisterActivity tabs = tabs();
        type(tabs, R.id.register_email_address_edit_text, "old@example.org");
        type(tabs, R.id.register_names_edit_text, "Olga");
        type(tabs, R.id.register_password_edit_text, "s3cret");
        tabs.findViewById(R.id.register_submit_button).performClick();

        assertEquals(SubscriptionPlanActivity.class.getName(), nextScreenName());
        assertEquals("old@example.org", app().getUserDao().load(PlannerPreference.getCurrentUserUuid(app())).getEmail());
        assertTrue(PlannerPreference.getUserSignOnComplete(app()));
        assertTrue(PlannerApi.userService().signIn(Credentials.basic("old@example.org", "s3cret")).execute().isSuccessful());
    }

    @Test
    public void googleChoiceRegistersTheReturnedAccount() throws Exception {
        SigninOptionsActivity options = Robolectric.buildActivity(SigninOptionsActivity.class).setup().get();
        options.findViewById(R.id.landing_google_sign_in_option_view).performClick();
        ShadowActivity.IntentForResult google = shadowOf(options).getNextStartedActivityForResult();
        assertEquals(1233, google.requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        GoogleSignInAccount account = GoogleSignInAccount.zaa("g-9", null, "gus@example.org", "Gus", null, null, null,
                Long.MAX_VALUE / 1000, "obfuscated-g-9", new HashSet<Scope>());
        shadowOf(options).receiveResult(google.intent, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));

        assertEquals(SubscriptionPlanActivity.class.getName(), nextScreenName());
        assertEquals("gus@example.org", app().getUserDao().load(PlannerPreference.getCurrentUserUuid(app())).getEmail());
    }

    @Test
    public void signInTabRestoresTheCloudListsAndTasks() throws Exception {
        UserResource user = serverAccount("cy@example.org", "pa55word");
        TaskList list = new TaskList("list-1", "Trip", "", "2024-05-01", "INCOMPLETE");
        ReminderApiRetrofitService.checklistService().createChecklists(user.getUuid(), Collections.singletonList(list)).execute();
        TaskResource task = new TaskResource();
        task.setUuid("task-1");
        task.setChecklistUuid("list-1");
        task.setTitle("Pack");
        task.setTaskDateLong(0L);
        ReminderApiRetrofitService.taskService().createTasks(user.getUuid(), Collections.singletonList(task)).execute();
        PlannerPreference.setGoogleFcmDeviceIdPref(app(), "fcm-1");

        SignInRegisterActivity tabs = tabs();
        type(tabs, R.id.signin_email_address_edit_text, "cy@example.org");
        type(tabs, R.id.signin_email_password_edit_text, "pa55word");
        tabs.findViewById(R.id.signin_submit_button).performClick();
        Intent toRestore = nextScreen();
        assertEquals(CloudSyncBackupNotificationActivity.class.getName(), toRestore.getComponent().getClassName());
        assertEquals(user.getUuid(), PlannerPreference.getCurrentUserUuid(app()));

        CloudSyncBackupNotificationActivity restore = Robolectric.buildActivity(CloudSyncBackupNotificationActivity.class, toRestore).setup().get();
        assertEquals(SubscriptionPlanActivity.class.getName(), nextScreenName());
        assertTrue(restore.isFinishing());
        assertEquals("Trip", app().getChecklistDao().load("list-1").getTitle());
        waitUntil(() -> app().getTaskDao().load("task-1") != null);
        assertEquals("Pack", app().getTaskDao().load("task-1").getTitle());
    }

    @Test
    public void forgottenPasswordShowsTheInboxNoticeThenTheTabs() throws Exception {
        SignInRegisterActivity tabs = tabs();
        type(tabs, R.id.signin_email_address_edit_text, "dee@example.org");
        TextView forgot = tabs.findViewById(R.id.signin_forgot_widget_view);
        assertEquals("Forgot password?", forgot.getText().toString());
        assertTrue(FinanceSupport.onScreen(forgot));
        FinanceSupport.tap(tabs.getWindow().getDecorView(), forgot);
        Intent toNotice = nextScreen();
        assertEquals(PasswordRecoveryActivity.class.getName(), toNotice.getComponent().getClassName());

        PasswordRecoveryActivity notice = Robolectric.buildActivity(PasswordRecoveryActivity.class, toNotice).setup().get();
        TextView message = notice.findViewById(R.id.password_recovery_msg_textview);
        assertTrue(message.getText().toString().contains("dee@example.org"));
        notice.findViewById(R.id.recovery_sign_in_button).performClick();
        assertEquals(SignInRegisterActivity.class.getName(), nextScreenName());
    }

    @Test
    public void oldPlanScreenSkipsOnlyInsideItsTrial() throws Exception {
        SubscriptionPlanActivity plans = Robolectric.buildActivity(SubscriptionPlanActivity.class).setup().get();
        assertTrue(PlannerPreference.getFreeTrialStartDate(app()) != null);
        TextView skip = plans.findViewById(R.id.skip_subscription_view);
        assertEquals("Skip", skip.getText().toString());
        FinanceSupport.tap(plans.getWindow().getDecorView(), skip);
        assertEquals(MainLandingActivity.class.getName(), nextScreenName());
        assertFalse(PlannerPreference.getIsMonthlySubscriptionActivated(app()));

        Calendar longAgo = Calendar.getInstance();
        longAgo.add(Calendar.DAY_OF_YEAR, -40);
        PlannerPreference.setFreeTrialStartDate(app(), org.quatevo.com.utils.DateTimeUtils.convertDateToString(longAgo));
        SubscriptionPlanActivity expired = Robolectric.buildActivity(SubscriptionPlanActivity.class).setup().get();
        expired.findViewById(R.id.skip_subscription_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(expired.isFinishing());
    }

    @Test
    public void turningTheScreenWhileTheRegisterTabWaitsKeepsTheAppRunning() throws Exception {
        // the server's answer is held until the screen has turned
        CountDownLatch turned = new CountDownLatch(1);
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            try {
                turned.await();
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            return chain.proceed(chain.request());
        }).build();
        ReminderApiRetrofitService.retrofit = ReminderApiRetrofitService.getRetrofitServiceInstance().newBuilder().client(client).build();
        ActivityController<SignInRegisterActivity> screen = Robolectric.buildActivity(SignInRegisterActivity.class).setup();
        SignInRegisterActivity tabs = screen.get();
        ((TabLayout) tabs.findViewById(R.id.register_activity_tab_layout)).getTabAt(0).select();
        shadowOf(Looper.getMainLooper()).idle();
        type(tabs, R.id.register_email_address_edit_text, "turn@example.org");
        type(tabs, R.id.register_names_edit_text, "Tom");
        type(tabs, R.id.register_password_edit_text, "s3cret");
        tabs.findViewById(R.id.register_submit_button).performClick();

        screen.recreate();
        turned.countDown();
        waitUntil(() -> client.dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.get().isFinishing());
    }
}
