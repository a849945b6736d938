/*
 * Starts playback for a stream URL. For non-IPTV content it first launches background jobs in the
 * given scope that load stream info, skip segments and, for series episodes, the episode list. It
 * then builds either the IPTV or the streaming player on the main dispatcher. The launched jobs
 * are not awaited, so creating the player does not wait for them.
 */
package com.teltavan.tv.ui.screens.player

import android.util.Log
import com.teltavan.tv.data.skip.SkipSegmentService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InitStreamingPlayerLauncher(
    private val isIptv: Boolean,
    private val isMovie: Boolean,
    private val seasonNumber: Int?,
    private val tmdbId: Int,
    private val episodeNumber: Int?,
    private val viewModel: PlayerViewModel,
    private val streamUrl: String,
    private val referer: String,
    private val streamHeadersJson: String?,
    private val animeTracksJson: String?,
    private val animeOrigin: String?
) {
    suspend fun run(scope: CoroutineScope, ) {
        // Load stream info and skip segments (not for IPTV)
        if (!isIptv) {
            scope.launch {
                loadStreamInfoForPlayer(tmdbId, seasonNumber, episodeNumber, viewModel, isMovie)
            }
            scope.launch {
                val segments = SkipSegmentService.fetchSegments(tmdbId, isMovie, seasonNumber, episodeNumber)
                // The fetched segments replace the ui state's list whenever this job finishes,
                // which may be after the player already exists.
                viewModel._uiState.update { it.copy(skipSegments = segments) }
                Log.i("PlayerViewModel", "Skip segments loaded (streaming): ${segments.size}")
            }
            // Populate episode list for series
            if (!isMovie && seasonNumber != null) {
                scope.launch {
                    viewModel.loadEpisodesForCurrentSeries()
                }
            }
        }

        // Only player creation is moved to the main thread; the launched jobs keep the scope's own
        // context.
        withContext(Dispatchers.Main) {
            if (isIptv) {
                viewModel.createIptvPlayer(streamUrl, referer)
            } else {
                viewModel.createStreamingPlayer(streamUrl, referer, streamHeadersJson, animeTracksJson, animeOrigin)
            }
        }
    }
}
