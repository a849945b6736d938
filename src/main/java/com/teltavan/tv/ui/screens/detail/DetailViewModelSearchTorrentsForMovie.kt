/*
 * Searches torrents for a movie by title and year, storing the results and clearing
 * isLoadingTorrents in a single state copy.
 */
package com.teltavan.tv.ui.screens.detail

import android.util.Log
import com.teltavan.tv.data.torrent.TorrentSearchRequest
import com.teltavan.tv.data.torrent.TorrentSearchService

private suspend fun DetailViewModel.searchTorrentsForMovie(s: DetailUiState) {
    try {
        val streams = TorrentSearchService.search(
            TorrentSearchRequest(
                query = s.title, year = s.year,
                isMovie = true
            )
        )
        _uiState.value = _uiState.value.copy(
            torrentStreams = streams,
            isLoadingTorrents = false
        )
    } catch (e: Exception) {
        Log.e("DetailViewModel", "Torrent search failed", e)
        // On failure any torrentStreams already in state are kept.
        _uiState.value = _uiState.value.copy(isLoadingTorrents = false)
    }
}
