package loaders;

import android.content.Context;

import java.util.List;

import app.db.journal.JournalImage;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.greendao.query.QueryBuilder;
import org.quatevo.com.ApplicationContext;
import org.quatevo.com.database.greendao.entites.wellness.journal.JournalImageDao;

/**
 * Loads the image rows of one journal, in the order they were added, and hands them to the
 * callback on the calling thread.
 */
public final class JournalImageLoader implements Runnable {
    public final Context context;
    public final long journalId;
    public final ImagesCallback callback;

    public JournalImageLoader(Context context, long journalId, ImagesCallback callback) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.context = context;
        this.journalId = journalId;
        this.callback = callback;
    }

    public interface ImagesCallback {
        void onImagesLoaded(List<JournalImage> images);
    }

    @Override
    public final void run() {
        ApplicationContext application = (ApplicationContext) this.context.getApplicationContext();
        QueryBuilder<JournalImage> queryBuilder = application.getJournalImageDao().queryBuilder();
        queryBuilder.where(JournalImageDao.Properties.JournalId.eq(this.journalId));
        queryBuilder.orderAsc(JournalImageDao.Properties.Id);
        this.callback.onImagesLoaded(queryBuilder.list());
    }
}
