/*
 * Runs a live HTTP stream search for one episode, appending each result to httpStreams as it
 * arrives. The coroutineScope keeps this function suspended until the search job ends, and
 * failures are only logged.
 */
package com.teltavan.tv.ui.screens.detail

import android.util.Log
import com.teltavan.tv.data.streaming.TeltaVanHttpService
import kotlinx.coroutines.coroutineScope

private suspend fun DetailViewModel.searchHttpStreamsForEpisode(
    s: DetailUiState,
    sNum: Int,
    eNum: Int
) {
    try {
        // Live search: each result is appended to the state as soon as it arrives
        coroutineScope {
            // The callback reads the current state, not s, so results appended earlier survive; a
            // non-numeric year is sent as null.
            val job = TeltaVanHttpService.searchLive(
                scope = this,
                query = s.title,
                isMovie = false,
                year = s.year?.toIntOrNull(),
                season = sNum,
                episode = eNum,
                imdbId = s.imdbId,
                tmdbId = s.mediaId
            ) { result ->
                _uiState.value = _uiState.value.copy(
                    httpStreams = _uiState.value.httpStreams + result
                )
            }
            job.join() // wait for the search to finish
        }
    } catch (e: Exception) {
        Log.e("DetailViewModel", "HTTP search failed", e)
    } finally {
        // Runs on success, failure or cancellation, so the loading flag cannot stay set.
        _uiState.value = _uiState.value.copy(isLoadingHttp = false)
    }
}
