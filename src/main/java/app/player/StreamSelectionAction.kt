/*
 * Suspending action that resolves a chosen stream for the current season and episode, clears the
 * tunnel job, then either plays it or sets an invalid URL error on the player state flow. Mode 0
 * also accepts a stream with no URL but an info hash, tearing down current playback and starting a
 * torrent session. Other modes require a non-blank URL.
 */
package app.player

import com.teltavan.tv.R
import com.teltavan.tv.domain.model.Stream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.update

class StreamSelectionAction(
    private val viewModel: PlayerViewModel2,
    private val stream: Stream,
    private val mode: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Resolution can return null, and both modes treat that as an invalid URL.
        val resolved = StreamResolver.resolveStream(viewModel, stream, viewModel.currentSeason, viewModel.currentEpisode)
        viewModel.tunnelJob = null
        if (mode == 0) {
            selectFresh(resolved)
        } else {
            // Only a playable URL is accepted here; a bare info hash counts as invalid
            if (resolved == null || resolved.streamUrl.isNullOrBlank()) {
                markInvalidUrl(viewModel)
            } else {
                StreamResolver.playResolvedStream(viewModel, resolved)
            }
        }
    }

    private fun selectFresh(resolved: Stream?) {
        when {
            // A non-blank URL is played directly even when an info hash is also present.
            resolved != null && !resolved.streamUrl.isNullOrBlank() -> StreamResolver.playResolvedStream(viewModel, resolved)
            resolved != null -> {
                // No URL: fall back to a torrent session on the info hash
                val hash = resolved.effectiveInfoHash ?: return markInvalidUrl(viewModel)
                // Teardown runs before any state is reset: the IO scope, the torrent session, the
                // playback job and the keep-alive, then the playback state, then the player
                // without going to the menu.
                viewModel.ioScope?.cancel()
                viewModel.ioScope = null
                PlaybackStreamKt.stopTorrentSession(viewModel)
                viewModel.playbackJob?.cancel()
                viewModel.playbackJob = null
                DeviceKeepAlive.release(viewModel)
                PlayerHelpers.resetPlaybackState(viewModel)
                PlayerTeardown.stopPlayer(viewModel, gotoMenu = false)
                viewModel.isLiveStream = false
                viewModel.cursorPosition = 0
                viewModel.isVideoOnly = false
                viewModel.isPreviewing = false
                viewModel.activeSubtitle = null
                viewModel.pendingSeekMs = 0L
                // The state becomes loading with no URL and no tracks (indices -1), with the
                // magnet taken from infoHash or else from clientResolve's hash, and
                // isTorrentStream set.
                viewModel.playerStateFlow.update {
                    it.copy(
                        isLoading = true,
                        title = resolved.name ?: resolved.addonName,
                        streamUrl = "",
                        magnetLink = resolved.infoHash ?: resolved.clientResolve?.infoHash,
                        fileIdx = resolved.clientResolve?.fileIdx,
                        addonName = resolved.addonName,
                        audioTracks = emptyList(),
                        subtitleTracks = emptyList(),
                        audioTrackIndex = -1,
                        subtitleTrackIndex = -1,
                        isClientTorrentReady = false,
                        isPlaying = false,
                        error = null,
                        torrentStatus = null,
                        isTorrentStream = true,
                    )
                }
                StreamResolver.applyStreamInfo(viewModel, resolved)
                // The file name prefers the stream's behavior hint, then falls back to the stream
                // params.
                viewModel.fileName = resolved.behaviorHints?.filename ?: viewModel.streamParams.filename
                PlayerStateUpdater2.updateStreamInfo(viewModel, resolved)
                PlayerStateUpdater2.refreshControls(viewModel, preserveReadyState = false)
                // The torrent session is started with the hash checked above, after the controls
                // are refreshed without keeping the ready state.
                PlaybackStreamKt.startTorrentSession(viewModel, resolved, hash)
                StreamResolver.startStreamSession(viewModel, resolved)
            }
            else -> markInvalidUrl(viewModel)
        }
    }

    /**
     * Copies the current state, changing only isPlaying to false and the error to the localized
     * invalid URL message.
     */
    private fun markInvalidUrl(viewModel: PlayerViewModel2) {
        viewModel.playerStateFlow.update {
            it.copy(
                isPlaying = false,
                error = viewModel.appContext.getString(R.string.player_stream_error_invalid_url)
            )
        }
    }
}
