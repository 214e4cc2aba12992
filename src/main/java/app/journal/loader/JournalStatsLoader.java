package app.journal.loader;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

/**
 * First step of opening the journal list: run on the shared executor, it reports back once the
 * executor has reached it, and the callback then queues the list load (JournalListLoader).
 */
public final class JournalStatsLoader implements Runnable {
    public final Context context;
    public final LoadCallback callback;

    public JournalStatsLoader(Context context, LoadCallback callback) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.context = context;
        this.callback = callback;
    }

    public interface LoadCallback {
        void onComplete();
    }

    @Override
    public final void run() {
        this.callback.onComplete();
    }
}
