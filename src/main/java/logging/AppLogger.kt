package logging

import android.util.Log

/** Debug log lines under a caller-chosen tag. */
object AppLogger {
    fun log(message: String, tag: String) {
        Log.d(tag, message)
    }

    /** The message is followed directly by the value, e.g. "Cache hit: TMDB 1 (movie) -> IMDB tt1". */
    fun d(message: String, value: Any?, tag: String) {
        Log.d(tag, message + value)
    }

    /** The suffix ends the line the caller has been building. */
    fun logWithSuffix(builder: StringBuilder, suffix: String, tag: String) {
        Log.d(tag, builder.append(suffix).toString())
    }
}
