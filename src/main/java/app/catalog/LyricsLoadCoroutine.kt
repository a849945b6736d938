/*
 * Runs one of two suspend tasks, chosen by which constructor built the object, as a lambda that
 * receives a coroutine scope. The trailer task reads and writes CatalogViewModel state: a video
 * URL map flow and an audio URL map flow keyed by channel, a pending-channel set and an
 * unavailable-channel set. The playback task resolves tracks within a time limit, prepares the
 * player state, starts playback and passes the outcome to a callback.
 */
package app.catalog

import android.content.Context
import app.player.PlayerViewModel
import app.player.preparePlayback
import autonext.EpisodeInfo
import autonext.ExternalNextEpisodeSnapshot
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withTimeoutOrNull

// Runs one of two tasks: index 0 resolves a trailer for a catalog channel,
// index 1 starts playback of an episode and reports whether it started.
internal class LyricsLoadCoroutine private constructor(
    private val index: Int,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Only the trailer constructor sets these, and reading a lateinit field in the playback branch
     * would throw.
     */
    private lateinit var owner: CatalogViewModel
    private lateinit var query: String
    private lateinit var mediaType: String
    private lateinit var mediaTitle: String
    private lateinit var channelId: String
    private var seriesKey = 0L
    private var trailerId: String? = null

    /**
     * Only the playback constructor sets these.
     */
    private var tracks: List<String>? = null
    private lateinit var viewModel: PlayerViewModel
    private lateinit var episode: EpisodeInfo
    private lateinit var groupName: String
    private lateinit var extras: Map<String, String>
    private var positionMs = 0L
    private var snapshot: ExternalNextEpisodeSnapshot? = null
    private lateinit var context: Context
    private lateinit var onResult: (Boolean) -> Unit

    constructor(
        owner: CatalogViewModel,
        query: String,
        mediaType: String,
        mediaTitle: String,
        channelId: String,
        seriesKey: Long,
        trailerId: String?,
    ) : this(0) {
        this.owner = owner
        this.query = query
        this.mediaType = mediaType
        this.mediaTitle = mediaTitle
        this.channelId = channelId
        this.seriesKey = seriesKey
        this.trailerId = trailerId
    }

    constructor(
        tracks: List<String>?,
        viewModel: PlayerViewModel,
        episode: EpisodeInfo,
        groupName: String,
        extras: Map<String, String>,
        positionMs: Long,
        snapshot: ExternalNextEpisodeSnapshot?,
        context: Context,
        onResult: (Boolean) -> Unit,
    ) : this(1) {
        this.tracks = tracks
        this.viewModel = viewModel
        this.episode = episode
        this.groupName = groupName
        this.extras = extras
        this.positionMs = positionMs
        this.snapshot = snapshot
        this.context = context
        this.onResult = onResult
    }

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        when (index) {
            0 -> {
                val state = owner.trailerPlaybackSources
                val set = owner.pendingTrailerAudioChannelIds
                val flow = owner.trailerAudioUrlsByChannelId
                // Any lookup failure gives a null IMDb id, so resolution still runs by query and
                // title, but cancellation is rethrown so the coroutine stops.
                val imdbId = runCatching { owner.tmdbService.resolveImdbId(channelId, mediaTitle) }.onFailure { if (it is CancellationException) throw it }.getOrNull()
                var playback = owner.cacheHolder.resolvePlayback(
                    query,
                    owner.normalizeMediaType(mediaType),
                    imdbId,
                    mediaTitle,
                )
                // A newer request took over while the lookup was running
                if (owner.activeSeriesKey != channelId || owner.lastResolvedItemKey != seriesKey) {
                    // Even when superseded, the channel leaves the pending set so it is not left
                    // marked as loading.
                    set.remove(channelId)
                    return
                }
                // Falls back to a watch URL built from trailerId only when the first lookup gave
                // no usable video URL and a trailer id exists.
                if (playback?.videoUrl.isNullOrBlank() && !trailerId.isNullOrBlank()) {
                    playback = owner.cacheHolder.resolveFromUrl(
                        "https://www.youtube.com/watch?v=$trailerId",
                        query,
                        owner.normalizeMediaType(mediaType),
                    )
                }
                val videoUrl = playback?.videoUrl
                if (playback != null && !videoUrl.isNullOrBlank()) {
                    // Each update swaps in a new map built with + or -, so collectors of the flow
                    // see the change.
                    state.update { map -> map + (channelId to videoUrl) }
                    val audioUrl = playback.audioUrl
                    if (!audioUrl.isNullOrBlank()) {
                        flow.update { map -> map + (channelId to audioUrl) }
                    } else {
                        // Clears any audio URL left from an earlier result so it cannot be paired
                        // with the new video.
                        flow.update { map -> map - channelId }
                    }
                } else {
                    // Marks the channel as having no trailer and clears both URLs, for example
                    // when both lookups return null or a blank video URL.
                    owner.trailerLoopUnavailableChannelIds.add(channelId)
                    state.update { map -> map - channelId }
                    flow.update { map -> map - channelId }
                }
                // The pending mark is cleared after the outcome is published.
                set.remove(channelId)
            }
            else -> {
                val playerState = viewModel.playerState
                // With null tracks, a timeout after 10 seconds or any exception, resolvedTracks is
                // null and playback starts without them.
                val resolvedTracks = tracks?.let { pending ->
                    try {
                        withTimeoutOrNull(10_000L, TrailerPlaybackEngine(18, viewModel, pending, null)) as List<String>?
                    } catch (e: Exception) {
                        null
                    }
                }

                // Runs before startPlayback, whose sourceName argument is read from this same
                // player state afterwards.
                preparePlayback(playerState)

                // An exception from startPlayback counts as a failed start, so onResult still
                // receives false.
                val started = try {
                    viewModel.playbackController.startPlayback(
                        episode,
                        groupName,
                        EpisodeInfo.titleOf(episode),
                        extras,
                        positionMs,
                        tracks = resolvedTracks,
                        snapshot = snapshot,
                        sourceName = playerState.sourceName,
                        context = context,
                    )
                } catch (e: Exception) {
                    false
                }
                onResult(started)
            }
        }
    }
}
