package app.crypto

import android.util.Log

/**
 * The one member of NetworkUtils (out of the build: R8's outlined helpers, mostly copies of library
 * internals) that built files call: its logAndEmpty, under the name they call it by.
 */
object NetworkUtils {
    @JvmStatic
    fun <T> logDebugAndReturnEmpty(message: String, detail: String?, tag: String?): List<T> {
        // A null detail is logged as "null". The result is always an empty list.
        Log.d(tag, StringBuilder(message).append(detail).toString())
        return emptyList()
    }
}
