/*
 * Watches the audio metadata screen's title field and toggles two controls on every edit: with an
 * empty title the cancel button is hidden and the clear button shows the inactive microphone icon,
 * and with any text the cancel button shows and the icon becomes the active one. Only
 * afterTextChanged does any work.
 */
package app.journal;

import org.quatevo.com.R;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import org.quatevo.com.ui.views.wellness.journal.AudioMetadataActivity;

public final class MetadataTextWatcher implements TextWatcher {
    public final AudioMetadataActivity activity;

    public MetadataTextWatcher(AudioMetadataActivity audioMetadataActivity) {
        this.activity = audioMetadataActivity;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        EditText titleEditText = this.activity.titleEditText;
        // The title is read from the activity's field rather than from the Editable passed in, so
        // both must refer to the same text for the check to match the edit.
        if (String.valueOf(titleEditText != null ? titleEditText.getText() : null).length() == 0) {
            View view = this.activity.cancelButton;
            // Each view is null-checked on its own, so a missing button is simply skipped while
            // the other is still updated.
            if (view != null) {
                view.setVisibility(View.GONE);
            }
            ImageView imageView = this.activity.clearButton;
            if (imageView != null) {
                imageView.setImageDrawable(ContextCompat.getDrawable(this.activity.getApplicationContext(), R.drawable.ic_microphone_inactive));
            }
        } else {
            View view2 = this.activity.cancelButton;
            if (view2 != null) {
                view2.setVisibility(View.VISIBLE);
            }
            ImageView imageView2 = this.activity.clearButton;
            if (imageView2 != null) {
                imageView2.setImageDrawable(ContextCompat.getDrawable(this.activity.getApplicationContext(), R.drawable.ic_microphone_active));
            }
        }
    }
}
