package org.quatevo.com.ui.views.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import app.api.PlannerApi;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.quatevo.com.ApplicationContext;
import org.quatevo.com.R;
import org.quatevo.com.api.ApiConfiguration;
import org.quatevo.com.api.data.auth.UserResource;
import org.quatevo.com.database.greendao.entites.User;
import org.quatevo.com.ui.views.landing.dashboard.DashboardActivity;
import org.quatevo.com.ui.views.onboarding.SubscriptionPlanActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import server.PlannerServer;

/**
 * Account: registering, signing in and resetting a password through the
 * screens, against the local server of stubs/.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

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
    public void freshClient() {
        PlannerApi.retrofit = null;
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE);
    }

    /** Runs the main looper until the condition holds; server answers arrive on it. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // the condition is asked once a round: it may take what it looks at (the next started screen)
        boolean held = condition.getAsBoolean();
        for (int i = 0; i < 500 && !held; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            held = condition.getAsBoolean();
        }
        assertTrue("timed out", held);
    }

    /** The next screen the app starts, once it has started one. */
    public static Intent nextScreen() throws InterruptedException {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    public static String nextScreenName() throws InterruptedException {
        return nextScreen().getComponent().getClassName();
    }

    private static void serverAccount(String email, String password) throws Exception {
        UserResource account = new UserResource("", "Ann Lee", email, "phone_number", password, "fcm", false);
        assertTrue(PlannerApi.plannerService().registerUser(account).execute().body().isSuccess());
        PlannerApi.retrofit = null;
    }

    private static User localUser() {
        return ((ApplicationContext) RuntimeEnvironment.getApplication()).getUserDao()
                .load(prefs().getString("pre_user_uuid", null));
    }

    private static RegisterActivity registerForm(String email, String names, String password) {
        RegisterActivity form = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        form.emailAddressEditText.setText(email);
        form.namesEditText.setText(names);
        form.passwordEditText.setText(password);
        return form;
    }

    private static SigninActivity signinForm(String email, String password) {
        SigninActivity form = Robolectric.buildActivity(SigninActivity.class).setup().get();
        form.emailAddressEditText.setText(email);
        form.passwordEditText.setText(password);
        return form;
    }

    @Test
    public void registeringCreatesTheServerAccountAndTheLocalUser() throws Exception {
        registerForm("ann@example.org", "Ann Lee", "s3cret").submitButton.performClick();

        assertEquals(SubscriptionPlanActivity.class.getName(), nextScreenName());
        User user = localUser();
        assertEquals("ann@example.org", user.getEmail());
        assertEquals("Ann Lee", user.getUsername());
        assertTrue(prefs().getBoolean("user_on_boarding_complete", false));
        assertTrue(PlannerApi.userService().signIn(Credentials.basic("ann@example.org", "s3cret")).execute().isSuccessful());
    }

    @Test
    public void promoAccountRegistersStraightToTheDashboard() throws Exception {
        PlannerServer.current().grantPromo("promo@example.org");
        registerForm("promo@example.org", "Pat", "s3cret").submitButton.performClick();

        assertEquals(DashboardActivity.class.getName(), nextScreenName());
        assertTrue(prefs().getBoolean("promo_subscription_active_key", false));
    }

    @Test
    public void aSecondRegistrationWithTheSameEmailIsRefused() throws Exception {
        serverAccount("taken@example.org", "first1");
        RegisterActivity form = registerForm("taken@example.org", "Someone Else", "other2");
        form.submitButton.performClick();

        String exists = form.getString(R.string.email_address_exists);
        waitUntil(() -> exists.contentEquals(form.registrationErrorsTextView.getText()));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertNull(prefs().getString("pre_user_uuid", null));
    }

    @Test
    public void formChecksStopBadInputUntilItIsFixed() throws Exception {
        RegisterActivity form = registerForm("aaaa", "", "s3cret");
        assertEquals(View.GONE, form.emailErrorMessageView.getVisibility());
        form.submitButton.performClick();
        assertEquals(View.VISIBLE, form.emailErrorMessageView.getVisibility());
        assertEquals(form.getString(R.string.invalid_email_message), form.emailErrorMessageView.getText().toString());

        form.emailAddressEditText.setText("bob@example.org");
        form.submitButton.performClick();
        assertEquals(View.VISIBLE, form.namesErrorMessageView.getVisibility());
        assertEquals(form.getString(R.string.invalid_names_message), form.namesErrorMessageView.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        form.namesEditText.setText("Bob");
        form.submitButton.performClick();
        assertEquals(SubscriptionPlanActivity.class.getName(), nextScreenName());
    }

    @Test
    public void signingInRestoresTheUserAndAsksForAPlan() throws Exception {
        serverAccount("cy@example.org", "pa55word");
        signinForm("cy@example.org", "pa55word").submitButton.performClick();

        assertEquals(SubscriptionPlanActivity.class.getName(), nextScreenName());
        assertEquals("cy@example.org", localUser().getEmail());
        assertEquals("pa55word", localUser().getPassword());
        assertTrue(prefs().getBoolean("user_on_boarding_complete", false));
        assertEquals("Ann Lee", prefs().getString("registered_user_name_ref", null));
    }

    @Test
    public void signingInKeepsThePasswordOutOfTheAddress() throws Exception {
        serverAccount("gil@example.org", "pa55word");
        List<String> addresses = new CopyOnWriteArrayList<>();
        PlannerApi.ensureRetrofit();
        PlannerApi.retrofit = PlannerApi.retrofit.newBuilder().client(new OkHttpClient.Builder().addInterceptor(chain -> {
            addresses.add(chain.request().url().toString());
            return chain.proceed(chain.request());
        }).build()).build();
        signinForm("gil@example.org", "pa55word").submitButton.performClick();

        assertEquals(SubscriptionPlanActivity.class.getName(), nextScreenName());
        assertFalse(addresses.toString(), addresses.toString().contains("pa55word"));
    }

    @Test
    public void aWrongPasswordIsRefused() throws Exception {
        serverAccount("dee@example.org", "right1");
        SigninActivity form = signinForm("dee@example.org", "wrong1");
        form.submitButton.performClick();

        waitUntil(() -> form.authErrorsTextView.getText().length() > 0);
        assertEquals(View.VISIBLE, form.submitButton.getVisibility());
        assertNull(prefs().getString("pre_user_uuid", null));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void resettingThePasswordByMailedCodeLetsTheNewOneSignIn() throws Exception {
        serverAccount("eve@example.org", "old111");
        ResetPasswordActivity request = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        request.emailAddressEditText.setText("eve@example.org");
        request.findViewById(R.id.reset_password_button).performClick();
        Intent toCode = nextScreen();
        assertEquals(PasswordResetCodeActivity.class.getName(), toCode.getComponent().getClassName());

        String code = PlannerServer.current().resetCode("eve@example.org");
        PasswordResetCodeActivity codeScreen = Robolectric.buildActivity(PasswordResetCodeActivity.class, toCode).setup().get();
        int[] digits = {R.id.first_code_edit_text, R.id.second_code_edit_text, R.id.third_code_edit_text,
                R.id.fourth_code_edit_text, R.id.fifth_code_edit_text};
        for (int i = 0; i < 5; i++) {
            ((android.widget.EditText) codeScreen.findViewById(digits[i])).setText(code.substring(i, i + 1));
        }
        codeScreen.submitCodeButton.performClick();
        Intent toNew = nextScreen();
        assertEquals(SetNewPasswordActivity.class.getName(), toNew.getComponent().getClassName());

        SetNewPasswordActivity newPassword = Robolectric.buildActivity(SetNewPasswordActivity.class, toNew).setup().get();
        ((android.widget.EditText) newPassword.findViewById(R.id.reset_new_password_edit_text)).setText("new222");
        ((android.widget.EditText) newPassword.findViewById(R.id.reset_confirm_new_password_edit_text)).setText("new222");
        newPassword.findViewById(R.id.reset_password_button).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // the success notice has the one button that goes on to sign-in
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(SigninActivity.class.getName(), nextScreenName());

        assertFalse(PlannerApi.userService().signIn(Credentials.basic("eve@example.org", "old111")).execute().isSuccessful());
        assertTrue(PlannerApi.userService().signIn(Credentials.basic("eve@example.org", "new222")).execute().isSuccessful());
    }

    @Test
    public void aWrongResetCodeIsRefusedAndTheFieldsEmptied() throws Exception {
        serverAccount("fay@example.org", "old111");
        PlannerApi.plannerService().requestPasswordReset(
                new org.quatevo.com.api.data.auth.PasswordResetRequest("fay@example.org")).execute();
        String code = PlannerServer.current().resetCode("fay@example.org");
        String wrong = code.equals("12345") ? "54321" : "12345";
        PasswordResetCodeActivity codeScreen = Robolectric.buildActivity(PasswordResetCodeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PasswordResetCodeActivity.class)
                        .putExtra("email_address_intent_key", "fay@example.org")).setup().get();
        int[] digits = {R.id.first_code_edit_text, R.id.second_code_edit_text, R.id.third_code_edit_text,
                R.id.fourth_code_edit_text, R.id.fifth_code_edit_text};
        for (int i = 0; i < 5; i++) {
            ((android.widget.EditText) codeScreen.findViewById(digits[i])).setText(wrong.substring(i, i + 1));
        }
        codeScreen.submitCodeButton.performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        for (int id : digits) {
            assertEquals("", ((android.widget.EditText) codeScreen.findViewById(id)).getText().toString());
        }
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static Intent googleAnswer(String id, String email, String name) {
        GoogleSignInAccount account = GoogleSignInAccount.zaa(id, null, email, name, null, null, null,
                Long.MAX_VALUE / 1000, "obfuscated-" + id, new HashSet<Scope>());
        return new Intent().putExtra("googleSignInAccount", account);
    }

    /** The Google sign-in screen the button opened, taken off the started list; its request code. */
    private static ShadowActivity.IntentForResult googleScreen(Activity form) {
        ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        assertNotNull(started);
        assertEquals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1211, started.requestCode);
        return started;
    }

    @Test
    public void googleButtonOpensGoogleAndTheReturnedAccountIsSignedIn() throws Exception {
        SigninActivity form = Robolectric.buildActivity(SigninActivity.class).setup().get();
        form.signinWithGoogleButton.performClick();
        ShadowActivity.IntentForResult started = googleScreen(form);
        shadowOf(form).receiveResult(started.intent, Activity.RESULT_OK, googleAnswer("g-1", "gail@example.org", "Gail Ray"));

        assertEquals(SubscriptionPlanActivity.class.getName(), nextScreenName());
        assertEquals("gail@example.org", localUser().getEmail());
        assertTrue(prefs().getBoolean("user_on_boarding_complete", false));

        // the registration screen's Google button ends the same way
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        register.googleSignupButton.performClick();
        ShadowActivity.IntentForResult fromRegister = googleScreen(register);
        shadowOf(register).receiveResult(fromRegister.intent, Activity.RESULT_OK, googleAnswer("g-2", "hal@example.org", "Hal"));
        assertEquals(SubscriptionPlanActivity.class.getName(), nextScreenName());
        assertEquals("hal@example.org", localUser().getEmail());
    }
}
