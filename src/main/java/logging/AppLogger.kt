package logging

import android.util.Log

/** Debug log lines under a caller-chosen tag. */
object AppLogger {
    fun log(message: String, tag: String) {
        Log.d(tag, message)
    }
}
