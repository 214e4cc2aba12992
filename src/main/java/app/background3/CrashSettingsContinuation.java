/*
 * Continues a task with its settings result, cast to x6.c_2. When settings are present, it passes
 * two tasks built from reporter.f to Tasks.f; when they are null, it logs a warning and returns
 * Tasks.e(null).
 */
package app.background3;

import android.util.Log;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;

import app.background3.p_2;
import app.background3.w_2;

public final class CrashSettingsContinuation implements SuccessContinuation {
    public final p_2 reporter;
    public final Executor executor;
    public final String sessionId;

    public CrashSettingsContinuation(p_2 reporter, Executor executor, String sessionId) {
        this.reporter = reporter;
        this.executor = executor;
        this.sessionId = sessionId;
    }

    @Override
    public final Task then(Object obj) {
        x6.c_2 settings = (x6.c_2) obj;
        if (settings != null) {
            // The flag reporter.e decides whether the session id or null is passed on along with
            // the executor.
            return Tasks.f((List) Arrays.asList(w_2.b(this.reporter.f), this.reporter.f.m.e(this.reporter.e ? this.sessionId : null, this.executor)));
        }
        Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null);
        return Tasks.e(null);
    }
}
