/*
 * Blocks the calling thread until a Play services Task settles or a short wait runs out, then
 * turns the task's state into a return value or an exception.
 */
package app.background3;

import android.os.Looper;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import app.background3.i0_2;

public final class TaskAwaiter {
    public static final ExecutorService CONTINUATION_EXECUTOR = i0_2.a("awaitEvenIfOnMainThread task continuation executor");

    public static <T> T awaitTask(Task<T> task) throws InterruptedException, TimeoutException {
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        task.e(CONTINUATION_EXECUTOR, new androidx.biometric.n_2(countDownLatch, 3));
        // Waits a shorter time when called on the main thread.
        long timeoutSeconds = 4;
        if (Looper.getMainLooper() == Looper.myLooper()) {
            timeoutSeconds = 3;
        }
        // The await result is ignored and the state checks below decide the outcome, so a task
        // that settles just after the wait still returns; if none of l, j and k holds, a
        // TimeoutException is thrown.
        countDownLatch.await(timeoutSeconds, TimeUnit.SECONDS);
        if (task.l()) {
            return task.h();
        }
        if (task.j()) {
            throw new CancellationException("Task is already canceled");
        }
        if (task.k()) {
            throw new IllegalStateException(task.g());
        }
        throw new TimeoutException();
    }
}
