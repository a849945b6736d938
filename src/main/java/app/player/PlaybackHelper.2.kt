package app.player

import app.catalog.AddonSyncTask
import kotlinx.coroutines.withTimeoutOrNull

internal object PlaybackHelper {

    suspend fun resolveSeriesMetadata(viewModel: PlayerViewModel) {
        // Returns early unless mapping is on, the type is series or tv in any case, and id, season
        // and episode are all set.
        if (!viewModel.traktEpisodeMappingService.isEnabled()) return
        val type = viewModel.contentType?.lowercase()
        if (type != "series" && type != "tv") return
        val imdbId = viewModel.contentId?.takeIf { it.isNotBlank() } ?: return
        val season = viewModel.currentSeason ?: return
        val episode = viewModel.currentEpisode ?: return

        // Gives up after 12 s; meta is then null and the method goes on.
        val meta = withTimeoutOrNull(12_000L) {
            AddonSyncTask(viewModel, imdbId, season, episode).invoke()
        }

        // Fields are read again after the wait, so changes made meanwhile are seen.
        val normalizedAnimeId = viewModel.contentId?.trim()?.takeIf { it.isNotBlank() } ?: return
        val normalizedType = viewModel.contentType?.trim()?.lowercase()?.takeIf { it.isNotBlank() } ?: return
        viewModel.currentSeason ?: return
        viewModel.currentEpisode ?: return
        val requestVideoId = viewModel.currentVideoId?.trim()
    }
}
