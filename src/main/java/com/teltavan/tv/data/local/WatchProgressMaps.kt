/*
 * Provides helpers for WatchProgress maps stored under the two preference keys below. One merges a
 * recent map with an archive map, and the other prunes a map and splits it into hot and archive
 * parts.
 */
package com.teltavan.tv.data.local

import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.teltavan.tv.domain.model.WatchProgress
import java.util.LinkedHashMap

object WatchProgressMaps {
    fun mergeMaps(
        recent: Map<String, WatchProgress>,
        archive: Map<String, WatchProgress>,
    ): LinkedHashMap<String, WatchProgress> = LinkedHashMap<String, WatchProgress>(archive.size + recent.size).apply {
        // Archive entries go in first, so a recent entry with the same key overwrites them. For
        // example, archive {a:1,b:2} and recent {b:3,c:4} give {a:1,b:3,c:4}.
        putAll(archive)
        putAll(recent)
    }

    /**
     * Drops title-level entries whose content also has season or episode entries,
     * then splits the ranked rest into the first 200 and the remainder.
     */
    fun partitionWatchProgress(entries: Map<String, WatchProgress>): WatchProgressPartition {
        val episodicContentIds = entries.values.asSequence()
            .filter { it.season != null || it.episode != null }
            .map { it.contentId }
            .toSet()

        // Only the bare title key, whose key equals its contentId, is dropped; other keys without
        // season or episode are kept.
        val nonOrphanMovies = entries.filterNot { (key, progress) ->
            key == progress.contentId &&
                progress.season == null &&
                progress.episode == null &&
                progress.contentId in episodicContentIds
        }

        // Ordering comes from WatchProgress's own comparison, and the highest entries go to the
        // hot part.
        val ranked = nonOrphanMovies.entries.sortedByDescending { it.value }
        // For example, 250 remaining entries give 200 hot and 50 archive entries.
        val hotEntries = ranked.take(200)
        val archiveEntries = ranked.drop(200)
        return WatchProgressPartition(
            hotEntries.associate { it.key to it.value },
            archiveEntries.associate { it.key to it.value },
        )
    }

    val watchProgressMapKey = stringPreferencesKey("watch_progress_map")
    val storageVersionKey = intPreferencesKey("watch_progress_storage_version")
}
