/*
 * Resolves metadata for a query and media type and emits Loading, StreamsLoaded or ErrorInfo
 * events into the given collector. The TMDB path runs first and returns on a non-null result;
 * otherwise an unexpired cache entry is emitted. Failing both, an addon is chosen by matching the
 * query, then a fallback id, then the first addon offering a "meta" resource. Its URL is fetched
 * through a Deferred shared per cache key in the repository's in-flight map, and the outcome
 * becomes StreamsLoaded or a not-found ErrorInfo.
 */
package app.trakt

import android.util.Log
import app.domain.event.ErrorInfo
import app.domain.event.Loading
import app.domain.event.StreamEvent
import app.domain.event.StreamsLoaded
import com.teltavan.tv.R
import com.teltavan.tv.domain.model.ContentType
import com.teltavan.tv.domain.model.Meta
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/**
 * Cold flow collector that resolves meta for a TMDB/IMDb id.
 * Tries TMDB direct first (when enabled), then falls back to addon chain.
 */
class MetaFetchFlow(
    private val rawQuery: String,
    private val repository: MetaRepository,
    private val mediaType: String
) {
    suspend fun collectInto(collector: FlowCollector<StreamEvent>) {
        val query = rawQuery.trim()
        // first() suspends until the settings flow yields a value; a null store leaves
        // tmdbSettings null and skips the TMDB path.
        val tmdbSettings = repository.tmdbSettingsStore?.settingsFlow?.first()
        val tmdbClient = repository.tmdbClient
        val tmdbMetadata = repository.tmdbMetadata

        // If any condition fails, no TMDB id resolves, or loadMeta returns null, control falls
        // through to cache and addons without emitting an error.
        if (tmdbSettings != null && tmdbSettings.enabled && tmdbClient != null && tmdbMetadata != null) {
            val tmdbId = repository.resolveTmdbId(mediaType, query)
            if (tmdbId != null) {
                // Loading is emitted only after an id resolves, so a TMDB miss leads to Loading
                // being emitted twice.
                collector.emit(Loading)
                val meta = withContext(tmdbMetadata.dispatcher) {
                    tmdbMetadata.loadMeta(
                        language = tmdbSettings.language,
                        tmdbId = tmdbId.toString(),
                        type = ContentType.fromString(query),
                        // IMDb ids may carry ":season:episode"; only the leading id is passed on
                        imdbId = mediaType.substringBefore(':')
                            .takeIf { mediaType.startsWith("tt") }
                    )
                }
                if (meta != null) {
                    collector.emit(StreamsLoaded(meta))
                    return
                }
            }
        }

        // The key uses the untrimmed rawQuery, while matching below uses the trimmed query.
        val cacheKey = repository.cacheKeyFor(rawQuery, mediaType)
        // A fresh hit returns with no Loading event; an expired entry is removed so that a new
        // fetch follows.
        repository.metaCache[cacheKey]?.let { cached ->
            if (!cached.isExpired()) {
                collector.emit(StreamsLoaded(cached.meta))
                return
            }
            repository.metaCache.remove(cacheKey)
        }

        collector.emit(Loading)
        val addons = repository.loadAddons()
        val fallbackId = repository.fallbackIdFor(query, mediaType)
        // Each match pairs an addon with the id it accepted; every addon is tried with the query
        // before any is tried with fallbackId.
        var match = addons.firstOrNull { repository.matchesAddon(it, query) }?.let { it to query }
        // The second search is skipped when fallbackId equals the query ignoring case, for example
        // "TT1" and "tt1", since it would repeat the first.
        if (match == null && !fallbackId.equals(query, ignoreCase = true)) {
            match = addons.firstOrNull { repository.matchesAddon(it, fallbackId) }?.let { it to fallbackId }
        }
        if (match == null) {
            // Only the first addon declaring a "meta" resource is considered, and it is used only
            // if it accepts the query or fallbackId.
            val anyMeta = addons.firstOrNull { it.resources.any { res -> res.name == "meta" } }
            if (anyMeta != null) {
                val idCandidate = when {
                    repository.matchesAddon(anyMeta, query) -> query
                    repository.matchesAddon(anyMeta, fallbackId) -> fallbackId
                    else -> null
                }
                if (idCandidate != null) {
                    match = anyMeta to idCandidate
                }
            }
        }
        if (match == null) {
            val msg = repository.context.getString(R.string.error_meta_no_supported_addon, query)
            collector.emit(ErrorInfo(message = msg, cause = null))
            return
        }

        val (addon, parsedId) = match
        val url = repository.buildMetaUrl(addon.baseUrl, parsedId, mediaType)
        Log.d(
            "MetaRepository",
            "Trying primary meta addonId=" + addon.id +
                " addonName=" + addon.name +
                " type=" + parsedId +
                " id=" + mediaType +
                " url=" + url
        )

        // Concurrent requests for the same key share one in-flight fetch
        val inflight = repository.inflight
        // putIfAbsent keeps whichever Deferred was stored first, so callers that race on the same
        // key all await that single task.
        val task: Deferred<Meta?> = inflight[cacheKey]
            ?: repository.scope.async {
                repository.fetchPrimaryMeta(url, cacheKey, addon, parsedId, mediaType)
            }.let { created ->
                inflight.putIfAbsent(cacheKey, created) ?: created
            }

        val meta = task.await()
        if (meta != null) {
            collector.emit(StreamsLoaded(meta))
        } else {
            // The message names only the one addon that was tried.
            val msg = repository.notFoundMessage(
                query,
                mediaType,
                listOf(addon.displayName),
                listOf(repository.addonLabel(addon))
            )
            collector.emit(ErrorInfo(message = msg, cause = null))
        }
    }
}
