/*
 * Fetches one TV season's episodes from TMDB, stores them in the view model's ui state and then
 * recomputes the next episode; any failure only clears the loading flag.
 */
package com.teltavan.tv.ui.screens.player

import android.util.Log
import com.teltavan.tv.data.api.TmdbClient
import kotlinx.coroutines.flow.update

class LoadSeasonEpisodes(
    private val tvId: Int,
    private val season: Int,
    private val viewModel: PlayerViewModel
) {
    suspend fun run() {
        try {
            val seasonDetail = TmdbClient.api.getTvSeason(tvId, season, "TMDB_API_KEY_PLACEHOLDER")
            // Tag episodes lacking a season number with the season that was fetched.
            val eps = (seasonDetail.episodes ?: emptyList()).map { ep ->
                if (ep.seasonNumber == null) ep.copy(seasonNumber = season) else ep
            }
            viewModel._uiState.update { it.copy(episodes = eps, isLoadingEpisodes = false) }
            // Runs after the state update, so it sees the new episode list.
            viewModel.computeNextEpisode()
        } catch (e: Exception) {
            Log.e("PlayerViewModel", "Failed to load season episodes", e)
            // On error the existing episodes stay as they were.
            viewModel._uiState.update { it.copy(isLoadingEpisodes = false) }
        }
    }
}
