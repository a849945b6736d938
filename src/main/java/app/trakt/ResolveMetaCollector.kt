/*
 * Resolves a media id to a single StreamEvent result, emitting Loading first whenever a network
 * fetch is needed. It shares two maps through the repository: metaCache holds finished metas with
 * an expiry time, and inFlight holds one Deferred per cache key, so concurrent collectors for the
 * same key await one addon fetch instead of starting several. The addon set is chosen in widening
 * steps: id-and-type matches first, then addons with no id prefixes, and only if both are empty, a
 * sequential per-addon request loop that also writes the caches.
 */
package app.trakt

import com.teltavan.tv.R
import com.teltavan.tv.domain.model.Addon
import com.teltavan.tv.domain.model.ContentType
import app.domain.event.ErrorInfo
import app.domain.event.Loading
import app.domain.event.StreamEvent
import app.domain.event.StreamsLoaded
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import mapper.MetaMapper
import java.util.concurrent.CancellationException

/**
 * Flow body that resolves the meta for a media id.
 *
 * It tries TMDB first, then the in-memory cache, then an already running fetch
 * for the same cache key, and finally the installed addons. Results of a shared
 * fetch are dispatched on the three `MetaResult` cases:
 * FoundResult → StreamsLoaded, SourceSufficient → Error("Source addon sufficient"),
 * MetaError → error message built from the addon names and failures.
 */
