/*
 * Runs the launch step of auto-next. Two tasks start concurrently in the caller's scope: one
 * yields the duration and the other the HLS URL, and both are awaited before anything else
 * happens. A cancellation check then decides whether to go on. If launch was not cancelled,
 * ReportPlaybackTask runs on the main thread and its Boolean becomes the result.
 */
package autonext

import android.content.Context
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class AutoNextLaunch(
        private val playbackController: PlaybackController,
        private val dryRun: Boolean,
        private val autoPlay: Boolean,
        private val autoNextTimeoutMs: Long,
        private val series: EpisodeInfo,
        private val seriesTitle: String,
        private val videoId: String,
        private val cacheMetadata: Map<String, String>,
        private val subtitleTracks: List<Track>,
        private val context: Context
) {
    suspend operator fun invoke(scope: CoroutineScope): Boolean {
        val metaDeferred = scope.async { DelayedCallTask(
                autoPlay, autoNextTimeoutMs, playbackController, series
        )() }
        val hlsUrlDeferred = scope.async { ProviderSet(playbackController, series)() }

        // The slower of the two tasks sets how long this waits, and an exception thrown by either
        // one surfaces here from await.
        val durationMs = metaDeferred.await()
        val hlsUrl = hlsUrlDeferred.await()
        if (playbackController.isAutoLaunchCancelled(dryRun)) {
            Log.d(TAG, "auto launch cancelled during player preparation")
            return false
        }
        // Main.immediate skips the re-dispatch when the caller is already on the main thread.
        return withContext(Dispatchers.Main.immediate) {
            ReportPlaybackTask(
                    playbackController,
                    seriesTitle,
                    videoId,
                    cacheMetadata,
                    durationMs,
                    autoPlay,
                    subtitleTracks,
                    hlsUrl,
                    context
            )()
        }
    }

    companion object { private const val TAG = "ExtAutoNext" }
}
