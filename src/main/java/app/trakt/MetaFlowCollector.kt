/*
 * Resolves the meta for one id and reports it as stream events on the given collector. Control
 * goes through up to three sources in turn, and the first hit ends the call. The state it reads or
 * changes (cache, in-flight map, scope, services, settings) all lives on the shared repository, so
 * calls on other instances see the same entries. A cache or TMDB hit emits the meta alone, while
 * the network paths emit Loading first and then either the meta or an ErrorInfo.
 */
package app.trakt

import android.util.Log
import app.domain.event.ErrorInfo
import app.domain.event.Loading
import app.domain.event.StreamEvent
import app.domain.event.StreamsLoaded
import com.teltavan.tv.R
import com.teltavan.tv.domain.model.ContentType
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/**
 * Emits the meta for one request. Tries TMDB first when enabled, then the
 * addon meta cache, and finally the addon request, sharing one in-flight
 * request per cache key.
 */
internal class MetaFlowCollector(
    private val repository: MetaRepository,
    private val id: String,
    private val baseUrl: String
) {
    suspend fun collect(collector: FlowCollector<StreamEvent>, query: String) {
        val typeKey = query.trim()
        val rawId = id
        // The inferred type is a second candidate for the cache lookup and for matching the
        // addon's advertised types.
        val inferredType = repository.inferType(typeKey, rawId)
        val tmdbSettings = repository.tmdbSettingsStore?.settings?.first()
        val metaService = repository.tmdbMetaService
        // If the settings store is null, or either TMDB service is null, this path is skipped and
        // the addon path runs.
        if (tmdbSettings?.enabled == true && repository.tmdbService != null && metaService != null) {
            val tmdbSettingsValue = tmdbSettings
            val tmdbId = repository.findTmdbId(rawId, typeKey)
            if (tmdbId != null) {
                collector.emit(Loading)
                val tmdbIdString = tmdbId.toString()
                val tmdbType = ContentType.fromString(typeKey)
                val lang = tmdbSettingsValue.language
                var imdbId: String? = null
                // For an id such as "tt123:1:2" only "tt123" is passed as the IMDb id, and ids
                // without the "tt" prefix pass null.
                if (id.startsWith("tt")) {
                    imdbId = id.substringBefore(':')
                }
                val tmdbMeta = withContext(metaService.dispatcher) {
                    TmdbMetaLoader(
                        service = metaService,
                        language = lang,
                        tmdbId = tmdbIdString,
                        type = tmdbType,
                        imdbId = imdbId
                    ).load()
                }
                // If TMDB returns null, the code falls through to the cache and the addon, and a
                // second Loading is emitted further down.
                if (tmdbMeta != null) {
                    collector.emit(StreamsLoaded(tmdbMeta))
                    return
                }
            }
        }
        // For example, "movie" and an inferred "movie" give one entry, and blank types are
        // dropped.
        val types = listOf(typeKey, inferredType)
            .filter { !it.isBlank() }
            .distinct()
        for (t in types) {
            val k = repository.cacheKey(baseUrl, t, rawId)
            val cached = repository.cache[k]
            if (cached != null) {
                // Expired entries are removed so that the addon request below can replace them.
                if (!cached.isExpired) {
                    collector.emit(StreamsLoaded(cached.meta))
                    return
                } else {
                    repository.cache.remove(k)
                }
            }
        }
        var resolvedType: String? = null
        val addon = repository.resolveAddon(baseUrl)
        if (addon != null) {
            val addonType = addon
            // The requested type wins over the inferred one when the addon supports both.
            val typeOrNull = when {
                repository.supportsType(addonType, typeKey) -> typeKey
                repository.supportsType(addonType, inferredType) -> inferredType
                else -> null
            }
            resolvedType = typeOrNull
        }
        if (resolvedType == null) {
            if (addon == null) {
                Log.w(
                    "MetaRepository",
                    "Addon unresolved (not installed, disabled, or URL not matched), requesting as-is url=" + baseUrl + " type=" + typeKey + " id=" + rawId
                )
            } else {
                Log.w(
                    "MetaRepository",
                    "Addon advertises neither type, requesting as-is addonId=" + addon.id + " requested=" + typeKey + " inferred=" + inferredType + " id=" + rawId
                )
            }
        }
        // With no resolved type, the request uses the trimmed requested type unchanged.
        val requestType = if (resolvedType != null) resolvedType else typeKey
        val cacheKey2 = repository.cacheKey(baseUrl, requestType, rawId)
        val key = cacheKey2
        collector.emit(Loading)

        val url = repository.metaUrl(baseUrl, requestType, rawId)
        // Reuse a request already in flight for the same key
        val finalDeferred = repository.inFlight.getOrPut(key) {
            repository.scope.async {
                // The trimmed requested type and the raw id are passed, not the resolved request
                // type.
                repository.fetchMetaAsync(url, key, typeKey, id)
            }
        }
        val meta = finalDeferred.await()
        if (meta != null) {
            collector.emit(StreamsLoaded(meta))
        } else {
            // A null result from the shared fetch becomes a localized not-found error with no
            // extra detail.
            val msg = repository.context.getString(R.string.error_meta_not_found)
            collector.emit(ErrorInfo(msg, null))
        }
    }
}
