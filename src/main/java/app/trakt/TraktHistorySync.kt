/*
 * Sends watch-history removals and upserts for the active profile to a Trakt progress service.
 * Items are grouped per title. A group of several entries that all have a season and episode
 * number goes through one batch call, and anything else is sent item by item. Upserts are first
 * turned into fully watched progress records. A reference with no catalog id, external id or title
 * makes either call throw.
 */
package app.trakt

import com.teltavan.tv.domain.model.WatchProgress
import app.profile.ProfileManager
import tracking.MediaType2
import tracking.TrackingHistoryItem
import tracking.TrackingMediaReference
import tracking.TrackingMutationResult
import tracking.TrackingProvider
import tracking.ProgressWriter

class TraktHistorySync(
    private val service: TraktProgressService,
    private val profileManager: ProfileManager
) : ProgressWriter {
    override val providerId = TrackingProvider.TRAKT

    override suspend fun removeItems(
        profileId: Int,
        items: Collection<TrackingMediaReference>
    ): TrackingMutationResult {
        // Only the active profile's history is mutated; other profiles report no changes
        if (profileId != profileManager.activeProfileId.value) return TrackingMutationResult(0)
        items.groupBy { it.buildKey() }.values.forEach { group ->
            val first = group.first()
            val episodes = group.mapNotNull { item ->
                item.episode?.let { episode ->
                    val season = episode.season
                    if (season == null) null else season to episode.number
                }
            }
            // The batch path needs at least two items, each with both a season and an episode
            // number; one episode, or any item lacking either, falls back to one call per item.
            if (episodes.size == group.size && episodes.size > 1) {
                service.removeFromHistory(identityOf(first), ArrayList(episodes))
            } else {
                group.forEach { item ->
                    service.removeFromHistory(
                        identityOf(item),
                        item.catalog?.videoId,
                        item.episode?.season,
                        item.episode?.number
                    )
                }
            }
        }
        // Every requested item is counted as changed, however many service calls were made; a
        // service exception propagates instead.
        return TrackingMutationResult(items.size)
    }

    override suspend fun upsertItems(
        profileId: Int,
        items: Collection<TrackingHistoryItem>
    ): TrackingMutationResult {
        // Only the active profile's history is mutated; other profiles report no changes
        if (profileId != profileManager.activeProfileId.value) return TrackingMutationResult(0)
        val progress = items.map { item ->
            val media = item.media
            val watchedAt = item.watchedAtEpochMs
            val identity = identityOf(media)
            val episode = media.episode
            val season = episode?.season
            val number = episode?.number
            // Position and duration of 1 with 100 percent mark the item fully watched. Without a
            // catalog videoId, identity "tt1" with season 2 and episode 5 gives "tt1:2:5".
            WatchProgress(
                contentId = identity,
                contentType = if (media.kind == MediaType2.MOVIE) "movie" else "series",
                title = media.title?.takeIf { it.isNotBlank() } ?: identity,
                poster = null,
                backdrop = null,
                logo = null,
                videoId = media.catalog?.videoId ?: if (season != null && number != null) {
                    "$identity:$season:$number"
                } else {
                    identity
                },
                season = season,
                episode = number,
                episodeTitle = episode?.title,
                position = 1L,
                duration = 1L,
                lastWatched = watchedAt ?: System.currentTimeMillis(),
                progressPercent = 100f
            )
        }
        // Groups here key on the resolved identity, so items that resolve to the same title are
        // batched together even if their references differ.
        progress.groupBy { it.contentId }.values.forEach { group ->
            if (group.size > 1 && group.all { it.season != null && it.episode != null }) {
                service.markSeasonWatchedBatch(group)
            } else {
                group.forEach { service.markAsWatched(it, it.name.takeIf { name -> name.isNotBlank() }) }
            }
        }
        return TrackingMutationResult(items.size)
    }

    /**
     * Sources are tried in order: catalog content id, imdb, tmdb, trakt, tvdb, then trimmed title.
     * Ids from tmdb, trakt and tvdb get a prefix, so tmdb 550 becomes "tmdb:550".
     */
    private fun identityOf(reference: TrackingMediaReference): String =
        reference.catalog?.contentId?.takeIf { it.isNotBlank() }
            ?: reference.ids.imdb?.takeIf { it.isNotBlank() }
            ?: reference.ids.tmdb?.let { "tmdb:$it" }
            ?: reference.ids.trakt?.let { "trakt:$it" }
            ?: reference.ids.tvdb?.takeIf { it.isNotBlank() }?.let { "tvdb:$it" }
            ?: reference.title?.trim()?.takeIf { it.isNotBlank() }
            ?: throw IllegalArgumentException("Trakt history mutation requires an identity")
}
