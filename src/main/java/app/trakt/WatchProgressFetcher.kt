package app.trakt

import com.teltavan.tv.data.remote.dto.trakt.TraktPlaybackItemDto
import com.teltavan.tv.domain.model.WatchProgress
import kotlin.coroutines.cancellation.CancellationException

/**
 * Wraps one playback item so that episode and movie loads share the same permit and error
 * handling.
 */
internal class WatchProgressFetcher(
    private val owner: TraktProgressService,
    private val dto: TraktPlaybackItemDto,
) {
    suspend fun fetchEpisode(): WatchProgress? = fetch { owner.toEpisodeWatchProgress(dto, true) }
    suspend fun fetchMovie(): WatchProgress? = fetch { owner.toMovieWatchProgress(dto) }

    // Any failure while loading, other than cancellation, is reported as missing progress.
    private suspend fun fetch(load: suspend () -> WatchProgress?): WatchProgress? {
        val semaphore = owner.ioPermits
        return try {
            // Acquiring inside the outer try means a failed acquire is handled like a failed
            // load, with no release.
            semaphore.acquire()
            try {
                load()
            } finally {
                // Released in finally so a throwing load still returns its permit to the shared
                // pool.
                semaphore.release()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
    }
}
