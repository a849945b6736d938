package app.library3

import android.util.Log

/** Logcat lines under the caller's tag; the message is built at the call. */
internal object Logger {
    inline fun i(tag: String, message: () -> String) {
        Log.i(tag, message())
    }

    inline fun e(tag: String, t: Throwable, message: () -> String) {
        Log.e(tag, message(), t)
    }
}
