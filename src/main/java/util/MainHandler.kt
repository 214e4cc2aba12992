/*
 * Builds a main-thread Handler once, when the object is first accessed, and exposes it wrapped in
 * MainThreadHandler. If creating the handler throws for any reason, handler stays null and callers
 * must cope with that.
 */
package util

import android.annotation.SuppressLint
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

internal object MainHandler {
    @Volatile
    var choreographer: Choreographer? = null
        private set

    val handler: HandlerHolder? =
        try {
            val looper = Looper.getMainLooper()
            MainThreadHandler(MainHandler.createMainHandler(looper))
        } catch (thr: Throwable) {
            null
        }

    // Creates an asynchronous Handler for the given looper via reflection
    @Suppress("deprecation")
    @SuppressLint("PrivateApi", "SoonBlockedPrivateApi", "DiscouragedPrivateApi")
    fun createMainHandler(looper: Looper): Handler {
        // From API 28 the static Handler.createAsync(Looper) is invoked through reflection;
        // messages from an asynchronous handler are not held back by synchronization barriers on
        // the looper.
        return if (Build.VERSION.SDK_INT >= 28) {
            Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
        } else {
            try {
                val ctor =
                    Handler::class.java.getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        Boolean::class.javaPrimitiveType
                    )

                // The third argument true requests an asynchronous handler from the hidden
                // constructor that takes a looper, a callback and an async flag.
                ctor.newInstance(looper, null, true)
            } catch (ignored: NoSuchMethodException) {
                // Hidden constructor absent. Fall back to non-async constructor.
                Handler(looper)
            }
        }
    }
}
