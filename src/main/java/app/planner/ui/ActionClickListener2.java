/*
 * Routes a click to one of nine screen actions, chosen by the integer mode fixed at construction,
 * with target holding the screen object the action runs on. Mode and target must match: each case
 * casts target to its own fragment or activity type, so a mismatched pair fails with
 * ClassCastException only when the view is clicked, not when the listener is built. The actions
 * are opening AddTaskActivity or AudioCaptureActivity and finishing the current screen, verifying
 * a password-reset code through PlannerApi, clearing an input field when a given error is shown,
 * asking for SMS read permission, going back, submitting a new password, and showing the next
 * trivia question.
 */
package app.planner.ui;

import org.quatevo.com.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.api.PlannerApi;
import app.auth.ViewAnimations;
import app.auth.ui.ResetCodeCallback;
import app.reflection.JournalListFragment;
import app.util.DateUtils;
import dates.DateFormatter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import validation.CodeValidator;
import org.quatevo.com.ui.views.productivity.AddTaskActivity;
import org.quatevo.com.ui.views.register.PasswordResetCodeActivity;
import org.quatevo.com.ui.views.register.RegisterActivity;
import org.quatevo.com.ui.views.register.SetNewPasswordActivity;
import org.quatevo.com.ui.views.register.SigninActivity;
import org.quatevo.com.ui.views.settings.SMSPaymentsImportOnboardingActivity;
import org.quatevo.com.ui.views.wellness.journal.AudioCaptureActivity;
import org.quatevo.com.ui.views.wellness.journal.AudioMetadataActivity;
import org.quatevo.com.ui.views.wellness.trivia.CompletedCategoryTriviaActivity;

/**
 * Each instance is bound to one action for its whole life; modes 0 to 7 pick a listed case, and
 * every other value, negatives included, falls to the trivia action.
 */
public final class ActionClickListener2 implements View.OnClickListener {
    public final int mode;
    /**
     * Held as Object so one class can serve several screens; the chosen case casts it and checks
     * it against null, so a null target throws NullPointerException on click.
     */
    public final Object target;

    public ActionClickListener2(Object obj, int mode) {
        this.mode = mode;
        target = obj;
    }

