/*
 * Starts a background movie stream search for the detail screen, appending each result to the UI
 * state's stream list as it arrives and clearing the loading flag once the search ends.
 */
package com.teltavan.tv.ui.screens.detail

import android.util.Log
import com.teltavan.tv.data.streaming.TeltaVanHttpService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Returns right after launching, because the search runs as a child of searchScope, so cancelling
 * that scope stops it.
 */
private suspend fun DetailViewModel.searchStreamsForMovie(
    searchScope: CoroutineScope,
    state: DetailUiState
) {
    // Launch HTTP movie search (non-blocking); results are appended as they arrive
    searchScope.launch {
        try {
            // join keeps this coroutine waiting until the returned job finishes, so the finally
            // block runs only after the search ends.
            TeltaVanHttpService.searchLive(
                scope = this,
                query = state.title,
                isMovie = true,
                year = state.year?.toIntOrNull(),
                season = null,
                episode = null,
                imdbId = state.imdbId,
                tmdbId = state.mediaId
            ) { result ->
                _uiState.value = _uiState.value.copy(
                    httpStreams = _uiState.value.httpStreams + result
                )
            }.join()
        } catch (e: Exception) {
            Log.e("DetailViewModel", "HTTP search failed", e)
        } finally {
            // Runs on success, failure or cancellation, so the loading flag is reset in each case.
            _uiState.value = _uiState.value.copy(isStreamsLoading = false)
        }
    }
}
