package loaders;

import android.content.Context;

import java.util.List;

import app.database.media.WeeklyIntervalDraft;

import org.greenrobot.greendao.query.QueryBuilder;
import org.quatevo.com.ApplicationContext;
import org.quatevo.com.database.greendao.entites.habits.WeeklyIntervalDraftDao;

/**
 * Loads the weekday drafts kept under one habit draft id and hands them to the callback on the
 * calling thread.
 */
public final class WeeklyIntervals implements Runnable {
    public final Context context;
    public final long draftId;
    public final WeeklyIntervalsCallback callback;

    public WeeklyIntervals(Context context, long draftId, WeeklyIntervalsCallback callback) {
        this.context = context;
        this.draftId = draftId;
        this.callback = callback;
    }

    public interface WeeklyIntervalsCallback {
        void onWeeklyIntervalsLoaded(List<? extends WeeklyIntervalDraft> intervals);
    }

    @Override
    public final void run() {
        ApplicationContext application = (ApplicationContext) this.context.getApplicationContext();
        QueryBuilder<WeeklyIntervalDraft> queryBuilder = application.getWeeklyIntervalDraftDao().queryBuilder();
        queryBuilder.where(WeeklyIntervalDraftDao.Properties.HabitId.eq(this.draftId));
        this.callback.onWeeklyIntervalsLoaded(queryBuilder.list());
    }
}
