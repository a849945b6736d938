package com.teltavan.tv.ui.screens.player

import com.teltavan.tv.data.skip.SkipSegmentService
import kotlinx.coroutines.flow.update

/**
 * Fetch skip segments for the given episode and store them in the UI state.
 * Failures are ignored.
 */
internal suspend fun PlayerViewModel.fetchSkipSegmentsForEpisode(
    tmdbId: Int,
    sNum: Int,
    eNum: Int,
) {
    // Any error is caught and dropped, so the existing skipSegments stay in the state unchanged.
    runCatching {
        val segments = SkipSegmentService.fetchSegments(
            tmdbId = tmdbId,
            isMovie = false,
            season = sNum,
            episode = eNum,
        )
        _uiState.update {
            it.copy(
                skipSegments = segments,
            )
        }
    }
}
