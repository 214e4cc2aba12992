package app.threading;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

/**
 * The failure branch of the app's Retrofit callbacks: both arguments must be there, and the
 * failure is logged; the callers change nothing else.
 */
public final class ErrorLogger {

    private ErrorLogger() {
    }

    public static void log(Object call, String callName, Throwable t, String throwableName) {
        Intrinsics.checkNotNullParameter(call, callName);
        Intrinsics.checkNotNullParameter(t, throwableName);
        Log.w("ErrorLogger", "request failed: " + call, t);
    }

    public static void logError(Object call, String callName, Throwable t, String throwableName) {
        log(call, callName, t, throwableName);
    }
}
