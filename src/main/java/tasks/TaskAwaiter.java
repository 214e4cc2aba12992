/*
 * Resolves a task's outcome either later or at once. When k() is false, it registers a
 * TaskCompletionHandler that runs on DirectExecutor and returns continuation.u(). Otherwise it
 * rethrows the exception from g(), returns h() when j() is false, or throws CancellationException.
 */
package tasks;

import com.google.android.gms.internal.measurement.a1_2;

import i4.i_2;

import java.util.concurrent.CancellationException;

import app.coroutines2.h_2;

public final class TaskAwaiter {
    public static final Object await(i_2 task, _a_2$a completion) {
        if (!task.k()) {
            h_2 continuation = new h_2<>(1, a1_2.x(completion));
            continuation.v();
            task.b(DirectExecutor.INSTANCE, new TaskCompletionHandler<>(continuation));
            return continuation.u();
        }
        Exception error = task.g();
        if (error != null) {
            throw sneakyThrow(error);
        } else if (!task.j()) {
            return task.h();
        } else {
            throw new CancellationException("Task " + task + " was cancelled normally.");
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
