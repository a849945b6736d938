package com.teltavan.tv.data.local

import android.util.Log
import kotlinx.coroutines.sync.withLock

class CwEnrichCacheWriter(
    private val items: List<*>,
    private val force: Boolean,
    private val cache: CwEnrichCache,
) {
    suspend operator fun invoke() {
        // Equal list contents give equal hashes. A changed list that happens to hash the same is
        // also skipped.
        val hash = items.hashCode()
        if (!force) {
            // Skip unchanged lists and writes within a second of the previous one.
            if (hash == cache.lastWrittenHash) return
            if (System.currentTimeMillis() - cache.lastWriteAt < 1000L) return
        }
        // The lock serializes file writes, but the skip checks above run outside it.
        cache.mutex.withLock {
            try {
                val file = cache.cacheFile()
                val json = cache.gson.toJson(items)
                cache.writeFile(file, json)
                // Time, hash and version change only after a successful write, so a failed write
                // is retried on the next call.
                cache.lastWriteAt = System.currentTimeMillis()
                cache.lastWrittenHash = hash
                cache.writeVersion.value = cache.writeVersion.value + 1
            } catch (e: Exception) {
                // Failures are logged and swallowed, and writeVersion stays unchanged.
                Log.w("CwEnrichCache", "Failed to write in-progress cache: ${e.message}")
            }
        }
    }
}

class SnapshotFlowCollectTask(
    private val enabled: Boolean,
    private val state: e1.k3_2,
    private val target: jb.t1_2,
    private val anchor: e0.d0_2,
    private val position: Int,
    private val coordinator: r3.c_2,
    private val holder: androidx.compose.runtime.MutableState,
) {
    suspend operator fun invoke() {
        if (!enabled) return
        e1.j_2.F(androidx.lifecycle.o0_2(state, 9))
            .collect(jb.c9_2(target, anchor, position, coordinator, holder))
    }
}
