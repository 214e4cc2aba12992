/*
 * Passes a task's outcome to the continuation built in TaskAwaiter. With no exception and j()
 * true, it calls m(null). Otherwise it hands h(), or the exception wrapped by a1_2.m, to
 * completionSource.h.
 */
package tasks;

import com.google.android.gms.internal.measurement.a1_2;

import i4.d_2;
import i4.i_2;

import app.coroutines2.g_2;
import app.coroutines2.h_2;

public final class TaskCompletionHandler<TResult> implements d_2 {
    public final g_2<Object> completionSource;

    public TaskCompletionHandler(h_2 continuation) {
        this.completionSource = continuation;
    }

    @Override
    public final void b(i_2 task) {
        Exception exception = task.g();
        Object result;
        if (exception == null) {
            if (task.j()) {
                this.completionSource.m(null);
                return;
            } else {
                result = task.h();
            }
        } else {
            result = a1_2.m(exception);
        }
        this.completionSource.h(result);
    }
}
