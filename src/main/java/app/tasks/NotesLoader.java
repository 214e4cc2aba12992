/*
 * Loads all notes newest first by their DateTime property and passes them to the callback on the
 * thread that calls run.
 */
package app.tasks;

import java.util.List;

import app.db.task.Note;

import kotlin.jvm.internal.Intrinsics;

import org.quatevo.com.database.greendao.entites.productivity.NoteDao;
import org.greenrobot.greendao.query.QueryBuilder;

public final class NotesLoader implements Runnable {
    public final NoteDao noteDao;
    public final NotesCallback callback;

    public interface NotesCallback {
        void onNotesLoaded(List<? extends Note> notes);
    }

    /**
     * Only callback is null-checked; a null noteDao fails when run builds the query.
     */
    public NotesLoader(NoteDao noteDao, final NotesCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.noteDao = noteDao;
        this.callback = callback;
    }

    @Override
    public final void run() {
        QueryBuilder<Note> qb = noteDao.queryBuilder();
        qb.orderDesc(NoteDao.Properties.DateTime);
        List<Note> notes = qb.list();
        Intrinsics.checkNotNullExpressionValue(notes, "dao.queryBuilder().order\u2026operties.DateTime).list()");
        callback.onNotesLoaded(notes);
    }
}
