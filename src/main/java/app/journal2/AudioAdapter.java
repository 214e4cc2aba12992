/*
 * Feeds a list of AudioRecording rows into a RecyclerView, with one AudioView player and title per
 * row, and reports taps on a row's delete view back as an adapter position. onCreateViewHolder
 * builds an AudioViewHolder that looks up the row's views once and registers itself as the delete
 * view's click handler. onBindViewHolder later fills that holder for one position. The list is
 * held by reference, so callers that change it must notify the adapter themselves.
 */
package app.journal2;

import org.quatevo.com.R;
import android.view.ViewGroup;
import android.view.View;
import android.widget.TextView;

import androidx.activity.x_2;
import androidx.recyclerview.widget.RecyclerView;

import com.keenfin.audioview.AudioView;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import app.db.journal.AudioRecording;
import app.journal.RecordDeleteDialogListener;

public final class AudioAdapter extends RecyclerView.Adapter {
    /**
     * This is the same list object the caller passed in. getItemCount and binding read it
     * directly, so its size decides the row count.
     */
    public final List<AudioRecording> audioRecordings;
    public final AudioAdapter.OnAudioDeleteListener deleteListener;

    /**
     * Only the list is null-checked here. A null delete listener is accepted now, but it makes
     * AudioViewHolder's constructor fail on the first onCreateViewHolder.
     */
    public AudioAdapter(ArrayList audioRecordingList, RecordDeleteDialogListener deleteListener) {
        super();
        Intrinsics.checkNotNullParameter(audioRecordingList, "audioRecordingList");
        this.audioRecordings = audioRecordingList;
        this.deleteListener = deleteListener;
    }

    @Override
    public final int getItemCount() {
        return this.audioRecordings.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AudioAdapter.AudioViewHolder viewHolder = (AudioAdapter.AudioViewHolder) holder;
        AudioView audioView = viewHolder.audioView;
        // Any exception from fetching the row or setting the audio source is printed and
        // swallowed, so a failing row is left only partly bound instead of crashing the list.
        try {
            AudioRecording recording = this.audioRecordings.get(position);
            viewHolder.titleView.setText(recording.customName);
            String path = recording.absolutePath;
            audioView.setLoop(false);
            // The recording's name also rides along as the view's tag, so it can be read from the
            // AudioView alone.
            audioView.setTag(recording.customName);
            audioView.setDataSource(path);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = x_2.g(parent, "parent", R.layout.item_audio, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        AudioAdapter.OnAudioDeleteListener listener = this.deleteListener;
        return new AudioAdapter.AudioViewHolder(view, listener);
    }

    public final class AudioViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final AudioAdapter.OnAudioDeleteListener deleteListener;
        public final AudioView audioView;
        public final TextView titleView;

        public AudioViewHolder(View view, AudioAdapter.OnAudioDeleteListener audioDeleteViewClickedListener) {
            super(view);
            Intrinsics.checkNotNullParameter(audioDeleteViewClickedListener, "audioDeleteViewClickedListener");
            this.deleteListener = audioDeleteViewClickedListener;
            View audio = view.findViewById(R.id.item_audio_view);
            Intrinsics.checkNotNullExpressionValue(audio, "itemView.findViewById(R.id.item_audio_view)");
            this.audioView = (AudioView) audio;
            View title = view.findViewById(R.id.item_journal_audio_title);
            Intrinsics.checkNotNullExpressionValue(title, "itemView.findViewById(R.\u2026item_journal_audio_title)");
            this.titleView = (TextView) title;
            View deleteView = view.findViewById(R.id.item_delete_action_view);
            Intrinsics.checkNotNullExpressionValue(deleteView, "itemView.findViewById(R.\u2026.item_delete_action_view)");
            deleteView.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            Intrinsics.checkNotNullParameter(view, "view");
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the row is being
            // removed or laid out, and that value is passed on unchecked.
            this.deleteListener.onAudioDeleteClicked(this.getAdapterPosition());
        }
    }

    public interface OnAudioDeleteListener {
        void onAudioDeleteClicked(int position);
    }
}
