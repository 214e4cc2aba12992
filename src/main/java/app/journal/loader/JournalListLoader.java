/*
 * Runs one query that reads every journal row sorted by its DateTime property in descending order,
 * then hands the list to the callback supplied at construction, on whichever thread invokes run.
 */
package app.journal.loader;

import java.util.List;

import app.db.journal.JournalEntry;

import kotlin.jvm.internal.Intrinsics;

import org.quatevo.com.database.greendao.entites.wellness.journal.JournalDao;

import org.greenrobot.greendao.query.QueryBuilder;

public final class JournalListLoader implements Runnable {
    public final JournalDao journalDao;
    public final JournalListCallback callback;

    public JournalListLoader(JournalDao journalDao, JournalListCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.journalDao = journalDao;
        this.callback = callback;
    }

    public interface JournalListCallback {
        void onJournalsLoaded(List<? extends JournalEntry> journals);
    }

    @Override
    public final void run() {
        QueryBuilder<JournalEntry> queryBuilder = this.journalDao.queryBuilder();
        // newest entries first
        queryBuilder.orderDesc(JournalDao.Properties.DateTime);
        // list() runs the query eagerly and returns all matching rows; an empty table yields an
        // empty list, which is still delivered.
        List<JournalEntry> journalList = queryBuilder.list();
        Intrinsics.checkNotNullExpressionValue(journalList, "dao.queryBuilder().order…operties.DateTime).list()");
        this.callback.onJournalsLoaded(journalList);
    }
}
