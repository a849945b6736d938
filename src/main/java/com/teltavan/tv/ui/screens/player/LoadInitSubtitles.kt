/*
 * Fetches subtitles for a title or episode, stores them in UI state, refreshes the subtitle track
 * list, then requests Stremio subtitles.
 */
package com.teltavan.tv.ui.screens.player

import com.teltavan.tv.data.subtitle.SubtitleService

import kotlinx.coroutines.flow.update

suspend fun PlayerViewModel.loadInitSubtitles(
    tmdbId: Int,
    seasonNumber: Int?,
    episodeNumber: Int?,
    isMovie: Boolean,
) {
    // A blank title is sent as null, and a year that is missing or not numeric becomes null.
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
    // isMovie moves from last place to second place here, matching fetchStremioSubtitles'
    // parameter order.
    fetchStremioSubtitles(tmdbId, isMovie, seasonNumber, episodeNumber)
}
