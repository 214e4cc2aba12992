package loaders;

import android.content.Context;

import java.util.List;

import app.database.reminders.HabitReminderDraft;

import org.greenrobot.greendao.query.QueryBuilder;
import org.quatevo.com.ApplicationContext;
import org.quatevo.com.database.greendao.entites.reminders.HabitRemindersDraftDao;

/**
 * Loads the reminder drafts kept under one habit draft id, in the order they were saved, and hands
 * them to the callback on the calling thread.
 */
public final class HabitReminders implements Runnable {
    public final Context context;
    public final long draftId;
    public final RemindersCallback callback;

    public HabitReminders(Context context, long draftId, RemindersCallback callback) {
        this.context = context;
        this.draftId = draftId;
        this.callback = callback;
    }

    public interface RemindersCallback {
        void onRemindersLoaded(List<? extends HabitReminderDraft> reminders);
    }

    @Override
    public final void run() {
        ApplicationContext application = (ApplicationContext) this.context.getApplicationContext();
        QueryBuilder<HabitReminderDraft> queryBuilder = application.getHabitRemindersDraftDao().queryBuilder();
        queryBuilder.where(HabitRemindersDraftDao.Properties.HabitId.eq(this.draftId));
        queryBuilder.orderAsc(HabitRemindersDraftDao.Properties.ReminderTime);
        this.callback.onRemindersLoaded(queryBuilder.list());
    }
}
