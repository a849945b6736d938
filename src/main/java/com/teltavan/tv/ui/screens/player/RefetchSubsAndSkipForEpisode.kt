/*
 * Launches subtitle loading and skip-segment fetching for an episode concurrently in the given
 * scope.
 */
package com.teltavan.tv.ui.screens.player

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Re-fetch subtitles + skip segments for the newly-active episode.
 */
internal fun PlayerViewModel.refetchSubsAndSkipForEpisode(
    scope: CoroutineScope,
    tmdbId: Int,
    sNum: Int,
    eNum: Int,
    s: PlayerUiState,
): Job {
    scope.launch { loadSubtitlesForEpisode(tmdbId, sNum, eNum, s) }
    // Only the skip-segment job is returned; cancelling it leaves subtitle loading running.
    return scope.launch { fetchSkipSegmentsForEpisode(tmdbId, sNum, eNum) }
}
