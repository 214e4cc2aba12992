package listeners;

import org.quatevo.com.R;
import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;

import org.quatevo.com.ui.views.wellness.journal.AudioCaptureActivity;
import org.quatevo.com.ui.views.wellness.journal.AudioMetadataActivity;
import org.quatevo.com.ui.views.wellness.trivia.CompletedCategoryTriviaActivity;

/**
 * Click listener shared by two screens: the kind picks the type the target is cast to and the
 * action, so a kind paired with the wrong target throws ClassCastException.
 */
public final class OnAddJournalClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public OnAddJournalClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 2: {
                // Saves the recording's name: an empty one keeps the form open with a toast,
                // otherwise the capture screen starts for the same journal.
                AudioMetadataActivity activity = (AudioMetadataActivity) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                EditText titleEditText = activity.titleEditText;
                Editable title = titleEditText != null ? titleEditText.getText() : null;
                String recordingTitle = String.valueOf(title);
                if (title == null || title.length() == 0) {
                    Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.audio_saved_toast), Toast.LENGTH_LONG).show();
                    return;
                }
                Intent intent = new Intent(activity.getApplicationContext(), AudioCaptureActivity.class);
                intent.putExtra("journal_id_key", activity.journalId);
                intent.putExtra("audio_origin_activity_name_key", "journal_origin_view_key");
                intent.putExtra("recording_title_key", recordingTitle);
                activity.startActivity(intent);
                activity.finish();
                return;
            }
            default: {
                // Closes the replay of a completed trivia category.
                CompletedCategoryTriviaActivity activity = (CompletedCategoryTriviaActivity) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.onBackPressed();
            }
        }
    }
}