internal class ResolveMetaCollector(
    /** raw (pre-trim) content type, e.g. "movie" */
    private val rawQuery: String,
    /** owning repository */
    private val repository: MetaRepository,
    /** media id; ids starting with "tt" also carry an IMDb id */
    private val mediaId: String,
    /** forwarded to the shared addon meta fetch */
    private val language: String,
) {
    suspend fun FlowCollector<StreamEvent>.collect() {
        val context = repository.context
        val query = rawQuery.trim()
        // first() suspends until the settings flow yields a value; a missing store gives null,
        // which skips the TMDB step entirely.
        val settings = repository.settingsStore()?.settingsFlow()?.first()
        if (settings != null && settings.enabled && repository.getTmdbClient() != null) {
            val service = repository.tmdbService
            if (service != null) {
                // A null TMDB id skips TMDB without emitting anything.
                val tmdbId = repository.tmdbIdFor(mediaId, query)
                if (tmdbId != null) {
                    emit(Loading)
                    val meta = withContext(service.dispatcher) {
                        service.fetchMeta(
                            settings.language,
                            tmdbId.toString(),
                            ContentType.fromString(query),
                            if (mediaId.startsWith("tt")) {
                                // Keeps only the part before the first colon, e.g. "tt0123:2:5"
                                // becomes "tt0123"; non-"tt" ids pass null.
                                mediaId.substringBefore(':')
                            } else {
                                null
                            },
                        )
                    }
                    // A null meta falls through to the cache and addon steps, which emit a second
                    // Loading.
                    if (meta != null) {
                        emit(StreamsLoaded(meta))
                        return
                    }
                }
            }
        }
        // The key is built from the untrimmed rawQuery, while the type checks below use the
        // trimmed query.
        val ck = repository.cacheKeyFor(rawQuery, mediaId)
        val cached = repository.metaCache.get(ck)
        if (cached != null) {
            if (!cached.isExpired()) {
                emit(StreamsLoaded(cached.meta))
                return
            }
            // An expired entry is dropped before the in-flight lookup, so a stale meta is never
            // emitted.
            repository.metaCache.remove(ck)
        }
        val existing = repository.inFlight.get(ck)
        if (existing != null) {
            // Awaiting suspends this collector until the other caller's fetch completes.
            when (val result = existing.await()) {
                is MetaError -> { /* fall through to a fresh fetch */ }
                is FoundResult -> {
                    emit(StreamsLoaded(result.meta))
                    return
                }
                is SourceSufficient -> {
                    emit(ErrorInfo("Source addon sufficient", -9999))
                    return
                }
            }
        }
        emit(Loading)
        val addons = repository.addons()
        val alt = repository.altQuery(query, mediaId)
        // nonMetaEmpty and failedNames are filled only by the per-addon loop at the end.
        val nonMetaEmpty = ArrayList<SourceFailure>()
        val failedNames = LinkedHashSet<String>()
        // A LinkedHashSet keeps insertion order and drops repeated addon/type pairs, since the
        // same addon can match in several of the steps below.
        val supClients = LinkedHashSet<Pair<Addon, String>>()
        val matchingAddons = addons.filter { addon -> addon.resources.any { it.name == "meta" } }
        for (addon in addons) {
            if (repository.supportsType(addon, query) && repository.supportsId(addon, mediaId)) {
                supClients.add(addon to query)
            }
        }
        // Alt types are tried only when they differ from the query ignoring case, so the same
        // addon is not paired again under another casing of one type.
        if (!alt.equals(query, ignoreCase = true)) {
            for (addon in addons) {
                if (repository.supportsType(addon, alt) && repository.supportsId(addon, mediaId)) {
                    supClients.add(addon to alt)
                }
            }
        }
        // Only the first meta-serving addon that accepts the id is added, with query preferred
        // over alt as its type.
        val metaMatchingAddon = matchingAddons.firstOrNull { repository.supportsId(it, mediaId) }
        val metaSourceType = when {
            metaMatchingAddon == null -> null
            repository.supportsType(metaMatchingAddon, query) -> query
            repository.supportsType(metaMatchingAddon, alt) -> alt
            else -> null
        }
        if (metaMatchingAddon != null && metaSourceType != null) {
            supClients.add(metaMatchingAddon to metaSourceType)
        }
        // Reached only when no addon accepted the id: addons with empty idPrefixes and a matching
        // query type are used instead.
        if (supClients.isEmpty()) {
            for (addon in addons) {
                if (repository.supportsType(addon, query) && addon.idPrefixes.isEmpty()) {
                    supClients.add(addon to query)
                }
            }
            // Same query-then-alt preference as above, limited to meta addons with no id prefixes.
            val fallbackAddon = matchingAddons.firstOrNull { it.idPrefixes.isEmpty() }
            val fallbackSourceType = when {
                fallbackAddon == null -> null
                repository.supportsType(fallbackAddon, query) -> query
                repository.supportsType(fallbackAddon, alt) -> alt
                else -> null
            }
            if (fallbackAddon != null && fallbackSourceType != null) {
                supClients.add(fallbackAddon to fallbackSourceType)
            }
        }
        if (supClients.isNotEmpty()) {
            // Read again because another collector may have registered a fetch since the earlier
            // lookup; a registered Deferred is reused even if it has already completed.
            val existingMetaFetch = repository.inFlight.get(ck)
            val resolvedMetaFetch = if (existingMetaFetch != null) {
                existingMetaFetch
            } else {
                val scope = repository.scope
                // Launched in the repository scope rather than this collector's, so the shared
                // fetch is not tied to this one collector; putIfAbsent returns the earlier
                // Deferred if another caller stored one first, and only that one is awaited.
                scope.async {
                    repository.fetchMetaFromAddons(language, supClients, mediaId, ck)
                }.let { created ->
                    repository.inFlight.putIfAbsent(ck, created) ?: created
                }
            }
            when (val result = resolvedMetaFetch.await()) {
                is FoundResult -> emit(StreamsLoaded(result.meta))
                is SourceSufficient -> emit(ErrorInfo("Source addon sufficient", -9999))
                is MetaError -> emit(
                    ErrorInfo(
                        repository.errorMessage(query, mediaId, result.names, result.failures)
                    )
                )
            }
            // Returning here means the per-addon loop below runs only when supClients stayed
            // empty.
            return
        }
        // No addon matched by id: ask every addon that serves this type with a meta resource.
        val humanSemantics = addons.filter { addon ->
            addon.rawTypes.any { it.equals(query, ignoreCase = true) } &&
                addon.resources.any { it.name == "meta" }
        }
        // Requests are sequential and the first addon returning a meta ends the collector, so
        // later addons are not queried.
        for (addon in humanSemantics) {
            // Recorded before the request, so the final error lists every addon tried, whatever
            // the outcome.
            failedNames.add(addon.displayName)
            val metaUrl = repository.buildMetaUrl(addon.baseUrl, query, mediaId)
            try {
                val metaResponse = repository.api().getMeta(metaUrl)
                if (metaResponse.isSuccessful()) {
                    val successBody = metaResponse.body()
                    val metaDto = successBody?.meta
                    if (metaDto != null) {
                        val meta = MetaMapper.toMeta(
                            metaDto,
                            context.getString(R.string.episodes_episode),
                        )
                        // Expiry is now plus the max age derived from Cache-Control; the entry
                        // goes into metaCache under the shared key and into the persistent cache
                        // under a per-addon key.
                        val maxAgeMs = repository.cacheMaxAgeMs(metaResponse.headers().get("Cache-Control"))
                        val entry = CachedMeta(meta, System.currentTimeMillis() + maxAgeMs)
                        repository.metaCache[ck] = entry
                        repository.persistentMetaCache().put(
                            repository.addonCacheKeyFor(addon.baseUrl, query, mediaId),
                            entry,
                        )
                        emit(StreamsLoaded(meta))
                        return
                    } else {
                        // A successful response with no body or no meta counts as a missing-meta
                        // failure for this addon.
                        nonMetaEmpty.add(repository.missingMetaFailure(addon))
                    }
                } else {
                    // A 404 is recorded as MISSING and any other status as REQUEST_FAILED; without
                    // a status message the text is e.g. "HTTP 500".
                    val code = metaResponse.raw.code
                    nonMetaEmpty.add(
                        SourceFailure(
                            addon.displayName,
                            if (code == 404) FailureKind.MISSING else FailureKind.REQUEST_FAILED,
                            metaResponse.raw.message ?: "HTTP $code",
                        )
                    )
                }
            } catch (error: CancellationException) {
                // Rethrown so that cancelling the collector stops the loop rather than being
                // recorded as an addon failure.
                throw error
            } catch (error: Exception) {
                // Any other exception is a REQUEST_FAILED, with a localized fallback when it has
                // no message.
                nonMetaEmpty.add(
                    SourceFailure(
                        addon.displayName,
                        FailureKind.REQUEST_FAILED,
                        error.message ?: context.getString(R.string.network_error_unknown),
                    )
                )
            }
        }
        emit(
            ErrorInfo(
                if (humanSemantics.isEmpty()) {
                    // No addon served both this type and meta, so the message names only the query
                    // type.
                    context.getString(R.string.error_meta_no_supported_addon, query)
                } else {
                    repository.errorMessage(query, mediaId, failedNames.toList(), nonMetaEmpty)
                }
            )
        )
    }
}
