package app.trakt

import android.content.Context
import app.library2.AddonLookup
import app.library2.SearchFlows
import com.teltavan.tv.R
import com.teltavan.tv.data.local.TmdbSettingsStore
import com.teltavan.tv.data.remote.api.AddonApi
import com.teltavan.tv.domain.model.Addon
import com.teltavan.tv.domain.model.Meta
import java.util.LinkedHashSet
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import com.teltavan.tv.domain.model.Video
import tmdb.TmdbMetadataService
import tmdb.TmdbService

/** A title's metadata, from the installed add-ons and TMDB. */
class MetaRepository(
    val context: Context,
    val addonApi: AddonApi,
    val addonLookup: AddonLookup,
    val tmdbService: TmdbService,
    val tmdbMetadataService: TmdbMetadataService,
    val tmdbSettingsStore: TmdbSettingsStore,
) : SearchFlows {
    internal val metaCache = ConcurrentHashMap<String, CachedMeta>()
    internal val addonCache = ConcurrentHashMap<String, CachedMeta>()
    internal val pending = ConcurrentHashMap<String, Deferred<MetaResult>>()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * The meta of [type]/[id] from the first enabled add-on with a meta resource for that type and
     * id, as one [MetaResult]; a fresh cached answer is reused. Reaching the add-on of
     * [sourceAddonBaseUrl] gives [MetaResult.CatalogSufficient].
     */
    fun queryFlow(type: String, id: String, sourceAddonBaseUrl: String?): Flow<MetaResult> = flow {
        val key = "$type/$id"
        val cached = metaCache[key]
        if (cached != null && !cached.isExpired()) return@flow emit(FoundResult(cached.meta))
        val pairs = LinkedHashSet<Pair<Addon, String>>()
        addonLookup.installedAddons.first()
            .filter { it.enabled && "meta" in it.resources && it.rawTypes.any { t -> t.equals(type, true) } }
            .filter { it.idPrefixes.isEmpty() || it.idPrefixes.any { p -> id.startsWith(p) } }
            .mapTo(pairs) { it to type }
        // Queries for one title at once share one fetch; the loser's unstarted task is dropped.
        val created = scope.async(start = CoroutineStart.LAZY) { fetchMetaFromAddons(sourceAddonBaseUrl, pairs, id, key) }
        val fetch = pending.putIfAbsent(key, created) ?: created
        if (fetch !== created) created.cancel()
        emit(fetch.await())
    }

    /** The episodes of [type]/[id] as its add-on meta lists them; empty when no add-on had it. */
    fun videosFlow(type: String, id: String): Flow<List<Video>> =
        queryFlow(type, id, null).map { (it as? FoundResult)?.meta?.videos.orEmpty() }

    internal fun buildMetaUrl(baseUrl: String, type: String, id: String): String {
        // A configured add-on's query stays at the end, as for its catalogs.
        val queryIndex = baseUrl.indexOf('?')
        val query = if (queryIndex >= 0) baseUrl.substring(queryIndex) else ""
        val base = (if (queryIndex >= 0) baseUrl.substring(0, queryIndex) else baseUrl).normalizeBaseUrl()
        return "$base/meta/${encode(type)}/${encode(id)}.json$query"
    }

    /** The cached meta of [type]/[id] while it is fresh; null sends the caller to [queryFlow]. */
    fun findMeta(type: String, id: String): Meta? = metaCache["$type/$id"]?.takeUnless { it.isExpired() }?.meta

    internal fun cacheKeyFor(baseUrl: String, type: String, id: String) = "${baseUrl.normalizeBaseUrl()}/$type/$id"

    internal fun missingAddonFailure(addon: Addon) =
        SourceFailure(addon.displayName, FailureKind.MISSING, context.getString(R.string.error_meta_not_found))

    /** The add-on's "Cache-Control: max-age" in ms, else five minutes. */
    internal fun maxAgeMs(cacheControl: String?): Long =
        Regex("max-age=(\\d+)").find(cacheControl.orEmpty())?.groupValues?.get(1)?.toLongOrNull()?.times(1000)
            ?: 300_000L

    internal fun String.normalizeBaseUrl(): String = trim().trimEnd('/').removeSuffix("/manifest.json").trimEnd('/')

    private fun encode(value: String) = java.net.URLEncoder.encode(value, "UTF-8").replace("+", "%20")
}
