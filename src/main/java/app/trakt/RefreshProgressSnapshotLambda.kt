package app.trakt

import android.util.Log
import java.io.IOException
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.update

/**
 * Refreshes the progress snapshot and publishes it, dropping completed Trakt playback rows whose
 * movie or episode the watched caches already hold.
 */
private suspend fun CoroutineScope.refreshProgressSnapshot(store: TraktProgressService, forceRefresh: Boolean, generation: Long) {
    // Not wrapped in a try, so a cache refresh failure propagates from await before anything is
    // published.
    val cacheJob = async {
        TraktProgressService.refreshCache(store, forceRefresh)
    }
    // Skipped on non-forced refreshes when local playback is already cached and not loading.
    val localNeedsRefresh = forceRefresh || store.playbackLoading || !store.playbackCached
    val playbackJob = if (localNeedsRefresh) {
        async { fetchProgressSource(store, force = forceRefresh, source = 2) }
    } else {
        null
    }
    // Skipped on non-forced refreshes when the watched snapshots are already cached and not loading.
    val snapshotsNeedRefresh = forceRefresh || store.traktLoading || !store.traktCached
    val traktJob = async {
        fetchProgressSource(store, force = forceRefresh, source = 0)
    }
    val localSnapshotJob = if (snapshotsNeedRefresh) {
        async { fetchProgressSource(store, force = forceRefresh, source = 1) }
    } else {
        null
    }
    cacheJob.await()
    // A failed snapshot fetch keeps the existing items; it only fails when nothing has loaded yet.
    val snapshot = try {
        traktJob.await()
    } catch (e: Exception) {
        Log.w("TraktProgressSvc", "fetchAllProgressSnapshot failed, keeping existing snapshot", e)
        null
    }
    // Results are discarded; awaiting only lets these fetches finish, and their failures are
    // ignored, before publishing.
    try {
        playbackJob?.await()
    } catch (e: Exception) { }
    try {
        localSnapshotJob?.await()
    } catch (e: Exception) { }
    if (snapshot == null) {
        if (!store.loadedFlow.value) {
            throw IOException("Progress snapshot fetch failed before initial load")
        }
        return
    }
    // Skip publishing when the generation changed while fetching.
    if (store.pullCounter.get() != generation) return
    // Without any trakt_playback rows, the snapshot is published unfiltered.
    val latestSnapshort = if (snapshot.none { it.source == "trakt_playback" }) {
        snapshot
    } else {
        val watchedMovieIds = store.watchedMovieIds.value
        val watchedEpisodes = store.watchedEpisodes
        val watchedShowIds = store.watchedShows.showIds.value
        snapshot.filterNot { entry ->
            // Only completed Trakt playback rows are checked against the watched caches.
            if (entry.source != "trakt_playback") return@filterNot false
            if (entry.isInProgress()) return@filterNot false
            // A linked set drops duplicate ids while keeping insertion order.
            val candidateIds = linkedSetOf<String>()
            // Movies also match on their videoId.
            val rawcontentId = entry.contentId.trim()
            if (rawcontentId.isNotBlank()) {
                candidateIds += rawcontentId
                candidateIds += TraktProgressService.aliasOf(rawcontentId)
            }
            if (entry.contentType.equals("movie", ignoreCase = true)) {
                entry.traktMovieId?.let { candidateIds += "trakt:$it" }
                val rawVideoId = entry.videoId.trim()
                if (rawVideoId.isNotBlank()) {
                    candidateIds += rawVideoId
                    candidateIds += TraktProgressService.aliasOf(rawVideoId)
                }
            } else {
                entry.traktShowId?.let { candidateIds += "trakt:$it" }
            }
            // Alias sets marked as ambiguous are not followed.
            val allCandidateIds = candidateIds
                .flatMapTo(linkedSetOf()) { id ->
                    val aliases = store.aliasIndex[id].orEmpty()
                    // The id itself is always kept, even when its aliases are skipped.
                    sequenceOf(id) + if ("__ambiguous__" in aliases) emptySequence() else aliases.asSequence()
                }
                .filterTo(linkedSetOf()) { it.isNotBlank() }
            if (entry.contentType.equals("movie", ignoreCase = true)) {
                allCandidateIds.any { it in watchedMovieIds }
            } else if (entry.contentType.equals("series", ignoreCase = true) || entry.contentType.equals("tv", ignoreCase = true)) {
                val season = entry.season
                val episode = entry.episode
                // Both season and episode must be set; the row is dropped when any candidate id's
                // watched episodes hold that pair.
                season != null && episode != null &&
                    ((allCandidateIds.any { it in watchedShowIds } &&
                        allCandidateIds.any { id -> (season to episode) in watchedEpisodes[id].orEmpty() }) ||
                        allCandidateIds.any { id -> (season to episode) in watchedEpisodes[id].orEmpty() })
            } else {
                // Rows of any other content type are never dropped.
                false
            }
        }
    }
    // Publish the items and mark the initial load as done.
    store.items.value = latestSnapshort
    // Set after items, so once this reads true, items already holds this snapshot.
    store.loadedFlow.value = true
    val publishedByKey = latestSnapshort.associateBy { TraktProgressService.progressKey(it) }
    val nowMs = System.currentTimeMillis()
    // Drop expired pending progress and pending progress the published items already reflect.
    store.progressState.update { current ->
        val updated = LinkedHashMap<String, ProgressState>()
        current.forEach { (key, progress) ->
            if (progress.expiresAtMs <= nowMs) return@forEach
            val published = publishedByKey[key]
            // Counts as applied when the percentages differ by at most 0.03 and the published time
            // is at most 1000 ms older; e.g. pending 0.50 at 10_000 matches published 0.53 at
            // 9_000, but not 8_999.
            val alreadyApplied = published != null &&
                abs(published.progressPercentage - progress.progress.progressPercentage) <= 0.03f &&
                published.lastWatched >= progress.progress.lastWatched - 1_000L
            if (!alreadyApplied) updated[key] = progress
        }
        updated
    }
    // Runs after pending progress is pruned against the same snapshot.
    TraktProgressService.publishProgress(store, latestSnapshort)
}
