package app.ixrivo

import com.teltavan.tv.domain.model.WatchProgress

/** One title of the account with its playbacks and history entries; [movie] is its header, whatever its kind. */
data class IxrivoLibraryEntry(
    val movie: IxrivoMedia?,
    val sessions: List<IxrivoPlaybackSession>,
)

/**
 * The lookups the progress source answers from, built from one [IxrivoSyncHolder]
 * ([IxrivoSyncManager.buildIndex]).
 */
data class IxrivoSyncIndex(
    val playbacks: List<IxrivoPlaybackSession> = emptyList(),
    val historyItems: List<IxrivoPlaybackSession> = emptyList(),
    /** The latest history entry of each title or episode. */
    val watchedItems: List<IxrivoPlaybackSession> = emptyList(),
    /** Every id ([VideoIds.normalize]d) of the titles the account has played or watched. */
    val watchedIds: Set<String> = emptySet(),
    /** Watched episode numbers under each "prefix:number" id of their show. */
    val episodeFlags: Map<String, Set<Int>> = emptyMap(),
    val libraryEntries: List<IxrivoLibraryEntry> = emptyList(),
    /** History first, then the playbacks no completed history entry has replaced. */
    val loadResult: List<WatchProgress> = emptyList(),
) {
    companion object {
        fun of(holder: IxrivoSyncHolder): IxrivoSyncIndex {
            val history = holder.historyItems.sortedByDescending { IdParser.parseTimestamp(it.watchedAt) ?: 0L }
            val watched = history.distinctBy { Triple(IdParser.primaryId(it.media), it.episode?.season, it.episode?.number) }
            val all = history + holder.playbacks
            val flags = mutableMapOf<String, MutableSet<Int>>()
            for (entry in history) {
                val number = entry.episode?.number ?: continue
                entry.media?.resolveIds()?.forEach { flags.getOrPut(VideoIds.normalize(it)) { mutableSetOf() } += number }
            }
            val historyProgress = history.mapNotNull { it.toWatchProgress() }
            val resumable = holder.playbacks.mapNotNull { it.toWatchProgress() }.filter { item ->
                historyProgress.none { it.contentId == item.contentId && it.videoId == item.videoId && it.isCompleted() }
            }
            return IxrivoSyncIndex(
                playbacks = holder.playbacks,
                historyItems = history,
                watchedItems = watched,
                watchedIds = all.flatMap { it.media?.resolveIds().orEmpty() }.mapTo(mutableSetOf()) { VideoIds.normalize(it) },
                episodeFlags = flags,
                libraryEntries = all.filter { IdParser.primaryId(it.media) != null }
                    .groupBy { IdParser.primaryId(it.media) }
                    .map { (_, sessions) -> IxrivoLibraryEntry(sessions.first().media, sessions) },
                loadResult = historyProgress + resumable,
            )
        }
    }
}

/**
 * The episodes of the matched titles as progress rows: a watched entry wins over a playback of the
 * same episode, in season and episode order.
 */
fun toSeriesEntry(entries: List<IxrivoLibraryEntry>): List<WatchProgress> =
    entries.flatMap { it.sessions }
        .mapNotNull { it.toWatchProgress() }
        .sortedByDescending { it.source == "ixrivo_history" }
        .distinctBy { it.videoId }
        .sortedWith(compareBy({ it.season ?: 0 }, { it.episode ?: 0 }))
