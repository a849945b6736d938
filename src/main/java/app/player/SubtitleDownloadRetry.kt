/*
 * Downloads a subtitle in up to three attempts and returns the first success. After a failure it
 * waits 350 ms, then 700 ms. After the third failure it throws the last error.
 */
package app.player

import kotlinx.coroutines.delay

internal suspend fun PlayerViewModel2.downloadSubtitleWithRetry(
    url: String,
    lang: String,
): Any? {
    val attempts = 3
    var lastError: Exception? = null
    repeat(attempts) { attempt ->
        try {
            return downloadSubtitle(url, lang)
        } catch (e: kotlin.coroutines.cancellation.CancellationException) {
            // Do not treat cancellation as a download failure.
            throw e
        } catch (e: Exception) {
            lastError = e
            if (attempt < attempts - 1) {
                delay(350L * (attempt + 1))
            }
        }
    }
    throw lastError ?: IllegalStateException("Subtitle download failed")
}
