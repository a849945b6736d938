/*
 * Follows the same steps as loadInitSubtitles for a streaming source: it fetches subtitles, stores
 * them, refreshes the track list and then asks for Stremio subtitles.
 */
package com.teltavan.tv.ui.screens.player

import com.teltavan.tv.data.subtitle.SubtitleService

import kotlinx.coroutines.flow.update

suspend fun PlayerViewModel.loadStreamingSubtitles(
    tmdbId: Int,
    seasonNumber: Int?,
    episodeNumber: Int?,
    isMovie: Boolean,
) {
    // A blank title becomes null, and a year that is not numeric becomes null before the lookup.
    val title = _uiState.value.title
    val subtitles = SubtitleService.fetchSubtitles(
        tmdbId,
        seasonNumber,
        episodeNumber,
        if (title.isBlank()) null else title,
        _uiState.value.year?.toIntOrNull(),
    )
    _uiState.update { it.copy(subtitles = subtitles) }
    updateSubtitleTrackList()
    fetchStremioSubtitles(tmdbId, isMovie, seasonNumber, episodeNumber)
}
