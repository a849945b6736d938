/*
 * Refreshes a list of library items with data the owner has already cached by content id. A
 * next-up entry whose cached season and episode match the incoming ones gets its aired state
 * rechecked. Any change is written back to owner.nextUpCache, and cached display fields are taken
 * ahead of fresh ones. A cached entry that does not match is dropped. In-progress entries also
 * prefer cached display fields when season and episode match, but their cache is only read. The
 * list is re-sorted by owner.sortMode only when some next-up sort timestamp changed.
 */
package app.home

import app.dates.DateParser

class MergeProgressJob(val items: List<LibraryItem>, val owner: HomeViewModel) {
    suspend operator fun invoke(): List<LibraryItem> {
        var needsResort = false
        val merged = items.map { item: LibraryItem ->
            when (item) {
                is NextUpItem -> {
                    // With no cached entry, the incoming item passes through unchanged.
                    var oldInfo = owner.nextUpCache[item.info.contentId]
                    if (oldInfo == null) {
                        item
                    } else if (oldInfo.season == item.info.season && oldInfo.episode == item.info.episode) {
                        // The cached info is rebuilt only when the aired state changes; otherwise
                        // its stored timestamps and alert flags are reused.
                        val updated = ContinueWatchingSync.resolveHasAired(oldInfo.released, oldInfo.hasAired)
                        if (updated != oldInfo.hasAired) {
                            // Null when released cannot be parsed, which rules out an alert and
                            // leaves sortTimestamp at lastWatched.
                            val alertTimeMs = DateParser.zonedInstantInSystemZone(oldInfo.released)?.toEpochMilli()
                            val now = System.currentTimeMillis()
                            // A release only raises an alert if it came after the last watch and within the last 60 days
                            val recompute =
                                updated && alertTimeMs != null && alertTimeMs > oldInfo.lastWatched && now - alertTimeMs < 5184000000L
                            val seedSeason = oldInfo.seedSeason
                            // Example: with an alert, seedSeason 2 and season 3 give a new season
                            // release; season 2 or a null seedSeason does not.
                            val isRelease = recompute && seedSeason != null && oldInfo.season != seedSeason
                            // Example: lastWatched 1,000 and a release at 5,000 ms within 60 days
                            // set sortTimestamp to 5,000; if the item has not aired yet, it falls
                            // back to 1,000 and keeps the air date label.
                            oldInfo = oldInfo.copy(
                                hasAired = updated,
                                airDateLabel = if (updated) null else oldInfo.airDateLabel,
                                sortTimestamp = if (recompute && alertTimeMs != null) alertTimeMs else oldInfo.lastWatched,
                                releaseTimestamp = alertTimeMs,
                                isReleaseAlert = recompute,
                                isNewSeasonRelease = isRelease
                            )
                            owner.nextUpCache[item.info.contentId] =
                                oldInfo
                        }
                        // Compared even when the aired state did not change, so a cached timestamp
                        // that differs from the incoming one still forces a resort.
                        if (oldInfo.sortTimestamp != item.info.sortTimestamp) {
                            needsResort = true
                        }
                        // Cached values win; a blank cached name or an empty genre list counts as
                        // missing and falls back to the incoming item.
                        val name = oldInfo.name.let { if (it.isBlank()) null else it } ?: item.info.name
                        val episodeTitle = oldInfo.episodeTitle ?: item.info.episodeTitle
                        val episodeDescription = oldInfo.episodeDescription ?: item.info.episodeDescription
                        val thumbnail = oldInfo.thumbnail ?: item.info.thumbnail
                        val poster = oldInfo.poster ?: item.info.poster
                        val backdrop = oldInfo.backdrop ?: item.info.backdrop
                        val logo = oldInfo.logo ?: item.info.logo
                        val imdbRating = oldInfo.imdbRating ?: item.info.imdbRating
                        val genres = oldInfo.genres.let { if (it.isEmpty()) null else it } ?: item.info.genres
                        val releaseInfo = oldInfo.releaseInfo ?: item.info.releaseInfo
                        val airDate2 = oldInfo.airDateLabel ?: item.info.airDateLabel
                        val releaseMs2 = oldInfo.releaseTimestamp ?: item.info.releaseTimestamp
                        val lang = oldInfo.contentLanguage ?: item.info.contentLanguage
                        // Fields not overridden here keep the values from the incoming info.
                        NextUpItem.of(
                            item.info.copy(
                                name = name,
                                poster = poster,
                                backdrop = backdrop,
                                logo = logo,
                                episodeTitle = episodeTitle,
                                episodeDescription = episodeDescription,
                                thumbnail = thumbnail,
                                hasAired = oldInfo.hasAired,
                                airDateLabel = airDate2,
                                imdbRating = imdbRating,
                                genres = genres,
                                releaseInfo = releaseInfo,
                                sortTimestamp = oldInfo.sortTimestamp,
                                releaseTimestamp = releaseMs2,
                                isReleaseAlert = oldInfo.isReleaseAlert,
                                isNewSeasonRelease = oldInfo.isNewSeasonRelease,
                                contentLanguage = lang
                            )
                        )
                    } else {
                        // The season or episode no longer matches, so the stale cached entry is
                        // removed and the incoming item is used.
                        owner.nextUpCache.remove(item.info.contentId)
                        item
                    }
                }
                is InProgressItem -> {
                    val oldItem = owner.inProgressCache[item.progress.contentId]
                    // On a mismatch the incoming item is kept, and unlike next-up the cached entry
                    // stays.
                    if (oldItem != null && oldItem.progress.season == item.progress.season && oldItem.progress.episode == item.progress.episode) {
                        // All progress fields not named here stay as the incoming copy has them.
                        val progress = item.progress.copy(
                            name = oldItem.progress.name.let { if (it.isBlank()) null else it } ?: item.progress.name,
                            poster = oldItem.progress.poster ?: item.progress.poster,
                            backdrop = oldItem.progress.backdrop ?: item.progress.backdrop,
                            logo = oldItem.progress.logo ?: item.progress.logo,
                            episodeTitle = oldItem.progress.episodeTitle ?: item.progress.episodeTitle
                        )
                        InProgressItem(
                            progress = progress,
                            episodeThumbnail = oldItem.episodeThumbnail ?: item.episodeThumbnail,
                            episodeDescription = oldItem.episodeDescription ?: item.episodeDescription,
                            episodeImdbRating = oldItem.episodeImdbRating ?: item.episodeImdbRating,
                            genres = oldItem.genres.let { if (it.isEmpty()) null else it } ?: item.genres,
                            releaseInfo = oldItem.releaseInfo ?: item.releaseInfo,
                            contentLanguage = oldItem.contentLanguage ?: item.contentLanguage
                        )
                    } else item
                }
            }
        }
        return if (needsResort) ContinueWatchingSync.sortItems(merged, owner.sortMode) else merged
    }
}
