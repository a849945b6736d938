/*
 * Looks up streams through plugins for one video and pushes them into a channel shared with other
 * fetchers. When remote resolution is on, it maps the video ID to a TMDB ID, resolves the media,
 * and works out season and episode from the ID and hints. It then runs the current plugins against
 * them. Errors other than cancellation are only logged, and in every case the shared counter is
 * bumped.
 */
package app.trakt

import android.util.Log
import com.teltavan.tv.core.plugin.resolvePluginSeasonEpisode
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transformLatest

class PluginStreamFetcher(
    private val resolveRemote: Boolean,
    private val repository: StreamRepositoryImpl,
    private val videoId: String,
    private val contentType: String,
    private val seasonHint: Int?,
    private val episodeHint: Int?,
    private val completedCount: AtomicInteger,
    private val totalCount: Int,
    private val channel: Channel<List<Stream>>
) {
    suspend operator fun invoke() {
        try {
            if (resolveRemote) {
                val tmdbId = repository.tmdbResolver.resolveTmdbId(videoId, contentType)
                Log.d("StreamRepositoryImpl", "Video ID: $videoId -> TMDB ID: $tmdbId (type: $contentType)")
                // A null media result ends the run early, but the finally block still counts this
                // fetcher as done.
                val media = repository.resolveMedia(tmdbId, contentType, videoId) ?: return
                val (season, episode) = resolvePluginSeasonEpisode(videoId, seasonHint, episodeHint)
                // Restarts the plugin run whenever the plugin state changes; done once the first result arrives
                repository.pluginsState
                    .transformLatest { plugins ->
                        emit(repository.runPlugins(plugins, media, season, episode, channel))
                    }
                    .first()
            }
        } catch (e: Exception) {
            // Cancellation is rethrown rather than logged as a plugin failure.
            if (e is CancellationException) throw e
            Log.e("StreamRepositoryImpl", "Plugin execution failed: ${e.message}")
        } finally {
            // The last finished fetcher closes the shared channel
            if (completedCount.incrementAndGet() >= totalCount) channel.close()
        }
    }
}
