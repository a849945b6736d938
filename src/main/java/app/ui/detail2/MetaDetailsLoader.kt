/*
 * Loads a detail screen's related titles from Trakt or TMDB, optionally drops unreleased entries,
 * and writes them into DetailViewModel's state only while that screen still shows the same meta. A
 * rating fetch stores results in MdbListRepository's shared cache and clears the in-flight marker
 * whether or not the fetch succeeds. A stream merge runs addon streams through the processor in
 * chunks of five, patches them into StreamScreenViewModel's state, and repeats until every addon
 * group in state has been handled.
 */
package app.ui.detail2

import android.util.Log
import com.teltavan.tv.data.local.LocalProfile
import com.teltavan.tv.domain.model.AddonStreams
import com.teltavan.tv.domain.model.ContentType
import com.teltavan.tv.domain.model.MDBListRatingsResult
import com.teltavan.tv.domain.model.Meta
import app.dates.CatalogFilter
import app.home.HomeSupportUtils
import playback.StreamScreenViewModel
import app.trakt.CacheEntry
import app.trakt.MdbListRepository
import app.trakt.RatingSource
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.withLock

internal class MetaDetailsLoader {

    suspend fun DetailViewModel.loadMetaDetails(meta: Meta) {
        // Trakt is chosen only when it is enabled and the provider is not TMDB; for other content
        // types the raw apiType string decides.
        val shouldLoadTrakt = if (useTrakt && provider != LocalProfile.TMDB) {
            when (meta.type) {
                ContentType.MOVIE, ContentType.SERIES, ContentType.TV -> true
                else -> meta.apiType in listOf("movie", "series", "tv", "show")
            }
        } else {
            false
        }
        val source = when {
            shouldLoadTrakt -> RelatedSource.TRAKT
            // TMDB is chosen only when both its enabled and useMoreLikeThis flags are set.
            tmdbSettingsStore.settings.first().let { it.enabled && it.useMoreLikeThis } -> RelatedSource.TMDB
            else -> {
                // With no usable source, related titles are cleared and the method returns before
                // any fetch.
                uiState.update { current ->
                    current.copy(
                        relatedTitles = emptyList(),
                        relatedSource = null
                    )
                }
                return
            }
        }

        val related = when (source) {
            RelatedSource.TMDB -> {
                val settings = tmdbSettingsStore.settings.first()
                val type = contentTypeOf(meta)
                // The meta's own id is tried first, then videoId and videoType as a fallback.
                val imdbId = tmdbService.resolveImdbId(meta.id, type.toApiString())
                    ?: tmdbService.resolveImdbId(videoId, videoType)
                if (imdbId.isNullOrBlank()) {
                    uiState.update { current ->
                        current.copy(relatedTitles = emptyList(), relatedSource = null)
                    }
                    return
                }
                // A failed fetch is logged and treated as an empty list, so the state is still
                // updated below.
                runCatching {
                    tmdbMetadata.fetchRelated(
                        imdbId = imdbId,
                        contentType = type,
                        language = settings.language
                    )
                }.getOrElse { error ->
                    Log.w("MetaDetailsViewModel", "Failed to load More like this for ${meta.id}: ${error.message}")
                    emptyList()
                }
            }
            RelatedSource.TRAKT -> {
                runCatching {
                    traktRelated.fetchRelated(meta, videoType, videoId)
                }.getOrElse { error ->
                    Log.w("MetaDetailsViewModel", "Failed to load Trakt related titles for ${meta.id}: ${error.message}")
                    emptyList()
                }
            }
        }
        val filteredRelated = if (filterUnreleased) {
            val today = LocalDate.now()
            // Each preview is compared against today's local date.
            related.filterNot { preview -> CatalogFilter.isUnreleased(preview, today) }
        } else {
            related
        }
        uiState.update { current ->
            val currentMeta = current.meta
            // If the state now shows a different meta, this result is dropped; a null meta still
            // accepts it.
            if (currentMeta != null && currentMeta.id != meta.id) {
                current
            } else {
                current.copy(
                    relatedTitles = filteredRelated,
                    relatedSource = if (filteredRelated.isNotEmpty()) source else null
                )
            }
        }
    }

    private suspend fun MdbListRepository.loadRatings(
        cacheKey: String,
        type: String,
        imdbId: String,
        tmdbType: String?
    ): MDBListRatingsResult {
        try {
            // Only the IMDB rating source is requested; the cache is written only when this call
            // succeeds.
            val fetched = fetchRatings(type, imdbId, tmdbType, listOf(RatingSource.IMDB))
            // Cached ratings expire after 30 minutes
            cache[cacheKey] = CacheEntry(fetched, System.currentTimeMillis() + 1_800_000L)
            return fetched
        } finally {
            // Runs even when the fetch throws, so the key is released under the shared lock and a
            // later call can fetch again.
            lock.withLock { inFlight.remove(cacheKey) }
        }
    }

    private suspend fun StreamScreenViewModel.mergeStreams(addons: List<AddonStreams>) {
        var pending = addons
        while (pending.isNotEmpty()) {
            val flattened = pending.flatMap { it.streams }
            // Twelve streams become chunks of 5, 5 and 2, each pushed to the state as its own
            // update.
            flattened.chunked(5).forEach { chunk ->
                currentCoroutineContext().ensureActive()
                val processed = withContext(Dispatchers.Default) {
                    // The chunk is wrapped in a nameless group; if the processor returns nothing,
                    // the unprocessed chunk is kept.
                    addonStreamProcessor.processStreams(listOf(AddonStreams("", null, chunk)))
                }.firstOrNull()?.streams ?: chunk
                currentCoroutineContext().ensureActive()
                // Processed streams replace existing ones with the same streamKey; if two share a
                // key, the last one wins.
                val updateMap = processed.associateBy { HomeSupportUtils.streamKey(it) }
                uiState.update { current ->
                    val updatedGroups = current.addonStreams.map { group ->
                        group.copy(
                            streams = group.streams.map { existing ->
                                updateMap[HomeSupportUtils.streamKey(existing)] ?: existing
                            }
                        )
                    }
                    val aggregated = updatedGroups.flatMap { it.streams }
                    // filteredStreams is rebuilt from the selected addon filter, or holds every
                    // stream when none is selected.
                    current.copy(
                        addonStreams = updatedGroups,
                        allStreams = aggregated,
                        filteredStreams = current.selectedAddonFilter?.let { selected ->
                            aggregated.filter { it.addonName == selected }
                        } ?: aggregated
                    )
                }
            }
            loadedAddonNames = loadedAddonNames + pending.map { it.addonName }.toSet()
            // The state is read again, so groups added during this pass are merged in the next
            // loop turn.
            pending = uiState.value.addonStreams.filterNot { loadedAddonNames.contains(it.addonName) }
        }
    }
}
