/*
 * Searches torrents for one episode by title, season and episode number, then stores the list and
 * clears isLoadingTorrents in one state copy, replacing any earlier torrentStreams.
 */
package com.teltavan.tv.ui.screens.detail

import android.util.Log
import com.teltavan.tv.data.torrent.TorrentSearchRequest
import com.teltavan.tv.data.torrent.TorrentSearchService

private suspend fun DetailViewModel.searchTorrentsForEpisode(
    s: DetailUiState,
    sNum: Int,
    eNum: Int
) {
    try {
        val streams = TorrentSearchService.search(
            TorrentSearchRequest(
                query = s.title,
                season = sNum, episode = eNum, isMovie = false
            )
        )
        _uiState.value = _uiState.value.copy(
            torrentStreams = streams,
            isLoadingTorrents = false
        )
    } catch (e: Exception) {
        Log.e("DetailViewModel", "Torrent search failed", e)
        // On failure the previous torrentStreams stay in state and only the flag is cleared.
        _uiState.value = _uiState.value.copy(isLoadingTorrents = false)
    }
}
