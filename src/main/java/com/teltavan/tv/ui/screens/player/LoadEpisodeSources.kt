package com.teltavan.tv.ui.screens.player

import android.util.Log
import com.teltavan.tv.data.model.Episode
import com.teltavan.tv.data.stremio.StremioAddonRepository
import com.teltavan.tv.data.stremio.StremioService
import com.teltavan.tv.data.torrent.TorrentSearchRequest
import com.teltavan.tv.data.torrent.TorrentSearchService
import kotlinx.coroutines.flow.update

/**
 * Loads episode sources for the in-player picker. Branches by overlay kind:
 *  - TORRENT: ask TorrentSearchService for results scoped to the episode.
 *  - ADDON_STREAM: query the installed Stremio addons for streams of the
 *    episode, putting the resumed addon's streams first when there is one.
 *  - NONE: only clears the loading flag.
 *
 * On error or a missing IMDb id we reset [isLoadingEpisodeSources] as well.
 */
internal suspend fun PlayerViewModel.loadEpisodeSources(kind: EpisodeOverlayKind, episode: Episode) {
    try {
        when (kind) {
            EpisodeOverlayKind.TORRENT -> {
                val s = _uiState.value
                // The episode's own season wins; the player's current season is used only when the
                // episode has none.
                val season = episode.seasonNumber ?: s.seasonNumber
                val req = TorrentSearchRequest(
                    title = s.title,
                    season = season, episode = episode.episodeNumber,
                    isMovie = false,
                )
                val results = TorrentSearchService.search(req)
                _uiState.update {
                    it.copy(
                        isLoadingEpisodeSources = false,
                        sourceResults = results,
                    )
                }
            }
            EpisodeOverlayKind.ADDON_STREAM -> {
                // Use the resume IMDb id first, then try a lookup. If neither yields one, clear
                // the loading flag before returning so the picker does not keep showing a spinner.
                val imdb = resumeImdbId ?: ensureImdbIdForCurrent() ?: run {
                    _uiState.update { it.copy(isLoadingEpisodeSources = false) }
                    return
                }
                val season = episode.seasonNumber ?: _uiState.value.seasonNumber
                // Stremio series id, e.g. season 2 episode 5 gives "<imdb>:2:5".
                val videoId = "$imdb:$season:${episode.episodeNumber}"
                var streams = StremioService.getStreams(
                    StremioAddonRepository.getAddons(),
                    "series",
                    videoId,
                    resumeAddonId,
                )
                if (resumeAddonId != null) {
                    // true sorts above false, so the resumed addon's streams lead. The sort is
                    // stable, so the other streams keep their order.
                    streams = streams.sortedByDescending { it.addonId == resumeAddonId }
                }
                _uiState.update {
                    it.copy(
                        isLoadingEpisodeSources = false,
                        episodeSources = streams,
                    )
                }
            }
            EpisodeOverlayKind.NONE -> _uiState.update { it.copy(isLoadingEpisodeSources = false) }
        }
    } catch (e: Exception) {
        Log.e("PlayerViewModel", "Episode source overlay load failed", e)
        // Any failure still ends the loading state.
        _uiState.update { it.copy(isLoadingEpisodeSources = false) }
    }
}