    @Override
    public final void onClick(View view) {
        int isTitleEmpty;
        int currentMode = mode;
        int index = 0;
        Object obj = this.target;
        switch (currentMode) {
            case 0:
                TasksFragment tasksFragment = (TasksFragment) obj;
                int tasksNoFlags = TasksFragment.NO_FLAGS;
                Intrinsics.checkNotNullParameter(tasksFragment, "this$0");
                // The string holds only the date in yyyy.MM.dd form; it goes through
                // DateUtils.parseDateTimeFallback and then a calendar, and is formatted again with
                // the same pattern before it reaches the intent.
                String today = DateFormatter.format(Calendar.getInstance(), new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()), "simpleDateFormat.format(calendar.time)");
                Activity requireActivity = tasksFragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                Date parseDateTimeFallback = DateUtils.parseDateTimeFallback(today);
                Intrinsics.checkNotNullParameter(parseDateTimeFallback, "taskDate");
                Intent intent = new Intent(requireActivity, AddTaskActivity.class);
                Calendar instance = Calendar.getInstance();
                instance.setTime(parseDateTimeFallback);
                androidx.emoji2.text.h_2.i(instance, new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()), "simpleDateFormat.format(calendar.time)", intent, "task_date_key");
                intent.putExtra("launcher_origin_activity", "dashboard_origin");
                // The hosting activity is finished right after the start call, which removes it
                // from the back stack, so going back from AddTaskActivity does not return to it.
                requireActivity.startActivity(intent);
                requireActivity.finish();
                return;
            case 1:
                PasswordResetCodeActivity passwordResetCodeActivity = (PasswordResetCodeActivity) obj;
                int resetDefaultResult = PasswordResetCodeActivity.DEFAULT_RESULT;
                Intrinsics.checkNotNullParameter(passwordResetCodeActivity, "this$0");
                String emptyText = "";
                // When CodeValidator.contains is true for the empty string and codeDigits, no
                // request is sent; a long toast naming the address the code went to is shown
                // instead.
                if (CodeValidator.contains(emptyText, passwordResetCodeActivity.codeDigits)) {
                    Context applicationContext = passwordResetCodeActivity.getApplicationContext();
                    Context applicationContext2 = passwordResetCodeActivity.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext2, "applicationContext");
                    // A locale code saved in shared preferences overrides the device default for
                    // formatting the toast; when none is stored, Locale.getDefault() is used.
                    String localeCode = applicationContext2.getSharedPreferences("org.aplus.planner.prefs", 0).getString("global.locale.code.pref", (String) null);
                    Locale locale;
                    if (localeCode == null) {
                        locale = Locale.getDefault();
                        Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
                    } else {
                        locale = new Locale(localeCode);
                    }
                    Object[] formatArgs = new Object[2];
                    formatArgs[0] = passwordResetCodeActivity.getResources().getString(R.string.password_reset_code_sent_to);
                    String email = passwordResetCodeActivity.emailAddress;
                    if (email != null) {
                        formatArgs[1] = email;
                        // The pattern joins the resource text and the address with a single space
                        // between them.
                        String format = String.format(locale, "%s %s", Arrays.copyOf(formatArgs, 2));
                        Intrinsics.checkNotNullExpressionValue(format, "format(locale, format, *args)");
                        Toast.makeText(applicationContext, format, Toast.LENGTH_LONG).show();
                        return;
                    }
                    // emailAddress is unset here, so an UninitializedPropertyAccessException is
                    // thrown; the throw null after each such call is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("emailAddress");
                    throw null;
                }
                String[] digits = passwordResetCodeActivity.codeDigits;
                Intrinsics.checkNotNullParameter(digits, "<this>");
                // Joins the digit strings with no separator, prefix or suffix, so for example the
                // elements 4, 0, 7 and 1 become the code 4071.
                StringBuilder builder = new StringBuilder();
                builder.append(emptyText);
                int count = 0;
                while (index < digits.length) {
                    String digit = digits[index];
                    count++;
                    if (count > 1) {
                        builder.append(emptyText);
                    }
                    StringsKt.appendElement(builder, digit, null);
                    index++;
                }
                builder.append(emptyText);
                String code = builder.toString();
                Intrinsics.checkNotNullExpressionValue(code, "joinTo(StringBuilder(), …ed, transform).toString()");
                // The submit button is hidden and the progress bar faded in before the request
                // starts, so the button cannot be pressed again while the reply is pending.
                View view2 = passwordResetCodeActivity.submitCodeButton;
                if (view2 != null) {
                    view2.setVisibility(View.GONE);
                    ProgressBar progressBar = passwordResetCodeActivity.progressView;
                    if (progressBar != null) {
                        ViewAnimations.fadeIn(progressBar, 1000);
                        String emailAddress = passwordResetCodeActivity.emailAddress;
                        if (emailAddress != null) {
                            ResetCodeCallback callback = new ResetCodeCallback(passwordResetCodeActivity, code);
                            // PlannerApi.initialize() runs before getService() on every submit;
                            // the call is queued, and its outcome goes to ResetCodeCallback, which
                            // holds the activity and the joined code.
                            PlannerApi.initialize();
                            PlannerApi.getService().verifyResetCode(code, emailAddress).enqueue(callback);
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("emailAddress");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("progressView");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("submitCodeButton");
                throw null;
            case 2:
                RegisterActivity registerActivity = (RegisterActivity) obj;
                int registerDefaultResult = RegisterActivity.DEFAULT_RESULT;
                Intrinsics.checkNotNullParameter(registerActivity, "this$0");
                TextView textView = registerActivity.emailErrorMessageView;
                if (textView != null) {
                    // Compared ignoring case with the email_invalid_error text; only on a match is
                    // the email field emptied, and any other message, an empty one included,
                    // leaves the input as it is.
                    if (StringsKt.equals(textView.getText().toString(), registerActivity.getResources().getString(R.string.email_invalid_error), true)) {
                        TextView textView2 = registerActivity.emailAddressEditText;
                        if (textView2 != null) {
                            textView2.setText("");
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("emailAddressEditText");
                            throw null;
                        }
                    } else {
                        return;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("emailErrorMessage");
                    throw null;
                }
            case 3:
                SetNewPasswordActivity setNewPasswordActivity = (SetNewPasswordActivity) obj;
                int setPasswordNoFlags = SetNewPasswordActivity.NO_FLAGS;
                Intrinsics.checkNotNullParameter(setNewPasswordActivity, "this$0");
                setNewPasswordActivity.submitNewPassword();
                return;
            case 4:
                SigninActivity signinActivity = (SigninActivity) obj;
                int signinNoFlags = SigninActivity.NO_FLAGS;
                Intrinsics.checkNotNullParameter(signinActivity, "this$0");
                TextView textView3 = signinActivity.passwordErrorTextView;
                if (textView3 != null) {
                    // Same rule as the email case: only when the error text equals
                    // password_required_error, ignoring case, is the password field cleared.
                    if (StringsKt.equals(textView3.getText().toString(), signinActivity.getResources().getString(R.string.password_required_error), true)) {
                        TextView textView4 = signinActivity.passwordEditText;
                        if (textView4 != null) {
                            textView4.setText("");
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("passwordEditText");
                            throw null;
                        }
                    } else {
                        return;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("passwordErrorMessage");
                    throw null;
                }
            case 5:
                SMSPaymentsImportOnboardingActivity onboardingActivity = (SMSPaymentsImportOnboardingActivity) obj;
                int smsDefaultValue = SMSPaymentsImportOnboardingActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(onboardingActivity, "this$0");
                // Asks the system for READ_SMS; the answer comes back to the activity's
                // onRequestPermissionsResult tagged with the activity's permissionRequestCode.
                ActivityCompat.requestPermissions(onboardingActivity, new String[]{"android.permission.READ_SMS"}, onboardingActivity.permissionRequestCode);
                return;
            case 6:
                AudioMetadataActivity audioMetadataActivity = (AudioMetadataActivity) obj;
                int audioTabIndex = AudioMetadataActivity.defaultTabIndex;
                Intrinsics.checkNotNullParameter(audioMetadataActivity, "this$0");
                EditText editText = audioMetadataActivity.titleEditText;
                // String.valueOf turns a missing titleEditText into the four-character text null,
                // so only a present but empty field counts as empty here.
                if (String.valueOf(editText != null ? editText.getText() : null).length() == 0) {
                    isTitleEmpty = 1;
                } else {
                    isTitleEmpty = 0;
                }
                if (isTitleEmpty != 0) {
                    // With an empty title a long toast from the audio_saved_toast resource is
                    // shown and the screen stays open; no recording screen is started.
                    Toast.makeText(audioMetadataActivity.getApplicationContext(), audioMetadataActivity.getResources().getString(R.string.audio_saved_toast), Toast.LENGTH_LONG).show();
                    return;
                }
                long journalId = audioMetadataActivity.journalId;
                EditText titleEditText = audioMetadataActivity.titleEditText;
                String title = String.valueOf(titleEditText != null ? titleEditText.getText() : null);
                // The journal id, a fixed origin value and the title travel to
                // AudioCaptureActivity, and this activity then finishes so going back does not
                // return to the form.
                Intent captureIntent = new Intent(audioMetadataActivity.getApplicationContext(), AudioCaptureActivity.class);
                captureIntent.putExtra("journal_id_key", journalId);
                captureIntent.putExtra("audio_origin_activity_name_key", "journal_origin_view_key");
                captureIntent.putExtra("recording_title_key", title);
                audioMetadataActivity.startActivity(captureIntent);
                audioMetadataActivity.finish();
                return;
            case 7:
                JournalListFragment journalListFragment = (JournalListFragment) obj;
                int journalDefaultIndex = JournalListFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(journalListFragment, "this$0");
                // Uses the activity's back handling, the same path as the system back button;
                // requireActivity throws IllegalStateException if the fragment is no longer
                // attached.
                journalListFragment.requireActivity().onBackPressed();
                return;
            default:
                // Every mode not listed above lands here, so a wrong mode paired with a non-trivia
                // target fails with ClassCastException.
                CompletedCategoryTriviaActivity completedCategoryTriviaActivity = (CompletedCategoryTriviaActivity) obj;
                int triviaInitialIndex = CompletedCategoryTriviaActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(completedCategoryTriviaActivity, "this$0");
                completedCategoryTriviaActivity.showNextQuestion();
                return;
        }
    }
}
