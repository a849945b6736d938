package com.teltavan.tv.data.local

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * The continue-watching enrichment cache: the enriched in-progress and next-up cards of each
 * profile as JSON files, so home and the TV channel show them at once before the network answers.
 */
class CacheDao(val context: Context, val activeProfileId: StateFlow<Int>) {
    val gson = Gson()

    /** Serializes file writes. */
    val mutex = Mutex()

    /** Bumped after each successful write, so readers know to reload. */
    val version = MutableStateFlow(0)

    @Volatile var lastWrittenHash = 0
    @Volatile var lastWriteAt = 0L

    private fun dir(): File = File(context.filesDir, "cw_enrich_cache").apply { mkdirs() }

    /** The in-progress cards of the active profile. */
    fun cacheFile(): File = File(dir(), "in_progress_${activeProfileId.value}.json")

    fun nextUpFile(): File = File(dir(), "next_up_${activeProfileId.value}.json")

    /** Writes through a temporary file, so a reader never sees half a list. */
    fun writeFile(file: File, json: String) {
        val tmp = File(file.parentFile, file.name + ".tmp")
        tmp.writeText(json)
        if (!tmp.renameTo(file)) {
            file.writeText(json)
            tmp.delete()
        }
    }

    suspend fun getInProgress(): List<CachedInProgressItem> = read(cacheFile(), InProgressSnapshotType())

    suspend fun getNextUp(): List<CachedItemRecord> = read(nextUpFile(), NextUpSnapshotType())

    private suspend fun <T> read(file: File, type: com.google.gson.reflect.TypeToken<List<T>>): List<T> =
        withContext(Dispatchers.IO) {
            if (!file.exists()) return@withContext emptyList()
            runCatching { gson.fromJson<List<T>>(file.readText(), type.type) }.getOrNull().orEmpty()
        }

    /**
     * Saves the in-progress cards. Unless [force], an unchanged list or one written within a
     * second of the previous write is skipped.
     */
    suspend fun saveInProgressItems(items: List<CachedInProgressItem>, force: Boolean) =
        withContext(Dispatchers.IO) { CwEnrichCacheWriter(items, force, this@CacheDao)() }

    suspend fun saveNextUp(items: List<CachedItemRecord>) = withContext(Dispatchers.IO) {
        val file = nextUpFile()
        mutex.withLock {
            try {
                writeFile(file, gson.toJson(items))
                version.value = version.value + 1
            } catch (e: Exception) {
                // A failed write keeps the old file and version; the next save tries again.
                Log.w("CwEnrichCache", "Failed to write ${file.name}: ${e.message}")
            }
        }
    }

    companion object {
        /** Forms the compiled callers use: the cache comes first. */
        @JvmStatic
        fun cacheFile(cache: CacheDao): File = cache.cacheFile()

        @JvmStatic
        fun writeFile(cache: CacheDao, file: File, json: String) = cache.writeFile(file, json)
    }
}
