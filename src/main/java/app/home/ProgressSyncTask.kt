/*
 * Produces one enriched continue-watching item while holding a semaphore permit, which limits how
 * many run at once. An in-progress request reuses the entry in repository.progressCache when
 * video, season and episode match, taking only fresh playback figures from the request. A next-up
 * request reuses repository.nextUpCache when season and episode match, and rewrites that entry
 * only when its aired state changes. On a miss, either branch builds the item through an
 * enrichment call. The permit is returned in finally, and the result is paired with maxPermits
 * exactly as passed in.
 */
package app.home

import com.teltavan.tv.domain.model.WatchProgress
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Semaphore

internal suspend fun ProgressSyncTask(
    semaphore: Semaphore,
    maxPermits: Int,
    request: LibraryItem,
    repository: HomeViewModel,
    progressMap: Map<String, WatchProgress>,
    sourceTag: BrowseState
): Pair<Int, LibraryItem> {
    // Acquired before try, so a cancelled wait never reaches finally and a permit that was never
    // held is not released.
    semaphore.acquire()
    try {
        val result = when (request) {
            is LibraryItem.InProgressItem -> {
                val contentId = request.progress.contentId
                val cached = repository.progressCache[contentId]

                // Reuse needs a cached entry for the same video, season and episode; any
                // difference sends the request to EnrichWatchProgress instead.
                val matched = cached != null &&
                        cached.progress.videoId == request.progress.videoId &&
                        cached.progress.season == request.progress.season &&
                        cached.progress.episode == request.progress.episode

                if (matched) {
                    // matched already implies cached is non-null; position, duration, lastWatched
                    // and progressPercent come from the request, and every other progress field
                    // comes from the cache.
                    val updatedProgress = cached!!.progress.copy(
                        position = request.progress.position,
                        duration = request.progress.duration,
                        lastWatched = request.progress.lastWatched,
                        progressPercent = request.progress.progressPercent
                    )
                    LibraryItem.InProgressItem(
                        progress = updatedProgress,
                        episodeDescription = cached.episodeDescription,
                        episodeThumbnail = cached.episodeThumbnail,
                        episodeImdbRating = cached.episodeImdbRating,
                        genres = cached.genres,
                        releaseInfo = cached.releaseInfo,
                        contentLanguage = cached.contentLanguage
                    )
                } else {
                    // coroutineScope returns only after any child coroutines started inside it
                    // have finished.
                    val built = coroutineScope {
                        EnrichWatchProgress(
                            repository,
                            request,
                            progressMap,
                            sourceTag
                        )
                    }
                    built
                }
            }


            is LibraryItem.NextUpItem -> {
                val episodeKey = request.info.episodeKey
                val cached = repository.nextUpCache[episodeKey]
                val matches =
                    cached != null && cached.season == request.info.season && cached.episode == request.info.episode

                if (!matches) {
                    val built = coroutineScope {
                        ContinueWatchingEnrichment(
                            item = request,
                            repository = repository,
                            progressMap = progressMap,
                            sourceTag = sourceTag
                        )
                    }
                    built

                } else {
                    val nowInWindow = ContinueWatchingUtils.resolveHasAired(
                        released = cached.released,
                        currentHasAired = cached.hasAired
                    )

                    // Only a changed aired state rewrites the entry; otherwise the cached item is
                    // returned as it is.
                    if (nowInWindow != cached.hasAired) {
                        // A released value that doesn't parse gives null, which makes isAlert
                        // false and keeps lastWatched as the sort time.
                        val newReleaseMs: Long? = DateParser.parseInstantInSystemZone(cached.released)?.toEpochMilli()
                        val now = System.currentTimeMillis()
                        // Alert only for releases newer than the last watch and within the last 60 days
                        val isAlert = nowInWindow && newReleaseMs != null && newReleaseMs > cached.lastWatched && now - newReleaseMs < 60L * 24 * 60 * 60 * 1000
                        // For example, seedSeason 2 and season 3 on an alert give a new-season
                        // release; a null seedSeason never does.
                        val isNewSeason = isAlert && cached.seedSeason != null && cached.season != cached.seedSeason

                        val updated = cached.copy(
                            hasAired = nowInWindow,
                            airDateLabel = if (nowInWindow) null else cached.airDateLabel,
                            sortTimestamp = if (isAlert && newReleaseMs != null) newReleaseMs else cached.lastWatched,
                            releaseTimestamp = newReleaseMs,
                            isReleaseAlert = isAlert,
                            isNewSeasonRelease = isNewSeason
                        )

                        // Written back so the next call sees the updated hasAired and takes the
                        // unchanged path.
                        repository.nextUpCache[episodeKey] = updated
                        LibraryItem.NextUpItem.of(updated)
                    } else {
                        LibraryItem.NextUpItem.of(cached)
                    }
                }
            }

        }
        return maxPermits to result


    } finally {
        semaphore.release()
    }
}
