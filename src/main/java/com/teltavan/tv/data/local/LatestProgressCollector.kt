/*
 * Turns each CacheKey into a list holding the newest progress entry per content item, sorted
 * newest first, and emits it downstream. The result is kept in the shared WatchProgressStore,
 * keyed by both keys and the constructor's version, so repeated equal values skip the merge.
 */
package com.teltavan.tv.data.local

import com.teltavan.tv.domain.model.WatchProgress
import kotlinx.coroutines.flow.FlowCollector

internal class LatestProgressCollector(
    private val downstream: FlowCollector<List<WatchProgress>>,
    private val cache: WatchProgressStore,
    private val version: Int,
) : FlowCollector<CacheKey> {
    override suspend fun emit(value: CacheKey) {
        val primaryKey = value.primaryKey
        val secondaryKey = value.secondaryKey
        val cached = cache.lastResult
        // Reuse the cached list unless the keys or the version changed.
        val result = if (primaryKey == cache.lastPrimaryKey && secondaryKey == cache.lastSecondaryKey && cached != null && cache.lastVersion == version) {
            cached
        } else {
            // Within one contentId the largest updatedAtMs wins, then positionMs, then durationMs;
            // for example entries at (100, 30) and (100, 50) keep the one at position 50.
            val latestByContent = WatchProgressMaps.mergeMaps(value.primaryProgress, value.secondaryProgress)
                .values
                .groupBy { it.contentId }
                .mapValues { (_, items) ->
                    items.maxWithOrNull(
                        compareBy<WatchProgress> { it.updatedAtMs }
                            .thenBy { it.positionMs }
                            .thenBy { it.durationMs }
                    )
                }
                .values
                .filterNotNull()
                .sortedByDescending { it.updatedAtMs }
            // All four cache fields are written before emitting, so a later value with equal keys
            // under this version returns this same list.
            cache.lastPrimaryKey = primaryKey
            cache.lastSecondaryKey = secondaryKey
            cache.lastVersion = version
            cache.lastResult = latestByContent
            latestByContent
        }
        downstream.emit(result)
    }
}
