/*
 * Writes the list as JSON to the cache file while holding CacheDao's mutex. A successful write
 * records its time and the list hash, which later non-forced calls check, and increments the
 * version value. A failed write is only logged, so those fields stay unchanged.
 */
package com.teltavan.tv.data.local

import android.util.Log
import kotlinx.coroutines.sync.withLock

class CwEnrichCacheWriter(
    private val items: List<*>,
    private val force: Boolean,
    private val cache: CacheDao,
) {
    suspend operator fun invoke() {
        // List hashCode depends on element contents, so an equal list counts as unchanged.
        val hash = items.hashCode()
        if (!force) {
            // Skip unchanged lists and writes within a second of the previous one.
            if (hash == cache.lastWrittenHash) return
            if (System.currentTimeMillis() - cache.lastWriteAt < 1000L) return
        }
        cache.mutex.withLock {
            try {
                val file = cache.cacheFile()
                val json = cache.gson.toJson(items)
                cache.writeFile(file, json)
                cache.lastWriteAt = System.currentTimeMillis()
                cache.lastWrittenHash = hash
                cache.version.value = cache.version.value + 1
            } catch (e: Exception) {
                Log.w("CwEnrichCache", "Failed to write in-progress cache: ${e.message}")
            }
        }
    }
}
