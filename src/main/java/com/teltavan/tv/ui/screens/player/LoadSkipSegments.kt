/*
 * Fetches skip segments for a movie or episode and replaces the segments in UI state.
 */
package com.teltavan.tv.ui.screens.player

import android.util.Log

import com.teltavan.tv.data.skip.SkipSegmentService

import kotlinx.coroutines.flow.update

suspend fun PlayerViewModel.loadSkipSegments(
    tmdbId: Int,
    isMovie: Boolean,
    seasonNumber: Int?,
    episodeNumber: Int?,
) {
    val segments = SkipSegmentService.fetchSegments(tmdbId, isMovie, seasonNumber, episodeNumber)
    // The whole segment list is replaced, not merged, and its size is logged.
    _uiState.update { it.copy(skipSegments = segments) }
    Log.i("PlayerViewModel", "Skip segments loaded: ${segments.size}")
}
