/*
 * Tries each addon and type pair in order to load metadata for one id, stopping at the first addon
 * that returns it and caching that result with an expiry taken from the Cache-Control header. If a
 * candidate's base URL matches the source addon before any success, it returns at once that
 * catalog meta suffices. Each failed attempt is recorded, and the failures are returned together
 * with the names tried.
 */
package app.trakt

import android.util.Log
import app.mapper.toDomain
import com.teltavan.tv.R
import com.teltavan.tv.domain.model.Addon
import java.util.LinkedHashSet
import java.util.concurrent.CancellationException

internal suspend fun MetaRepository.fetchMetaFromAddons(
    sourceAddonBaseUrl: String?,
    addonTypePairs: LinkedHashSet<Pair<Addon, String>>,
    metaId: String,
    cacheKey: String
): MetaResult {
    try {
        val resultForMissingAddon = mutableListOf<SourceFailure>()
        val addonNames = linkedSetOf<String>()
        val normalizedSourceAddonBaseUrl = sourceAddonBaseUrl?.normalizeBaseUrl()

        for ((addon, type) in addonTypePairs) {
            // Both URLs are normalized before comparing; a match returns immediately, so failures
            // already collected from earlier pairs are dropped.
            if (normalizedSourceAddonBaseUrl != null && addon.baseUrl.normalizeBaseUrl() == normalizedSourceAddonBaseUrl) {
                Log.d(
                    "MetaRepository",
                    "Source addon matched, catalog meta is sufficient addon=${addon.name} type=$type id=$metaId"
                )
                return MetaResult.CatalogSufficient
            }

            val url = buildMetaUrl(addon.baseUrl, type, metaId)
            Log.d(
                "MetaRepository",
                "Trying meta addonId=${addon.id} addonName=${addon.name} type=$type id=$metaId url=$url"
            )
            // Names are added before the request so the error lists every addon tried; being a
            // set, an addon tried under several types is listed once.
            addonNames += addon.displayName

            try {
                val response = addonApi.getMeta(url)
                if (response.isSuccessful) {
                    val dto = response.body()?.meta
                    if (dto == null) {
                        Log.d(
                            "MetaRepository",
                            "Meta response was null addonId=${addon.id} type=$type id=$metaId"
                        )
                        // A successful response with no meta body counts as this addon missing the
                        // item.
                        resultForMissingAddon += missingAddonFailure(addon)
                        continue
                    }

                    val meta = dto.toDomain(
                        context.getString(R.string.episodes_episode)
                    )
                    val ttl = maxAgeMs(response.headers()["Cache-Control"])
                    // With a ttl of 60000 the entry expires one minute after this fetch.
                    val expiresAt = System.currentTimeMillis() + ttl
                    val cached = CachedMeta(meta, expiresAt)
                    metaCache[cacheKey] = cached
                    // The same CachedMeta instance goes into both caches.
                    addonCache[cacheKeyFor(addon.baseUrl, type, metaId)] = cached
                    Log.d(
                        "MetaRepository",
                        "Meta fetch success addonId=${addon.id} type=$type id=$metaId ttl=${ttl}ms"
                    )
                    return FoundResult(meta)
                } else {
                    resultForMissingAddon += SourceFailure(
                        addonName = addon.displayName,
                        kind = if (response.code() == 404) FailureKind.MISSING else FailureKind.REQUEST_FAILED,
                        details = response.message() ?: "HTTP ${response.code()}"
                    )
                }
            } catch (e: CancellationException) {
                // CancellationException is an Exception, so this catch must come first or
                // coroutine cancellation would be recorded as an addon failure.
                throw e
            } catch (e: Exception) {
                Log.d(
                    "MetaRepository",
                    "Meta fetch failed addonId=${addon.id} type=$type id=$metaId: ${e.message}"
                )
                resultForMissingAddon += SourceFailure(
                    addonName = addon.displayName,
                    kind = FailureKind.REQUEST_FAILED,
                    details = e.message ?: context.getString(R.string.network_error_unknown)
                )
            }
        }

        // Reached only when no pair matched or succeeded; an empty input set gives an error with
        // both lists empty.
        return MetaResult.Error(addonNames.toList(), resultForMissingAddon)
    } finally {
        // The pending entry is released on every exit, including failures.
        pending.remove(cacheKey)
    }
}
