/*
 * Runs one of three suspend tasks chosen by mode: 0 scrolls a lazy list to the item equal to
 * tmdbId, 1 fetches and cleans alternative titles from the TMDB API, and any other mode caches
 * home-screen items for the active profile. The untyped input, source and payload are cast
 * differently for each mode, so a caller must pass the matching types or a ClassCastException is
 * thrown.
 */
package app.ui.detail2

import app.home.HomeViewModel
import app.home.NextUpItem
import androidx.compose.foundation.lazy.LazyListState
import app.state.MutableState
import app.ui8.brokenImageUrls
import com.teltavan.tv.data.local.CachedItemRecord
import kotlinx.coroutines.CoroutineScope
import tmdb.TmdbMetadataService

class MetaSuspendLambda(
    private val mode: Int,
    private val tmdbId: Int,
    private val input: Any?,
    private val source: Any?,
    private val payload: List<Any?>? = null,
) {
    suspend fun run(scope: CoroutineScope): Any? =
        when (mode) {
            0 -> runFocusOrder(scope)
            1 -> runAlternativeTitles(scope)
            else -> runLibraryRefresh(scope)
        }

    private suspend fun runFocusOrder(scope: CoroutineScope): Any? {
        val controller = input as LazyListState
        val flag = source as MutableState<Boolean>
        val list = payload as List<Any?>
        val index = list.indexOf(tmdbId)
        // Returns Unit without scrolling when tmdbId is not in the payload list; the position
        // found there is used directly as the list index.
        if (index < 0) return Unit
        val existing = controller.layoutInfo.visibleItemsInfo.map { it.index }
        // Skips scrolling when that index is already among the visible items.
        if (existing.contains(index)) return Unit
        // The flag is raised for the duration of the seek; finally clears it even if seekTo throws
        // or the coroutine is cancelled.
        flag.value = true
        try {
            controller.seekTo(index, 0)
        } finally {
            flag.value = false
        }
        return Unit
    }

    private suspend fun runAlternativeTitles(scope: CoroutineScope): Any? {
        val type = input as String
        val api = (source as TmdbMetadataService).api
        val result =
            runCatching {
                val response = if (type == "tv") {
                    api.getTvAlternativeTitles(tmdbId, "YOUR_TMDB_API_KEY").b
                } else {
                    api.getMovieAlternativeTitles(tmdbId, "YOUR_TMDB_API_KEY").b
                }
                (response?.movieTitles ?: response?.tvTitles)
                    .orEmpty()
                    .mapNotNull { it.title?.trim()?.takeIf(String::isNotBlank) }
            }
        // Any failure inside runCatching, whether from the network or from parsing, yields an
        // empty list instead of propagating.
        return result.getOrDefault(emptyList())
    }

    private suspend fun runLibraryRefresh(scope: CoroutineScope): Any? {
        val viewModel = source as HomeViewModel
        val state = viewModel.screenState
        // Here tmdbId is compared with the active profile id; a mismatch skips caching entirely.
        if (viewModel.profileManager.activeProfileId.value != tmdbId) return Unit
        // Continue-watching items come before up-next items in the saved order.
        val items = state.value.continueWatchingItems + state.value.upNextItems
        val brokenUrls: Set<String> = brokenImageUrls
        val records =
            items.mapNotNull { item ->
                when (item) {
                    is NextUpItem ->
                        item.info.run {
                            CachedItemRecord(
                                id, type, name, poster, backdrop, logo, description, season, episode, episodeId, episodeTitle,
                                // Thumbnails that already failed to load are not cached.
                                thumbnail?.takeIf { it !in brokenUrls },
                                releaseInfo, isUpcoming, addonId, position, rating, genres, imdbId, duration, lastWatchedAt,
                                isCompleted, isHidden, year, runtime, status,
                            )
                        }
                    else -> null
                }
            }
        // A failed save is ignored and the method still returns Unit.
        runCatching {
            viewModel.cwEnrichmentCache.saveAll(records)
        }
        return Unit
    }
}
