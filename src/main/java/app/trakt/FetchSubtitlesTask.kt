/*
 * Fetches subtitles from one addon within a 20-second limit, reports progress and merges the
 * results into a list shared with other fetches. Each run builds an EpisodeRatingsLoader for the
 * addon and invokes it. A timeout yields null, and any exception other than cancellation yields an
 * empty list. Progress is reported for every outcome through a shared counter. Non-empty results
 * are then appended to the shared list under its lock, and a snapshot goes to the update callback
 * on the main dispatcher.
 */
package app.trakt

import android.util.Log
import com.teltavan.tv.domain.model.Addon
import app.ui.detail2.EpisodeRatingsLoader
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

class FetchSubtitlesTask(
    private val addon: Addon,
    private val onProgress: ((completed: Int, total: Int, addonName: String) -> Unit)?,
    private val completedCount: AtomicInteger,
    private val addonIndex: Int,
    private val sharedList: MutableList<Subtitle>,
    private val onUpdate: ((List<Subtitle>) -> Unit)?,
    private val client: SubtitleRepository,
    private val imdbId: String,
    private val season: String?,
    private val episode: String?,
    private val language: String,
    private val videoDurationMs: Long?,
    private val releaseName: String?
) {
    suspend fun run(): List<Subtitle> {
            val addonStart = System.currentTimeMillis()
            val addonSubs = try {
                // Null here means the limit expired; withTimeoutOrNull absorbs its own timeout, so
                // that case never reaches the catch blocks below.
                withTimeoutOrNull(20_000L) {
                    EpisodeRatingsLoader(
                        client = client,
                        addon = addon,
                        imdbId = imdbId,
                        season = season,
                        episode = episode,
                        language = language,
                        videoDurationMs = videoDurationMs,
                        releaseName = releaseName,
                    )()
                }
            } catch (e: CancellationException) {
                // Rethrown so cancellation of the caller is not swallowed by the generic Exception
                // handler below.
                throw e
            } catch (e: Exception) {
                Log.e("SubtitleRepository", "Exception fetching subtitles from ${addon.name}", e)
                emptyList()
            }
            // Runs after success, timeout and failure alike; the first argument is the shared
            // count including this fetch, e.g. 3 once any three fetches have finished.
            onProgress?.invoke(completedCount.incrementAndGet(), addonIndex, addon.displayName)

            if (addonSubs.isNullOrEmpty()) {
                // Only null means a timeout; an empty list from a failure or from an addon with no
                // matches returns without a warning.
                if (addonSubs == null) {
                    Log.w("SubtitleRepository", "Subtitle fetch timed out for addon=${addon.name} after 20000ms")
                }
                return emptyList()
            }

            // Append under the lock and take a snapshot of the shared list
            val sorted = synchronized(sharedList) {
                sharedList.addAll(addonSubs)
                // The copy lets the callback read a stable list while other tasks keep appending
                // to the shared one.
                sharedList.toList()
            }
            onUpdate?.let { cb ->
                // Call the callback on the main thread immediately
                withContext(Dispatchers.Main.immediate) {
                    cb(sorted)
                }
            }

            val addonElapsed = System.currentTimeMillis() - addonStart
            Log.d("SubtitleRepository", "Subtitle fetch done for addon=${addon.name} count=${addonSubs.size} in ${addonElapsed}ms")
            // Returns only this addon's subtitles, not the merged list.
            return addonSubs
    }
}
