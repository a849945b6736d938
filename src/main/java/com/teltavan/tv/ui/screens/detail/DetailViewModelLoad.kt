/*
 * Dispatches to the movie or TV loader by isMovie; any exception is logged and replaces the whole
 * UI state with an error-only state.
 */
package com.teltavan.tv.ui.screens.detail

import android.util.Log

internal suspend fun DetailViewModel.load(isMovie: Boolean, mediaId: Int) {
    try {
        if (isMovie) loadMovie(mediaId) else loadTv(mediaId)
    } catch (e: Exception) {
        Log.e("DetailViewModel", "Failed to load details", e)
        _uiState.value =
            DetailUiState(isLoading = false, error = e.message)
    }
}
