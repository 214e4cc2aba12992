package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.keenfin.audioview.AudioView;
import java.util.List;
import app.db.task.AudioRecording;
import org.quatevo.com.R;

/**
 * Lists the voice notes of a note (AddNoteActivity), each with a player and its name, and reports
 * delete taps by position.
 */
public final class NoteAudioListAdapter extends RecyclerView.Adapter<NoteAudioListAdapter.AudioViewHolder> {
    public final List<Object> audioNotes;
    public final OnAudioDeleteListener deleteListener;

    /**
     * The list is the activity's own, not a copy: changes to it show after notifyDataSetChanged.
     */
    public NoteAudioListAdapter(List<Object> audioNotes, OnAudioDeleteListener deleteListener) {
        this.audioNotes = audioNotes;
        this.deleteListener = deleteListener;
    }

    @Override
    public int getItemCount() {
        return audioNotes.size();
    }

    @Override
    public AudioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_audio, parent, false);
        return new AudioViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AudioViewHolder holder, int position) {
        AudioRecording recording = (AudioRecording) audioNotes.get(position);
        // The name the user gave wins over the file name.
        holder.titleView.setText(recording.customName != null ? recording.customName : recording.fileName);
        holder.audioView.setLoop(false);
        holder.audioView.setTag(recording.fileName);
        // A file that can no longer be opened leaves the player empty; the row stays deletable.
        try {
            holder.audioView.setDataSource(recording.absolutePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final class AudioViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final AudioView audioView;
        public final TextView titleView;

        public AudioViewHolder(View view) {
            super(view);
            audioView = view.findViewById(R.id.item_audio_view);
            titleView = view.findViewById(R.id.item_journal_audio_title);
            view.findViewById(R.id.item_delete_action_view).setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            deleteListener.onAudioDelete(getAdapterPosition());
        }
    }

    public interface OnAudioDeleteListener {
        void onAudioDelete(int position);
    }
}
