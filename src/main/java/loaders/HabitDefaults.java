package loaders;

import android.content.Context;

import app.database.media.HabitDraft;

import org.quatevo.com.ApplicationContext;

/**
 * Loads the habit draft the habit form saved before it opened the icon picker, and hands it to the
 * callback on the calling thread; null when no draft has that id.
 */
public final class HabitDefaults implements Runnable {
    public final Context context;
    public final long draftId;
    public final HabitUpdateCallback callback;

    public HabitDefaults(Context context, long draftId, HabitUpdateCallback callback) {
        this.context = context;
        this.draftId = draftId;
        this.callback = callback;
    }

    public interface HabitUpdateCallback {
        void onHabitUpdated(HabitDraft habitDraft);
    }

    @Override
    public final void run() {
        ApplicationContext application = (ApplicationContext) this.context.getApplicationContext();
        this.callback.onHabitUpdated(application.getHabitDraftDao().load(this.draftId));
    }
}
