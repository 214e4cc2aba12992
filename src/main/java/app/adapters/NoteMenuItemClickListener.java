package app.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;
import java.util.List;
import app.db.task.AudioRecording;
import app.db.task.Note;
import app.db.task.NoteImage;
import org.quatevo.com.R;
import org.quatevo.com.database.greendao.entites.productivity.NoteDao;
import org.quatevo.com.database.greendao.entites.productivity.NoteImageDao;
import org.quatevo.com.database.greendao.entites.productivity.NoteVoiceNoteDao;

/**
 * Actions of the popup menu on a row of the notes list: share the note as text, or delete it
 * together with its photos and voice notes.
 */
public final class NoteMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    private final NoteDao noteDao;
    private final Note note;
    private final NoteImageDao noteImageDao;
    private final NoteVoiceNoteDao noteVoiceNoteDao;
    private final EntryListAdapter adapter;

    public NoteMenuItemClickListener(NoteDao noteDao, Note note, NoteImageDao noteImageDao,
                                     NoteVoiceNoteDao noteVoiceNoteDao, EntryListAdapter adapter) {
        this.noteDao = noteDao;
        this.note = note;
        this.noteImageDao = noteImageDao;
        this.noteVoiceNoteDao = noteVoiceNoteDao;
        this.adapter = adapter;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        Activity activity = adapter.getActivity();
        if (item.getItemId() == R.id.menu_share) {
            // Title on the first line, the body below it.
            String text = (note.title == null ? "" : note.title) + "\n" + (note.content == null ? "" : note.content);
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_SUBJECT, note.title);
            share.putExtra(Intent.EXTRA_TEXT, text);
            activity.startActivity(Intent.createChooser(share, activity.getString(R.string.action_share)));
            return true;
        }
        if (item.getItemId() == R.id.menu_delete) {
            List<NoteImage> images = noteImageDao.queryBuilder()
                    .where(NoteImageDao.Properties.NoteId.eq(note.id)).list();
            noteImageDao.deleteInTx(images);
            List<AudioRecording> recordings = noteVoiceNoteDao.queryBuilder()
                    .where(NoteVoiceNoteDao.Properties.NoteId.eq(note.id)).list();
            noteVoiceNoteDao.deleteInTx(recordings);
            noteDao.delete(note);
            // Both the shown list and the search copy lose the note.
            adapter.getNotes().remove(note);
            adapter.getNotesCopy().remove(note);
            adapter.notifyDataSetChanged();
            return true;
        }
        return false;
    }
}
