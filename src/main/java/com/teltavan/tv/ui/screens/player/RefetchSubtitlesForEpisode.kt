/*
 * Reloads subtitles for one episode. SubtitleService gets the title only when it is not blank and
 * the year only when it parses as an integer. The result replaces the subtitles in UI state, and
 * Stremio subtitles are fetched last.
 */
package com.teltavan.tv.ui.screens.player

import com.teltavan.tv.data.subtitle.SubtitleService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/**
 * Re-fetches external and Stremio subtitles for episode [episodeNum] of
 * season [seasonNum] of [tmdbId]. Failures are swallowed.
 */
internal suspend fun PlayerViewModel.refetchSubtitlesForEpisode(
    tmdbId: Int,
    seasonNum: Int,
    episodeNum: Int,
    state: PlayerUiState,
) {
    runCatching {
        val subtitles = SubtitleService.fetchSubtitles(
            tmdbId, seasonNum, episodeNum, state.title.ifBlank { null }, state.year?.toIntOrNull()
        )
        _uiState.update { it.copy(subtitles = subtitles) }
        // Runs after the state update so that the rebuilt track list sees the new subtitles.
        withContext(Dispatchers.Main) { updateSubtitleTrackList() }
        fetchStremioSubtitles(tmdbId, false, seasonNum, episodeNum)
    }
}
