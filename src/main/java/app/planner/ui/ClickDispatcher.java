/*
 * One click listener serves several screens: the int kind picks a branch, and targetOwner is cast
 * to the screen type that branch expects, from NotesFragment for kind 0 to
 * TriviaCategoriesFragment for any kind not in 0 to 8. Eight of the ten branches either go back or
 * start another activity and finish the current one. Kind 1 empties a password field, and kind 5
 * opens the gallery picker. Kind and owner must be paired correctly when the listener is built,
 * because a mismatch fails with ClassCastException on the first click.
 */
package app.planner.ui;

import org.quatevo.com.R;
import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.trivia.TriviaCategoriesFragment;
import org.quatevo.com.ui.views.onboarding.SubscriptionPlanActivity;
import org.quatevo.com.ui.views.register.RegisterActivity;
import org.quatevo.com.ui.views.register.ResetPasswordActivity;
import org.quatevo.com.ui.views.register.SigninActivity;
import org.quatevo.com.ui.views.search.SearchActivity;
import org.quatevo.com.ui.views.settings.CSVImportDataActivity;
import org.quatevo.com.ui.views.settings.SettingsActivity;
import org.quatevo.com.ui.views.wellness.journal.AudioCaptureActivity;
import org.quatevo.com.ui.views.wellness.journal.AudioMetadataActivity;
import org.quatevo.com.ui.views.wellness.journal.ReflectionsMomentsActivity;
import org.quatevo.com.ui.views.wellness.trivia.CategoryTriviaActivity;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Values 0 to 8 have their own branch in onClick, and every other value falls to the
     * trivia-categories branch.
     */
    public final int dispatchKind;
    /**
     * The screen a branch acts on. Its runtime type must match dispatchKind, or the cast in
     * onClick throws.
     */
    public final Object targetOwner;

    public ClickDispatcher(Object owner, int kind) {
        this.dispatchKind = kind;
        this.targetOwner = owner;
    }

    @Override
    public final void onClick(View view) {
        int i = this.dispatchKind;
        // Stays null when kind 6 finds no title field. String.valueOf then gives the four-letter
        // text null, which passes the empty-title check.
        Editable editable = null;
        if (i == 0) {
            NotesFragment notesFragment = (NotesFragment) this.targetOwner;
            // checkNotNullParameter throws if the owner is null. The same guard opens every
            // branch.
            Intrinsics.checkNotNullParameter(notesFragment, "this$0");
            notesFragment.requireActivity().onBackPressed();
        } else if (i == 1) {
            RegisterActivity registerActivity = (RegisterActivity) this.targetOwner;
            Intrinsics.checkNotNullParameter(registerActivity, "this$0");
            TextView textView = registerActivity.passwordErrorMessageView;
            if (textView == null) {
                // throwUninitializedPropertyAccessException always throws, so the throw null after
                // it is never reached. The same pattern follows every unset lateinit view below.
                Intrinsics.throwUninitializedPropertyAccessException("passwordErrorMessage");
                throw null;
            }
            String shownErrorMessage = textView.getText().toString();
            String savedErrorMesasage = registerActivity.getResources().getString(R.string.password_required_error);
            // The true argument makes the comparison ignore case. The password field is emptied
            // only when the visible error is the password-required message, and any other error
            // leaves the typed password in place.
            if (StringsKt.equals(shownErrorMessage, savedErrorMesasage, true)) {
                TextView editText = registerActivity.passwordEditText;
                if (editText != null) {
                    editText.setText("");
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("passwordEditText");
                    throw null;
                }
            }
        } else if (i == 2) {
            SigninActivity signinActivity = (SigninActivity) this.targetOwner;
            Intrinsics.checkNotNullParameter(signinActivity, "this$0");
            // Sign-in is finished after reset is started, so pressing back from the reset screen
            // does not return to sign-in.
            signinActivity.startActivity(new Intent(signinActivity, ResetPasswordActivity.class));
            signinActivity.finish();
        } else if (i == 3) {
            SearchActivity searchActivity = (SearchActivity) this.targetOwner;
            Intrinsics.checkNotNullParameter(searchActivity, "this$0");
            searchActivity.onBackPressed();
        } else if (i == 4) {
            CSVImportDataActivity csvImportDataActivity = (CSVImportDataActivity) this.targetOwner;
            Intrinsics.checkNotNullParameter(csvImportDataActivity, "this$0");
            csvImportDataActivity.onBackPressed();
        } else if (i == 5) {
            SettingsActivity settingsActivity = (SettingsActivity) this.targetOwner;
            Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
            settingsActivity.launchGalleryPicker();
        } else if (i == 6) {
            AudioMetadataActivity audioMetadataActivity = (AudioMetadataActivity) this.targetOwner;
            Intrinsics.checkNotNullParameter(audioMetadataActivity, "this$0");
            EditText editText2 = audioMetadataActivity.titleEditText;
            if (editText2 != null) {
                editable = editText2.getText();
            }
            String title = String.valueOf(editable);
            // An empty title shows the audio_saved_toast message and returns without starting
            // capture.
            if (title.length() == 0) {
                Toast.makeText(audioMetadataActivity.getApplicationContext(), audioMetadataActivity.getResources().getString(R.string.audio_saved_toast), Toast.LENGTH_LONG).show();
                return;
            }
            long journalId = audioMetadataActivity.journalId;
            EditText editText3 = audioMetadataActivity.titleEditText;
            Editable text = editText3 != null ? editText3.getText() : null;
            String recordingTitle = String.valueOf(text);
            // Capture receives the journal id, a fixed origin marker and the typed title under
            // plain string keys, so any screen that reads them must use the same spelling.
            Intent intent = new Intent(audioMetadataActivity.getApplicationContext(), AudioCaptureActivity.class);
            intent.putExtra("journal_id_key", journalId);
            intent.putExtra("audio_origin_activity_name_key", "journal_origin_view_key");
            intent.putExtra("recording_title_key", recordingTitle);
            audioMetadataActivity.startActivity(intent);
            // Finishing takes the metadata screen off the back stack once capture has started.
            audioMetadataActivity.finish();
        } else if (i == 7) {
            ReflectionsMomentsActivity reflectionsMomentsActivity = (ReflectionsMomentsActivity) this.targetOwner;
            Intrinsics.checkNotNullParameter(reflectionsMomentsActivity, "this$0");
            reflectionsMomentsActivity.onBackPressed();
        } else if (i == 8) {
            CategoryTriviaActivity categoryTriviaActivity = (CategoryTriviaActivity) this.targetOwner;
            Intrinsics.checkNotNullParameter(categoryTriviaActivity, "this$0");
            categoryTriviaActivity.onBackPressed();
        } else {
            TriviaCategoriesFragment triviaCategoriesFragment = (TriviaCategoriesFragment) this.targetOwner;
            Intrinsics.checkNotNullParameter(triviaCategoriesFragment, "this$0");
            // The subscription screen is started, then the host activity is finished, so leaving
            // the plan screen does not go back to the trivia categories.
            triviaCategoriesFragment.startActivity(new Intent(triviaCategoriesFragment.requireContext().getApplicationContext(), SubscriptionPlanActivity.class));
            triviaCategoriesFragment.requireActivity().finish();
        }
    }
}
