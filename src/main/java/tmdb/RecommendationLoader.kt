/*
 * Turns a TMDB recommendation result into a landscape MetaPreview, and syncs watched series for
 * the home screen. buildPreview picks a media type, title, backdrop and release text, and fetches
 * images and, for series, details. Each fetch falls back to the result's own fields if it throws.
 * syncWatchedSeries loads watched items and aliases, groups candidate ids by alias, syncs the due
 * groups through the view model, then applies the watched items. lastSyncedIds on the view model
 * lets a repeat pass with the same ids skip grouping.
 */
package tmdb

import com.teltavan.tv.data.remote.api.TmdbRecommendationResult
import com.teltavan.tv.domain.model.ContentType
import com.teltavan.tv.domain.model.MetaPreview
import com.teltavan.tv.domain.model.PosterShape

import app.home.HomeViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import kotlinx.coroutines.yield

class RecommendationLoader {
    suspend fun buildPreview(
        result: TmdbRecommendationResult,
        savedMediaType: String,
        browseState: BrowseState,
        imageLanguage: String,
        language: String,
    ): MetaPreview? {
        // Only "movie" or "tv" after trimming and lowercasing are taken from the result. For
        // example, " TV " gives "tv", while null or "person" falls back to savedMediaType.
        val resolvedMediaType = when (result.mediaType?.trim()?.lowercase()) {
            "movie" -> "movie"
            "tv" -> "tv"
            else -> savedMediaType
        }
        val type = if (resolvedMediaType == "tv") ContentType.SERIES else ContentType.MOVIE
        // Titles are tried in the order title, name, originalTitle, originalName, skipping blank
        // ones. If all are missing or blank, the whole preview is dropped by returning null.
        val title = result.title?.takeIf { it.isNotBlank() }
            ?: result.name?.takeIf { it.isNotBlank() }
            ?: result.originalTitle?.takeIf { it.isNotBlank() }
            ?: result.originalName?.takeIf { it.isNotBlank() }
            ?: return null

        // A failed image call yields null, so the result's own backdropPath is used instead.
        val images = runCatching {
            if (resolvedMediaType == "tv") {
                browseState.tmdbApi.getTvImages(result.id, "YOUR_TMDB_API_KEY", imageLanguage).b
            } else {
                browseState.tmdbApi.getMovieImages(result.id, "YOUR_TMDB_API_KEY", imageLanguage).b
            }
        }.getOrNull()

        val backdropPath = images?.let { browseState.pickBackdrop(it.backdrops ?: emptyList(), language) }
            ?: result.backdropPath
        val backdrop = browseState.imageUrl(backdropPath, "w1280")
        val poster = browseState.imageUrl(result.posterPath, "w780")
        // Series release text needs a first air date; without one, no details request is made and
        // releaseInfo stays null.
        val releaseInfo = if (resolvedMediaType == "tv") {
            val firstAirDate = browseState.formatDate(result.firstAirDate)
            if (firstAirDate == null) {
                null
            } else {
                // A failed details call still builds release info, passing a null last air date
                // and a null status.
                val details = runCatching {
                    browseState.tmdbApi.getTvDetails(result.id, "YOUR_TMDB_API_KEY", language).b
                }.getOrNull()
                browseState.seriesReleaseInfo(
                    firstAirDate = firstAirDate,
                    lastAirDate = browseState.formatDate(details?.lastAirDate),
                    status = details?.status,
                )
            }
        } else {
            browseState.formatDate(result.releaseDate)
        }

        return MetaPreview(
            id = "tmdb:${result.id}",
            type = type,
            name = title,
            poster = backdrop ?: poster,
            posterShape = PosterShape.LANDSCAPE,
            background = backdrop,
            logo = null,
            description = result.overview?.takeIf { it.isNotBlank() },
            releaseInfo = releaseInfo,
            imdbRating = result.voteAverage?.toFloat(),
            genres = emptyList(),
            tmdbBackdrop = backdrop,
            tmdbPoster = poster,
        )
    }

}

suspend fun CoroutineScope.syncWatchedSeries(viewModel: HomeViewModel) {
    val watched = viewModel.libraryRepository.loadWatchedItems()
    val watchedIds = watched.keys
    // Same ids as the previous pass: only re-apply the items.
    if (watchedIds == viewModel.lastSyncedIds) {
        viewModel.applyWatchedItems(watched)
        return
    }
    // Stored as its own set rather than as the map's key view.
    viewModel.lastSyncedIds = watchedIds.toSet()
    val aliases = viewModel.libraryRepository.loadIdAliases()
    viewModel.idAliases = aliases

    // Ids that are neither Trakt ids nor already cached as series.
    val candidates = watched.keys.filter { id ->
        if (id.startsWith("trakt:")) {
            false
        } else {
            val seriesKey = "series:$id"
            // Both lookups run under one lock on seriesCache, so they check the same cache state.
            synchronized(viewModel.seriesCache) {
                !viewModel.seriesCache.containsKey(seriesKey) && !viewModel.seriesCache.containsKey("tv:$id")
            }
        }
    }
    val grouped = LinkedHashSet<String>()
    // Ids whose alias set holds the ambiguous marker are never merged into another id's group.
    val ambiguousIds = aliases.entries.filter { it.value.contains("__ambiguous__") }.map { it.key }.toSet()
    val groups = ArrayList<List<String>>()
    for (id in candidates) {
        if (grouped.contains(id)) continue
        val aliasSet = aliases[id]
        // Example: aliases a->{b,c} with a and b as candidates but not c gives group [a, b]. Later
        // in the loop, b is skipped because grouped already holds it.
        val group = if (aliasSet != null && !aliasSet.contains("__ambiguous__")) {
            val members = (aliasSet + id).filter {
                candidates.contains(it) && !it.startsWith("trakt:") && !ambiguousIds.contains(it)
            }
            if (members.isEmpty()) listOf(id) else members.sortedWith(naturalOrder())
        } else {
            listOf(id)
        }
        grouped.addAll(group)
        groups.add(group)
    }

    // Only the first id of each sorted group is checked for being due and for having prior state.
    val dueGroups = groups.filter { viewModel.watchedSeriesState.dueIds(setOf(it.first())).isNotEmpty() }
    val (newGroups, knownGroups) = dueGroups.partition { !viewModel.watchedSeriesState.hasState(it.first()) }
    if (newGroups.isNotEmpty()) {
        // Groups never synced before are fetched in parallel, two at a time.
        val semaphore = Semaphore(2)
        newGroups.map { group ->
            async { semaphore.withPermit { viewModel.syncSeriesGroup(group) } }
        }.awaitAll()
    }
    if (knownGroups.isEmpty()) {
        viewModel.applyWatchedItems(watched)
        return
    }
    // Groups with prior state are synced one at a time, yielding between them so other coroutines
    // in the scope can run.
    for (group in knownGroups) {
        viewModel.syncSeriesGroup(group)
        yield()
    }
    // Watched items are applied on every path through this function, after any syncing has
    // finished.
    viewModel.applyWatchedItems(watched)
}
