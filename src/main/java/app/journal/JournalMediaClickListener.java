/*
 * Click listener for journal form media controls, where which picks the action: 0 opens the
 * gallery, 1 opens the image preview screen and closes the form, and any other value opens the
 * audio metadata screen, asking for microphone permission first when needed.
 */
package app.journal;

import android.content.Intent;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.db.journal.JournalImage;
import org.quatevo.com.ui.views.wellness.journal.ImagePreviewActivity;
import org.quatevo.com.ui.views.wellness.journal.JournalFormActivity;

public final class JournalMediaClickListener implements View.OnClickListener {
    public final int which;
    public final JournalFormActivity activity;

    public JournalMediaClickListener(JournalFormActivity journalFormActivity, int i) {
        this.which = i;
        this.activity = journalFormActivity;
    }

    @Override
    public final void onClick(View view) {
        JournalFormActivity journalFormActivity = this.activity;
        switch (this.which) {
            case 0:
                journalFormActivity.launchGallery();
                break;
            case 1:
                // The preview receives the first captured image's id, or a null extra when there
                // is none, the active journal id and an origin tag naming the journal form as
                // caller.
                Intent intent = new Intent(journalFormActivity.getApplicationContext(), ImagePreviewActivity.class);
                JournalImage journalImage = journalFormActivity.firstCapturedImage;
                intent.putExtra("journal_image_db_id", journalImage != null ? Long.valueOf(journalImage.imageId) : null);
                intent.putExtra("journal_id_key", journalFormActivity.activeJournalId);
                intent.putExtra("origin_key", "journal_form_origin");
                journalFormActivity.startActivity(intent);
                // finish runs right after startActivity, so the form closes as the preview opens
                // instead of staying beneath it.
                journalFormActivity.finish();
                break;
            default:
                // Without RECORD_AUDIO, the request goes out with code 1201 and the audio screen
                // is not opened here.
                if (ContextCompat.checkSelfPermission(journalFormActivity, "android.permission.RECORD_AUDIO") == 0) {
                    journalFormActivity.openAudioMetadata();
                } else {
                    ActivityCompat.requestPermissions(journalFormActivity, new String[]{"android.permission.RECORD_AUDIO"}, 1201);
                }
                break;
        }
    }
}
