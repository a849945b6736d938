package com.teltavan.tv.data.watch

import app.library2.WatchProgressOps
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * The other version's one progress store, called statically by the anime home's continue-watching
 * row. Here the active profile's progress sits in the graph's progress repository, which the anime
 * home hands over ([repository]) before it reads the entries.
 */
object WatchProgressStore {
    @Volatile var repository: WatchProgressOps? = null

    suspend fun all(): List<WatchProgress> = repository?.observeProgressEntries()?.first().orEmpty()

    /** Removes the entry under [key] and returns what remains. */
    fun remove(key: String): List<WatchProgress> = runBlocking {
        val repo = repository ?: return@runBlocking emptyList()
        all().firstOrNull { it.key == key }?.let { repo.removeProgress(it.contentId, it.season, it.episode) }
        all()
    }
}
