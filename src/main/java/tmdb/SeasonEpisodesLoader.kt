package tmdb

import android.util.Log
import androidx.compose.ui.focus.FocusRequester
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Semaphore
import player.PlayerUiState
import androidx.compose.foundation.lazy.LazyListState

internal class SeasonEpisodesLoader {

    /**
     * Loads the episodes of one season, keyed by (season, episode). Logs and returns
     * an empty map on any error other than cancellation. The semaphore limits how many
     * season requests run at once.
     */
    suspend fun loadSeason(
        semaphore: Semaphore,
        source: TmdbMetadataService,
        showId: Int,
        seasonNumber: Int,
        displayLanguage: String?,
    ): Map<Pair<Int, Int>, String?> {
        // Acquired before the try so the finally block only releases a permit that was actually
        // taken; a cancelled acquire releases nothing.
        semaphore.acquire()
        return try {
            val resp = source.api.getTvSeasonDetails(
                showId,
                seasonNumber,
                "YOUR_TMDB_API_KEY",
                displayLanguage,
            )
            val episodes = resp.body()?.episodes.orEmpty()
            // Episodes without a number are dropped. A repeated episode number keeps the last
            // entry.
            episodes.mapNotNull { ep ->
                val epNum = ep.episodeNumber ?: return@mapNotNull null
                (seasonNumber to epNum) to certification(ep)
            }.toMap()
        } catch (e: CancellationException) {
            // Rethrown so cancellation reaches the caller instead of turning into an empty map.
            throw e
        } catch (e: Exception) {
            Log.w("TmdbMetadataService", "Failed to fetch TMDB season $seasonNumber: ${e.message}")
            emptyMap()
        } finally {
            semaphore.release()
        }
    }

    /**
     * Scrolls to the chosen item, waits briefly, then requests focus.
     * Does nothing while the source is busy or has no items; failures are ignored.
     */
    suspend fun focusSeasonSelection(
        source: PlayerUiState,
        seasonNumber: Int,
        episodeIndex: Int,
        playbackController: LazyListState,
        seasonFocusRequester: FocusRequester,
    ) {
        if (source.isBusy || source.items.isEmpty()) return
        runCatching {
            // A negative season number falls back to the episode index, clamped at zero; for
            // example season -1 with episode -3 scrolls to 0.
            playbackController.scrollToItem(
                if (seasonNumber >= 0) seasonNumber else episodeIndex.coerceAtLeast(0),
                0,
            )
            // Short pause so the scroll can settle before focus is requested.
            delay(32)
            seasonFocusRequester.requestFocus()
        }
    }
}
